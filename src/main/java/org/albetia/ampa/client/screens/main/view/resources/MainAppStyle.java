/*
 * Gives the main view typed access to the CSS class names of its stylesheet rules.
 */
package org.albetia.ampa.client.screens.main.view.resources;

import com.google.gwt.resources.client.CssResource;

public interface MainAppStyle extends CssResource {
    String mainBackGround();
    String mainTitleText();
    String mainUserText();
    String mainTitleAssociacio();
}
