/*
 * Drives the form for creating or editing a group together with its course. The constructor binds
 * the buttons, asks the server for the courses and, when a group is given, fills in its fields.
 * When the courses arrive, the list box and a description-to-course map are filled and the group's
 * course is selected. Save checks that a course is chosen, builds a new record from the form and
 * calls insert or update according to modeUpdate; on success it fires EditGrupUpdateEvent. An
 * UnAuthorizedException is turned into an ErrorAmpaEvent, and any other failure is shown in a
 * message box.
 */
package org.albetia.ampa.client.screens.manteniment.grup.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.HashMap;
import java.util.List;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupUpdateEvent;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrupInfo;

public class GrupEditPresenter implements Presenter {
	
	/**
	 * The group being edited, or null for a new group; when it is not null, the form is filled
	 * from it.
	 */
	private CursGrupInfo grup;
	/**
	 * Keyed by course description, so two courses with the same description keep only the last one
	 * received; readFields uses this map to turn the chosen description into a course id.
	 */
	private HashMap<String, Curs> cursos = new HashMap<String, Curs>();
	
	public interface Display {
		HasClickHandlers getSaveButton();
        HasClickHandlers getCancelButton();
        HasValue<String> getIdGrupTextBox();
        HasValue<String> getGrupDescripcioTextBox();
        ListBox getCursListBox();
        Widget asWidget();
    }	

	private final LoginCredential credencial;
    private final MantenimentServiceAsync rpcService;
    private final HandlerManager eventBus;
    private final Display display;
	/**
	 * True sends the record to updateGrup and makes readFields copy the id from the form; false
	 * sends it to insertGrup without an id.
	 */
	private final boolean modeUpdate;

    public GrupEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus, 
    		Display display, CursGrupInfo grup, boolean modeUpdate) {
        this.rpcService = rpcService;
        this.eventBus = eventBus;
        this.display = display;
        this.credencial = credencial;
        this.grup = grup;
        this.modeUpdate = modeUpdate;
        // Binding comes first so the buttons already have handlers while the course list is still
        // loading.
        bind();    	
        initCursos();
        // At this point the course list box is usually still empty, so only the id and description
        // boxes are filled; the course is selected again in the callback once the list arrives.
        if (grup != null)
        	loadFields ();
    }
    
    private void initCursos () {
    	cursos.clear();
		// Buscar els cursos en el servidor i emplenar la llista 
		rpcService.getCursos(credencial, 0, 5, new AsyncCallback<List<Curs>>() {
		    @Override
		    public void onSuccess(List<Curs> result) {
				// Each course is put into the map and added to the list box under the same
				// description, so the list box item value equals its text and can be used as the
				// map key later.
				for (int i = 0; i < result.size(); i++) {
					cursos.put(result.get(i).getDescripcio(),  result.get(i));
					display.getCursListBox().addItem(result.get(i).getDescripcio());   				
				}
				// La llista arriba de manera asíncrona: ara ja es pot seleccionar el curs del grup
				if (grup != null)
					loadFields ();
		   	}

		    @Override
		    public void onFailure(Throwable caught) {
		        if(caught instanceof UnAuthorizedException) {
		            eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
		        } else {
		            MessageBox.error(caught.getMessage());
		        }
		    }
		}); 
    }

	private void loadFields () {
		// Requires a non-null group id, since toString is called on it.
		display.getIdGrupTextBox().setValue(grup.getIdGrup().toString());
		display.getGrupDescripcioTextBox().setValue(grup.getDescripcioGrup());
		// Cercar el curs per descripcio
		int numOpcions= display.getCursListBox().getItemCount();
		// The course is matched by description ignoring case; if nothing matches, the list box
		// selection is left as it was.
		for (int i = 0; i < numOpcions; i++) {
			if (display.getCursListBox().getItemText(i).equalsIgnoreCase(grup.getDescripcioCurs())) {
				display.getCursListBox().setSelectedIndex(i);
				break;
			}				
		}
    }

	public void bind() {
		display.getSaveButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	// Sense cap curs a la llista (encara no ha arribat o no n'hi ha) el grup no es pot desar
            	if (display.getCursListBox().getSelectedIndex() < 0) {
            		MessageBox.error("Cal triar un curs");
            		return;
            	}
            	if (modeUpdate)
            		doUpdate();
            	else
            		doInsert();
            }
        });
        
        display.getCancelButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	// Cancelling only fires the event and sends nothing to the server.
            	eventBus.fireEvent(new EditGrupCancelledEvent());
            }
        });
    }

    @Override
    public void go(HasWidgets container) {
        container.clear();
        container.add(display.asWidget());
    }
    
    private void doInsert() {
    	CursGrupInfo grup = readFields ();    	
		rpcService.insertGrup (credencial, grup, new AsyncCallback<CursGrupInfo>() {
            @Override
            public void onSuccess(CursGrupInfo result) {
                // The server returns the saved record, which is passed on in the event instead of
                // the record read from the form.
                eventBus.fireEvent(new EditGrupUpdateEvent(result));
            }
            @Override
            public void onFailure(Throwable caught) {
                if(caught instanceof UnAuthorizedException) {
                    eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
                } else {
                    MessageBox.error(caught.getMessage());
                }
            }
        });
    }
    
    private void doUpdate() {
    	// Same flow as doInsert, except that the record carries the id read from the form.
    	CursGrupInfo grup = readFields ();    	
		rpcService.updateGrup (credencial, grup, new AsyncCallback<CursGrupInfo>() {
            @Override
            public void onSuccess(CursGrupInfo result) {
                eventBus.fireEvent(new EditGrupUpdateEvent(result));
            }
            @Override
            public void onFailure(Throwable caught) {
                if(caught instanceof UnAuthorizedException) {
                    eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
                } else {
                    MessageBox.error(caught.getMessage());
                }
            }
        });
    }
    
    private CursGrupInfo readFields () {
    	CursGrupInfo registre = new CursGrupInfo ();
    	// Integer.valueOf throws NumberFormatException if the id box holds text that is not a
    	// whole number.
    	if (modeUpdate)
    		registre.setIdGrup(Integer.valueOf(display.getIdGrupTextBox().getValue()));
    	registre.setDescripcioGrup(display.getGrupDescripcioTextBox().getValue());
		// Recollir el curs
    	String selectDesc = display.getCursListBox().getValue(display.getCursListBox().getSelectedIndex());
		// With addItem(text), the item value equals its text, so choosing the item "B" gives
		// selectDesc "B".
		registre.setDescripcioCurs(selectDesc);
		// Looks up the chosen description in the map filled by initCursos, so the form can only be
		// saved once that lookup finds a course.
		int idCurs = cursos.get(selectDesc).getId();
    	registre.setIdCurs(idCurs);
		return registre;
    }
}
