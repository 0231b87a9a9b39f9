/*
 * Callback for EditAlumneEvent; its dispatch calls onGoEditAlumne with the event.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditAlumneEventHandler extends EventHandler{
	void onGoEditAlumne(EditAlumneEvent event);
}
