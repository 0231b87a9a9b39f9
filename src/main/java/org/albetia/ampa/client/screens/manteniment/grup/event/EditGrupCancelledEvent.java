/*
 * Signals that editing a group was abandoned; it carries no data, and dispatch calls
 * onEditGrupCancelled on each handler registered under the shared static TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.grup.event;

import com.google.gwt.event.shared.GwtEvent;

public class EditGrupCancelledEvent extends GwtEvent<EditGrupCancelledEventHandler>  {
	
	public static Type<EditGrupCancelledEventHandler> TYPE = new Type<EditGrupCancelledEventHandler>();

	@Override
	public Type<EditGrupCancelledEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditGrupCancelledEventHandler handler) {
		handler.onEditGrupCancelled(this);
	}
}
