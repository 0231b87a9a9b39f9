/*
 * Callback that receives each dispatched EditTutorCancelledEvent.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.EventHandler;

public interface EditTutorCancelledEventHandler extends EventHandler {
    void onEditTutorCancelled(EditTutorCancelledEvent event);
}
