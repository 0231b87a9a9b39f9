/*
 * An event that carries a Usuari fixed at construction and delivers it through onEditUsuariUpdate
 * to every handler registered under TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Usuari;

/**
 * Class of edit user update event
 * 
 */
public class EditUsuariUpdateEvent extends GwtEvent<EditUsuariUpdateEventHandler> {

  /**
   * This one shared Type instance is both the key handlers register under and the value
   * getAssociatedType returns, which is how the bus matches the event to its handlers.
   */
  public static Type<EditUsuariUpdateEventHandler> TYPE = new Type<EditUsuariUpdateEventHandler>();

  private final Usuari usuari;
  
  public Usuari getUsuari() {
    return usuari;
  }

  public EditUsuariUpdateEvent(Usuari usuari) {
    this.usuari = usuari;
  }

  @Override
  public Type<EditUsuariUpdateEventHandler> getAssociatedType() {
    return TYPE;
  }

  @Override
  protected void dispatch(EditUsuariUpdateEventHandler handler) {
    handler.onEditUsuariUpdate(this);
  }
}
