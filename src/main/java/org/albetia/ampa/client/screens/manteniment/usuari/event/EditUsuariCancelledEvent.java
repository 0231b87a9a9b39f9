/*
 * An event with no payload that signals a user edit was cancelled. Firing it calls
 * onEditUsuariCancelled on every handler registered under TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Class for cancelled edit user event
 * 
 */
public class EditUsuariCancelledEvent extends GwtEvent<EditUsuariCancelledEventHandler> {
  
  public static Type<EditUsuariCancelledEventHandler> TYPE = new Type<EditUsuariCancelledEventHandler>();

  @Override
  public Type<EditUsuariCancelledEventHandler> getAssociatedType() {
    return TYPE;
  }

  @Override
  protected void dispatch(EditUsuariCancelledEventHandler handler) {
    handler.onEditUsuariCancelled(this);
  }
}
