/*
 * GWT event that carries an AlumneBrief and an updateMode flag, both fixed at construction, to
 * each handler registered under TYPE through onGoEditAlumne.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.AlumneBrief;

public class EditAlumneEvent extends GwtEvent<EditAlumneEventHandler> {

	public static Type<EditAlumneEventHandler> TYPE = new Type<EditAlumneEventHandler>();
	private final AlumneBrief alumne;
	/**
	 * Handlers read this through getUpdateMode to tell the two kinds of edit apart.
	 */
	private final boolean updateMode;
	
	/**
	 * @return the alumne
	 */
	public AlumneBrief getAlumne() {
		return alumne;
	}

	/**
	 * @return the updateMode
	 */
	public boolean getUpdateMode() {
		return updateMode;
	}

	public EditAlumneEvent(AlumneBrief alumne, boolean updateMode){
		this.alumne = alumne;
		this.updateMode = updateMode;
	}
	
	@Override
	public Type<EditAlumneEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(EditAlumneEventHandler handler) {
		// The event bus calls this once for each handler registered under TYPE.
		handler.onGoEditAlumne(this);
	}

}
