package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.GwtEvent;

import org.albetia.ampa.shared.model.Tutor;

public class EditTutorEvent extends GwtEvent<EditTutorEventHandler> {

	public static Type<EditTutorEventHandler> TYPE = new Type<EditTutorEventHandler>();
    
    private final Tutor tutor;
    private final boolean updateMode; //modo en el que se abre el edit:
                                      // si es true es modificación, 
    								  // si es false es creacion de uno nuevo

    public Tutor getTutor(){
    	return tutor;
    }

    public boolean getUpdateMode(){
    	return updateMode;
    }

    public EditTutorEvent(Tutor tutor, boolean updateMode){
    	this.tutor = tutor;
    	this.updateMode = updateMode;
    }

    

    @Override
    public Type<EditTutorEventHandler> getAssociatedType() {
      return TYPE;
    }

    @Override
    protected void dispatch(EditTutorEventHandler handler) {
      handler.onGoEditTutor(this);
    }
}
