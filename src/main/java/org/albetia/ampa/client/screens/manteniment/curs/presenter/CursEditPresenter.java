/*
 * Presenter for the course edit form. The constructor wires the save and cancel buttons and, when
 * given a course, copies its fields into the display. Save builds a new Curs from the display
 * fields and sends it to the insert or update RPC, chosen by the mode fixed at construction.
 * Success fires an EditCursUpdateEvent carrying the course the server returned. Failure raises an
 * ErrorAmpaEvent for authorization errors and shows a message box for any other error. Cancel only
 * fires EditCursCancelledEvent and leaves the next step to the listeners on the bus.
 */
package org.albetia.ampa.client.screens.manteniment.curs.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursUpdateEvent;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Curs;

public class CursEditPresenter implements Presenter {

	public interface Display {

		HasClickHandlers getSaveButton();

	    HasClickHandlers getCancelButton();

	    HasValue<String> getIdTextBox();

	    HasValue<String> getDescripcioTextBox();

		HasValue<Date> getStartDate();

		HasValue<Date> getEndDate();

	    Widget asWidget();
	}

	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Fixed for the presenter's lifetime: it picks the RPC used on save and decides whether
	 * readFields copies the id box into the record.
	 */
	private final boolean modeUpdate;
	private final LoginCredential credencial;
	/**
	 * Only used to fill the form; saves never modify this object but build a fresh Curs from the
	 * display.
	 */
	private Curs curs;

	public CursEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display, Curs curs,
							 boolean updateMode) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credencial = credencial;
		this.curs = curs;
		this.modeUpdate = updateMode;

		// Handlers are bound even when curs is null (insert mode), in which case the form keeps
		// whatever values the view already holds.
		bind();
		if (curs != null) {
			loadFields();
		}
	}

	private void loadFields() {
		// Requires a non-null id on the given course, since toString is called on it directly.
		display.getIdTextBox().setValue(curs.getId().toString());
		display.getDescripcioTextBox().setValue(curs.getDescripcio());
		display.getStartDate().setValue(curs.getInici());
		display.getEndDate().setValue(curs.getFi());
	}

	public void bind() {

		display.getSaveButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {

				// Branching on the constructor flag rather than on whether the id box is filled,
				// so an insert never sends an id even if the box shows one.
				if(modeUpdate)
					doUpdate();
				else
					doInsert();
			}
		});

	    display.getCancelButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
		    	eventBus.fireEvent(new EditCursCancelledEvent());
			}
		});
	}

	@Override
	public void go(HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
	}

	private void doInsert() {
		Curs curs = readFields();
		// The id is left unset because readFields only reads it in update mode.
		rpcService.insertCurs(credencial, curs, new AsyncCallback<Curs>() {
			public void onSuccess(Curs result) {
				eventBus.fireEvent(new EditCursUpdateEvent(result));
			}

			public void onFailure(Throwable caught) {
				if(caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
				else
					MessageBox.error(caught.getMessage());
			}
		});
	}

	private void doUpdate() {
		Curs curs = readFields();
		// On success the event carries the server's returned course rather than the locally built
		// one.
		rpcService.updateCurs(credencial, curs, new AsyncCallback<Curs>() {
			public void onSuccess(Curs result) {
				eventBus.fireEvent(new EditCursUpdateEvent(result));
			}

			public void onFailure(Throwable caught) {
				if(caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
				else
					MessageBox.error(caught.getMessage());
			}
		});
	}

	/**
	 * Values are copied as they are, with no validation, so an empty description or null dates
	 * reach the RPC unchanged.
	 */
	private Curs readFields() {
		Curs registre = new Curs();
		if (modeUpdate) {
			// Parses the id box text, for example "12" gives 12; an empty or non-numeric value
			// throws NumberFormatException inside the click handler, so no RPC is made.
			registre.setId(Integer.valueOf(display.getIdTextBox().getValue()));
		}
		registre.setDescripcio(display.getDescripcioTextBox().getValue());
		registre.setInici(display.getStartDate().getValue());
		registre.setFi(display.getEndDate().getValue());
		return registre;
	}
}
