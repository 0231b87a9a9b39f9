package org.albetia.ampa.client.screens.login.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.login.LoginServiceAsync;
import org.albetia.ampa.client.screens.login.event.ValidateUserEvent;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Usuari;
import org.albetia.ampa.shared.model.UsuariRol;

/*
 * APP/presenter
 * Presenter de la vista LoginView (login.view/LoginView)
 * on es recullen el nom d'usuari i el password (caldrà xifrar-lo!, de moment no es por xifrar)
 *
 * The MVP pattern encourages separation of UI (view) code from application logic (model), with a layer that intermediates between these two components (presenter)
 * Because the view is separated from the model data structures, we can modify either of these parts independent from each other, making software engineering and maintenance of larger applications much easier. 
 * In this way the presenter can be viewed as a means to use the UI to adapt our data structures to.
 *
 * The responsibilities of the presenter include: Retrieval and manipulation of data structures and their transfer to the UI and Updating of the UI using the data it has received from the server
 * 
 * 
 */

public class LoginPresenter implements Presenter {

  public interface Display {
    public HasClickHandlers getLoginButton();
    public void setErrorMessage(String errorMessage);
    public String getUserName();
    public String getUserPassword();
    public Widget asWidget();
  }
  
  private final LoginServiceAsync rpcService;
  // Canal d'esdeveniments: una instància comú a cada APP/view
  private final HandlerManager eventBus;
  private final Display display;
  
  /*
   * Un presenter no fa res sense una vista dessota
   */
  public LoginPresenter(LoginServiceAsync rpcService, HandlerManager eventBus, Display display) {
  	// INITS
    this.rpcService = rpcService;
    this.eventBus = eventBus; 
    this.display = display;

    // Vinculació dels esdeveniments amb la vista
    bind();
  }
  
  /*
   * Mòdul principal
   * Substitueix el contingut del contenidor per display.asWidget
   */
  public void go(final HasWidgets container) {
    container.clear();
    container.add(display.asWidget());
  }

  private void bind() {
    this.display.getLoginButton().addClickHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        System.out.println("ASK validate");
        validateUser();
      }
    });    
  }
  
  /*
   * Accions a desenvolupar al clicar el botó de validació d'usuari
   */
  private void validateUser() {
    // Establim el rol que es demana en el login com a soci
    LoginCredential credencial = new LoginCredential(display.getUserName(), display.getUserPassword(), UsuariRol.soci);
    
    // Demanem la validació via el RPCService
    rpcService.validate(credencial, 
        new AsyncCallback<Usuari>() {
          @Override
          public void onSuccess(Usuari result) {
            if (result != null) {
            	// Esdeveniment de login correcte
              LoginCredential newcred = new LoginCredential(result.getNom()+" "+result.getCognom1(), display.getUserPassword(), UsuariRol.valueOf(result.getRol()));
              eventBus.fireEvent(new ValidateUserEvent(newcred));              
            } else {
              // Missatge d'error
              display.setErrorMessage ("Usuari invalid");
            }
          }
          
          @Override
          public void onFailure(Throwable caught) {
            // Missatge d'error
            display.setErrorMessage ("Usuari invalid");
            System.out.println("ASK fail");
          }
        });
  }
}
