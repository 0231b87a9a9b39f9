/*
 * GWT event that hands a Curs, the updated data according to its Javadoc, to each
 * EditCursUpdateEventHandler registered under TYPE by calling onEditCursUpdate.
 */
package org.albetia.ampa.client.screens.manteniment.curs.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Curs;

/**
 * Event amb la dada actualitzada
 */
public class EditCursUpdateEvent extends GwtEvent<EditCursUpdateEventHandler> {

	public static Type<EditCursUpdateEventHandler> TYPE = new Type<EditCursUpdateEventHandler>();

	/**
	 * Set once in the constructor, and handlers read it through getCurs.
	 */
	private final Curs curs;

	public Curs getCurs() {
		return curs;
	}

	public EditCursUpdateEvent(Curs curs) {
		this.curs = curs;
	}

	@Override
	public Type<EditCursUpdateEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditCursUpdateEventHandler handler) {
		handler.onEditCursUpdate(this);
	}

}
