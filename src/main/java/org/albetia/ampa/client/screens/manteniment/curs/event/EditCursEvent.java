/*
 * GWT event that carries a Curs and an updateMode flag to each EditCursEventHandler registered
 * under TYPE, calling onGoEditCurs on each one.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Curs;

public class EditCursEvent extends GwtEvent<EditCursEventHandler> {

	/**
	 * Static and shared, so handlers must register with this same instance that firing uses, or
	 * they will not match.
	 */
	public static Type<EditCursEventHandler> TYPE = new Type<EditCursEventHandler>();

	private final Curs curs;
	private final boolean updateMode;

	public Curs getCurs() {
		return curs;
	}

	public boolean getUpdateMode(){
		return updateMode;
	}

	public EditCursEvent(Curs curs, boolean updateMode) {
		this.curs = curs;
		this.updateMode = updateMode;
	}

	@Override
	public Type<EditCursEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditCursEventHandler handler) {
		handler.onGoEditCurs(this);
	}

}
