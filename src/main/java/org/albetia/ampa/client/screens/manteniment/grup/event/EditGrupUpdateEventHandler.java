/*
 * Listener contract for EditGrupUpdateEvent, invoked with the event holding the group.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditGrupUpdateEventHandler  extends EventHandler {
	void onEditGrupUpdate(EditGrupUpdateEvent event);
}
