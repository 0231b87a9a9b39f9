/*
 * Runs the student list screen: go shows the view and loads a first set of students, and button
 * clicks load, filter or delete rows or ask the bus to open the edit form. Add posts
 * EditAlumneEvent with no student and false, while Edit posts it with the selected row and true.
 * Each RPC reply replaces the whole grid through setData; an UnAuthorizedException becomes an
 * ErrorAmpaEvent, while other failures show their message in an error box.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.presenter;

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
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneEvent;
import org.albetia.ampa.client.widget.filterbox.FilterBox;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.AlumneBrief;

public class AlumneListPresenter implements Presenter {
	
	public interface Display {
		
		public HasClickHandlers getAddButton();
		
        public HasClickHandlers getDeleteButton();
        
        public HasClickHandlers getFilterButton();
        
        public HasClickHandlers getEditButton();

        public AlumneBrief getSelectedEntity();

        public void setData(List<AlumneBrief> data);
        
        public Map<Integer, String> getFilterFields();
        
        public Widget asWidget();
	}
	
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	private List<AlumneBrief> entities;
    private LoginCredential credential;
    
	
	public AlumneListPresenter(LoginCredential credential, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credential = credential;
		bind();
	}
	
	private void bind() {
		this.display.getAddButton().addClickHandler(new ClickHandler(){
			public void onClick(ClickEvent event) {		
				// A null student together with false asks the edit screen for a new record.
				eventBus.fireEvent(new EditAlumneEvent(null, false));
			}
        });
		
		this.display.getDeleteButton().addClickHandler(new ClickHandler(){
			
			@Override
			public void onClick(ClickEvent event) {
				deleteAlumne();
			}
        });
		
		this.display.getFilterButton().addClickHandler(new ClickHandler(){			
			@Override
			public void onClick(ClickEvent event) {
				// The filter button must be a ToggleButton: when pressed it opens the filter
				// popup, and when released it is cleared without firing a value change and the
				// unfiltered list is reloaded.
				if (((ToggleButton)display.getFilterButton()).isDown())
					searchAlumne();
				else {
					((ToggleButton)display.getFilterButton()).setValue(false, false);
					fetchAlumnes();
				}
			}
        });
		
		this.display.getEditButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Passes whatever row is selected, null included, with true for update mode.
				eventBus.fireEvent(new EditAlumneEvent(display.getSelectedEntity(), true));
			}
        });
		
	}

	@Override
	public void go(HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
        // Data is fetched on every go, so returning to this screen refreshes the grid.
        fetchAlumnes(); 
	}

	private void deleteAlumne() {
		// With no selected row nothing happens and no question is shown.
		if (display.getSelectedEntity()==null) return;
		
		// Question box: only Yes deletes, while No and OK do nothing.
		MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.PREGUNTA, "Vols esborrar el registre seleccionat"){

			@Override
			protected void onClickYes() {
				// The selection is read again when Yes is clicked, and the server's reply, the
				// list after deletion, replaces the grid.
				rpcService.deleteAlumne(credential, display.getSelectedEntity().getId(), new AsyncCallback<List<AlumneBrief>>() {
								
					@Override
					public void onSuccess(List<AlumneBrief> result) {
						display.setData(result);					
					}
				
					@Override
					public void onFailure(Throwable caught) {
						if (caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
						else
							MessageBox.error(caught.getMessage());
					}
				});		
			}

			@Override
			protected void onClickNo() {								
			}

			@Override
			protected void onClickOK() {								
			}
		};
		msgBox.show();		
	}
	
	private void searchAlumne() {
		// The popup's fields come from the view's filter map; only Accept starts a search.
		FilterBox filter = new FilterBox("Filtrar", display.getFilterFields()){

			@Override
			protected void onClickAcceptar() {				
				Filter filterValues = this.getValues();
				rpcService.findAlumne(credential, filterValues, new AsyncCallback<List<AlumneBrief>>() {
                    
                    @Override
                    public void onSuccess(List<AlumneBrief> result) {
                    	entities = result;
                        // The rows are copied one by one into a new list for the view, so setData
                        // never receives the same list object that is stored in entities.
                        List<AlumneBrief> data = new ArrayList<AlumneBrief>();

                        for (int i = 0; i < result.size(); i++) {
                            data.add(entities.get(i));

                        }
                        display.setData(data);
                    }
                   	public void onFailure(Throwable caught) {
						if (caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
						else
							MessageBox.error(caught.getMessage());
                    }
                });				
			}
		};
		filter.show();
	}	
	
	private void fetchAlumnes() {
        // Calls getAlumnes with the fixed arguments 0 and 5, so the grid shows what the server
        // returns for those arguments, not anything the user chose.
        rpcService.getAlumnes(credential, 0, 5, new AsyncCallback<List<AlumneBrief>>() {
           
            @Override
            public void onSuccess(List<AlumneBrief> result) {
                entities = result;
                List<AlumneBrief> data = new ArrayList<AlumneBrief>();

                for (int i = 0; i < result.size(); i++) {
                    data.add(entities.get(i));

                }
                display.setData(data);
            }
           	public void onFailure(Throwable caught) {
				if (caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
				else
					MessageBox.error(caught.getMessage());
            }
        });
    }

}
