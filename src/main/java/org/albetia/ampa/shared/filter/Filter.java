/*
 * Serializable holder of a FilterField array and its length, recorded once when the object is
 * built.
 */
package org.albetia.ampa.shared.filter;

import java.io.Serializable;

public class Filter implements Serializable{
	private static final long serialVersionUID = 6779321898796722566L;
	private int size;
	private FilterField[] fields;
	public Filter(){
		fields=null;
		size=0;
	}
	public Filter(FilterField[] fields){
		this.fields=fields;
		// A null array throws NullPointerException here. The no-argument constructor instead gives
		// null fields with size 0.
		this.size=fields.length;
	}
	public int getSize() {
		return size;
	}
	public FilterField[] getFields() {
		return fields;
	}
}
