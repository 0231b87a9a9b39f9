/*
 * Listener contract for EditGrupEvent; handlers read the group and mode from it.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditGrupEventHandler  extends EventHandler {
	void onGoEditGrup(EditGrupEvent event);
}
