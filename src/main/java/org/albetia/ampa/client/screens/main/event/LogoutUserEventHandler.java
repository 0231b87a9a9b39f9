/*
 * LogoutUserEvent.dispatch calls this when a logout event is fired.
 */
package org.albetia.ampa.client.screens.main.event;

import com.google.gwt.event.shared.EventHandler;

public interface LogoutUserEventHandler extends EventHandler {
	void onLogoutUser(LogoutUserEvent event);
}
