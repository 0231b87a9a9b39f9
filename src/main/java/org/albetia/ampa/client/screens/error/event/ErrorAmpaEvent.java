/*
 * Carries an error message over a GWT event bus: firing it makes the bus call dispatch, which
 * hands the event to each registered handler's onErrorSucces.
 */
package org.albetia.ampa.client.screens.error.event;

import com.google.gwt.event.shared.GwtEvent;

/*
 * EVENT
 */

public class ErrorAmpaEvent extends GwtEvent<ErrorAmpaEventHandler> {

	private String message;

	public String getMessage() {
		return message;
	}

	/**
	 * Shared key handlers register under; getAssociatedType returns it so the bus routes this
	 * event to them.
	 */
	public static Type<ErrorAmpaEventHandler> TYPE = new Type<ErrorAmpaEventHandler>();

	public ErrorAmpaEvent(String message) {
		super();
		this.message = message;
	}

	@Override
	public GwtEvent.Type<ErrorAmpaEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(ErrorAmpaEventHandler handler) {
		handler.onErrorSucces(this);
	}
}
