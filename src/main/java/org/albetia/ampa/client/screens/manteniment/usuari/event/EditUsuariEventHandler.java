package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for the edit user event
 * 
 */
public interface EditUsuariEventHandler extends EventHandler {
  void onGoEditUsuari(EditUsuariEvent event);
}
