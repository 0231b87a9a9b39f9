/*
 * Builds the form for editing one user: a title, a bordered two-column grid of labelled input
 * fields, and a row holding the save and cancel buttons. The presenter's Display interface is
 * implemented by handing out these widgets, so the presenter reads and writes field values and
 * attaches button handlers without knowing the widget classes. The constructor loads the
 * stylesheet first, then lays out the grid, then assembles the root panel and applies the styles.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.view;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.usuari.presenter.UsuariEditPresenter;
import org.albetia.ampa.shared.model.UsuariRol;

/**
 * Ventana de d'edició de l'Usuari
 */
public class UsuariEditView extends Composite implements UsuariEditPresenter.Display {
	/**
	 * GWT.create gives the generated resource bundle; its style() supplies every class name used
	 * below.
	 */
	private final ScreenResource resources = GWT.create(ScreenResource.class);

	private final VerticalPanel root 			= new VerticalPanel();
	private final HTML          titol    		= new HTML("USUARI");
	private final HorizontalPanel botonera 		= new HorizontalPanel();
	private final DecoratorPanel  border        = new DecoratorPanel();
	private final FlexTable     layoutCamps     = new FlexTable();
	private final Button        desar   		= new Button("Desar");
	private final Button        cancel  		= new Button("Cancel·lar");

	private final TextBox   		idTextBox	    	= new TextBox();
	private final TextBox   		nomUsuariTextBox 	= new TextBox();
	private final TextBox       	passwordTextBox		= new TextBox();
	private final TextBox        	nomTextBox   		= new TextBox();
	private final TextBox        	cognom1TextBox		= new TextBox();
	private final TextBox        	cognom2TextBox		= new TextBox();
	private final ListBox          	rolListBox			= new ListBox(); 
	
	public UsuariEditView() {
		// Injecting the stylesheet before any class name is applied makes sure the CSS rules for
		// those names exist in the page.
		resources.style().ensureInjected();
		// Composite needs initWidget called once with its wrapped widget; root is filled after
		// this call.
		initWidget(root);
		

		// Establim els botons a mostrar
		botonera.add(desar);
		botonera.add(cancel);

		//Configuramos los columnas del layout de campos.
		layoutCamps.setCellSpacing(6);
        FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();
        // Row 0 is merged across the label and field columns and centred; field rows start at 1,
        // with the label in column 0 and the widget in column 1.
        cellFormatter.setColSpan(0, 0, 2);                
        cellFormatter.setHorizontalAlignment(0,0,HasHorizontalAlignment.ALIGN_CENTER); 

        //Alimentamos el Layout de los campos.
		//Codi
        layoutCamps.setHTML(1,0,"Codi");
        idTextBox.setWidth ("30px");
        // The code box is disabled, so the user cannot type in it, while the presenter can still
        // set and read its value.
        idTextBox.setEnabled(false);
        idTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(1,1,idTextBox);        
		//Nom Usuari
        layoutCamps.setHTML(2,0,"Nom Usuari");
        nomUsuariTextBox.setWidth ("60px");
        nomUsuariTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(2,1,nomUsuariTextBox);         
		//Contrasenya
        layoutCamps.setHTML(3,0,"Password");
        passwordTextBox.setWidth ("60px");
        passwordTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(3,1,passwordTextBox);      
		//Camp Nom
        layoutCamps.setHTML(4,0,"Nom");
        nomTextBox.setWidth ("160px");
        nomTextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(4,1,nomTextBox);        
		//1er Cognom
        layoutCamps.setHTML(5,0,"1er Cognom");
        cognom1TextBox.setWidth ("160px");
        cognom1TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(5,1,cognom1TextBox); 
		//2on Cognom 
        layoutCamps.setHTML(6,0,"2on Cognom");
        cognom2TextBox.setWidth ("160px");
        cognom2TextBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(6,1,cognom2TextBox); 
		//Rol
        layoutCamps.setHTML(7,0,"Rol");
        rolListBox.setWidth ("110px");
        rolListBox.setStyleName(resources.style().usuTextBox());
        layoutCamps.setWidget(7,1,rolListBox);
        // Items are added in this order, so index 0 is administrador and index 3 is usuari; each
        // item's text is the enum constant's name(), which UsuariRol.valueOf turns back into the
        // constant.
        rolListBox.addItem(UsuariRol.administrador.name());
        rolListBox.addItem(UsuariRol.soci.name());
        rolListBox.addItem(UsuariRol.tresorer.name());
        rolListBox.addItem(UsuariRol.usuari.name());        
        
        
//      Encapsulamos el Layout de campos, dentro de un borde.
		border.add(layoutCamps);		
		
		// Es crea el layout del formulari
		root.add(titol);	
		root.add(border);
		root.add(botonera);
		// setStyles runs after every widget is created and added.
		setStyles();
	}
	
	private void setStyles() {
		titol.setStyleName(resources.style().titolBox());
		root.setStyleName(resources.style().fonsPanell());
		desar.setStyleName(resources.style().editionButton());
		cancel.setStyleName(resources.style().editionButton());	
		// An empty style name replaces every class the decorator panel had, including its default
		// one.
		border.setStyleName("");
	}

	@Override
	public HasClickHandlers getSaveButton() {
		return desar;
	}

	@Override
	public HasClickHandlers getCancelButton() {
		return cancel;
	}

	@Override
	public  HasValue <String>getIdTextBox() {
		return idTextBox;
	}

	@Override
	public  HasValue <String>getNomUsuariTextBox() {
		return nomUsuariTextBox;
	}

	@Override
	public  HasValue <String>getPasswordTextBox() {
		return passwordTextBox;
	}

	@Override
	public  HasValue <String>getNomTextBox(){
		return nomTextBox;
	}

	@Override
	public  HasValue <String>getCognom1TextBox() {
		return cognom1TextBox;
	}

	@Override
	public  HasValue <String>getCognom2TextBox() {
		return cognom2TextBox;
	}
	
	@Override
	public ListBox getRolListBox() {
		return rolListBox;
	}

}
