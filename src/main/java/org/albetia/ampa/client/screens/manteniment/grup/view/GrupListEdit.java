/*
 * A paginated grid view of course-group rows that the group list presenter drives through its
 * Display interface. initColumnesTaula adds up to three sortable text columns (id, group, course),
 * one per set flag in visible, and registers a comparator for each on the shared sort handler. The
 * button getters hand the presenter the base grid's own buttons, setData passes rows to the base
 * list, and getFilterFields lists which columns the filter dialog offers.
 */
package org.albetia.ampa.client.screens.manteniment.grup.view;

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

import org.albetia.ampa.client.screens.manteniment.grup.presenter.GrupListPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridPaginat;
import org.albetia.ampa.shared.model.CursGrupInfo;

public class GrupListEdit extends DataGridPaginat<CursGrupInfo> implements GrupListPresenter.Display {

	private static final String title = "Manteniment Grup";

	private static final String field1 = "Id";
	private static final String field2 = "Grup";
	private static final String field3 = "Curs";

	public GrupListEdit(int pageSize, boolean[] visible, int h, int w) {
		// The title, page size, visibility flags and dimensions all go to the base grid; this
		// class adds only the columns and the Display wiring.
		super(title, pageSize, visible, h, w);
	}
	
	/**
	 * Reads visible[0], visible[1] and visible[2] on every call, so the flags array must hold at
	 * least three entries; a column whose flag is false is neither added nor sortable.
	 */
	@Override
	public void initColumnesTaula(DataGrid<CursGrupInfo> dataGrid, ColumnSortEvent.ListHandler<CursGrupInfo> sortHandler) {

		//Codi - Id grup
		if (visible[0]){
			Column<CursGrupInfo, String> columnaId = new Column<CursGrupInfo, String> (
					new TextCell()) {

				@Override
				public String getValue(CursGrupInfo object) {
					// The id is shown as text, but its comparator compares the numbers, so ids 9
					// and 10 sort as 9, 10 rather than the text order "10", "9".
					return String.valueOf(object.getIdGrup());
				}
			};
			dataGrid.addColumn(columnaId, field1);
			dataGrid.setColumnWidth(columnaId, 40.0, Style.Unit.PCT);
			sortHandler.setComparator(columnaId, new Comparator<CursGrupInfo>() {
				@Override
				public int compare(CursGrupInfo o1, CursGrupInfo o2) {
					return o1.getIdGrup() - o2.getIdGrup();
				}
			});
			columnaId.setSortable(true);
		}
		//Grup
		if (visible[1]){
			Column<CursGrupInfo, String> grupNom = new Column<CursGrupInfo, String>(
					new TextCell()) {

				@Override
				public String getValue(CursGrupInfo object) {
					return object.getDescripcioGrup();
				}
			};
			dataGrid.addColumn(grupNom, field2);
			dataGrid.setColumnWidth(grupNom, 80.0, Style.Unit.PCT);
			sortHandler.setComparator(grupNom, new Comparator<CursGrupInfo>() {
				@Override
				public int compare(CursGrupInfo o1, CursGrupInfo o2) {
					// String.compareTo orders by character code, so uppercase sorts before
					// lowercase: "B" comes before "a".
					return o1.getDescripcioGrup().compareTo(o2.getDescripcioGrup());
				}
			});
			grupNom.setSortable(true);
		}

		//Cursos
		if (visible[2]){
			Column<CursGrupInfo, String> cursNom = new Column<CursGrupInfo, String>(
					new TextCell()) {

				@Override
				public String getValue(CursGrupInfo object) {
					return object.getDescripcioCurs();
				}
			};
			dataGrid.addColumn(cursNom, field3);
			dataGrid.setColumnWidth(cursNom, 80.0, Style.Unit.PCT);
			sortHandler.setComparator(cursNom, new Comparator<CursGrupInfo>() {
				@Override
				public int compare(CursGrupInfo o1, CursGrupInfo o2) {
					return o1.getDescripcioCurs().compareTo(o2.getDescripcioCurs());
				}
			});
			cursNom.setSortable(true);
		}

	}

	@Override
	public HasClickHandlers getAddButton() {
		// Each button getter returns the matching button built by DataGridPaginat, so the
		// presenter's click handlers attach to the grid's own toolbar.
		return this.getParentAddButton();
	}

	@Override
	public HasClickHandlers getDeleteButton() {
		return this.getParentDeleteButton();
	}

	@Override
	public void setData(List<CursGrupInfo> data) {
		setDataList(data);
	}

	@Override
	public HasClickHandlers getFilterButton() {
		return this.getParentSearchButton();
	}

	@Override
	public HasClickHandlers getEditButton() {
		return this.getParentEditButton();
	}

	@Override
	public CursGrupInfo getSelectedEntity() {
		// Returns whatever row the base grid marks as current; the presenter reads it for edit and
		// delete.
		return getCurrentFila();
	}

	/**
	 * Builds a new map on each call; keys 0 and 1 map to the group and course labels, so the id
	 * column is never offered as a filter field even when visible.
	 */
	@Override
	public Map<Integer, String> getFilterFields() {
		Map<Integer,String> filter = new HashMap<Integer, String>();
		filter.put(0, field2);
		filter.put(1, field3);
		return filter;
	}


}
