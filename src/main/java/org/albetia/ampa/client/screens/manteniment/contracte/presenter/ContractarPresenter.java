/*
 * Drives the screen for contracting a service for a pupil: handlers are attached to the Display in
 * the constructor, and go shows the view and loads the service list. The add-pupil button opens
 * the search box. Its search button sends the box's filter values and the credential to findAlumne
 * and loads the results back into the box. Select copies the chosen result's transform() text into
 * the pupil text box and closes the box. The contract button shows an informational message naming
 * pupil and service, whose OK resets the form. Authorisation failures go onto the event bus; other
 * failures appear as an error message.
 */
package org.albetia.ampa.client.screens.manteniment.contracte.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.Date;
import java.util.List;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.client.widget.selectBox.SelectBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.AlumneBrief;

/**
 * Lògica de la pantalla de contractar servei.
 */
public class ContractarPresenter implements Presenter {

	private final LoginCredential credencial;
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;

	public ContractarPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus,
	        Display display) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credencial = credencial;
		// Handlers are bound before go adds the view, so they are in place when it first appears.
		bind();
	}

	private void bind() {
		// obrir el cercador d'alumnes
		display.getAddAlumneToContractButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				display.searchBox().show();
			}
		});

		// contractar servei
		display.getContractarButton().addClickHandler(new ClickHandler() {

			@Override
			public void onClick(ClickEvent event) {

				// With the blank first entry selected (index 0) the item text is empty, so the
				// message ends in "ha contractat el servei: ".
				String msg = new StringBuilder("L'alumne ").append(display.getAlumneTextBox().getValue())
				        .append(" ha contractat el servei: ")
				        .append(display.getServeiListBox().getItemText(display.getServeiListBox().getSelectedIndex())).toString();
				// Only the OK action does anything; the yes and no overrides are left empty.
				MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU, msg) {
					@Override
					protected void onClickYes() {
					}

					@Override
					protected void onClickNo() {
					}

					@Override
					protected void onClickOK() {
						// netejem informació
						display.getAlumneTextBox().setValue("");
						// Index 0 is the blank entry that initData adds first, so this returns the
						// list to no service.
						display.getServeiListBox().setSelectedIndex(0);
					}
				};
				msgBox.show();
			}
		});

		// cercador d'alumnes
		display.getSearchAlumnesButton().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// The call is asynchronous: the search box shows nothing new until onSuccess fills
				// it.
				rpcService.findAlumne(credencial, display.searchBox().getValues(), new AsyncCallback<List<AlumneBrief>>() {
					@Override
					public void onSuccess(List<AlumneBrief> trobats) {
						display.searchBox().setTrobats(trobats);
					}

					@Override
					public void onFailure(Throwable caught) {
						// UnAuthorizedException carries error info that is forwarded as an
						// ErrorAmpaEvent for handlers on the bus; any other failure shows its
						// message.
						if (caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException) caught).getErrorInfo()));
						else
							MessageBox.error(caught.getMessage());
					}
				});
			}
		});
		display.getSeleccionarAlumne().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// The selected index points into the list set by onSuccess on the same search box,
				// so both come from one search.
				int index = display.searchBox().getSelected();
				display.getAlumneTextBox().setValue(display.searchBox().getTrobats().get(index).transform());
				display.searchBox().hide();
			}
		});
		display.getCancelAddAlumne().addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				display.searchBox().hide();
			}
		});
	}

	@Override
	public void go(HasWidgets container) {
		// Clearing first leaves this view as the container's only child.
		container.clear();
		container.add(display.asWidget());
		initData();
	}

	private void initData() {
		// Clearing before adding keeps a repeated go from doubling the entries; the blank item
		// comes first so index 0 means none chosen.
		display.getServeiListBox().clear();
		display.getServeiListBox().addItem("");
		display.getServeiListBox().addItem("ACOLLIDA MATINAL 1Q");
		display.getServeiListBox().addItem("ACOLLIDA MATINAL 2Q");
		display.getServeiListBox().addItem("KARATE");
		display.getServeiListBox().addItem("MANUALITATS");
		display.getServeiListBox().addItem("MENJADOR FIXE");
		display.getServeiListBox().addItem("MENJADOR ESPORADIC");
		display.getServeiListBox().addItem("MENJADOR NO SOCI");
	}

	/**
	 * The widgets the presenter needs from the view; the start and end dates are typed as
	 * HasValue<Date>.
	 */
	public interface Display {
		HasValue<String> getAlumneTextBox();

		HasClickHandlers getAddAlumneToContractButton();

		HasClickHandlers getSearchAlumnesButton();

		HasClickHandlers getSeleccionarAlumne();

		HasClickHandlers getCancelAddAlumne();

		ListBox getServeiListBox();

		HasValue<Date> getStartDate();

		HasValue<Date> getEndDate();

		HasClickHandlers getContractarButton();

		SelectBox<AlumneBrief> searchBox();

		/**
		 * Obtenim el component de la vista per poder-lo agregar a la pàgina principal
		 */
		Widget asWidget();
	}

}
