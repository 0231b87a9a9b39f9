/*
 * GWT event that signals an alumne edit was cancelled; it carries no data, and dispatch passes
 * itself to each handler's onEditAlumneCancelled.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.GwtEvent;

public class EditAlumneCancelledEvent extends GwtEvent<EditAlumneCancelledEventHandler> {

	/**
	 * One key shared by every instance; handlers registered under it receive these events.
	 */
	public static Type<EditAlumneCancelledEventHandler> TYPE = new Type<EditAlumneCancelledEventHandler>();
	
	@Override
	public Type<EditAlumneCancelledEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditAlumneCancelledEventHandler handler) {
		handler.onEditAlumneCancelled(this);
	}

}
