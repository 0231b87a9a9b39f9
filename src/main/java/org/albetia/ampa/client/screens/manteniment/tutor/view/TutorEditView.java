/*
 * Builds the form for editing a tutor. A vertical panel stacks a title, a bordered two-column
 * table of labels and text boxes, and a row holding the save and cancel buttons. The view only
 * lays out widgets. It exposes the buttons as HasClickHandlers and the text boxes as
 * HasValue<String> through the presenter's Display interface, so the presenter attaches behaviour
 * and moves values without depending on concrete widget classes. Style names come from a
 * ScreenResource bundle whose CSS is injected in the constructor before any of its class names are
 * applied.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.view;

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
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.tutor.presenter.TutorEditPresenter;

public class TutorEditView extends Composite implements TutorEditPresenter.Display {

    private final ScreenResource resources;
    private final VerticalPanel root = new VerticalPanel();
    private final HTML titol = new HTML("TUTOR");
    private final HorizontalPanel botonera = new HorizontalPanel();
    private final DecoratorPanel border = new DecoratorPanel();
    private final FlexTable layoutCamps = new FlexTable();
    private final Button desar = new Button("Desar");
    private final Button cancel = new Button("Cancel·lar");
    private final TextBox idTextBox = new TextBox();
    private final TextBox nomTextBox = new TextBox();
    private final TextBox cognom1TextBox = new TextBox();
    private final TextBox cognom2TextBox = new TextBox();
    private final TextBox telefon1TextBox = new TextBox();
    private final TextBox telefon2TextBox = new TextBox();
    private final TextBox emailTextBox = new TextBox();

    public TutorEditView() {
        // The bundle's CSS must be injected into the page before its class names are assigned
        // below; otherwise the widgets get class names with no matching rules.
        resources = GWT.create(ScreenResource.class);
        resources.style().ensureInjected();

        // Composite needs initWidget before the view is used; root is filled after this call,
        // which works because the same panel instance is populated.
        initWidget(root);
        botonera.add(desar);
        botonera.add(cancel);

        layoutCamps.setCellSpacing(6);
        FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();

        // Capçalera
        cellFormatter.setColSpan(0, 0, 2);
        cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);

        // Each field takes one table row, with the label in column 0 and its text box in column 1,
        // running from row 1 (Codi) to row 7 (Email).
        layoutCamps.setHTML(1, 0, "Codi");
        idTextBox.setWidth("30px");
        // The code field is disabled so the user cannot edit the identifier, while the presenter
        // can still fill and read it through getIdTextBox.
        idTextBox.setEnabled(false);
        idTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(1, 1, idTextBox);

        layoutCamps.setHTML(2, 0, "Nom Tutor");
        nomTextBox.setWidth("60px");
        nomTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(2, 1, nomTextBox);

        layoutCamps.setHTML(3, 0, "1er Cognom");
        cognom1TextBox.setWidth("160px");
        cognom1TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(3, 1, cognom1TextBox);

        layoutCamps.setHTML(4, 0, "2on Cognom");
        cognom2TextBox.setWidth("160px");
        cognom2TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(4, 1, cognom2TextBox);

        layoutCamps.setHTML(5, 0, "1º Telèfon");
        telefon1TextBox.setWidth("160px");
        telefon1TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(5, 1, telefon1TextBox);

        layoutCamps.setHTML(6, 0, "2º Telèfon");
        telefon2TextBox.setWidth("160px");
        telefon2TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(6, 1, telefon2TextBox);

        layoutCamps.setHTML(7, 0, "Email");
        emailTextBox.setWidth("160px");
        emailTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(7, 1, emailTextBox);

        // The order of these adds sets the vertical order on screen: title first, then the
        // bordered form, then the buttons.
        border.add(layoutCamps);
        root.add(titol);
        root.add(border);
        root.add(botonera);

        setStyles();

    }

    /**
     * setStyleName replaces a widget's existing class names, so these calls override the widgets'
     * default styling.
     */
    private void setStyles() {
        titol.setStyleName(resources.style().titolBox());
        root.setStyleName(resources.style().fonsPanell());
        desar.setStyleName(resources.style().editionButton());
        cancel.setStyleName(resources.style().editionButton());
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
    public HasValue<String> getNomTextBox() {
        return nomTextBox;
    }

    @Override
    public HasValue<String> getCognom1TextBox() {
        return cognom1TextBox;
    }

    @Override
    public HasValue<String> getCognom2TextBox() {
        return cognom2TextBox;
    }

    @Override
    public HasValue<String> getTelefon1TextBox() {
        return telefon1TextBox;
    }

    @Override
    public HasValue<String> getTelefon2TextBox() {
        return telefon2TextBox;
    }

    @Override
    public HasValue<String> getEmailTextBox() {
        return emailTextBox;
    }
}
