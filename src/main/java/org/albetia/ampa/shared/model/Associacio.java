/*
 * Plain mutable record of the association's identity, address and bank account, sent over GWT RPC
 * as IsSerializable. Every field is a String except the Integer id, starts null and is set only
 * through its setter, with no validation.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Dades de l'associació (AMPA).
 */
public class Associacio implements IsSerializable {

	private Integer id;
	private String  nom;
	private String  nif;
	private String  adreca;
	private String  poblacio;
	/**
	 * The account is split over four strings that nothing here joins or checks for length or check
	 * digits, and the underscore names carry into the accessor names, e.g. getCc_dc and setCc_dc.
	 */
	private String  cc_banc;
	private String  cc_oficina;
	private String  cc_dc;
	private String  cc_num;
	private String  sufix;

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

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getAdreca() {
		return adreca;
	}

	public void setAdreca(String adreca) {
		this.adreca = adreca;
	}

	public String getPoblacio() {
		return poblacio;
	}

	public void setPoblacio(String poblacio) {
		this.poblacio = poblacio;
	}

	public String getCc_banc() {
		return cc_banc;
	}

	public void setCc_banc(String cc_banc) {
		this.cc_banc = cc_banc;
	}

	public String getCc_oficina() {
		return cc_oficina;
	}

	public void setCc_oficina(String cc_oficina) {
		this.cc_oficina = cc_oficina;
	}

	public String getCc_dc() {
		return cc_dc;
	}

	public void setCc_dc(String cc_dc) {
		this.cc_dc = cc_dc;
	}

	public String getCc_num() {
		return cc_num;
	}

	public void setCc_num(String cc_num) {
		this.cc_num = cc_num;
	}

	public String getSufix() {
		return sufix;
	}

	public void setSufix(String sufix) {
		this.sufix = sufix;
	}
}
