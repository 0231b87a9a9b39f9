/*
 * Receives an EditCursUpdateEvent through onEditCursUpdate when the event bus dispatches that
 * event.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditCursUpdateEventHandler extends EventHandler {
	void onEditCursUpdate(EditCursUpdateEvent event);
}
