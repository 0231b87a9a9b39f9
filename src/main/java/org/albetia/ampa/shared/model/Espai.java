package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Espai on es fa un servei.
 */
public class Espai implements IsSerializable {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
