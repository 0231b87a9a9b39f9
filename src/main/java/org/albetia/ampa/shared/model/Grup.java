/*
 * GWT-serializable record with an id, an idCurs and a descripcio, accessed only through plain
 * getters and setters.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

public class Grup implements IsSerializable {
	
			private Integer				id;
			/**
			 * Boxed, so it can be null, and it is not checked against any other record here.
			 */
			private Integer				idCurs;
			private String				descripcio;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getIdCurs() {
		return idCurs;
	}
	public void setIdCurs(Integer idCurs) {
		this.idCurs = idCurs;
	}
	public String getDescripcio() {
		return descripcio;
	}
	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}
	
	
	
}
