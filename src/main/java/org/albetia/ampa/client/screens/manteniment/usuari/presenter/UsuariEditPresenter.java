/*
 * Drives a form that creates or edits one user record. The constructor stores its collaborators,
 * attaches the save and cancel handlers, and copies an existing user's fields into the view when
 * one is given. Save reads the form back into a new Usuari and sends it to the insert or update
 * RPC, chosen by modeUpdate. On success it posts EditUsuariUpdateEvent with the record the server
 * returns; an UnAuthorizedException becomes an ErrorAmpaEvent, and any other failure opens an
 * error message box. Cancel only posts EditUsuariCancelledEvent on the bus.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariUpdateEvent;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Screen Edició de l'Usuari
 */
public class UsuariEditPresenter implements Presenter {
	/**
	 * Record shown when the screen opens; only loadFields reads it, since readFields builds a new
	 * object from the form.
	 */
	private Usuari user;
	private final LoginCredential credencial;
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Chooses update over insert on save, and decides whether readFields copies the id box into
	 * the record.
	 */
	private final boolean modeUpdate;
	
	public UsuariEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display, Usuari user, boolean modeUpdate){
		this.rpcService 	= rpcService;
		this.eventBus	  	= eventBus;
		this.display 		= display;
		this.credencial   	= credencial;
		this.user        	= user;
		this.modeUpdate		= modeUpdate;

		// Each bind call adds another pair of handlers, so calling it twice would send two
		// requests per save.
		bind();
		
		// A null user leaves the form as the view built it, which is how an insert starts.
		if (user != null) {
			loadFields();
		}
	}

	private void loadFields() {
		// getId() must be non-null here, or toString throws before any other field is filled.
		display.getIdTextBox().setValue(user.getId().toString());
		display.getNomUsuariTextBox().setValue(user.getNomUsuari());
		display.getPasswordTextBox().setValue(user.getPasswd());
		display.getNomTextBox().setValue(user.getNom());
		display.getCognom1TextBox().setValue(user.getCognom1());
		display.getCognom2TextBox().setValue(user.getCognom2());
		// Selects the first role whose item text matches the user's role ignoring case; with no
		// match the current selection is kept. readFields later stores the item value, not the
		// text, so a loaded role survives a save only when the two agree.
		int numOpcions = display.getRolListBox().getItemCount();
		for (int i = 0; i < numOpcions; i++){
			if (display.getRolListBox().getItemText(i).equalsIgnoreCase(user.getRol())){
				display.getRolListBox().setSelectedIndex(i);
				break;
			}
		}
	}

	public void bind(){
		display.getSaveButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event){
				if (modeUpdate){
					doUpdate();
				} else {
					doInsert();
				}
			}
		});
		
		display.getCancelButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event){
				eventBus.fireEvent(new EditUsuariCancelledEvent());
			}
		});
	}

	/**
	 * Replaces whatever the container held with this form.
	 */
	public void go(final HasWidgets container){
		container.clear();
		container.add(display.asWidget());
	}

	private void doInsert(){
		Usuari usuari   = readFields();
		rpcService.insertUsuari(credencial, usuari,new AsyncCallback<Usuari>() {
			
			@Override
			public void onSuccess(Usuari result) {
				eventBus.fireEvent(new EditUsuariUpdateEvent(result));
				
			}
			
			@Override
			public void onFailure(Throwable caught) {
		        // Only UnAuthorizedException is routed to the error screen with its error info;
		        // every other failure just shows its message.
		        if (caught instanceof UnAuthorizedException){
		        	eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
		        } else {
		        	MessageBox.error(caught.getMessage());
		        }
				
			}
		});
	}
	
	private void doUpdate(){
		Usuari usuari   = readFields();
		rpcService.updateUsuari(credencial, usuari,new AsyncCallback<Usuari>() {
			
			@Override
			public void onSuccess(Usuari result) {
				eventBus.fireEvent(new EditUsuariUpdateEvent(result));
				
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
	
	private Usuari readFields() {
		Usuari registre= new Usuari();
		// The id is parsed only in update mode; an empty or non-numeric id box makes
		// Integer.valueOf throw before the RPC is sent.
		if (modeUpdate)
			registre.setId(Integer.valueOf(display.getIdTextBox().getValue()));
		registre.setNomUsuari(display.getNomUsuariTextBox().getValue());
		registre.setPasswd(display.getPasswordTextBox().getValue());
		registre.setNom(display.getNomTextBox().getValue());
		registre.setCognom1(display.getCognom1TextBox().getValue());
		registre.setCognom2(display.getCognom2TextBox().getValue());
		// Reads the value of the selected item, not its display text.
		registre.setRol(display.getRolListBox().getValue(display.getRolListBox().getSelectedIndex()));
		return registre;
	}	
	
	/**
	 * View contract: text fields are exposed as HasValue<String>, so the presenter reads and
	 * writes plain strings; only the role list is a concrete ListBox.
	 */
	public interface Display {
		HasClickHandlers getSaveButton();
		HasClickHandlers getCancelButton();
		
		HasValue <String> getIdTextBox();
		HasValue <String> getNomUsuariTextBox();
		HasValue <String> getPasswordTextBox();
		HasValue <String> getNomTextBox();
		HasValue <String> getCognom1TextBox();
		HasValue <String> getCognom2TextBox();
		ListBox           getRolListBox();

		Widget asWidget();
	}	
}
