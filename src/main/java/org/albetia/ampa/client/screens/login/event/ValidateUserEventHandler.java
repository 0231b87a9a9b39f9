/*
 * Callback a listener implements to be told when a ValidateUserEvent is fired.
 */
package org.albetia.ampa.client.screens.login.event;

import com.google.gwt.event.shared.EventHandler;

/*
 * EVENT
 */

public interface ValidateUserEventHandler extends EventHandler {
  public void onValidateUser(ValidateUserEvent event);
}
