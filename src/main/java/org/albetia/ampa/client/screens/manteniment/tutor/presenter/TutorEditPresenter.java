/*
 * A form presenter for creating or changing one tutor. The constructor attaches save and cancel
 * handlers and, when it gets a tutor, copies that tutor into the text boxes. On save, readFields
 * builds a new Tutor from the boxes and modeUpdate chooses updateTutor or insertTutor. A
 * successful save fires EditTutorUpdateEvent with the server's copy, while cancel fires
 * EditTutorCancelledEvent. An UnAuthorizedException becomes an ErrorAmpaEvent, and any other
 * failure shows its message in an error box.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorUpdateEvent;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Tutor;

public class TutorEditPresenter implements Presenter {
	
	public interface Display {
		HasClickHandlers getSaveButton();
		HasClickHandlers getCancelButton();
		HasValue<String> getIdTextBox();
		HasValue<String> getNomTextBox();
		HasValue<String> getCognom1TextBox();
		HasValue<String> getCognom2TextBox();
		HasValue<String> getTelefon1TextBox();
		HasValue<String> getTelefon2TextBox();
		HasValue<String> getEmailTextBox();
		Widget asWidget();
	}

	/**
	 * Used only to fill the form at construction; saving builds a separate Tutor and leaves this
	 * field untouched.
	 */
	private Tutor tutor;
	private final LoginCredential credencial;
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Fixed at construction; true sends the save to updateTutor with the id from the form, false
	 * sends it to insertTutor without an id.
	 */
	private final boolean modeUpdate;
	
	public TutorEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService,
			HandlerManager eventBus, Display view, Tutor tutor, boolean modeUpdate) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = view;
		this.credencial = credencial;
		this.tutor = tutor;
		this.modeUpdate = modeUpdate;
		// The handlers are bound whether or not a tutor was given, so a new-record form with a
		// null tutor can still save and cancel.
		bind();
		if(tutor != null)
			loadFields();
	}

	private void loadFields(){
		// toString is called on each getter's result, so every field of the given tutor, id
		// included, must be non-null when loadFields runs.
		display.getIdTextBox().setValue(tutor.getId().toString());
		display.getNomTextBox().setValue(tutor.getNom().toString());
		display.getCognom1TextBox().setValue(tutor.getCognom1().toString());
		display.getCognom2TextBox().setValue(tutor.getCognom2().toString());
		display.getTelefon1TextBox().setValue(tutor.getTelefon1().toString());
		display.getTelefon2TextBox().setValue(tutor.getTelefon2().toString());
		display.getEmailTextBox().setValue(tutor.getEmail().toString());
	}
	
    public void bind() {
        display.getSaveButton().addClickHandler(new ClickHandler() {

      @Override
      public void onClick(ClickEvent event) {
        if(modeUpdate)
        	doUpdate();
        else
        	doInsert();
      }
    });

        display.getCancelButton().addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
              eventBus.fireEvent(new EditTutorCancelledEvent());
            }
          });

      }
	
	@Override
	public void go(HasWidgets container) {
		// Clearing first leaves this form as the container's only widget.
		container.clear();
		container.add(display.asWidget());
	}

	private void doInsert(){
		// This local Tutor shadows the field, so only the values in the text boxes are sent.
		Tutor tutor = readFields();
		rpcService.insertTutor(credencial, tutor, new AsyncCallback<Tutor>(){

			@Override
			public void onSuccess(Tutor result) {
				eventBus.fireEvent(new EditTutorUpdateEvent(result));
			}

			@Override
			public void onFailure(Throwable caught) {
				// An authorization failure goes to the bus so the error screen can handle it; any
				// other failure stays on this form as a message box.
				if(caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
				else
					MessageBox.error(caught.getMessage());
			}
			
		});
	}

	private void doUpdate(){
		Tutor tutor = readFields();
		rpcService.updateTutor(credencial, tutor, new AsyncCallback<Tutor>(){

			@Override
			public void onSuccess(Tutor result) {
				eventBus.fireEvent(new EditTutorUpdateEvent(result));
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
	
	private Tutor readFields() {
		Tutor registre = new Tutor();
		// The id box is parsed only in update mode; text such as "12" becomes 12, while
		// non-numeric text makes Integer.valueOf throw before any call is sent.
		if(modeUpdate)
			registre.setId(Integer.valueOf(display.getIdTextBox().getValue()));
		registre.setNom(display.getNomTextBox().getValue());
		registre.setCognom1(display.getCognom1TextBox().getValue());
		registre.setCognom2(display.getCognom2TextBox().getValue());
		registre.setTelefon1(display.getTelefon1TextBox().getValue());
		registre.setTelefon2(display.getTelefon2TextBox().getValue());
		registre.setEmail(display.getEmailTextBox().getValue());
		return registre;
	}

}
