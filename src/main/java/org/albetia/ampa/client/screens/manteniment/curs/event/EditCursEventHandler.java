/*
 * Receives an EditCursEvent through onGoEditCurs when the event bus dispatches it.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditCursEventHandler extends EventHandler {
	void onGoEditCurs(EditCursEvent event);
}
