package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditTutorEventHandler extends EventHandler {
    //se deberian pasar los parametros necesarios para la edicion
    void onGoEditTutor(EditTutorEvent event); 
}
