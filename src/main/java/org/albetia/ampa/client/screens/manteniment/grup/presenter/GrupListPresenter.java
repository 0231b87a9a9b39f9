/*
 * Presents the list of groups and routes the toolbar actions. go shows the view and loads the
 * groups. Add and edit fire EditGrupEvent, with no group and insert mode for add, and with the
 * selected group and update mode for edit. Delete asks for confirmation and shows the list that
 * the server returns afterwards. The filter toggle opens a FilterBox and runs findGrup; releasing
 * the toggle reloads the unfiltered list. Every server failure goes to ErrorAmpaEvent when it is
 * an UnAuthorizedException, and to a message box otherwise.
 */
package org.albetia.ampa.client.screens.manteniment.grup.presenter;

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
import org.albetia.ampa.client.screens.manteniment.grup.event.EditGrupEvent;
import org.albetia.ampa.client.widget.filterbox.FilterBox;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.CursGrupInfo;

public class GrupListPresenter implements Presenter {
	 /**
	  * Holds the most recent list received from getGrups or findGrup.
	  */
	 private List<CursGrupInfo> entities;
	 private LoginCredential credential;
	
	 public interface Display {
	        HasClickHandlers getAddButton();
	        HasClickHandlers getDeleteButton();
	        HasClickHandlers getFilterButton();
	        HasClickHandlers getEditButton();
	        CursGrupInfo getSelectedEntity();
	        void setData(List<CursGrupInfo> data);
	        Map<Integer, String> getFilterFields(); 
	        Widget asWidget();
	    }
	
	private final MantenimentServiceAsync rpcService;
    private final HandlerManager eventBus;
    private final Display display;

    public GrupListPresenter(LoginCredential credential, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display) {
        this.rpcService = rpcService;
        this.eventBus = eventBus;
        this.display = display;
        this.credential = credential;
        bind();
    }
    
    private void bind() {
        display.getAddButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	// A null group with false tells the edit screen to open an empty form in insert
            	// mode.
            	eventBus.fireEvent(new EditGrupEvent(null, false));
            }
        });

        display.getDeleteButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	deleteGrup();
            }
        });
        
        // Buscar grups
        display.getFilterButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	// The view must supply a ToggleButton as the filter button, because of this cast;
            	// pressing it down opens the filter dialog.
            	if (((ToggleButton) display.getFilterButton()).isDown()) 
					searchGrup();
            		else {
            			((ToggleButton) display.getFilterButton()).setValue(false, false);
            			// Going back to the full list happens when the toggle is released, so it
            			// always mirrors the toggle state.
            			fetchGrups();
            		}
            }
        });
        
        // Editar grup
        display.getEditButton().addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
            	// The selection may be null when no row is chosen, and it is passed as it is, with
            	// update mode.
            	eventBus.fireEvent(new EditGrupEvent(display.getSelectedEntity(), true));
            }
        });
    }

    @Override
    public void go(HasWidgets container) {
        container.clear();
        container.add(display.asWidget());
        fetchGrups();
    }

	private void deleteGrup() {	
		// With nothing selected, the delete does nothing and no dialog is shown.
		if (display.getSelectedEntity() == null) {
			return;
		}
		
		MessageBox msgBox = new MessageBox (MessageBox.MessageBoxType.PREGUNTA, "Vols esborrar el registre seleccionat") {
	    	protected void onClickYes() {
				// The selection is read again when Yes is clicked, and both the group id and the
				// course id are sent to identify the row.
				rpcService.deleteGrup(credential, display.getSelectedEntity().getIdGrup(), 
						display.getSelectedEntity().getIdCurs(),
						new AsyncCallback<List<CursGrupInfo>>() {
				    @Override
				    public void onSuccess(List<CursGrupInfo> result) {	  
						// The server answers with the refreshed list, so the table is updated
						// without another fetch.
						display.setData(result);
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
	    	};
	    	// Answering No or OK does nothing, so the row stays in place.
	    	protected void onClickNo() {};
	    	protected void onClickOK() {};	
	    };; 	    	
	    msgBox.show();		
	}
	
	private void searchGrup() {
		 FilterBox filter = new FilterBox("Filtrar", display.getFilterFields()) {
			protected void onClickAcceptar() {
				// The values are read from the dialog when Acceptar is clicked and used as the
				// search criteria.
				Filter filterValues = getValues();
				rpcService.findGrup(credential, filterValues, new AsyncCallback<List<CursGrupInfo>>() {
				    @Override
				    public void onSuccess(List<CursGrupInfo> result) {	
						// The result is copied into a new list before it is shown, so the view
						// receives its own list instance.
						entities = result;
						List<CursGrupInfo> data = new ArrayList<CursGrupInfo>();
						for (int i = 0; i < result.size(); i++) {
							data.add(entities.get(i));
						}
						display.setData(data);				    	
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
		};		
		filter.show();
	}

	private void fetchGrups() {
		// Recollim els grups en AsyncCallback
		rpcService.getGrups(credential, 0 ,5, new AsyncCallback<List<CursGrupInfo>>() {
		    @Override
		    public void onSuccess(List<CursGrupInfo> result) {	
				// Same display path as a filtered search, except that the request is for the first
				// page of groups.
				entities = result;
				List<CursGrupInfo> data = new ArrayList<CursGrupInfo>();
				for (int i = 0; i < result.size(); i++) {
					data.add(entities.get(i));
				}
				display.setData(data);				    	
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
}
