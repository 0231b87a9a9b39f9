package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for the cancelled edit user event
 * 
 */
public interface EditUsuariCancelledEventHandler extends EventHandler {
  void onEditUsuariCancelled(EditUsuariCancelledEvent event);
}
