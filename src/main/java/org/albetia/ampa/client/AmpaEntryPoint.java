package org.albetia.ampa.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.ui.RootPanel;

import org.albetia.ampa.client.screens.login.LoginService;
import org.albetia.ampa.client.screens.login.LoginServiceAsync;
import org.albetia.ampa.client.screens.manteniment.MantenimentService;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;

/**
 * Punt d'entrada a l'aplicació. Cal tenir només un entryPoint per aplicació
 * en Google WebToolKit.
 */
public class AmpaEntryPoint implements EntryPoint {
    
    /**
     * GWT.create builds the client proxies for the two RPC interfaces; both are handed to the
     * controller, which passes them to the presenters it creates.
     */
    public void onModuleLoad() { 
        // creem el servei que fa la crida al servidor (LoginService)
        final LoginServiceAsync rpcService = GWT.create(LoginService.class);
        final MantenimentServiceAsync rpcMantenimentService = GWT.create(MantenimentService.class);

        // creem el gestor d'events.
        HandlerManager eventBus = new HandlerManager(null);
        // One HandlerManager is shared, so events fired by any presenter reach the handlers the
        // controller registers in its constructor.
        AppController appViewer = new AppController(rpcService, rpcMantenimentService, eventBus);
        
        // injectem la aplicació en el root panel de la plana.
        appViewer.go(RootPanel.get());
    }
    
}
