/*
 * Callback that ManagementUserEvent's dispatch invokes when the event fires.
 */
package org.albetia.ampa.client.widget.menu.event;

import com.google.gwt.event.shared.EventHandler;

public interface ManagementUserEventHandler extends EventHandler {
	void onManagementUser(ManagementUserEvent event);
}
