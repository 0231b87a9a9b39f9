/*
 * An event that carries the Tutor returned by the server after a save. Firing it on the bus calls
 * onEditTutorUpdate on each handler registered under TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Tutor;

public class EditTutorUpdateEvent extends GwtEvent<EditTutorUpdateEventHandler> {
   
  	/**
  	 * Handlers register under this one shared key and the bus uses it to route the event.
  	 */
  	public static Type<EditTutorUpdateEventHandler> TYPE = new Type<EditTutorUpdateEventHandler>();
    
    private final Tutor tutor;

    public Tutor getTutor(){
    	return tutor;
    }

    public EditTutorUpdateEvent(Tutor tutor){
    	this.tutor = tutor;
    }

    

    @Override
    public Type<EditTutorUpdateEventHandler> getAssociatedType() {
      return TYPE;
    }

    @Override
    protected void dispatch(EditTutorUpdateEventHandler handler) {
      handler.onEditTutorUpdate(this);
    }
}
