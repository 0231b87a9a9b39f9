package org.albetia.ampa.client.screens.login.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.login.presenter.LoginPresenter;

/*
 * VIEW
 * Vista de la pantalla de login
 * on es recullen el nom d'usuari i el password (de moment no es xifra)
 */

public class LoginView extends Composite implements LoginPresenter.Display {

  private final LoginResources resources= GWT.create(LoginResources.class);

	private static final String txtBotoEntrar = "Entrar";
	private static final String txtLabelUsuari = "Usuari";
	private static final String txtLabelPassword = "Password";
	private static final String txtLabelBenvinguda = "Identifiquis, si us plau";
	private static final String txtLabelTitol = "Ampa la Rosella";
	
	private final LayoutPanel root = new LayoutPanel();
	private final VerticalPanel box = new VerticalPanel();
	private final FlexTable contenidorCamps = new FlexTable();
	private final Label titol = new Label(txtLabelTitol);
	private final Label benvingudaLabel = new Label(txtLabelBenvinguda);
	private final TextBox nomField = new TextBox();
	private final PasswordTextBox passwordField = new PasswordTextBox();
	private final Label etiquetaError = new Label("");
	private Button loginButton = new Button(txtBotoEntrar);
	
	/*
	 * Constructor amb els GUI ja preparats (FlexTable)
	 */
	public LoginView() {
    resources.style().ensureInjected();

		initWidget(root);

		contenidorCamps.setCellSpacing(6);
		// Adjust every cell's formatting via the FlexCellFormatter.
		FlexTable.FlexCellFormatter cellFormatter = contenidorCamps.getFlexCellFormatter();
		// Header
		cellFormatter.setColSpan(0, 0, 2);
		cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);
		// 2 files amb label i camp
		contenidorCamps.setHTML(1, 0, txtLabelUsuari);
		nomField.setEnabled(true);
		contenidorCamps.setWidget(1, 1, nomField);
		contenidorCamps.setHTML(2, 0, txtLabelPassword);
		contenidorCamps.setWidget(2, 1, passwordField);

		// Situem el panell en un placeholder de l'allotjador
		// Dimensions de la caixa i percentatge parcial d'alçada i amplada
		 root.add(box);
		 root.setWidgetLeftWidth(box, 35, Style.Unit.PCT, 400, Style.Unit.PX);
		 root.setWidgetTopHeight(box, 50, Style.Unit.PX, 250, Style.Unit.PX);
		
		box.add(titol);
		box.add(benvingudaLabel);
		box.add(contenidorCamps);
		box.add(etiquetaError);
		box.add(loginButton);
		
		// S'ha d'aplicar un nom de la CSS en el padre de cada elemento
		box.setStyleName(resources.style().loginBox());
		titol.setStyleName(resources.style().title());
		benvingudaLabel.setStyleName(resources.style().msgText());
		etiquetaError.setStyleName(resources.style().msgError());
	}

	@Override
	public HasClickHandlers getLoginButton() {
		return loginButton;
	}

	@Override
	public void setErrorMessage(String msg) {
		etiquetaError.setText(msg);
	}

	@Override
	public String getUserName() {
		return nomField.getValue();
	}

	@Override
	public String getUserPassword() {
		return passwordField.getValue();
	}
}
