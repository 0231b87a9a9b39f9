/*
 * A modal dialog, generic over items that can render themselves as list-box text, that lets the
 * user filter, search and pick one item. The constructor builds one labelled text box per filter
 * field, then a search button, a five-row result list and accept/cancel buttons. Callers attach
 * handlers to the three buttons, read the typed filters with getValues, push results with
 * setTrobats and read the choice with getSelected. The result list and the stored list share their
 * order, so a selected index maps straight into getTrobats.
 */
package org.albetia.ampa.client.widget.selectBox;

import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.LayoutPanel;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.albetia.ampa.shared.ListBoxTransformable;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.filter.FilterField;

public class SelectBox<T extends ListBoxTransformable> extends DialogBox {
        
        private List<T> trobats;
        public List<T> getTrobats() {   return trobats;     }
        
        /**
         * Rebuilds the list box from scratch, so row i always shows trobats.get(i).transform(); an
         * empty list leaves the list box empty.
         */
        public void setTrobats(List<T> trobats) {
            this.trobats = trobats;
            conjuntcerca.clear();
            for (T t: trobats) {
	            conjuntcerca.addItem(t.transform());
		}
	}
        
        /**
         * ListBox gives -1 when no row is selected, so check for that before indexing getTrobats.
         */
        public int getSelected()        {   return conjuntcerca.getSelectedIndex(); }
        
        /** Els valors escrits en els camps de cerca, en l'ordre dels camps */
        public Filter getValues() {
            List<FilterField> fields = new ArrayList<FilterField>();
            // Iterating the FlexTable visits only child widgets, not the HTML labels, and
            // genFilterFields adds only TextBoxes, so each cast matches one filter field.
            for (Widget widget : filters) {
                TextBox camp = (TextBox) widget;
                fields.add(new FilterField(camp.getName(), camp.getValue()));
            }
            return new Filter(fields.toArray(new FilterField[0]));
        }
    
	private final VerticalPanel root = new VerticalPanel();	     // container general
	private final FlexTable filters;                             // panell de filtratge o busqueda
        private final ListBox conjuntcerca = new ListBox();          // conjunt de resultats de la cerca
	LayoutPanel searchBar = new LayoutPanel();
            private final Button search = new Button("Cercar");  // boto de cerca
	LayoutPanel barraBotons = new LayoutPanel();
	    private final Button acceptar = new Button("Acceptar");  // boto de seleccio
	    private final Button cancelar = new Button("Cancel·lar");// boto cancelacio
	
	/**
	 * The filterFields keys are read as row positions 0..n-1, mapped to label text.
	 */
	public SelectBox(String title, Map<Integer, String> filterFields ) {
		super(false, true); // not autohide, do modal
		setText(title);
		
		filters = genFilterFields(filterFields);
		root.add(filters);
		
		searchBar.add(search);
		// Left and right insets of 30% each leave the button the middle 40% of the bar, with 5px
		// above and below.
		searchBar.setWidgetLeftRight(search,30,Unit.PCT,30,Unit.PCT);
		searchBar.setWidgetTopBottom(search,5,Unit.PX,5,Unit.PX);
		searchBar.setWidth("100%");
		searchBar.setHeight("40px");
		root.add(searchBar);
		
		root.add(conjuntcerca);
		conjuntcerca.setHeight("60px");
		conjuntcerca.setWidth("100%");
                conjuntcerca.setVisibleItemCount(5);
		
		root.add(barraBotons);
		barraBotons.setWidth("100%");
		barraBotons.setHeight("40px");
		    barraBotons.add(acceptar);
		    barraBotons.setWidgetLeftWidth(acceptar, 10, Unit.PCT, 80, Unit.PX);
		    barraBotons.setWidgetTopBottom(acceptar, 5, Unit.PX, 5, Unit.PX);
		    barraBotons.add(cancelar);
		    barraBotons.setWidgetRightWidth(cancelar,10,Unit.PCT,80,Unit.PX);
		    barraBotons.setWidgetTopBottom(cancelar,5,Unit.PX,5,Unit.PX);
		
		setWidget(root);	                
		setGlassEnabled(true); // to disable main app
		setAnimationEnabled(true); // animate resizing
		center();
	}
	
	/**
	 * Row 0 is reserved, so filter i goes to row i+1, with its label in column 0 and its text box
	 * in column 1; for {0:"Nom", 1:"Cognom"}, Nom lands on row 1 and Cognom on row 2.
	 */
	private FlexTable genFilterFields(Map<Integer,String> filterFields) {
		FlexTable container = new FlexTable();
		container.setCellSpacing(6);
		
		FlexTable.FlexCellFormatter cellFormatter = container.getFlexCellFormatter();
		
		// first row spans both columns, centered
		cellFormatter.setColSpan(0, 0, 2);
		cellFormatter.setHorizontalAlignment(0, 0,HasHorizontalAlignment.ALIGN_CENTER);
		
		// one label + text box per filter field, starting at row 1
		int size = filterFields.keySet().size();
		for (int i = 0,j=1; i < size; i++,j++) {
			container.setHTML(j, 0, filterFields.get(i));
			container.setWidth("250px");
			TextBox tmp = new TextBox();
			// The label doubles as the box name, so each FilterField that getValues builds is
			// keyed by its label text.
			tmp.setName(filterFields.get(i));
			container.setWidget(j, 1, tmp);
		}
		
		return container;
	}
	
	// botons de cerca, seleccio i cancelacio
	public HasClickHandlers getSearchButton()			{	return search;  }
	public HasClickHandlers getSelectButton()		{	return acceptar;    }
	public HasClickHandlers getCancelButton()		{	return cancelar;    }
	
}
