/*
 * Signals that tutor editing was cancelled; the event carries no data, and dispatch calls
 * onEditTutorCancelled on each handler registered under TYPE.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.event;

import com.google.gwt.event.shared.GwtEvent;

public class EditTutorCancelledEvent extends GwtEvent<EditTutorCancelledEventHandler>  {
    /**
     * This shared key is what handlers register under and what the bus uses to route the event.
     */
    public static Type<EditTutorCancelledEventHandler> TYPE = new Type<EditTutorCancelledEventHandler>();

    @Override
    public Type<EditTutorCancelledEventHandler> getAssociatedType() {
      return TYPE;
    }

    @Override
    protected void dispatch(EditTutorCancelledEventHandler handler) {
      handler.onEditTutorCancelled(this);
    }
}
