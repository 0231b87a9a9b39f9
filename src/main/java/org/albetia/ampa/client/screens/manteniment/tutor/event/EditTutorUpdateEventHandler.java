package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditTutorUpdateEventHandler extends EventHandler {
    //se deberian pasar los parametros necesarios para la edicion
    void onEditTutorUpdate(EditTutorUpdateEvent event); 
}
