/*
 * Runs the main screen. The constructor fills in the display's title and the credential's name,
 * then wires the logout button. A click only fires a LogoutUserEvent on the shared bus, so
 * whatever handlers are registered there decide what happens next. getInnerContainer exposes the
 * display's content area so other content can be placed inside the main layout.
 */
package org.albetia.ampa.client.screens.main.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.main.event.LogoutUserEvent;
import org.albetia.ampa.shared.LoginCredential;

public class MainAppPresenter implements Presenter {

    private final HandlerManager eventBus;
    private final Display display;

    public MainAppPresenter(HandlerManager bus, Display displ, LoginCredential credencial){
        eventBus = bus;
        display = displ;

        display.setAmpaTitle("Associació de Famílies Exemple");
        // The credential must not be null; its getNom value is shown as the logged-in user.
        display.setLogedUserInfo(credencial.getNom());

        bind();
    }

    private void bind() {
        display.getUnLoginButton().addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                logout();
            }
        });
    }

    @Override
    public void go(HasWidgets container) {
        // Clearing first makes the main screen replace whatever the container held, rather than
        // stacking after it.
        container.clear();
        container.add(display.asWidget());
    }

    public HasWidgets getInnerContainer(){
    	return display.getInnerContainner();
    }

    private void logout() {
        eventBus.fireEvent(new LogoutUserEvent());
    }

    public interface Display {
        Widget asWidget();
        HasClickHandlers getUnLoginButton();
        void setAmpaTitle(String text);
        void setLogedUserInfo(String info);

        HasWidgets getInnerContainner();
    }
}
