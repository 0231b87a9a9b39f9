/*
 * Synchronous half of a GWT RPC pair: the server implements validate, and the client reaches it
 * through LoginServiceAsync at the relative path login.
 */
package org.albetia.ampa.client.screens.login;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Servei RPC
 * 
 */
@RemoteServiceRelativePath("login")
public interface LoginService extends RemoteService {
  
  Usuari validate(LoginCredential lc);
}
