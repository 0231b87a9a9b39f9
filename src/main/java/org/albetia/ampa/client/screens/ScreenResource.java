/*
 * Bundles the screens' stylesheet and four icon images as a GWT ClientBundle, so a single
 * generated instance hands each resource to widgets through its own accessor.
 */
package org.albetia.ampa.client.screens;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

import org.albetia.ampa.client.screens.resources.ScreenResourceStyle;

/*
 * APP/View
 * Interfície on es descriuen els recursos disponibles
 */

public interface ScreenResource extends ClientBundle {
	@Source("resources/ScreenResourceStyle.css")
  public ScreenResourceStyle style();
  
  @Source("resources/add.png")
  public ImageResource addImage();
  
  @Source("resources/cross.png")
  public ImageResource crossImage();
  
  @Source("resources/tick.png")
  public ImageResource tickImage();
  
  @Source("resources/addAlumne.png")
  public ImageResource addAlumneImage();
}
