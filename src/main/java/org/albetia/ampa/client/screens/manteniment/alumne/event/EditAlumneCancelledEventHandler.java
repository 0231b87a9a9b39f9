/*
 * Callback for the cancel event, which passes itself to onEditAlumneCancelled.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditAlumneCancelledEventHandler extends EventHandler{
	void onEditAlumneCancelled(EditAlumneCancelledEvent event);
}
