/*
 * Stores an application user's login name, password, full name and role for GWT RPC as an
 * IsSerializable bean whose fields are all null until their setters run.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Usuari de l'aplicació. El rol és el nom d'un {@link UsuariRol}.
 */
public class Usuari implements IsSerializable {

	private Integer id;
	private String  nomUsuari;
	private String  passwd;
	private String  nom;
	private String  cognom1;
	private String  cognom2;
	/**
	 * Kept as a String rather than a UsuariRol, so setRol accepts any text, including null, and
	 * nothing here checks it against UsuariRol's names.
	 */
	private String  rol;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNomUsuari() {
		return nomUsuari;
	}

	public void setNomUsuari(String nomUsuari) {
		this.nomUsuari = nomUsuari;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getCognom1() {
		return cognom1;
	}

	public void setCognom1(String cognom1) {
		this.cognom1 = cognom1;
	}

	public String getCognom2() {
		return cognom2;
	}

	public void setCognom2(String cognom2) {
		this.cognom2 = cognom2;
	}

	public String getRol() {
		return rol;
	}

	public void setRol(String rol) {
		this.rol = rol;
	}
}
