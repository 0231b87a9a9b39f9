/*
 * Event posted on the HandlerManager bus after a student is saved; it carries the AlumneBrief the
 * server returned to each EditAlumneUpdateEventHandler through onEditAlumneUpdate.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.AlumneBrief;

public class EditAlumneUpdateEvent extends GwtEvent<EditAlumneUpdateEventHandler> {

	/**
	 * Shared key that handlers register under and that getAssociatedType returns.
	 */
	public static Type<EditAlumneUpdateEventHandler> TYPE = new Type<EditAlumneUpdateEventHandler>();
	
	private final AlumneBrief  alumne;

	/**
	 * @return the alumne
	 */
	public AlumneBrief getAlumne() {
		return alumne;
	}

	public EditAlumneUpdateEvent(AlumneBrief alumne){
		this.alumne = alumne;
	}
	
	@Override
	public Type<EditAlumneUpdateEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditAlumneUpdateEventHandler handler) {
		handler.onEditAlumneUpdate(this);
	}

}
