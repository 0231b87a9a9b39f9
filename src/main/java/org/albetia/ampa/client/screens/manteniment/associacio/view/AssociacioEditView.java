/*
 * Builds the form for editing the association's own data: a title, a bordered FlexTable of
 * labelled inputs and a button bar holding the save button. The constructor fills rows 1 to 6 with
 * a label in column 0 and an input in column 1. Row 5 groups the four bank-account boxes and a
 * tick-image validate button in one horizontal panel. The widgets reach the presenter only through
 * its Display interface, as HasValue<String> or HasClickHandlers, so the presenter reads values
 * and attaches handlers without touching layout.
 */
package org.albetia.ampa.client.screens.manteniment.associacio.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.associacio.presenter.AssociacioEditPresenter;

/**
 * La vista amb l'informació sobre l'associació en si, el nom, el número de compte, etc..
 */
public class AssociacioEditView extends Composite implements AssociacioEditPresenter.Display {

	/**
	 * GWT.create builds the resource bundle; its style() CSS is injected in the constructor before
	 * any of its class names are applied.
	 */
	private final ScreenResource resources = GWT.create(ScreenResource.class);

	private final VerticalPanel root = new VerticalPanel();
	private final HTML titol = new HTML("DADES ASSOCIACIÓ");

	private final HorizontalPanel botonera = new HorizontalPanel();
	private final DecoratorPanel border = new DecoratorPanel();
	private final FlexTable layoutCamps = new FlexTable();
	private final Button desar = new Button("Desar");

	// Camps
	private final TextBox nomTextBox = new TextBox();
	private final TextBox nifTextBox = new TextBox();
	private final TextBox adrecaTextBox = new TextBox();
	private final TextBox poblacioTextBox = new TextBox();
	private final TextBox ccBancTextBox = new TextBox();
	private final TextBox ccOfiTextBox = new TextBox();
	private final TextBox ccDCTextBox = new TextBox();
	private final TextBox ccNumeroTextBox = new TextBox();
	/**
	 * Assigned in the constructor rather than inline because its image comes from the resource
	 * bundle.
	 */
	private final PushButton validar;
	private final TextBox sufixTextBox = new TextBox();

	public AssociacioEditView() {
		// Injects the bundle's CSS so the class names set below match real rules.
		resources.style().ensureInjected();
		validar = new PushButton(new Image(resources.tickImage()));
		// Makes root the composite's widget; root is the same object filled afterwards, so adding
		// children later still shows them.
		initWidget(root);
		botonera.add(desar);
		layoutCamps.setCellSpacing(6);
		FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();
		// Cell (0,0) is formatted to span both the label and input columns and to be centred.
		cellFormatter.setColSpan(0, 0, 2);
		cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);

		// Camp nom
		layoutCamps.setHTML(1, 0, "Nom");
		nomTextBox.setWidth("200px");
		// Max lengths limit what the browser lets the user type, here 45 characters; the other
		// boxes use 12, 100, 45 and 3.
		nomTextBox.setMaxLength(45);
		nomTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(1, 1, nomTextBox);

		// Camp Nif
		layoutCamps.setHTML(2, 0, "Nif");
		nifTextBox.setWidth("120px");
		nifTextBox.setMaxLength(12);
		nifTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(2, 1, nifTextBox);

		// Camp Adreça
		layoutCamps.setHTML(3, 0, "Adreça");
		adrecaTextBox.setWidth("300px");
		adrecaTextBox.setMaxLength(100);
		adrecaTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(3, 1, adrecaTextBox);

		// Camp Població
		layoutCamps.setHTML(4, 0, "Població");
		poblacioTextBox.setWidth("200px");
		poblacioTextBox.setMaxLength(45);
		poblacioTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(4, 1, poblacioTextBox);

		// The account number is split over four boxes holding 4 (bank), 4 (office), 2 (check
		// digits) and 10 (number) characters, 20 in all, shown side by side.
		layoutCamps.setHTML(5, 0, "Número Compte");
		// Account boxes use the ccTextBox style instead of assocTextBox.
		ccBancTextBox.setStyleName(resources.style().ccTextBox());
		HorizontalPanel cc_container = new HorizontalPanel();
		// Camp CC_NUM Banc
		ccBancTextBox.setWidth("60px");
		ccBancTextBox.setMaxLength(4);
		cc_container.add(ccBancTextBox);
		// Camp CC_NUM office
		ccOfiTextBox.setStyleName(resources.style().ccTextBox());
		ccOfiTextBox.setWidth("40px");
		ccOfiTextBox.setMaxLength(4);
		cc_container.add(ccOfiTextBox);
		// Camp CC_DC
		ccDCTextBox.setStyleName(resources.style().ccTextBox());
		ccDCTextBox.setWidth("20px");
		ccDCTextBox.setMaxLength(2);
		cc_container.add(ccDCTextBox);
		// Camp CC_NUMERO
		ccNumeroTextBox.setStyleName(resources.style().ccTextBox());
		ccNumeroTextBox.setWidth("80px");
		ccNumeroTextBox.setMaxLength(10);
		cc_container.add(ccNumeroTextBox);
		// The validate button sits after the last account box, in the same panel, so it lines up
		// with the number it checks.
		validar.setWidth("20px");
		cc_container.add(validar);
		layoutCamps.setWidget(5, 1, cc_container);
		layoutCamps.setHTML(6, 0, "Sufix Remesa");
		sufixTextBox.setWidth("60px");
		sufixTextBox.setMaxLength(3);
		sufixTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(6, 1, sufixTextBox);
		// The vertical order is title, bordered table, then button bar.
		border.add(layoutCamps);
		root.add(titol);
		root.add(border);
		root.add(botonera);
		setStyles();
	}

	/**
	 * setStyleName replaces every existing style name, so the empty name strips the
	 * DecoratorPanel's default styling.
	 */
	private void setStyles() {
		titol.setStyleName(resources.style().titolBox());
		root.setStyleName(resources.style().fonsPanell());
		desar.setStyleName(resources.style().editionButton());
		border.setStyleName("");
	}

	@Override
	public HasClickHandlers getSaveButton() {
		// Each getter hands out the widget itself, so values the presenter sets appear on screen
		// at once.
		return desar;
	}

	@Override
	public HasClickHandlers getValidateCCButton() {
		return validar;
	}

	@Override
	public HasValue<String> getNomTextBox() {
		return nomTextBox;
	}

	@Override
	public HasValue<String> getNifTextBox() {
		return nifTextBox;
	}

	@Override
	public HasValue<String> getAdrecaTextBox() {
		return adrecaTextBox;
	}

	@Override
	public HasValue<String> getPoblacioTextBox() {
		return poblacioTextBox;
	}

	/**
	 * The four account parts are exposed separately; any joining or validation of them is left to
	 * the caller.
	 */
	@Override
	public HasValue<String> getCCBancTextBox() {
		return ccBancTextBox;
	}

	@Override
	public HasValue<String> getCCOficinaTextBox() {
		return ccOfiTextBox;
	}

	@Override
	public HasValue<String> getCCDCTextBox() {
		return ccDCTextBox;
	}

	@Override
	public HasValue<String> getCCNumTextBox() {
		return ccNumeroTextBox;
	}

	@Override
	public HasValue<String> getSufixTextBox() {
		return sufixTextBox;
	}
}
