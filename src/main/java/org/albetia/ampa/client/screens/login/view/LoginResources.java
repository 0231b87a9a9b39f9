package org.albetia.ampa.client.screens.login.view;

import com.google.gwt.resources.client.ClientBundle;

import org.albetia.ampa.client.screens.login.view.resources.LoginStyle;

/*
 * APP/View
 * Interfície on es descriuen els recursos disponibles
 */

public interface LoginResources extends ClientBundle {
	@Source("resources/LoginStyle.css")
  public LoginStyle style();
}
