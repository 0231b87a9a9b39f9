package org.albetia.ampa.client.screens.login.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.LoginCredential;

/*
 * EVENT
 * Informa a la resta de PRESENTER de l'intent de validar una credencial de login
 */

public class ValidateUserEvent extends GwtEvent<ValidateUserEventHandler> {

  private final LoginCredential credential; 
  
  public static Type<ValidateUserEventHandler> TYPE = new Type<ValidateUserEventHandler>();
  
  public ValidateUserEvent(LoginCredential lc) {
    this.credential = lc;
  }

  @Override
  public Type<ValidateUserEventHandler> getAssociatedType() {
    return TYPE;
  }
  
  @Override
  protected void dispatch(ValidateUserEventHandler handler) {
    handler.onValidateUser(this);
  }

  public LoginCredential getCredential() {
    return credential;
  }
}
