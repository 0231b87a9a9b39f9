/*
 * Builds the paginated, sortable table view of courses. The constructor hands the title, page
 * size, visibility flags and size to the DataGridPaginat parent. The parent calls
 * initColumnesTaula to add an Id column and a description column, each only when its flag is set.
 * The presenter's Display methods are answered by delegating to the parent's buttons, data list
 * and current row. The filter dialog is offered only the description field.
 */
package org.albetia.ampa.client.screens.manteniment.curs.view;

import com.google.gwt.cell.client.TextCell;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.DataGrid;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.albetia.ampa.client.screens.manteniment.curs.presenter.CursListPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridPaginat;
import org.albetia.ampa.shared.model.Curs;

public class CursListEdit extends DataGridPaginat<Curs>  implements CursListPresenter.Display  {

	// Títol de la taula i noms de les columnes
    private static final String title = "Manteniment Curs"; 
    /**
     * These strings are both the column headers and the field names given to the filter dialog, so
     * renaming one changes both.
     */
    private static final String field1 = "Id";
    private static final String field2 = "Descripcio";
    
	public CursListEdit(int pageSize, boolean[] visible, int h, int w) {
		super(title, pageSize, visible, h, w);
	}

	@Override
	public void initColumnesTaula(DataGrid<Curs> dataGrid,
			ColumnSortEvent.ListHandler<Curs> sortHandler) {
		
		 // The flag at index 0 controls the Id column and the flag at index 1 controls the
		 // description column; a hidden column gets neither a comparator nor sorting.
		 if(visible[0]) {
			 // El camp Id
		     Column<Curs, String> columnaId = new Column<Curs, String>(new TextCell()){
	            @Override
	            public String getValue(Curs object) {
	                return String.valueOf(object.getId());
	            }
	        };
		    // L'afegim al DataGrid     
	        dataGrid.addColumn(columnaId, field1);
	        // Widths are percentages of the grid width and are set per column, so hiding one
	        // column leaves the other's share unchanged.
	        dataGrid.setColumnWidth(columnaId, 40, Style.Unit.PCT);
	        sortHandler.setComparator(columnaId, new Comparator<Curs>() {
	            @Override
	            public int compare(Curs o1, Curs o2) {
	                // The comparator returns the difference of the ids, so ids 3 and 7 give -4 and
	                // course 3 sorts first in ascending order.
	                return o1.getId() - o2.getId();
	            }
	        });
	        columnaId.setSortable(true);
	    }
		 if(visible[1]) {
			 // El camp descripcio
		    Column<Curs, String> columnaDescripcio = new Column<Curs, String>(new TextCell()){
	            @Override
	            public String getValue(Curs object) {
	                return object.getDescripcio();
	            }
	        };
		    // L'afegim al DataGrid
	        dataGrid.addColumn(columnaDescripcio, field2);
	        dataGrid.setColumnWidth(columnaDescripcio, 80, Style.Unit.PCT);
	        sortHandler.setComparator(columnaDescripcio, new Comparator<Curs>() {
	            @Override
	            public int compare(Curs o1, Curs o2) {
	                // This is a case-sensitive String.compareTo, so every course shown needs a
	                // non-null description for sorting to work.
	                return o1.getDescripcio().compareTo(o2.getDescripcio());
	            }
	        });
	        columnaDescripcio.setSortable(true);
	    }
	}

	@Override
	public HasClickHandlers getAddButton() {
		// The parent widget owns the toolbar buttons; these getters only expose them to the
		// presenter through the Display interface.
		return getParentAddButton();
	}

	@Override
	public HasClickHandlers getDeleteButton() {
		return getParentDeleteButton();
	}

	@Override
	public void setData(List<Curs> data) {
		setDataList(data);
	}

	@Override
	public HasClickHandlers getFilterButton() {
		return getParentSearchButton();
	}

	@Override
	public HasClickHandlers getEditButton() {
		return getParentEditButton();
	}

	@Override
	public Curs getSelectedEntity() {
		// The row currently selected in the grid is the entity the presenter edits or deletes.
		return getCurrentFila();
	}

	@Override
	public Map<Integer, String> getFilterFields() {
        // Key 0 maps to the description column name, so the filter dialog offers exactly one
        // field, the course description.
        Map<Integer, String> filter = new HashMap<Integer, String>();
        filter.put(0, field2);
        return filter;
	}
}
