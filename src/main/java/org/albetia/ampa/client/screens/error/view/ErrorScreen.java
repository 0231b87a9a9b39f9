package org.albetia.ampa.client.screens.error.view;

import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.TextArea;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.error.presenter.ErrorScreenPresenter;

/*
 * VIEW
 * Vista de la pantalla d'ERROR
 * on es mostra un missatge de text i un botó per acceptar l'error
 */

public class ErrorScreen extends Composite implements ErrorScreenPresenter.Display{

	private final VerticalPanel root = new VerticalPanel();
	private final Label title = new Label("ERROR");
	private final TextArea message = new TextArea();
	private final Button botoOK = new Button("Acceptar");
	
	/*
	 * Constructor amb els GUI ja preparats
	 */
	public ErrorScreen() {
		initWidget(root);

		root.setHeight("100%");
		root.setWidth("100%");
		
		root.add(title);
		root.add(message);
		root.add(botoOK);
	}

	@Override
	public HasClickHandlers getOkButton() {
		return botoOK;
	}

	@Override
	public void setErrorMessage(String missatge) {
		message.setText(missatge);
	}
}
