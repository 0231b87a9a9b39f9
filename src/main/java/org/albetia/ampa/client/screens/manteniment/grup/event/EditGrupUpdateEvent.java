/*
 * Carries one CursGrupInfo, fixed at construction, to each EditGrupUpdateEventHandler registered
 * under the static TYPE, calling its onEditGrupUpdate. Unlike EditGrupEvent it has no mode flag.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.CursGrupInfo;

public class EditGrupUpdateEvent extends GwtEvent<EditGrupUpdateEventHandler> {
	
	public static Type<EditGrupUpdateEventHandler> TYPE = new Type<EditGrupUpdateEventHandler>();
	private final CursGrupInfo grup;
		
	public CursGrupInfo getGrup() {
		return grup;
	}

	public EditGrupUpdateEvent(CursGrupInfo grup) {
		this.grup = grup;
	}

	@Override
	public Type<EditGrupUpdateEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditGrupUpdateEventHandler handler) {
		handler.onEditGrupUpdate(this);
	}
}
