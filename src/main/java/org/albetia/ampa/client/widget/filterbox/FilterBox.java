package org.albetia.ampa.client.widget.filterbox;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.util.Map;

import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.filter.FilterField;

/**
 * Finestra de diàleg per a filtrar en base a un conjunt de camps.
 *
 */
public abstract class FilterBox extends DialogBox {
    /**
     * This is null until Cercar is first pressed; Cancel·lar leaves the previous value as it was.
     */
    private Filter values;

    public Filter getValues() {
        return values;
    }

    private final VerticalPanel root = new VerticalPanel();

    private final FlexTable filters;

    public FilterBox(String title, Map<Integer, String> filterFields) {
        super(false, true); // No ser autoHide, ser Modal
        setText(title);
        filters = genFilterFields(filterFields);
        root.add(filters);

        HorizontalPanel barraBotons = new HorizontalPanel();
        root.add(barraBotons);
        Button search = new Button("Cercar");
        search.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // Una fila per camp, més la fila de capçalera (0), que no té TextBox
                FilterField[] fields = new FilterField[filters.getRowCount() - 1];
                // Tots els filters del formulari com array
                int i = 0;
                // Labels are set as HTML and are not widgets, so every widget in the table is a
                // field TextBox.
                for (Widget widget : filters) {
                    String campValor = ((TextBox) widget).getValue();
                    // The box name is the field label, so each FilterField pairs that label with
                    // the typed text, which may be empty.
                    String camp = ((TextBox) widget).getName();
                    fields[i] = new FilterField(camp, campValor);
                    i++;
                }
                values = new Filter(fields);
                // values is set before this call so the subclass can read getValues() inside
                // onClickAcceptar.
                onClickAcceptar();
                hide();
            }
        });
        barraBotons.add(search);

        Button cancelar = new Button("Cancel\u00b7lar");
        cancelar.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                hide();
            }
        });
        barraBotons.add(cancelar);

        setWidget(root);
        setGlassEnabled(true);
        setAnimationEnabled(true);
        // center also shows the dialog, so it appears as soon as it is constructed.
        center();
    }

    /**
     * Action on Acceptar, to be defined in concrete class.
     */
    protected abstract void onClickAcceptar();

    /**
     * Generate the FlexTable container with the filter fields.
     * @param filterFields field names indexed from 0
     * @return the table with a label and a text box per field
     */
    private FlexTable genFilterFields(Map<Integer, String> filterFields) {
        FlexTable container = new FlexTable();
        // Espai entre celes.
        container.setCellSpacing(6);

        // Obtenir el formatador de cada cel-la.
        FlexTable.FlexCellFormatter cellFormatter = container.getFlexCellFormatter();

        // Set up the header row
        cellFormatter.setColSpan(0, 0, 2);
        cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);
        // Nombre de camps a mostrar.
        int size = filterFields.keySet().size();
        // Row 0 is the header, so fields start at row 1. With 3 fields the table has 4 rows, which
        // matches the array size in the search handler.
        int i = 1;
        // Keys are read as 0 to size-1, in that order, regardless of the map's own order.
        for (int j = 0; j < size; j++) {
            container.setHTML(i, 0, filterFields.get(j));
            container.setWidth("60px");
            TextBox tmp = new TextBox();
            tmp.setName(filterFields.get(j));
            container.setWidget(i, 1, tmp);
            i++;
        }
        return container;
    }
}
