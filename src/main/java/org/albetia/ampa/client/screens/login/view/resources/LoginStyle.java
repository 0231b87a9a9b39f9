/*
 * Gives the login view typed access to the CSS class names of its stylesheet rules.
 */
package org.albetia.ampa.client.screens.login.view.resources;

import com.google.gwt.resources.client.CssResource;

public interface LoginStyle extends CssResource {
	String loginBox();
	String title();
	String msgText();
	String msgError();
}
