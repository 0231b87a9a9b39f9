package org.albetia.ampa.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import org.albetia.ampa.shared.model.UsuariRol;

/**
 * Credencial de l'usuari: el nom, la paraula clau i el rol.
 * Un cop validat l'usuari, el nom és "Nom Cognom1" i el servidor
 * la registra per controlar les peticions.
 */
public class LoginCredential implements IsSerializable {

	private String nom;
	private String password;
	private UsuariRol rol;

	LoginCredential() {
	}

	public LoginCredential(String nom, String password, UsuariRol rol) {
		this.nom = nom;
		this.password = password;
		this.rol = rol;
	}

	public String getNom() {
		return nom;
	}

	public String getPassword() {
		return password;
	}

	public UsuariRol getRol() {
		return rol;
	}
}
