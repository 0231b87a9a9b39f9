/*
 * Declares a GWT client bundle that exposes the message box stylesheet through a typed style
 * accessor.
 */
package org.albetia.ampa.client.widget.messagebox;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ClientBundle.Source;

import org.albetia.ampa.client.widget.messagebox.resources.MessageBoxStyle;

public interface MessageBoxResources extends ClientBundle {
	/**
	 * Resolved relative to this package, so the CSS file must stay in its resources subfolder.
	 */
	@Source("resources/MessageBoxStyle.css")
	MessageBoxStyle style();
}
