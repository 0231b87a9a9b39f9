/*
 * GWT CSS resource whose methods return the message box's class names.
 */
package org.albetia.ampa.client.widget.messagebox.resources;

import com.google.gwt.resources.client.CssResource;

public interface MessageBoxStyle extends CssResource {
	String buttonBar();
	String box();
	String message();
	
}
