/*
 * Builds the paged grid view for the user list on top of DataGridPaginat, and adapts that base
 * class's buttons, current row and data setter to the list presenter's Display contract. The
 * constructor passes the title, page size, per-column visibility flags and size to the base class.
 * initColumnesTaula, given the grid and its sort handler, adds up to five text columns, each
 * sortable with its own comparator and skipped when its visible flag is false. The filter dialog
 * is offered the four text labels, without the id.
 */
package org.albetia.ampa.client.screens.manteniment.usuari.view;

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

import org.albetia.ampa.client.screens.manteniment.usuari.presenter.UsuariListPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridPaginat;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Ventana de edició Llistat d'Usuaris.
 */
public class UsuariListEdit extends DataGridPaginat<Usuari> implements UsuariListPresenter.Display {

	/**
	 * Labels serve as column headers; all but field1 are also the filter field names.
	 */
	private final static String title			= "Manteniment Usuari";
	private final static String	field1			= "Id";
	private final static String	field2			= "Nom usuari";
	private final static String	field3			= "Nom";
	private final static String	field4			= "Cognom 1";
	private final static String	field5			= "Cognom 2";

	/**
	 * visible needs at least five entries, since columns read indexes 0 to 4; a shorter array
	 * throws when the columns are built.
	 */
	public UsuariListEdit(final int pageSize, final boolean[] visible, final int h, final int w) {
		super(title, pageSize, visible, h, w);
	}

	@Override
	public void initColumnesTaula(
			final DataGrid<Usuari> dataGrid,
			final ColumnSortEvent.ListHandler<Usuari> sortHandler) {

		// Id Usuari Column
		if (visible[0]) {
			final Column<Usuari, String> columnaId = new Column<Usuari, String>( new TextCell()) {
				@Override
				public String getValue(final Usuari object) {
					return String.valueOf(object.getId());
				}
			};
			dataGrid.addColumn(columnaId, field1);
			// The id column is set to 40 percent wide, every other column to 80 percent.
			dataGrid.setColumnWidth(columnaId, 40, Style.Unit.PCT);
			sortHandler.setComparator(columnaId, new Comparator<Usuari>() {
				@Override
				public int compare(final Usuari o1, final Usuari o2) {
					// Ascending by id through subtraction: ids 3 and 7 give -4, so 3 sorts first.
					return o1.getId() - o2.getId();
				}
			});
			columnaId.setSortable(true);
		}

		// Name Usuari Column
		if (visible[1]) {
			final Column<Usuari, String> columnanomUsuari = new Column<Usuari, String>(new TextCell()) {
				@Override
				public String getValue(final Usuari object) {
					return object.getNomUsuari();
				}
			};

			dataGrid.addColumn(columnanomUsuari, field2);
			dataGrid.setColumnWidth(columnanomUsuari, 80, Style.Unit.PCT);
			sortHandler.setComparator(columnanomUsuari, new Comparator<Usuari>() {
				@Override
				public int compare(final Usuari o1, final Usuari o2) {
					// String.compareTo is case-sensitive, so "Zoe" sorts before "anna"; a null
					// name throws during sorting. The other text columns follow the same rule.
					return o1.getNomUsuari().compareTo(o2.getNomUsuari());
				}
			});
			columnanomUsuari.setSortable(true);
		}

		// Nom Usuari Column
		if (visible[2]) {
			final Column<Usuari, String> columnaNom = new Column<Usuari, String>( new TextCell()) {
				@Override
				public String getValue(final Usuari object) {
					return object.getNom();
				}
			};
			dataGrid.addColumn(columnaNom, field3);
			dataGrid.setColumnWidth(columnaNom, 80, Style.Unit.PCT);
			sortHandler.setComparator(columnaNom, new Comparator<Usuari>() {
				@Override
				public int compare(final Usuari o1, final Usuari o2) {
					return o1.getNom().compareTo(o2.getNom());
				}
			});
			columnaNom.setSortable(true);
		}

		// 1er Cognom Usuari Column
		if (visible[3]) {
			final Column<Usuari, String> columnaCognom1 = new Column<Usuari, String>( new TextCell()) {
				@Override
				public String getValue(final Usuari object) {
					return object.getCognom1();
				}
			};
			dataGrid.addColumn(columnaCognom1, field4);
			dataGrid.setColumnWidth(columnaCognom1, 80, Style.Unit.PCT);
			sortHandler.setComparator(columnaCognom1, new Comparator<Usuari>() {
				@Override
				public int compare(final Usuari o1, final Usuari o2) {
					return o1.getCognom1().compareTo(o2.getCognom1());
				}
			});
			columnaCognom1.setSortable(true);
		}

		// 2on Cognom Usuari Column
		if (visible[4]) {
			final Column<Usuari, String> columnaCognom2 = new Column<Usuari, String>( new TextCell()) {
				@Override
				public String getValue(final Usuari object) {
					return object.getCognom2();
				}
			};
			dataGrid.addColumn(columnaCognom2, field5);
			dataGrid.setColumnWidth(columnaCognom2, 80, Style.Unit.PCT);
			sortHandler.setComparator(columnaCognom2, new Comparator<Usuari>() {
				@Override
				public int compare(final Usuari o1, final Usuari o2) {
					return o1.getCognom2().compareTo(o2.getCognom2());
				}
			});
			columnaCognom2.setSortable(true);
		}

	}

	@Override
	public HasClickHandlers getAddButton() {
		// The view methods below only hand out the base class's buttons, current row and data
		// setter.
		return getParentAddButton();
	}

	@Override
	public HasClickHandlers getDeleteButton() {
		return getParentDeleteButton();
	}

	@Override
	public void setData(final List<Usuari> data) {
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
	public Usuari getSelectedEntity() {
		// Null when no row is current, which deleteUsuari checks before asking.
		return getCurrentFila();
	}

	@Override
	public Map<Integer, String> getFilterFields() {
		// A new map each call, keyed 0 to 3 in the label order below.
		Map<Integer, String> filter = new HashMap<>();
		filter.put(0, field2);
		filter.put(1, field3);
		filter.put(2, field4);
		filter.put(3, field5);
		return filter;
	}

}
