/*
 * The tutor list screen, wiring the grid's add, delete, filter and edit buttons when it is
 * constructed. go shows the view and loads the unfiltered list. Add and edit hand off to the edit
 * screen by firing EditTutorEvent with a null or selected tutor and a false or true update flag.
 * Delete asks for confirmation, then shows the list the server returns. The filter button toggles
 * between a filtered search through a dialog and a reload of the plain list. Failures are routed
 * the same way in every callback.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.presenter;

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
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorEvent;
import org.albetia.ampa.client.widget.filterbox.FilterBox;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.Tutor;

public class TutorListPresenter implements Presenter {

	public interface Display {
		HasClickHandlers getAddButton();
		HasClickHandlers getDeleteButton();
		HasClickHandlers getFilterButton();
		HasClickHandlers getEditButton();
		Tutor getSelectedEntity();
		void setData(List<Tutor> data);
		Map<Integer, String> getFilterFields();
		Widget asWidget();
	}

	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Holds the last list from fetchTutors or searchTutors; the delete callback shows its result
	 * without storing it here.
	 */
	private List<Tutor> entities;
	private LoginCredential credential;
	
	public TutorListPresenter(LoginCredential credential, MantenimentServiceAsync rpcService,
			HandlerManager eventBus, Display view) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = view;
		this.credential = credential;
		bind();
	}

    private void bind() {
        
    	// Fires a null tutor with false so the edit screen opens empty and saves through insert.
    	display.getAddButton().addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
				// no se necesita pasar ninguna informacion adicional porque es para grabar uno nuevo
				eventBus.fireEvent(new EditTutorEvent(null, false)); //el "false" indica que es registro nuevo (no modificacion)
			}
    	});
    	
    	display.getDeleteButton().addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {
					deleteTutor();
			}
		});
    	
    	// The button is cast to ToggleButton, so the Display must return one here or the click
    	// throws ClassCastException; isDown reports the state after the click.
    	display.getFilterButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// Pressed down opens the filter dialog; released reloads the plain list.
				if(((ToggleButton) display.getFilterButton()).isDown()){
					searchTutors();
				}else{
					((ToggleButton) display.getFilterButton()).setValue(false, false);
					fetchTutors();
				}				
			}
		});
    	
    	
    	// Passes the current selection as it is, with true so the edit screen loads it and saves
    	// through update.
    	display.getEditButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// se pasa la tutor seleccionado para ser modificado
				eventBus.fireEvent(new EditTutorEvent(display.getSelectedEntity(), true)); //el "true" indica que es un registro existente (es modificacion)
			}
		});
      }

	@Override
	public void go(HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
		// The list is reloaded on every go call, so returning to this screen shows fresh data.
		fetchTutors();
	}
	
	private void deleteTutor() {
		// With no row selected the method returns at once and shows no dialog.
		if(display.getSelectedEntity() == null) return;
		
		MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.PREGUNTA, "Vols esborrar el registre seleccionat"){

			@Override
			protected void onClickYes() {
				// The selection is read again when Yes is clicked, not when the dialog opened, and
				// the server's returned list replaces the grid contents.
				rpcService.deleteTutor(credential, display.getSelectedEntity().getId(), new AsyncCallback<List<Tutor>>() {
							@Override
							public void onSuccess(List<Tutor> result) {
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
			// No and OK take no action here.
			@Override
			protected void onClickNo() {
			}
			@Override
			protected void onClickOK() {
			}
		};
		msgBox.show();
	}
	
	private void searchTutors() {
		// The dialog's fields come from the view's filter map, and getValues collects what the
		// user entered there.
		FilterBox filter = new FilterBox("Filtrar", display.getFilterFields()) {
			@Override
			protected void onClickAcceptar() {
				Filter filterValues = getValues();
				rpcService.findTutors(credential, filterValues, new AsyncCallback<List<Tutor>>() {
					
					@Override
					public void onSuccess(List<Tutor> result) {
						entities = result;
						// Copies the result into a new list, so the grid receives a list separate
						// from entities; an empty result clears the grid.
						List<Tutor> data = new ArrayList<>();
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
	
	private void fetchTutors() {
		// Calls getTutors with 0 and 5 as its two int arguments; the result replaces both entities
		// and the grid contents just as a search does.
		rpcService.getTutors(credential, 0, 5, new AsyncCallback<List<Tutor>>() {

			@Override
			public void onSuccess(List<Tutor> result) {
				entities = result;
				List<Tutor> data = new ArrayList<>();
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
}
