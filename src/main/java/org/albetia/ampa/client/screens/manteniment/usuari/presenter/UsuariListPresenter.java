/*
 * Runs the user list screen. go mounts the view and loads the list, and the button handlers route
 * to add, edit, delete and filter. Add and edit only post an EditUsuariEvent on the bus, with no
 * entity and false, or the selected row and true, so opening the edit screen happens elsewhere.
 * Delete asks for confirmation and then shows the list the server returns; the filter button
 * switches between a server-side search through a FilterBox and the unfiltered list. Every RPC
 * failure is handled alike: UnAuthorizedException becomes ErrorAmpaEvent, anything else an error
 * message box.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.presenter;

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
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariEvent;
import org.albetia.ampa.client.widget.filterbox.FilterBox;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Screen Llistat dels Usuaris
 */
public class UsuariListPresenter implements Presenter {
	/**
	 * Last list received from getUsuaris or findUsuari; the delete path shows the server's list
	 * without storing it here.
	 */
	private List<Usuari> entities;
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Sent with every RPC this screen makes.
	 */
	private LoginCredential credential;

	public UsuariListPresenter(LoginCredential credential, MantenimentServiceAsync rpcService,HandlerManager eventBus, Display display) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credential=credential;
		bind();
	}

	private void bind() {
		display.getAddButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				eventBus.fireEvent(new EditUsuariEvent(null, false));
			}
		});

		display.getDeleteButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				deleteUsuari();
			}
		});

		display.getFilterButton().addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Assumes the view's filter button is a ToggleButton, else the cast throws. After
				// the click, down means open the filter dialog; up means show the unfiltered list
				// again.
				if (((ToggleButton) display.getFilterButton()).isDown()){	
					searchUsuari();
				} else {
					((ToggleButton) display.getFilterButton()).setValue(false,false);
					fetchUsuaris();
				}
			}
		});

		display.getEditButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {
				// The selection may be null when no row is chosen; the event is posted anyway.
				eventBus.fireEvent(new EditUsuariEvent(display.getSelectedEntity(), true));
			}
		});
	}

	@Override
	public void go(final HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
		// The list is reloaded on every go, after the widget is in the container.
		fetchUsuaris();
	}

	private void deleteUsuari() {
		// With no selected row no dialog appears and nothing is sent.
		if (display.getSelectedEntity() == null)
			return;
		MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.PREGUNTA, "Vols esborrar el registre seleccionat ?") {		
			@Override
			protected void onClickYes() {				
				// The selection is read again when Yes is clicked, and only its id is sent.
				rpcService.deleteUsuari(credential, display.getSelectedEntity().getId(), new AsyncCallback<List<Usuari>>() {
					@Override
					public void onSuccess(List<Usuari> result) {
						display.setData(result);								
					}
					@Override
					public void onFailure(Throwable caught) {
				        if (caught instanceof UnAuthorizedException){
				        	eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
				        } else {
				        	MessageBox.error(caught.getMessage());
				        }
					}
				});			
			}
			// Only Yes acts; OK and No close without a request.
			@Override
			protected void onClickOK() {}
			@Override
			protected void onClickNo() {}
		};
		msgBox.show();
	}

	private void searchUsuari() {
		FilterBox filter = new FilterBox("Filtrar", display.getFilterFields()){
			@Override
			protected void onClickAcceptar() {
				// Filter values are collected only when the dialog is accepted.
				Filter filterValues = this.getValues();
				rpcService.findUsuari(credential, filterValues,new AsyncCallback<List<Usuari>>() {
					@Override
					public void onSuccess(List<Usuari> result) {
						entities=result;
						// Copies the results into a new list in the same order, so the view does
						// not hold the entities list itself; three results give a three-element
						// copy.
						List<Usuari> data=new ArrayList<Usuari>();
						for (int i=0;i<result.size();i++){
							data.add(entities.get(i)); 
						}			
						display.setData(data);
					}
					@Override
					public void onFailure(Throwable caught) {
				        if (caught instanceof UnAuthorizedException){
				        	eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
				        } else {
				        	MessageBox.error(caught.getMessage());
				        }
					}
				});			
			}
		};
		filter.show();
	}

	private void fetchUsuaris() {
		// Called with the fixed arguments 0 and 5 each time; the result replaces entities and the
		// grid data.
		rpcService.getUsuaris(credential, 0, 5, 
			new AsyncCallback<List<Usuari>>() {
				@Override
				public void onSuccess(List<Usuari> result) {
					entities=result;
					List<Usuari> data=new ArrayList<Usuari>();
					for (int i=0;i<result.size();i++){
						data.add(entities.get(i)); 
					}			
					display.setData(data);
				}
				// Same failure routing as the other calls: authorization errors go to the error
				// screen, others to a message box.
				public void onFailure(Throwable caught) {
			        if (caught instanceof UnAuthorizedException){
			        	eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
			        } else {
			        	MessageBox.error(caught.getMessage());
			        }
				}
			});			
	}

	public interface Display {
		HasClickHandlers getAddButton();
		HasClickHandlers getDeleteButton();
		HasClickHandlers getFilterButton();
		HasClickHandlers getEditButton();
		Usuari getSelectedEntity();
		void setData(List<Usuari> data);
		/**
		 * Keys are positions and values are the field labels shown in the filter dialog.
		 */
		Map<Integer, String> getFilterFields();
		Widget asWidget();
	}
}
