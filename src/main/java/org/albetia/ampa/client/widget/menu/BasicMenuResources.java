package org.albetia.ampa.client.widget.menu;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ClientBundle.Source;
import com.google.gwt.resources.client.ImageResource;

/**
 * Recursos emprats en la generacio del menu d'opcions
 */
public interface BasicMenuResources extends ClientBundle {
	
	/**
     * Imatge per una opcio que obre un formulari
     */
	@Source("resources/form.png")
	ImageResource formImage();
	
	/**
     * Imatge per una opcio que obre un report
     */
	@Source("resources/report.png")
    ImageResource reportImage();

}
