/*
 * Client-side mirror of LoginService: validate returns at once, and the Usuari or any failure
 * arrives later through the callback.
 */
package org.albetia.ampa.client.screens.login;

import com.google.gwt.user.client.rpc.AsyncCallback;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Servei RPC Asíncron
 * 
 */
public interface LoginServiceAsync {
  
  void validate(LoginCredential lc, AsyncCallback<Usuari> callback);
}
