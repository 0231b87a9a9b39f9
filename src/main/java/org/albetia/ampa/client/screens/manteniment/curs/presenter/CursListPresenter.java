/*
 * Presenter for the course list screen. The constructor binds four buttons, and go attaches the
 * view and loads the list. Add and edit fire EditCursEvent, with null and insert mode for add and
 * with the selected course and update mode for edit. Delete asks for confirmation, then calls the
 * delete RPC and shows the list it returns. The filter toggle opens a FilterBox that runs a search
 * when pressed and reloads the unfiltered list when released. Every RPC failure is handled the
 * same way: an UnAuthorizedException becomes an ErrorAmpaEvent, and any other error is shown in a
 * message box.
 */
package org.albetia.ampa.client.screens.manteniment.curs.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursEvent;
import org.albetia.ampa.client.widget.filterbox.FilterBox;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.Curs;

public class CursListPresenter implements Presenter {

	public interface Display {
		HasClickHandlers getAddButton();
		HasClickHandlers getDeleteButton();
		HasClickHandlers getFilterButton();
		HasClickHandlers getEditButton();

		Curs getSelectedEntity();

		void setData(List<Curs> data);

		Map<Integer, String> getFilterFields();

		Widget asWidget();
	}

	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;

	/**
	 * Holds the last list returned by fetchCurs or searchCurs; the delete path updates the display
	 * only and leaves this field unchanged.
	 */
	private List<Curs> entities;
	private LoginCredential credential;

	public CursListPresenter(LoginCredential credential, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credential = credential;

		bind();
	}

	private void bind(){

		display.getAddButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				eventBus.fireEvent(new EditCursEvent(null, false));
			}
		});

		display.getDeleteButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				deleteCurs();
			}
		});

		display.getFilterButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Casting assumes the view's filter button is a ToggleButton, otherwise a
				// ClassCastException is thrown; the state is read after the click has toggled it,
				// so down means it was just pressed.
				if (((ToggleButton) display.getFilterButton()).isDown()) {
					searchCurs();
				} else {
					((ToggleButton) display.getFilterButton()).setValue(false, false);
					fetchCurs();
				}
			}
		});

		display.getEditButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Unlike deleteCurs there is no null check, so the event carries null together
				// with update mode when no row is selected.
				eventBus.fireEvent(new EditCursEvent(display.getSelectedEntity(), true));
			}
		});
	}

	@Override
	public void go(HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
		// Loading runs after the widget is attached, and every call to go reloads the list from
		// the server.
		fetchCurs();
	}

	private void deleteCurs() {
		// With no row selected the method returns before any dialog is shown.
		if (display.getSelectedEntity() == null)
			return;

		MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.PREGUNTA, "Vols esborrar el registre seleccionat") {
			@Override
			protected void onClickYes() {
				// The selection is read again when Yes is clicked, so it is the row selected at
				// confirmation time; the server's returned list replaces the displayed data.
				rpcService.deleteCurs(credential, display.getSelectedEntity().getId(), new AsyncCallback<List<Curs>>() {
					@Override
					public void onSuccess(List<Curs> result) {
						display.setData(result);
					}

					@Override
					public void onFailure(Throwable caught) {
						if(caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
						else
							MessageBox.error(caught.getMessage());

					}
				});

			}

			// Answering No, or clicking OK, sends no request and leaves the list as it is.
			@Override
			protected void onClickNo() { }

			@Override
			protected void onClickOK() { }
		};
		msgBox.show();
	}

	private void searchCurs() {
		// The FilterBox is built from the display's field map, and its values are read only once
		// Acceptar is clicked.
		FilterBox filter = new FilterBox("Filtrar", display.getFilterFields()) {

			@Override
			protected void onClickAcceptar() {
				Filter filterValues = this.getValues();

				rpcService.findCurs(credential, filterValues, new AsyncCallback<List<Curs>>() {
					@Override
					public void onSuccess(List<Curs> result) {
						entities = result;
						List<Curs> data = new ArrayList<>();
						// Copies the results into a new list, so the display receives a different
						// list object than the one kept in entities; for example 3 results give a
						// new list holding the same 3 Curs references.
						for (int i = 0; i < result.size(); i++) {
							data.add(entities.get(i));
						}

						display.setData(data);
					}

					@Override
					public void onFailure(Throwable caught) {
						if(caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
						else
							MessageBox.error(caught.getMessage());
					}
				});
			}
		};
		filter.show();
	}

	private void fetchCurs() {
		// The same two fixed arguments are sent on every call, so clearing the filter asks for the
		// same data as the first load.
		rpcService.getCursos(credential, 0, 5, new AsyncCallback<List<Curs>>(){
			@Override
			public void onSuccess(List<Curs> result) {
				entities = result;

				List<Curs> data = new ArrayList<>();
				for (int i = 0; i < result.size(); i++) {
					data.add(entities.get(i));
				}
				display.setData(data);
			}

			@Override
			public void onFailure(Throwable caught) {
				// Same split as the other callbacks: authorization errors go to the bus as
				// ErrorAmpaEvent, and any other error is shown in a message box.
				if(caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
				else
					MessageBox.error(caught.getMessage());

			}
		});
	}

}
