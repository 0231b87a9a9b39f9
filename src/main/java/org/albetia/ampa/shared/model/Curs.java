/*
 * Holds a school year's id, description and start and end dates as a GWT RPC IsSerializable bean.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

/**
 * Curs escolar.
 */
public class Curs implements IsSerializable {

	private Integer id;
	private String  descripcio;
	/**
	 * The setters store the given Date objects and the getters return them, so changing one from
	 * outside changes this Curs; nothing here checks that inici comes before fi.
	 */
	private Date    inici;
	private Date    fi;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDescripcio() {
		return descripcio;
	}

	public void setDescripcio(String descripcio) {
		this.descripcio = descripcio;
	}

	public Date getInici() {
		return inici;
	}

	public void setInici(Date inici) {
		this.inici = inici;
	}

	public Date getFi() {
		return fi;
	}

	public void setFi(Date fi) {
		this.fi = fi;
	}
}
