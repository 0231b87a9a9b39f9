/*
 * Builds a GWT form for editing a group: a title, a bordered FlexTable of labelled fields (a
 * read-only code box, a course list and a description box) and a row with save and cancel buttons.
 * The constructor injects the shared stylesheet, assembles the widget tree under the root vertical
 * panel and then applies the styles. The Display getters return the live widgets themselves, so a
 * caller reads and writes field values and attaches click handlers directly on them.
 */
package org.albetia.ampa.client.screens.manteniment.grup.view;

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
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.grup.presenter.GrupEditPresenter;

public class GrupEditView extends Composite implements GrupEditPresenter.Display {

	/**
	 * GWT.create builds the resource bundle through deferred binding; its CSS class names style
	 * every widget below.
	 */
	private final ScreenResource resources = GWT.create(ScreenResource.class);
	
	private final VerticalPanel root = new VerticalPanel();
	private final HTML titol = new HTML("GRUP");
	private final HorizontalPanel botonera = new HorizontalPanel();
	private final DecoratorPanel border = new DecoratorPanel();
	private final FlexTable layoutCamps = new FlexTable();
	private final Button desar = new Button("Desar");
	private final Button cancel = new Button("Cancel·lar");
	
	private final TextBox idGrupBox = new TextBox();
	private final ListBox cursListBox = new ListBox();
	private final TextBox nomGrupBox = new TextBox();

	
	public GrupEditView() {
		//injecció del resources
		resources.style().ensureInjected();
		
		// Composite requires initWidget before it is used as a widget; root is filled with
		// children afterwards.
		initWidget(root);

		botonera.add(desar);
		botonera.add(cancel);
		
		/** Layout camps */
		
		layoutCamps.setCellSpacing(6);
		FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();
		// Row 0 spans both the label and field columns and is centred; the labelled fields start
		// at row 1.
		cellFormatter.setColSpan(0, 0, 2);
		cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);
		
		layoutCamps.setHTML(1, 0,"Codi");
		idGrupBox.setWidth("30px");
		// The code is shown but disabled, so the user cannot edit it; its value comes from outside
		// through getIdGrupTextBox.
		idGrupBox.setEnabled(false);
		idGrupBox.setStyleName(resources.style().usuTextBox());
		layoutCamps.setWidget(1, 1, idGrupBox);
		
		layoutCamps.setHTML(2, 0,"Curs");
		cursListBox.setWidth("200px");
		cursListBox.setStyleName(resources.style().usuTextBox());
		layoutCamps.setWidget(2, 1, cursListBox);


		layoutCamps.setHTML(3, 0,"Descripció");
		nomGrupBox.setWidth("200px");
		nomGrupBox.setStyleName(resources.style().usuTextBox());
		layoutCamps.setWidget(3, 1, nomGrupBox);

		border.add(layoutCamps);
		
		root.add(titol);
		root.add(border);
		// The order of the adds fixes the vertical order: title, then the field table, then the
		// buttons.
		root.add(botonera);
		setStyles();
	}
	
	/**
	 * relatius a tots els objectes que componen la vista
	 */
	private void setStyles(){
	    titol.setStyleName(resources.style().titolBox());
		root.setStyleName(resources.style().fonsPanell());
	    desar.setStyleName(resources.style().editionButton());
	    cancel.setStyleName(resources.style().editionButton());
	    // setStyleName replaces the panel's existing style name with an empty one instead of
	    // adding a class.
	    border.setStyleName("");
	}


	/**
	 * Exposing only HasClickHandlers lets the caller attach handlers without depending on Button.
	 */
	@Override
	public HasClickHandlers getSaveButton() {
		return desar;
	}
	
	@Override
	public HasClickHandlers getCancelButton() {
		return cancel;
	}

	@Override
	public HasValue<String> getIdGrupTextBox() {
		return idGrupBox;
		
	}

	@Override
	public HasValue<String> getGrupDescripcioTextBox() {
		return nomGrupBox;
	}
	
	/**
	 * Unlike the other getters, this returns the concrete ListBox so the caller can fill its items
	 * and read the selection.
	 */
	@Override
	public ListBox getCursListBox() {
		return cursListBox;
	}

}
