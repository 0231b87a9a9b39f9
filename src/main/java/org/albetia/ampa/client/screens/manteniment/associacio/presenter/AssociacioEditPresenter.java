/*
 * Edits the single association record, whose id is fixed at 1, through a form view and the
 * maintenance RPC service. The constructor binds the save and account-check buttons, and go shows
 * the view and then fetches the record to fill the form. The nova_assoc flag is the shared state
 * that picks the call on save: it starts true so save inserts, and a successful load or insert
 * clears it so later saves update. Every RPC failure takes the same path: an authorisation error
 * becomes an ErrorAmpaEvent on the event bus, and anything else a modal error box.
 */
package org.albetia.ampa.client.screens.manteniment.associacio.presenter;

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
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Associacio;
import org.albetia.ampa.shared.utils.CCValidator;

/**
 * Presenter de dades associació
 * 
 * 
 */
public class AssociacioEditPresenter implements Presenter
  {

  /**
   * True until the record is known to exist on the server; only the save handler reads it.
   */
  private boolean nova_assoc=true;
  // Unique interface
  public interface Display
    {
    /**
     * Each form field is exposed as HasValue<String>, so the presenter reads and writes text
     * without depending on the widget type.
     */
    HasClickHandlers getSaveButton();

    HasClickHandlers getValidateCCButton();

    HasValue<String> getNomTextBox();

    HasValue<String> getNifTextBox();

    HasValue<String> getAdrecaTextBox();

    HasValue<String> getPoblacioTextBox();

    HasValue<String> getCCBancTextBox();

    HasValue<String> getCCOficinaTextBox();

    HasValue<String> getCCDCTextBox();

    HasValue<String> getCCNumTextBox();

    HasValue<String> getSufixTextBox();

    Widget asWidget();
    }

  private final LoginCredential credencial;
  private final MantenimentServiceAsync rpcService;
  private final HandlerManager eventBus;
  private final Display display;

  public AssociacioEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display view)
    {
    this.rpcService = rpcService;
    this.eventBus = eventBus;
    this.display = view;
    this.credencial = credencial;
    // Handlers are attached here, before go loads the data, so a save clicked before the load
    // returns still takes the insert path.
    bind();
    }

  private void bind()
    {
    // Botó desar dades
    display.getSaveButton().addClickHandler(new ClickHandler()
      {
        @Override
        public void onClick(ClickEvent event)
          {
          Associacio tmp = readFields();
          // The form is read at click time, so the saved record carries the current field contents
          // and id 1.
          if(nova_assoc){
            doInsert(tmp);
          } else {
            doUpdate(tmp);
          }
          }
      });

    // Botó validar número de compte
    display.getValidateCCButton().addClickHandler(new ClickHandler()
      {
        @Override
        public void onClick(ClickEvent event)
          {
          validateCC();
          }
      });
    }

  /**
   * On success only the flag changes; the returned record is not written back into the form.
   */
  private void doInsert(Associacio tmp){
    rpcService.insertAssociacio(credencial, tmp, new AsyncCallback<Associacio>()
      {
        @Override
        public void onSuccess(Associacio result)
          {
          // ja existeix: el proper Desar l'actualitza
          nova_assoc = false;
          // Missatge modal informatiu
          MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU, "S'han desat les dades correctament")
             {
               @Override
               protected void onClickYes()
                 {
                 }

               @Override
               protected void onClickNo()
                 {
                 }

               // The overridden button hooks are empty, so the box only informs and adds no
               // follow-up action.
               @Override
               protected void onClickOK()
                 {
                 }
             };
          msgBox.show();
          }
        @Override
        public void onFailure(Throwable caught)
          {
          // Authorisation failures are handed to the bus with their error info for whatever
          // listens for ErrorAmpaEvent; other errors show their message in place.
          if(caught instanceof UnAuthorizedException) {
            eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
          } else {
            MessageBox.error(caught.getMessage());
          }
          }
      });
  }

  
  /**
   * Same flow as doInsert, but it calls updateAssociacio and leaves the flag unchanged because the
   * record already exists.
   */
  private void doUpdate(Associacio tmp){
    rpcService.updateAssociacio(credencial, tmp, new AsyncCallback<Associacio>()
      {
        @Override
        public void onSuccess(Associacio result)
          {
          // Missatge modal informatiu
          MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU, "S'han desat les dades correctament")
             {
               @Override
               protected void onClickYes()
                 {
                 }

               @Override
               protected void onClickNo()
                 {
                 }

               @Override
               protected void onClickOK()
                 {
                 }
             };
          msgBox.show();
          }
        @Override
        public void onFailure(Throwable caught)
          {
          if(caught instanceof UnAuthorizedException) {
            eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
          } else {
            MessageBox.error(caught.getMessage());
          }
          }
      });
  }
  @Override
  public void go(HasWidgets container)
    {
    // Clearing first leaves this view as the container's only widget.
    container.clear();
    container.add(display.asWidget());
    // Carrega inicial dades associació
    loadAssociacio();
    }

  /**
   * Valida els camps del número del compte
   */
  private void validateCC()
    {
    // The four account parts are passed as typed, unjoined. The result only chooses the message
    // text; nothing is stored or blocked, so an account that fails here can still be saved.
    boolean valid = CCValidator.validate(display.getCCBancTextBox().getValue(), display.getCCOficinaTextBox().getValue(), display.getCCDCTextBox().getValue(),
        display.getCCNumTextBox().getValue());
    String msg;
    if (valid)
      {
      msg = "El número de compte és correcte";
      } else
      {
      msg = "ATENCIÓ !!! \n El número de compte és INCORRECTE";
      }
    // Missatge modal informatiu
    MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU, msg)
      {
        @Override
        protected void onClickYes()
          {
          }

        @Override
        protected void onClickNo()
          {
          }

        @Override
        protected void onClickOK()
          {
          }
      };
    msgBox.show();
    }

  /**
   * Construeix l'objecte associació a partir dels camps de la pantalla
   * @return l'objecte associació
   */
  private Associacio readFields()
    {
    Associacio registre = new Associacio();
    // Fixed id 1 matches the id that loadAssociacio fetches, so insert and update both target that
    // one record.
    registre.setId(1);
    registre.setNom(display.getNomTextBox().getValue());
    registre.setNif(display.getNifTextBox().getValue());
    registre.setAdreca(display.getAdrecaTextBox().getValue());
    registre.setPoblacio(display.getPoblacioTextBox().getValue());
    registre.setCc_banc(display.getCCBancTextBox().getValue());
    registre.setCc_oficina(display.getCCOficinaTextBox().getValue());
    registre.setCc_dc(display.getCCDCTextBox().getValue());
    registre.setCc_num(display.getCCNumTextBox().getValue());
    registre.setSufix(display.getSufixTextBox().getValue());
    return registre;
    }

  private void loadAssociacio()
    {
    // Asynchronous: the form stays as it was until the callback runs.
    rpcService.findAssociacio(credencial, 1, new AsyncCallback<Associacio>()
      {
        @Override
        public void onSuccess(Associacio result)
          {
          // Si hi ha algún registre, omple els TextBox 
          if (result == null)
            return;
          // Reached only with a non-null record; a null result returns early, leaving the flag
          // true so the first save inserts.
          nova_assoc = false;
          display.getNomTextBox().setValue(result.getNom());
          display.getNifTextBox().setValue(result.getNif());
          display.getAdrecaTextBox().setValue(result.getAdreca());
          display.getPoblacioTextBox().setValue(result.getPoblacio());
          display.getCCBancTextBox().setValue(result.getCc_banc());
          display.getCCOficinaTextBox().setValue(result.getCc_oficina());
          display.getCCDCTextBox().setValue(result.getCc_dc());
          display.getCCNumTextBox().setValue(result.getCc_num());
          display.getSufixTextBox().setValue(result.getSufix());
          }

        @Override
        public void onFailure(Throwable caught)
          {
          if(caught instanceof UnAuthorizedException) {
            eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
          } else {
            MessageBox.error(caught.getMessage());
          }
          }
      });
    }
  }
