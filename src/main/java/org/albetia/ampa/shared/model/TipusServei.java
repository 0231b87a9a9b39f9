/*
 * Holds just an Integer id for a service type, null until set, and can be sent over GWT RPC.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Tipus de servei.
 */
public class TipusServei implements IsSerializable {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
