/*
 * Drives the student edit form: it fills the Display from the server, keeps the tutor and sibling
 * grids in two lists, and sends the form back as an insert or an update. The constructor wires
 * every button through bind and, when given an AlumneBrief, starts four independent RPCs that fill
 * the fields, the grids and the group choice as their replies come in. Grid edits change the two
 * lists and then redraw the view from them. Saving sends the results of readFields and
 * readVincles, then posts the server's AlumneBrief as EditAlumneUpdateEvent; failures all follow
 * one shared pattern.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.presenter;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HandlerManager;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.albetia.ampa.client.Presenter;
import org.albetia.ampa.client.screens.error.event.ErrorAmpaEvent;
import org.albetia.ampa.client.screens.manteniment.MantenimentServiceAsync;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneCancelledEvent;
import org.albetia.ampa.client.screens.manteniment.alumne.event.EditAlumneUpdateEvent;
import org.albetia.ampa.client.widget.messagebox.MessageBox;
import org.albetia.ampa.client.widget.selectBox.SelectBox;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.model.Alumne;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.utils.CCValidator;

public class AlumneEditPresenter implements Presenter{

	/**
	 * Contract the view implements: text and date fields are read and written as HasValue, the
	 * group, gender and image-right choices are ListBox so the presenter can scan their item
	 * texts, and the two SelectBox popups do the tutor and sibling lookups.
	 */
	public interface Display {
		
		HasClickHandlers getSaveButton();
		
		HasClickHandlers getCancelButton();
		
		HasValue<String> getIdTextBox();
		
		HasValue<String> getNomTextBox();
		
		HasValue<String> getCognom1TextBox();
		
		HasValue<String> getCognom2TextBox();
		
		HasValue<Date> getDataNaixementDate();
		
		HasValue<String> getAdrecaTextBox();
		
		HasValue<String> getPoblacioTextBox();
		
		ListBox getGrupListBox();
		
		ListBox getGenereListBox();
		
		HasValue<String> getTSITextBox();
		
		HasValue<String> getCCBancTextBox();
		
		HasValue<String> getCCOficinaTextBox();
		
		HasValue<String> getCCDCTextBox();
		
		HasValue<String> getCCNumTextBox();
		
		HasClickHandlers getValidateCCButton();
		
		ListBox getDretImatgeListBox();
		
		HasClickHandlers getAddTutorButton();
		
		HasClickHandlers getRemoveTutorButton();

		Tutor getSelectedTutor();
		
		void setTutors(List<Tutor> tutors);
		
		HasClickHandlers getAddBrotherButton();
		
		HasClickHandlers getRemoveBrotherButton();

		AlumneBrief getSelectedBrother();
		
		void setBrothers(List<AlumneBrief> brothers);
		
		SelectBox<Tutor> tutorSearchBox();
		
		SelectBox<AlumneBrief> brotherSearchBox();
		
		HasValue<String> getObservacionsTextBox();
		
		HasValue<String> getAlergiesTextBox();
		
		Widget asWidget();
	}
	
	private final LoginCredential credencial;
	private final MantenimentServiceAsync rpcService;
	private final HandlerManager eventBus;
	private final Display display;
	/**
	 * Student being edited, or null for a new one; it is the key sent to all four load RPCs and is
	 * assigned only in the constructor.
	 */
	private AlumneBrief alumneBrief;
	/**
	 * Set by the caller and fixed: true saves through updateAlumne with the id from the id box,
	 * false saves through insertAlumne without an id.
	 */
	private final boolean modeUpdate;
	// Files de les graelles de tutors i germans: és el que es desa amb l'alumne
	private List<Tutor> tutors = new ArrayList<Tutor>();
	private List<AlumneBrief> germans = new ArrayList<AlumneBrief>();

	/**
	 * bind runs before the loads so the buttons already respond while the RPCs are pending; with a
	 * null alumne no load runs and the form starts empty, whatever modeUpdate says.
	 */
	public AlumneEditPresenter(LoginCredential credencial, MantenimentServiceAsync rpcService, HandlerManager eventBus, Display display, AlumneBrief alumne, boolean modeUpdate) {
		this.rpcService = rpcService;
		this.eventBus = eventBus;
		this.display = display;
		this.credencial = credencial;
		this.alumneBrief = alumne;
		this.modeUpdate = modeUpdate;
		bind();
		if (alumneBrief != null)
			loadFields();
	}
	
	/**
	 * The four calls are asynchronous and independent: each callback fills its own part of the
	 * view, there is no order between their replies, and a failure in one does not stop the
	 * others.
	 */
	private void loadFields() {
		loadAlumneInfo();
		loadTutors();
		loadGermans();
		loadGrups();
	}

	private void loadAlumneInfo() {
		rpcService.getAlumneInfo(credencial, alumneBrief, new AsyncCallback<Alumne> (){
			@Override
			public void onSuccess(Alumne alum){
				// The id is shown as text; readFields parses it back with Integer.valueOf in
				// update mode, so this box is what carries the id to updateAlumne.
				display.getIdTextBox().setValue(alum.getId()+"");
				display.getNomTextBox().setValue(alum.getNom());
				display.getCognom1TextBox().setValue(alum.getCognom1());
				display.getCognom2TextBox().setValue(alum.getCognom2());
				display.getDataNaixementDate().setValue(alum.getData_naix());
				display.getAdrecaTextBox().setValue(alum.getAdreca());
				display.getPoblacioTextBox().setValue(alum.getPoblacio());
				// Selects the first gender option whose text matches the stored value ignoring
				// case, so a value differing from an option only in case still selects it; with no
				// match, including a null value, the earlier selection stays as it was.
				for(int i=0, numOpcions = display.getGenereListBox().getItemCount(); i<numOpcions;i++){
					if (display.getGenereListBox().getItemText(i).equalsIgnoreCase(alum.getGenere())) {
						display.getGenereListBox().setSelectedIndex(i);
						break;
					}
				}
				display.getTSITextBox().setValue(alum.getTsi());
				display.getCCBancTextBox().setValue(alum.getCc_banc());
				display.getCCOficinaTextBox().setValue(alum.getCc_oficina());
				display.getCCDCTextBox().setValue(alum.getCc_dc());
				display.getCCNumTextBox().setValue(alum.getCc_num());
				for(int i=0, numOpcions = display.getDretImatgeListBox().getItemCount(); i<numOpcions;i++){
					if (display.getDretImatgeListBox().getItemText(i).equalsIgnoreCase(alum.getUs_imatge())) {
						display.getDretImatgeListBox().setSelectedIndex(i);
						break;
					}
				}
				display.getObservacionsTextBox().setValue(alum.getObservacions());
				display.getAlergiesTextBox().setValue(alum.getAlergies());

			}

			@Override
			public void onFailure(Throwable caught) {
				// Authorization failures go to the bus as ErrorAmpaEvent with the exception's
				// error info; any other failure only shows its message in an error box. Every
				// callback below handles failures the same way.
				if (caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
				else
					MessageBox.error(caught.getMessage());
			}});
	}
	
	private void loadGermans() {
		rpcService.getGermansInfo(credencial, alumneBrief, new AsyncCallback<List<AlumneBrief>>(){
			@Override
			public void onSuccess(List<AlumneBrief> result){
				// The server list replaces germans, so a sibling added through the search box
				// before this reply arrives is no longer in the list or the grid.
				germans = result;
				display.setBrothers(germans);
			}

			@Override
			public void onFailure(Throwable caught) {
				if (caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
				else
					MessageBox.error(caught.getMessage());
			}});		
	}

	private void loadTutors() {
		rpcService.getTutorsInfo(credencial, alumneBrief, new AsyncCallback<List<Tutor>>(){
			@Override
			public void onSuccess(List<Tutor> result){
				// Same replacement for tutors: later adds and removes work on the list the server
				// returned.
				tutors = result;
				display.setTutors(tutors);
			}

			@Override
			public void onFailure(Throwable caught) {
				if (caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));				
				else
					MessageBox.error(caught.getMessage());
			}});		
	}

	private void loadGrups() {
		rpcService.getGrupsCurs(credencial, alumneBrief, new AsyncCallback<CursGrupInfo>(){
			@Override
			public void onSuccess(CursGrupInfo result){
				// Selects the group whose option text equals the server's group description
				// ignoring case; that option text is what readVincles later sends back.
				for(int i=0, numOpcions = display.getGrupListBox().getItemCount(); i<numOpcions;i++){
					if (display.getGrupListBox().getItemText(i).equalsIgnoreCase(result.getDescripcioGrup())) {
						display.getGrupListBox().setSelectedIndex(i);
						break;
					}
				}
			}

			@Override
			public void onFailure(Throwable caught) {
				if (caught instanceof UnAuthorizedException)
					eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
				else
					MessageBox.error(caught.getMessage());
			}});
	}

	/**
	 * The constructor already calls this once; another call would add a second handler to each
	 * button, so one click would save, cancel or add twice.
	 */
	public void bind(){
		this.display.getSaveButton().addClickHandler(new ClickHandler(){

			@Override
			public void onClick(ClickEvent event) {
				// The flag, not whether an alumne was given, chooses the RPC.
				if (modeUpdate)
					doUpdate();
				else doInsert();
			}});
		
		this.display.getCancelButton().addClickHandler(new ClickHandler(){

			@Override
			public void onClick(ClickEvent event) {
				eventBus.fireEvent(new EditAlumneCancelledEvent());				
			}});
		
		this.display.getValidateCCButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				validateCC();				
			}});
		
		bindTutors();
		bindGermans();
	}

	/** + obre el cercador de tutors, Acceptar afegeix el triat a la graella, x treu el seleccionat */
	private void bindTutors() {
		display.getAddTutorButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				display.tutorSearchBox().show();
			}});
		display.tutorSearchBox().getSearchButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Sends the search box's current values; the reply only fills the found list, and
				// nothing joins the grid until Select is clicked.
				rpcService.findTutors(credencial, display.tutorSearchBox().getValues(), new AsyncCallback<List<Tutor>>(){
					@Override
					public void onSuccess(List<Tutor> result) {
						display.tutorSearchBox().setTrobats(result);
					}

					@Override
					public void onFailure(Throwable caught) {
						if (caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
						else
							MessageBox.error(caught.getMessage());
					}});
			}});
		display.tutorSearchBox().getSelectButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Takes the found tutor at the popup's selected index, so a row must be selected;
				// no check for an existing entry is made, so picking the same tutor twice adds two
				// rows and sends its id twice from readVincles.
				tutors.add(display.tutorSearchBox().getTrobats().get(display.tutorSearchBox().getSelected()));
				display.setTutors(tutors);
				display.tutorSearchBox().hide();
			}});
		display.tutorSearchBox().getCancelButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				display.tutorSearchBox().hide();
			}});
		display.getRemoveTutorButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// List.remove drops the first element equal to the grid's selected tutor; with
				// nothing selected or no equal element the list stays the same and the grid is
				// just redrawn.
				tutors.remove(display.getSelectedTutor());
				display.setTutors(tutors);
			}});
	}

	/** + obre el cercador d'alumnes, Acceptar afegeix el triat als germans, x treu el seleccionat */
	private void bindGermans() {
		display.getAddBrotherButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				display.brotherSearchBox().show();
			}});
		display.brotherSearchBox().getSearchButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				rpcService.findAlumne(credencial, display.brotherSearchBox().getValues(), new AsyncCallback<List<AlumneBrief>>(){
					@Override
					public void onSuccess(List<AlumneBrief> result) {
						display.brotherSearchBox().setTrobats(result);
					}

					@Override
					public void onFailure(Throwable caught) {
						if (caught instanceof UnAuthorizedException)
							eventBus.fireEvent(new ErrorAmpaEvent(((UnAuthorizedException)caught).getErrorInfo()));
						else
							MessageBox.error(caught.getMessage());
					}});
			}});
		display.brotherSearchBox().getSelectButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Same pick by selected index as for tutors, with the same lack of a duplicate
				// check.
				germans.add(display.brotherSearchBox().getTrobats().get(display.brotherSearchBox().getSelected()));
				display.setBrothers(germans);
				display.brotherSearchBox().hide();
			}});
		display.brotherSearchBox().getCancelButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				display.brotherSearchBox().hide();
			}});
		display.getRemoveBrotherButton().addClickHandler(new ClickHandler(){
			@Override
			public void onClick(ClickEvent event) {
				// Removes the first sibling equal to the selected one; no match leaves germans
				// unchanged.
				germans.remove(display.getSelectedBrother());
				display.setBrothers(germans);
			}});
	}

	@Override
	public void go(HasWidgets container) {
		container.clear();
		container.add(display.asWidget());
	}

	/**
	 * Sends the form without an id plus the links from readVincles; on success the new student's
	 * AlumneBrief is posted in EditAlumneUpdateEvent.
	 */
	private void doInsert() {
		Alumne alumne = readFields();
		rpcService.insertAlumne(credencial, alumne, readVincles(), new AsyncCallback<AlumneBrief>(){
			@Override
			public void onSuccess(AlumneBrief result){
				eventBus.fireEvent(new EditAlumneUpdateEvent(result));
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

	/**
	 * Same as doInsert, but through updateAlumne and with the id read from the id box.
	 */
	private void doUpdate() {
		Alumne alumne = readFields();
		rpcService.updateAlumne(credencial, alumne, readVincles(), new AsyncCallback<AlumneBrief>(){
			@Override
			public void onSuccess(AlumneBrief result){
				eventBus.fireEvent(new EditAlumneUpdateEvent(result));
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

	/**
	 * Builds a fresh Alumne from the widgets alone, so any Alumne field without a widget keeps its
	 * default value.
	 */
	private Alumne readFields() {
		Alumne registre = new Alumne();
		if (modeUpdate)
			registre.setId(Integer.valueOf(display.getIdTextBox().getValue()));
		registre.setNom(display.getNomTextBox().getValue());
		registre.setCognom1(display.getCognom1TextBox().getValue());
		registre.setCognom2(display.getCognom2TextBox().getValue());
		registre.setData_naix(display.getDataNaixementDate().getValue());
		registre.setAdreca(display.getAdrecaTextBox().getValue());
		registre.setPoblacio(display.getPoblacioTextBox().getValue());
		// Gender is stored as the selected option's text, which assumes an option is selected.
		registre.setGenere(display.getGenereListBox().getItemText(display.getGenereListBox().getSelectedIndex()));
		registre.setTsi(display.getTSITextBox().getValue());
		registre.setCc_banc(display.getCCBancTextBox().getValue());
		registre.setCc_oficina(display.getCCOficinaTextBox().getValue());
		registre.setCc_dc(display.getCCDCTextBox().getValue());
		registre.setCc_num(display.getCCNumTextBox().getValue());
		// The image-right choice is stored as the option's value, not its text.
		registre.setUs_imatge(display.getDretImatgeListBox().getValue(display.getDretImatgeListBox().getSelectedIndex()));
		registre.setObservacions(display.getObservacionsTextBox().getValue());
		registre.setAlergies(display.getAlergiesTextBox().getValue());
		return registre;
	}

	/** El grup triat i els ids de les files de les graelles de tutors i germans */
	private AlumneBrief readVincles() {
		AlumneBrief dades = new AlumneBrief();
		// The group is sent as the selected option's text, not as an index or id.
		dades.setCursDescripcio(display.getGrupListBox().getItemText(display.getGrupListBox().getSelectedIndex()));
		List<Integer> idsTutor = new ArrayList<Integer>();
		// Only the ids of the grid rows are sent, in grid order; for example, tutors with ids 4
		// and 9 give idsTutor [4, 9].
		for (Tutor tutor : tutors)
			idsTutor.add(tutor.getId());
		dades.setIdsTutor(idsTutor);
		List<Integer> idsGerma = new ArrayList<Integer>();
		for (AlumneBrief germa : germans)
			idsGerma.add(germa.getId());
		dades.setIdsAlumneGerma(idsGerma);
		return dades;
	}
	
	private void validateCC() {
		// The four account parts are checked together by CCValidator; the result only chooses the
		// message, and nothing is stored or blocked.
		boolean valid = CCValidator.validate(display.getCCBancTextBox().getValue(), display.getCCOficinaTextBox().getValue(), display.getCCDCTextBox().getValue(), display.getCCNumTextBox().getValue());
		String msg;
		if (valid)
			msg = "El número de compte és correcte";
		else
			msg = "ATENCIÓ !!! \n El número de compte és INCORRECTE";
		// An informational box whose button callbacks are empty, so its buttons trigger no further
		// action here.
		MessageBox msgBox = new MessageBox(MessageBox.MessageBoxType.INFORMATIU, msg){

			@Override
			protected void onClickYes() {
			}

			@Override
			protected void onClickNo() {				
			}

			@Override
			protected void onClickOK() {
				
			}};
		msgBox.show();
	}	
}
