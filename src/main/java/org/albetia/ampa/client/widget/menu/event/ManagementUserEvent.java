/*
 * Event carrying no data; dispatch calls onManagementUser on each ManagementUserEventHandler
 * registered under the shared static TYPE key.
 */
package org.albetia.ampa.client.widget.menu.event;

import com.google.gwt.event.shared.GwtEvent;

public class ManagementUserEvent extends GwtEvent<ManagementUserEventHandler> {
	
	public static Type<ManagementUserEventHandler> TYPE = new Type<ManagementUserEventHandler>();
	
	@Override
	public Type<ManagementUserEventHandler> getAssociatedType() {
		return TYPE;
	}
	
	@Override
	protected void dispatch(ManagementUserEventHandler handler) {
		handler.onManagementUser(this);		
	}
}
