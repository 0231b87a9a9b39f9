/*
 * Carries a logout notification on a GWT event bus and hands each instance to its handler's
 * onLogoutUser.
 */
package org.albetia.ampa.client.screens.main.event;

import com.google.gwt.event.shared.GwtEvent;

public class LogoutUserEvent extends GwtEvent<LogoutUserEventHandler> {
	/**
	 * Handlers register under this key, and the bus matches it against getAssociatedType.
	 */
	public  static Type<LogoutUserEventHandler> TYPE = new Type<LogoutUserEventHandler>();

	@Override
	public Type<LogoutUserEventHandler> getAssociatedType() {
		return TYPE;
	}

	@Override
	protected void dispatch(LogoutUserEventHandler handler) {
		handler.onLogoutUser(this);
	}

}
