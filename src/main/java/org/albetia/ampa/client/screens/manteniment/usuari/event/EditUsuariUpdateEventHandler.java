package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for the edit user update event
 * 
 */
public interface EditUsuariUpdateEventHandler extends EventHandler {
  void onEditUsuariUpdate(EditUsuariUpdateEvent event);
}
