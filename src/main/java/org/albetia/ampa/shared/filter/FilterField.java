package org.albetia.ampa.shared.filter;

import java.io.Serializable;

/**
 * Un camp d'un {@link Filter}: el nom del camp i el valor que s'hi ha escrit.
 */
public class FilterField implements Serializable {
	private static final long serialVersionUID = 1L;
	private String camp;
	private String valor;

	/**
	 * Leaves camp and valor null. There are no setters, so in code only the two-argument
	 * constructor gives them values.
	 */
	public FilterField() {
	}

	public FilterField(String camp, String valor) {
		this.camp = camp;
		this.valor = valor;
	}

	public String getCamp() {
		return camp;
	}

	public String getValue() {
		return valor;
	}
}
