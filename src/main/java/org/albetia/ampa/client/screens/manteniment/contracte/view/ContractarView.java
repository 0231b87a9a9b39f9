/*
 * Builds the contract form: a title, a bordered FlexTable with the pupil text box and a
 * search-image button, a service list, start and end date boxes, and a button bar with the
 * "Contractar" button. It also creates a SelectBox of AlumneBrief, hidden at first, whose search,
 * select and cancel buttons are exposed through the presenter's Display so the presenter runs the
 * search dialog. The getters return the widgets themselves, so the presenter reads and sets their
 * values directly.
 */
package org.albetia.ampa.client.screens.manteniment.contracte.view;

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
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.datepicker.client.DateBox;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.contracte.presenter.ContractarPresenter;
import org.albetia.ampa.client.widget.selectBox.SelectBox;
import org.albetia.ampa.shared.model.AlumneBrief;

public class ContractarView extends Composite implements ContractarPresenter.Display {

	private final ScreenResource resources = GWT.create(ScreenResource.class);
	/**
	 * Pattern of two-digit day, two-digit month and four-digit year, used both to show and to
	 * parse the dates typed in.
	 */
	private final DateTimeFormat dateFormat = DateTimeFormat.getFormat("dd/MM/yyyy");

	private final VerticalPanel root = new VerticalPanel();
	private final HTML titol = new HTML("CONTRACTAR SERVEI");

	private final HorizontalPanel botonera = new HorizontalPanel();
	private final DecoratorPanel border = new DecoratorPanel();
	private final FlexTable layoutCamps = new FlexTable();
	private final Button desar = new Button("Contractar");
	/**
	 * Not final because it is built only after the form is assembled; the presenter reaches it
	 * through searchBox() and the button getters.
	 */
	private SelectBox<AlumneBrief> alumneSelector;
	// Camps
	private final TextBox alumneTextBox = new TextBox();
	/**
	 * Assigned in the constructor because its image comes from the resource bundle, after the CSS
	 * is injected.
	 */
	private final PushButton cercarAlumne;
	private final ListBox serveiListBox = new ListBox();
	private final DateBox start = new DateBox();
	private final DateBox end = new DateBox();

	public ContractarView() {
		// Injects the bundle's CSS before any of its class names are applied.
		resources.style().ensureInjected();
		cercarAlumne = new PushButton(new Image(resources.addAlumneImage()));
		// Makes root the composite's widget; children added afterwards still appear.
		initWidget(root);
		botonera.add(desar);
		layoutCamps.setCellSpacing(6);
		FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();
		cellFormatter.setColSpan(0, 0, 2);
		cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);

		// Camp alumne
		layoutCamps.setHTML(1, 0, "Alumne");
		alumneTextBox.setWidth("300px");
		alumneTextBox.setMaxLength(200);
		alumneTextBox.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(1, 1, alumneTextBox);
		// The search button sits in column 2, beside the pupil text box.
		layoutCamps.setWidget(1, 2, cercarAlumne);

		// Camp servei
		layoutCamps.setHTML(2, 0, "Servei");
		serveiListBox.setWidth("300px");
		serveiListBox.setStyleName(resources.style().assocTextBox());
		// The list starts empty here; the presenter fills it in its go method.
		layoutCamps.setWidget(2, 1, serveiListBox);

		// Data d'inici
		layoutCamps.setHTML(6, 0, "Data inici");
		start.setWidth("100px");
		// DefaultFormat wraps the shared pattern so picked and typed dates are shown and parsed
		// the same way.
		start.setFormat(new DateBox.DefaultFormat(dateFormat));
		start.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(6, 1, start);

		layoutCamps.setHTML(7, 0, "Data fi");
		end.setWidth("100px");
		end.setFormat(new DateBox.DefaultFormat(dateFormat));
		end.setStyleName(resources.style().assocTextBox());
		layoutCamps.setWidget(7, 1, end);

		border.add(layoutCamps);
		root.add(titol);
		root.add(border);
		root.add(botonera);
		setStyles();

		// The map supplies the SelectBox's filter-field labels keyed by position 0 to 2.
		alumneSelector = new SelectBox<AlumneBrief>("Cercar Alumne", getMapAlumneFields());
		// Hidden until the presenter calls show() from the add-pupil button.
		alumneSelector.hide();
	}

	private void setStyles() {
		titol.setStyleName(resources.style().titolBox());
		root.setStyleName(resources.style().fonsPanell());
		desar.setStyleName(resources.style().editionButton());
		// setStyleName replaces every style name, so the empty name strips the DecoratorPanel's
		// default styling.
		border.setStyleName("");
	}

	@Override
	public HasClickHandlers getContractarButton() {
		return desar;
	}

	@Override
	public HasValue<String> getAlumneTextBox() {
		return alumneTextBox;
	}

	@Override
	public HasClickHandlers getSearchAlumnesButton() {
		// Delegates to the selector's own button, so the presenter's handler fires on the dialog's
		// search action.
		return alumneSelector.getSearchButton();
	}

	@Override
	public ListBox getServeiListBox() {
		return serveiListBox;
	}

	@Override
	public HasValue<Date> getStartDate() {
		return start;
	}

	@Override
	public HasValue<Date> getEndDate() {
		return end;
	}

	@Override
	public HasClickHandlers getAddAlumneToContractButton() {
		return cercarAlumne;
	}

	@Override
	public HasClickHandlers getSeleccionarAlumne() {
		// The select and cancel actions likewise come from the selector, not from this form.
		return alumneSelector.getSelectButton();
	}

	@Override
	public HasClickHandlers getCancelAddAlumne() {
		return alumneSelector.getCancelButton();
	}

	/**
	 * A new map is built on each call; keys 0, 1 and 2 give the order of the name and two surname
	 * fields.
	 */
	private Map<Integer, String> getMapAlumneFields() {
		Map<Integer, String> filter = new HashMap<Integer, String>();
		filter.put(0, "Nom ");
		filter.put(1, "Cognom 1");
		filter.put(2, "Cognom 2");
		return filter;
	}

	@Override
	public SelectBox<AlumneBrief> searchBox() {
		return alumneSelector;
	}

}
