/*
 * Callback contract for EditAlumneUpdateEvent, which receives it through onEditAlumneUpdate.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditAlumneUpdateEventHandler extends EventHandler{
	void onEditAlumneUpdate(EditAlumneUpdateEvent event);
}
