/*
 * Declares a GWT ClientBundle that supplies the main screen's stylesheet and logo image, each
 * loaded from a path relative to this package.
 */
package org.albetia.ampa.client.screens.main.view;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

import org.albetia.ampa.client.screens.main.view.resources.MainAppStyle;

public interface MainAppResources extends ClientBundle {
    @Source("resources/MainAppResources.css")
    public MainAppStyle style();

    @Source("resources/logoAMPA.png")
    public ImageResource logo();
}
