/*
 * Handler interface that a GWT event bus calls through onEditCursCancelled with an
 * EditCursCancelledEvent.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditCursCancelledEventHandler extends EventHandler {
	void onEditCursCancelled(EditCursCancelledEvent event);
}
