/*
 * Callback for a listener that reacts when a group edit is cancelled.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditGrupCancelledEventHandler extends EventHandler {
	void onEditGrupCancelled(EditGrupCancelledEvent event);
}
