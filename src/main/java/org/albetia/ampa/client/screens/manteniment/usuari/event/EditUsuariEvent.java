/*
 * An event asking for a user to be edited. It carries the Usuari and an updateMode flag, both
 * fixed at construction, and reaches handlers registered under TYPE through onGoEditUsuari.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Usuari;

/**
 * Class of edit user event
 * 
 */
public class EditUsuariEvent extends GwtEvent<EditUsuariEventHandler> {

  public static Type<EditUsuariEventHandler> TYPE = new Type<EditUsuariEventHandler>();

  private final Usuari user;

  /**
   * The flag is passed unchanged to handlers through getUpdateMode, and this class does not
   * interpret it.
   */
  private final boolean updateMode;
  
  public Usuari getUser() {
    return user;
  }
  
  public boolean getUpdateMode() {
    return updateMode;
  }
  
  public EditUsuariEvent(Usuari user, boolean updateMode) {
    this.user = user;
    this.updateMode = updateMode;
  }
  
  @Override
  public Type<EditUsuariEventHandler> getAssociatedType() {
    return TYPE;
  }
  
  @Override
  protected void dispatch(EditUsuariEventHandler handler) {
    handler.onGoEditUsuari(this);
  }
}
