/*
 * Carries a CursGrupInfo and an updateMode flag to each EditGrupEventHandler, whose onGoEditGrup
 * receives this event through dispatch. Both values are fixed at construction, and handlers are
 * matched through the shared static TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.CursGrupInfo;

public class EditGrupEvent extends GwtEvent<EditGrupEventHandler> {
	
	public static Type<EditGrupEventHandler> TYPE = new Type<EditGrupEventHandler>();
	private final CursGrupInfo grup;
	private final boolean updateMode;

	public CursGrupInfo getGrup() {
		return grup;
	}

	public boolean getUpdateMode() {
		return updateMode;
	}

	public EditGrupEvent(CursGrupInfo grup, boolean updateMode) {
		this.grup = grup;
		this.updateMode = updateMode;
	}

	@Override
	public Type<EditGrupEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditGrupEventHandler handler) {
		handler.onGoEditGrup(this);
	}
}
