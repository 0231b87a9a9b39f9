/*
 * GWT event fired on the shared bus when course editing is cancelled; its static TYPE is the key
 * handlers register under, and dispatch calls each handler's onEditCursCancelled.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Event cancel.lar l'edició
 */
public class EditCursCancelledEvent extends GwtEvent<EditCursCancelledEventHandler> {

	public static Type<EditCursCancelledEventHandler> TYPE = new Type<EditCursCancelledEventHandler>();

	public EditCursCancelledEvent() {

	}

	@Override
	public Type<EditCursCancelledEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditCursCancelledEventHandler handler) {
		handler.onEditCursCancelled(this);
	}

}
