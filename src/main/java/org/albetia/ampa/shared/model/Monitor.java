/*
 * Carries only an Integer id, null until setId is called, as a GWT RPC IsSerializable bean.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Monitor d'un servei.
 */
public class Monitor implements IsSerializable {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
