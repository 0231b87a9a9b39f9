/*
 * Routes the whole client through browser history: events from the shared bus are turned into
 * History tokens, and onValueChange maps each token to a new presenter and view. Those pairs are
 * drawn either into mainContainer (login, main layout) or into innerContainer (maintenance
 * screens, errors, reports). The state shared across calls is the current credential and the two
 * containers. The calls must come in order: the constructor binds the handlers, go() sets
 * mainContainer before any token is handled, and innerContainer only exists once the TKN_LOGED
 * registration succeeds, so inner screens depend on a completed login.
 */
package org.albetia.ampa.client;

import static org.albetia.ampa.client.AppToken.*;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.logical.shared.ValueChangeEvent;
import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.History;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.HasWidgets;

import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEventHandler;
import org.albetia.ampa.client.screens.error.presenter.ErrorScreenPresenter;
import org.albetia.ampa.client.screens.error.view.ErrorScreen;
import org.albetia.ampa.client.screens.login.LoginServiceAsync;
import org.albetia.ampa.client.screens.login.event.ValidateUserEvent;
import org.albetia.ampa.client.screens.login.event.ValidateUserEventHandler;
import org.albetia.ampa.client.screens.login.presenter.LoginPresenter;
import org.albetia.ampa.client.screens.login.view.LoginView;
import org.albetia.ampa.client.screens.main.event.LogoutUserEvent;
import org.albetia.ampa.client.screens.main.event.LogoutUserEventHandler;
import org.albetia.ampa.client.screens.main.presenter.MainAppPresenter;
import org.albetia.ampa.client.screens.main.view.MainAppView;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneCancelledEventHandler;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneEvent;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneEventHandler;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneUpdateEvent;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneUpdateEventHandler;
import org.albetia.ampa.client.screens.manteniment.alumne.presenter.AlumneEditPresenter;
import org.albetia.ampa.client.screens.manteniment.alumne.presenter.AlumneListPresenter;
import org.albetia.ampa.client.screens.manteniment.alumne.view.AlumneEditView;
import org.albetia.ampa.client.screens.manteniment.alumne.view.AlumneListEdit;
import org.albetia.ampa.client.screens.manteniment.associacio.presenter.AssociacioEditPresenter;
import org.albetia.ampa.client.screens.manteniment.associacio.view.AssociacioEditView;
import org.albetia.ampa.client.screens.manteniment.contracte.presenter.ContractarPresenter;
import org.albetia.ampa.client.screens.manteniment.contracte.view.ContractarView;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursCancelledEventHandler;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursEvent;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursEventHandler;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursUpdateEvent;
import org.albetia.ampa.client.screens.manteniment.curs.event.EditCursUpdateEventHandler;
import org.albetia.ampa.client.screens.manteniment.curs.presenter.CursEditPresenter;
import org.albetia.ampa.client.screens.manteniment.curs.presenter.CursListPresenter;
import org.albetia.ampa.client.screens.manteniment.curs.view.CursEditView;
import org.albetia.ampa.client.screens.manteniment.curs.view.CursListEdit;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupCancelledEventHandler;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupEvent;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupEventHandler;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupUpdateEvent;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupUpdateEventHandler;
import org.albetia.ampa.client.screens.manteniment.grup.presenter.GrupEditPresenter;
import org.albetia.ampa.client.screens.manteniment.grup.presenter.GrupListPresenter;
import org.albetia.ampa.client.screens.manteniment.grup.view.GrupEditView;
import org.albetia.ampa.client.screens.manteniment.grup.view.GrupListEdit;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorCancelledEventHandler;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorEvent;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorEventHandler;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorUpdateEvent;
import org.albetia.ampa.client.screens.manteniment.tutor.event.EditTutorUpdateEventHandler;
import org.albetia.ampa.client.screens.manteniment.tutor.presenter.TutorEditPresenter;
import org.albetia.ampa.client.screens.manteniment.tutor.presenter.TutorListPresenter;
import org.albetia.ampa.client.screens.manteniment.tutor.view.TutorEditView;
import org.albetia.ampa.client.screens.manteniment.tutor.view.TutorListEdit;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariCancelledEventHandler;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariEvent;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariEventHandler;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariUpdateEvent;
import org.albetia.ampa.client.screens.manteniment.usuari.event.EditUsuariUpdateEventHandler;
import org.albetia.ampa.client.screens.manteniment.usuari.presenter.UsuariEditPresenter;
import org.albetia.ampa.client.screens.manteniment.usuari.presenter.UsuariListPresenter;
import org.albetia.ampa.client.screens.manteniment.usuari.view.UsuariEditView;
import org.albetia.ampa.client.screens.manteniment.usuari.view.UsuariListEdit;
import org.albetia.ampa.client.widget.menu.event.ManagementUserEvent;
import org.albetia.ampa.client.widget.menu.event.ManagementUserEventHandler;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.Usuari;

/**
 * La gran gestora de tota l'aplicació. A través d'ella interactuen els
 * diferents controladors i el application layout. Segons el control
 * que s'accedeix, s'instancia el presenter habitual
 * i se li passa la vista que 'pertoca'.
 *
 */
public class AppController implements ValueChangeHandler<String> {
    
    /** Servei que fa la crida al servidor */
    private LoginServiceAsync rpcService;
    /** Servei que fa la crida al servidor */
    private MantenimentServiceAsync rpcMantenimentService;
    /**
     * Shared bus passed to every presenter, so the events those screens fire come back to the
     * handlers registered in bind().
     */
    private HandlerManager eventBus;
    /** element HTML <code>body</code> del DOM, on es crea l'entorn de l'aplicació */
    private HasWidgets mainContainer;
    /** element HTML  que conté la màster vista que es carraga en el mainContainer */
    private HasWidgets innerContainer = null;
    /** Credencials de l'usuari en una instancia de
     * {@link LoginCredential}*/
    private LoginCredential credencial;
    
    /**
     * Takes the two async services and the bus built by the entry point, and keeps them for every
     * presenter it later creates.
     */
    public AppController(LoginServiceAsync rpcService, MantenimentServiceAsync rpcMantenimentService, HandlerManager eventBus) {
        this.rpcService = rpcService;
        this.rpcMantenimentService = rpcMantenimentService;
        this.eventBus = eventBus;
        // Binding here, before go() can run, means the first token that go() fires already reaches
        // onValueChange.
        bind();
    }
    
    
    /** Afegir els diferents universos d'esdeveniments. Són una mena de
     * Listeners que connecten amb un determinat History event.
     * <p>
     *  Cada event Handler, s'encarrega del seu esdeveniment determinat
     *  i realitza les tasques pertinents corresponents segons la 
     *  petició feta. Per exemple, si l'esdeveniment comporta
     *  l'obertura d'una vista, s'encarrega d'instanciar el presenter
     *  corresponent i passar-li la vista desitjada.
     * </p>
     * <p>
     * El valor de l'esdeveniment (event.getValue()) és una cadena que fa
     * de discriminant. Per exemple:
     * {@link org.albetia.ampa.client.AppToken#TKN_LOGIN} vol dir que ens demanen
     * obrir la finestra de login.
     * </p>
     */
    private void bind() {
        // Registers this object as the History listener, so every History.newItem(token) that
        // fires an event, and fireCurrentHistoryState, ends up in onValueChange.
        History.addValueChangeHandler(this);
        // The credential must be stored before login() runs, because the TKN_LOGED branch of
        // onValueChange does nothing while credencial is null.
        eventBus.addHandler(ValidateUserEvent.TYPE, new ValidateUserEventHandler(){

            public void onValidateUser(ValidateUserEvent event) {
                // Replaces any earlier credential; TKN_LOGIN is the only place it is reset to
                // null.
                credencial = event.getCredential();
                login();
            }
        });
        
        // Logout is done through the TKN_LOGIN token, whose branch in onValueChange clears the
        // credential and rebuilds the login screen in mainContainer.
        eventBus.addHandler(LogoutUserEvent.TYPE, new LogoutUserEventHandler(){
            public void onLogoutUser(LogoutUserEvent event) {
                History.newItem(TKN_LOGIN);
            }
        });
        // The management menu entry opens the user list through its token instead of building the
        // list presenter here.
        eventBus.addHandler(ManagementUserEvent.TYPE, new ManagementUserEventHandler(){
            public void onManagementUser(ManagementUserEvent event) {
                History.newItem(TKN_MNT_USUARI);
            }
        });
        // The edit token is recorded with false so onValueChange is not fired. The user object and
        // update mode cannot travel in a token string, so the editor is built directly from the
        // event data.
        eventBus.addHandler(EditUsuariEvent.TYPE, new EditUsuariEventHandler(){
            public void onGoEditUsuari(EditUsuariEvent event) {
                History.newItem(TKN_MNT_USUARI_EDIT, false);
                manteniment_usuari_edit(event.getUser(), event.getUpdateMode());
            }
        });
        // Both cancel and successful update go back through TKN_MNT_USUARI, which builds a new
        // list presenter and view in onValueChange.
        eventBus.addHandler(EditUsuariCancelledEvent.TYPE, new EditUsuariCancelledEventHandler(){
            public void onEditUsuariCancelled(EditUsuariCancelledEvent event) {
                History.newItem(TKN_MNT_USUARI);
            }
        });
        eventBus.addHandler(EditUsuariUpdateEvent.TYPE, new EditUsuariUpdateEventHandler(){
            public void onEditUsuariUpdate(EditUsuariUpdateEvent event) {
                History.newItem(TKN_MNT_USUARI);
            }
        });
        
        // Same pattern as the user editor: record the token without firing it, then open the
        // course editor with the event's course and mode.
        eventBus.addHandler(EditCursEvent.TYPE, new EditCursEventHandler(){
            public void onGoEditCurs(EditCursEvent event) {
                History.newItem(TKN_MNT_CURS_EDIT, false);
                manteniment_curs_edit(event.getCurs(), event.getUpdateMode());
            }
        });        
        // Leaving the course editor, whether cancelled or updated, rebuilds the course list
        // through its token.
        eventBus.addHandler(EditCursCancelledEvent.TYPE, new EditCursCancelledEventHandler(){
            public void onEditCursCancelled(EditCursCancelledEvent event) {
                History.newItem(TKN_MNT_CURS);
            }
        });
        eventBus.addHandler(EditCursUpdateEvent.TYPE, new EditCursUpdateEventHandler(){
            public void onEditCursUpdate(EditCursUpdateEvent event) {
                History.newItem(TKN_MNT_CURS);
            }
        });

        // Group editor, opened from a CursGrupInfo carried by the event; the token is recorded but
        // not fired.
        eventBus.addHandler(EditGrupEvent.TYPE, new EditGrupEventHandler(){
            public void onGoEditGrup(EditGrupEvent event) {
                History.newItem(TKN_MNT_GRUP_EDIT, false);
                manteniment_grup_edit(event.getGrup(), event.getUpdateMode());
            }
        });
        // Cancel and update both return to the group list by firing its token.
        eventBus.addHandler(EditGrupCancelledEvent.TYPE, new EditGrupCancelledEventHandler(){
            public void onEditGrupCancelled(EditGrupCancelledEvent event) {
                History.newItem(TKN_MNT_GRUP);
            }
        });
        eventBus.addHandler(EditGrupUpdateEvent.TYPE, new EditGrupUpdateEventHandler(){
            public void onEditGrupUpdate(EditGrupUpdateEvent event) {
                History.newItem(TKN_MNT_GRUP);
            }
        });
        
        // Tutor editor follows the same record-without-firing pattern, passing the event's tutor
        // and update mode.
        eventBus.addHandler(EditTutorEvent.TYPE, new EditTutorEventHandler(){
            public void onGoEditTutor(EditTutorEvent event) {
                History.newItem(TKN_MNT_TUTOR_EDIT, false);
                manteniment_tutor_edit(event.getTutor(), event.getUpdateMode());
            }
        });
        // Cancel and update both return to the tutor list through its token.
        eventBus.addHandler(EditTutorCancelledEvent.TYPE, new EditTutorCancelledEventHandler(){
            public void onEditTutorCancelled(EditTutorCancelledEvent event) {
                History.newItem(TKN_MNT_TUTOR);
            }
        });
        eventBus.addHandler(EditTutorUpdateEvent.TYPE, new EditTutorUpdateEventHandler(){
            public void onEditTutorUpdate(EditTutorUpdateEvent event) {
                History.newItem(TKN_MNT_TUTOR);
            }
        });
        
        // Student editor works on an AlumneBrief taken from the event, with the token recorded but
        // not fired.
        eventBus.addHandler(EditAlumneEvent.TYPE, new EditAlumneEventHandler(){
            public void onGoEditAlumne(EditAlumneEvent event) {
                History.newItem(TKN_MNT_ALUMNE_EDIT, false);
                manteniment_alumne_edit(event.getAlumne(), event.getUpdateMode());
            }
        });
        // Cancel and update both rebuild the student list through its token.
        eventBus.addHandler(EditAlumneCancelledEvent.TYPE, new EditAlumneCancelledEventHandler(){
            public void onEditAlumneCancelled(EditAlumneCancelledEvent event) {
                History.newItem(TKN_MNT_ALUMNE);
            }
        });
        eventBus.addHandler(EditAlumneUpdateEvent.TYPE, new EditAlumneUpdateEventHandler(){
            public void onEditAlumneUpdate(EditAlumneUpdateEvent event) {
                History.newItem(TKN_MNT_ALUMNE);
            }
        });
        // The error token is recorded without firing, and the error screen is drawn straight away
        // with the message carried by the event.
        eventBus.addHandler(ErrorAmpaEvent.TYPE, new ErrorAmpaEventHandler(){
            public void onErrorSucces(ErrorAmpaEvent event) {
                History.newItem(TKN_ERROR, false);
                error_process(event.getMessage());
            }
        });
        
    }
    
    /** Canviar l'estat a logejat */
    private void login() {
        // Fires onValueChange with TKN_LOGED, which registers the credential stored by the
        // ValidateUserEvent handler.
        History.newItem(TKN_LOGED);
    }
    
    /** Mostrar la pantalla d'error amb el missatge rebut.
     */
    private void error_process(String message) {
        // The error screen goes into innerContainer, so it appears inside the main layout rather
        // than replacing the whole page.
        Presenter presenter = new ErrorScreenPresenter(eventBus, new ErrorScreen(), message);     
        presenter.go(innerContainer);
    }
    
    /** Implementar un EDITOR DE USUARI
     * 
     * @param user 
     */
    private void manteniment_usuari_edit(Usuari user, boolean modeUpdate) {
        // Each call builds a fresh presenter and view. The credential goes to the presenter along
        // with the maintenance service, so its server calls carry the logged-in user.
        Presenter presenter =
          new UsuariEditPresenter(credencial, rpcMantenimentService, eventBus, new UsuariEditView(), user, modeUpdate);
        presenter.go(innerContainer);
    }

    /** Implementar un EDITOR DE CURS
     */
    private void manteniment_curs_edit(Curs curs, boolean updateMode) {
        // Course editor built with the same credential, service and bus as the other editors.
        Presenter presenter = new CursEditPresenter(credencial, rpcMantenimentService, eventBus, new CursEditView(), curs, updateMode);
        presenter.go(innerContainer);
    }

    /** Implementar un EDITOR DE GRUP
     */
    private void manteniment_grup_edit(CursGrupInfo grup, boolean updateMode) {
        // Group editor: a new GrupEditView is created each time the editor opens.
        Presenter presenter = new GrupEditPresenter(credencial, rpcMantenimentService, eventBus, 
                new GrupEditView(), grup, updateMode);
        presenter.go(innerContainer);
    }

    /** Implementar un EDITOR DE TUTOR
     */
    private void manteniment_tutor_edit(Tutor tutor, boolean updateMode) {
        // Tutor editor, drawn into the inner workspace like the other editors.
        Presenter presenter = new TutorEditPresenter(credencial, rpcMantenimentService, eventBus, 
                new TutorEditView(), tutor, updateMode);
        presenter.go(innerContainer);
    }
    
    /** Implementar un EDITOR D'ALUMNES
     */
    private void manteniment_alumne_edit(AlumneBrief alumne, boolean updateMode) {
        // Student editor; the update flag is passed through unchanged from EditAlumneEvent.
        Presenter presenter = new AlumneEditPresenter(credencial, rpcMantenimentService, eventBus, 
                new AlumneEditView(), alumne, updateMode);
        presenter.go(innerContainer);
    }
    
    /** Accions que cal realitzar segons l'estat de navegació de l'usuari
     * a través dels events.
     * <p>
     * Aquest mètode permetria arrancar l'aplicació des d'un link, com si
     * el token fos l'últim estat guardat en el historial de la navegació.
     * </p>
     */
    public void onValueChange(ValueChangeEvent<String> event) {
        // The token is compared against each constant in turn with independent if blocks, so one
        // call can reach several blocks only if two constants share a value.
        String estat = event.getValue();
        if (estat!=null) {
            // Holds the presenter for the synchronous branches; the TKN_LOGED callback declares
            // its own.
            Presenter presenter= null;
            // At start-up credencial is null, so if a page is opened directly at TKN_LOGED and
            // go() replays it, nothing is shown.
            if (estat.equals(TKN_LOGED)) {
                if (credencial != null) {
                    /** Registra les credencials de l'usuari en el servidor per tal
                     * de poder controlar les seves accions. */
                    rpcMantenimentService.registerCredential(credencial, new AsyncCallback<Void>() {
                        /** Èxit, per tant transportarem l'user a la vista MainAppView*/
                    public void onSuccess(Void result) {
                    // Drawn into mainContainer, the main layout replaces whatever the login screen
                    // had put there.
                    Presenter presenter = new MainAppPresenter(eventBus, new MainAppView(credencial), credencial);     
                    // innerContainer is read only after go() has built the main view. Every
                    // maintenance, error and report screen draws into it, so it must be set here
                    // before any of them run.
                    presenter.go(mainContainer);
                    // cal agafar l'element on pengem el treball real
                        innerContainer = ((MainAppPresenter)presenter).getInnerContainer();
                    }
                    /** Error, per tant toca acreditar-se o crear un nou usuari*/
                    public void onFailure(Throwable caught) {
                    // If registration fails the user is sent back to login, and that branch also
                    // discards the credential.
                    History.newItem(TKN_LOGIN);
                    }
                    });
                }
            }
            // Clearing the credential here makes any later TKN_LOGED skip registration until a new
            // ValidateUserEvent supplies one.
            if (estat.equals(TKN_LOGIN)) {
                credencial = null;
                presenter = new LoginPresenter(rpcService, eventBus, new LoginView());
                presenter.go(mainContainer);
            }
            if (estat.equals(TKN_MNT_USUARI)) {
                // One visibility flag per list column, six for the user list; the same numeric
                // arguments 10, 250 and 500 are passed to every list view here.
                boolean visibleCols[]={true,true,true,true,true,true};
                // The user list shares the credential and the maintenance service with its editor,
                // which it opens through EditUsuariEvent.
                presenter = new UsuariListPresenter(credencial, rpcMantenimentService, eventBus, new UsuariListEdit(10, visibleCols,250,500));
                presenter.go(innerContainer);
            }
            // The association editor has no list step; it opens directly from its token.
            if (estat.equals(TKN_MNT_ASSOC_EDIT)) {
                presenter = new AssociacioEditPresenter(credencial, rpcMantenimentService, eventBus, new AssociacioEditView());
                presenter.go(innerContainer);
            }
            if (estat.equals(TKN_MNT_CURS)) {
                // Two column flags for the course list.
                boolean visibleCols[] ={true,true};
                presenter = new CursListPresenter(credencial, rpcMantenimentService, eventBus, 
                        new CursListEdit(10, visibleCols,250,500));
                presenter.go(innerContainer);
            }
            if (estat.equals(TKN_MNT_GRUP)) {
                // Three column flags for the group list.
                boolean visibleCols[] ={true,true,true};
                presenter = new GrupListPresenter(credencial, rpcMantenimentService, eventBus, 
                        new GrupListEdit(10, visibleCols,250,500));
                presenter.go(innerContainer);
            }
            if (estat.equals(TKN_MNT_TUTOR)) {
                // Four column flags for the tutor list.
                boolean visibleCols[] ={true,true,true,true};
                presenter = new TutorListPresenter(credencial, rpcMantenimentService, eventBus, 
                        new TutorListEdit(10, visibleCols,250,500));
                presenter.go(innerContainer);
            }
            if (estat.equals(TKN_MNT_ALUMNE)) {
                // Five column flags for the student list.
                boolean visibleCols[] ={true,true,true,true,true};
                presenter = new AlumneListPresenter(credencial, rpcMantenimentService, eventBus, 
                        new AlumneListEdit(10, visibleCols,250,500));
                presenter.go(innerContainer);
                
            }
            // The contracting screen is drawn into the inner workspace like the maintenance
            // screens.
            if (estat.equals(TKN_CONTRACTAR)) {
                presenter = new ContractarPresenter(credencial, rpcMantenimentService, eventBus, 
                        new ContractarView());
                presenter.go(innerContainer);
            }
            if (estat.equals(TKN_UNDER_DEVELOP)) {
                // Informational dialog with empty button callbacks, so closing it triggers no
                // navigation or other action here.
                MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU,"Opció pendent d'implementar"){
                @Override
                protected void onClickYes() {  }
                @Override
                protected void onClickNo() { }
                @Override
                protected void onClickOK() { }
                };
                msgBox.show();
            }
            // Asks the server for a report from the given template with a null third argument; the
            // returned string is used as the URL of an inline frame.
            if (estat.equals(TKN_REPORT_ALUMNE1)) {
                rpcMantenimentService.getPdfReport(credencial, "reports/templates/alumnes1", null, new AsyncCallback<String>() {
                    public void onSuccess(String result) {
                    // Clearing first means the report replaces the current inner screen instead of
                    // stacking under it.
                    innerContainer.clear();
                    Frame frame = new Frame(result);
                    // The frame is sized at 80% in both directions, with a 10px margin and a white
                    // background.
                    frame.setSize("80%", "80%");
                    frame.getElement().getStyle().setMargin(10, Style.Unit.PX);
                    frame.getElement().getStyle().setBackgroundColor("#FFF");
                    innerContainer.add(frame);
                    }
                    // Authorization failures go through ErrorAmpaEvent, whose bound handler shows
                    // the error screen; any other failure only shows its message in an error box.
                    public void onFailure(Throwable caught) {
                    if (caught instanceof UnAuthorizedException)
                        eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
                    else
                        MessageBox.error(caught.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Aquest mètode bàsicament es crida només en una ocasió, i és
     * la que fa la primera volta.
     * <p>
     * En la primera volta es posen les credencials en null (podien
     * estar recordats per el mètode GWT) i es crea el form
     * login.
     * </p>
     * @param container ve a ser
     * el document que conté la
     * plana web, la mare dels ous.
     */
    public void go(HasWidgets container) {
        // An empty token means the page was opened with no history state, so the app starts at
        // login; newItem fires onValueChange with TKN_LOGIN.
        if ("".equals(History.getToken())) {
            // mainContainer must be set before the token is fired, because the login and TKN_LOGED
            // branches draw into it.
            mainContainer=container;
            History.newItem(TKN_LOGIN);
        } else {
            mainContainer=container;
            // A non-empty token, such as on a reload, is replayed through onValueChange as if it
            // were the latest navigation step.
            History.fireCurrentHistoryState();
        }
    }

}
