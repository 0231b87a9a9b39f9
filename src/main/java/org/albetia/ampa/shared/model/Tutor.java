/*
 * Holds a tutor's name, two phone numbers and email for GWT RPC, and renders the full name as a
 * list-box label through transform(). Every field is null until set, and no setter checks its
 * value.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;
import org.albetia.ampa.shared.ListBoxTransformable;

/**
 * Tutor (pare, mare o responsable) d'alumnes.
 */
public class Tutor extends ListBoxTransformable implements IsSerializable {

	private Integer id;
	private String  nom;
	private String  cognom1;
	private String  cognom2;
	private String  telefon1;
	private String  telefon2;
	private String  email;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getTelefon1() {
		return telefon1;
	}

	public void setTelefon1(String telefon1) {
		this.telefon1 = telefon1;
	}

	public String getTelefon2() {
		return telefon2;
	}

	public void setTelefon2(String telefon2) {
		this.telefon2 = telefon2;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String transform() {
		// Joins the three name parts with single spaces and no null check, so a missing second
		// surname shows as "null"; e.g. "Nom", "C1" and "C2" give "Nom C1 C2", with phones and
		// email left out.
		return nom + " " + cognom1 + " " + cognom2;
	}
}
