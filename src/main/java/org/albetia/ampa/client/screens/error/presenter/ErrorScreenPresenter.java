package org.albetia.ampa.client.screens.error.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.main.event.LogoutUserEvent;

/*
 * APP/presenter
 * Presenter de la vista ErrorScreen (error.view/ErrorScreen)
 * on es mostra un missatge i un botó per tornar a la pantalla de login
 * 
 */

public class ErrorScreenPresenter implements Presenter {

	// Canal d'esdeveniments: una instància comú a cada APP/view
	private final HandlerManager eventBus;
	
  public interface Display {
    HasClickHandlers getOkButton();
    void setErrorMessage(String errorMessage);
    Widget asWidget();
	}

  private final Display display;

  public ErrorScreenPresenter(HandlerManager eventBus, Display display, String errorMessage) {
  	// INITS
    this.eventBus = eventBus; 
    this.display = display;

    this.display.setErrorMessage(errorMessage);

    // Vinculació dels esdeveniments i la vista
    bind();
  }
  
  private void bind() {
    this.display.getOkButton().addClickHandler(new ClickHandler() {
      public void onClick(ClickEvent event) {
        // no cal que Presenter gestioni la resposta, ho fa l'esdeveniment
        
        // Dóna avís que voldriem fer un logout
        eventBus.fireEvent(new LogoutUserEvent());
      }
    });    
  }

  /*
   * Mètode public per mostrar l'error
   * Substitueix el contingut del contenidor per display.asWidget()
   */
  public void go(final HasWidgets container) {
    container.clear();
    container.add(display.asWidget());
  }
}
