/*
 * Builds a form for one school-year record: a title, a bordered grid of labelled fields, and a row
 * with save and cancel buttons. The fields are a read-only code box, a description box, and start
 * and end date pickers. The presenter reaches the widgets only through the Display getters, which
 * return click sources and typed value holders rather than concrete widgets. That lets it fill and
 * read fields and attach handlers without knowing the layout. All widgets are created and placed
 * in the constructor, and styling is applied last.
 */
package org.albetia.ampa.client.screens.manteniment.curs.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.datepicker.client.DateBox;

import java.util.Date;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.curs.presenter.CursEditPresenter;

public class CursEditView extends Composite implements CursEditPresenter.Display {

	private final ScreenResource resources;
	private final VerticalPanel root;
	private final HTML titol;
	private final HorizontalPanel botonera;
	private final DecoratorPanel border;
	private final FlexTable layoutCamps;
	private final Button desar;
	private final Button cancel;
	private final TextBox idTextBox;
	private final TextBox descripcio;
	private final DateTimeFormat dateFormat;
	private final DateBox start;
	private final DateBox end;
	
	public CursEditView() {
		// The style bundle is created through deferred binding; ensureInjected below adds its CSS
		// rules to the page, otherwise the class names set later would match no rules.
		resources = GWT.create(ScreenResource.class);
		root = new VerticalPanel();
		titol = new HTML("CURS ESCOLAR");
		botonera = new HorizontalPanel();
		border = new DecoratorPanel();
		layoutCamps = new FlexTable();
		desar = new Button("Desar");
		cancel = new Button("Cancel·lar");
		idTextBox = new TextBox();
		descripcio = new TextBox();
		// One shared format, with two-digit day and month and a four-digit year, is used by both
		// date boxes to display and parse dates.
		dateFormat = DateTimeFormat.getFormat("dd/MM/yyyy");
		start = new DateBox();
		end = new DateBox();
		
		resources.style().ensureInjected();
		
		// Composite requires initWidget before use; root is filled afterwards, which works because
		// the panel is the same object.
		initWidget(root);
	
		botonera.add(desar);
		botonera.add(cancel);
		
	    // Layout dels camps d'edició
        layoutCamps.setCellSpacing(6);
        FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();

        // Dona a la plantilla un tamany de 2 columnes
        cellFormatter.setColSpan(0, 0, 2);
        cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);	
               
        layoutCamps.setHTML(1, 0, "Codi");
        idTextBox.setWidth("30px");
        // The code is disabled so the user cannot change it, while the presenter can still set it
        // through getIdTextBox.
        idTextBox.setEnabled(false);
        idTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(1, 1, idTextBox);
        layoutCamps.setHTML(2, 0, "Descripció");   
        descripcio.setWidth("200px");
        descripcio.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(2, 1, descripcio);
        layoutCamps.setHTML(3, 0, "Data inici");   
        start.setWidth("100px");
        start.setFormat(new DateBox.DefaultFormat(dateFormat));
        start.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(3, 1, start);
        layoutCamps.setHTML(4, 0, "Data fi");   
        end.setWidth("100px");
        end.setFormat(new DateBox.DefaultFormat(dateFormat));
        end.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(4, 1, end);
        

        border.add(layoutCamps);
        
        root.add(titol);
        root.add(border);
        root.add(botonera);
	
        setStyles();
	}
	
	private void setStyles() {
    	titol.setStyleName(resources.style().titolBox());  	
    	root.setStyleName(resources.style().fonsPanell());
    	desar.setStyleName(resources.style().editionButton());
    	cancel.setStyleName(resources.style().editionButton());
    	// setStyleName replaces every style name on the panel, including its default one, with the
    	// empty name.
    	border.setStyleName("");
    }
	@Override
	public HasClickHandlers getSaveButton() {
		return desar;
	}

	@Override
	public HasClickHandlers getCancelButton() {
		return cancel;
	}

	@Override
	public HasValue<String> getIdTextBox() {
		return idTextBox;
	}

	@Override
	public HasValue<String> getDescripcioTextBox() {
		return descripcio;
	}

	/**
	 * The Date exposed here comes from the box's text, parsed with dateFormat.
	 */
	@Override
	public HasValue<Date> getStartDate() {
		return start;
	}

	@Override
	public HasValue<Date> getEndDate() {
		return end;
	}
}
