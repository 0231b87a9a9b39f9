/*
 * Callback a listener implements to receive an ErrorAmpaEvent and read its message.
 */
package org.albetia.ampa.client.screens.error.event;

import com.google.gwt.event.shared.EventHandler;

/*
 * EVENT
 */


public interface ErrorAmpaEventHandler extends EventHandler {
	public void onErrorSucces(ErrorAmpaEvent event);
}
