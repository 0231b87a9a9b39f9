/*
 * Carries a student summary across GWT RPC as an IsSerializable bean and turns it into one
 * list-box label through transform(). Every field is null until its setter runs, and no setter
 * checks its value.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;
import org.albetia.ampa.shared.ListBoxTransformable;

import java.util.List;

/**
 * Resum d'un alumne: les dades que mostren els llistats, la descripció del seu grup
 * i els identificadors dels seus tutors i germans.
 */
public class AlumneBrief extends ListBoxTransformable implements IsSerializable {

	private Integer       id;
	private String        nom;
	private String        cognom1;
	private String        cognom2;
	private String        cursDescripcio;
	/**
	 * setIdsTutor and setIdsAlumneGerma keep the list reference they are given, and the getters
	 * return that same list, so a caller that changes a returned list also changes this object.
	 */
	private List<Integer> idsTutor;
	private List<Integer> idsAlumneGerma;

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

	public String getCursDescripcio() {
		return cursDescripcio;
	}

	public void setCursDescripcio(String cursDescripcio) {
		this.cursDescripcio = cursDescripcio;
	}

	public List<Integer> getIdsTutor() {
		return idsTutor;
	}

	public void setIdsTutor(List<Integer> idsTutor) {
		this.idsTutor = idsTutor;
	}

	public List<Integer> getIdsAlumneGerma() {
		return idsAlumneGerma;
	}

	public void setIdsAlumneGerma(List<Integer> idsAlumneGerma) {
		this.idsAlumneGerma = idsAlumneGerma;
	}

	@Override
	public String transform() {
		// Concatenates with no null checks, so a missing field shows as the text "null"; e.g. nom
		// "Nom", cognoms "C1" and "C2" and curs "P5" give "Nom C1 C2 (P5)".
		return nom + " " + cognom1 + " " + cognom2 + " (" + cursDescripcio + ")";
	}
}
