/*
 * Builds the paginated tutor maintenance grid and serves as the tutor list display for its
 * presenter. initColumnesTaula adds up to four text columns, for id, name and both surnames, each
 * guarded by the inherited visible flags; each added column gets a percentage width and a
 * comparator registered with the supplied sort handler, which makes it sortable. The button, data
 * and selection methods pass straight through to the DataGridPaginat base, so the presenter
 * attaches its handlers to widgets the base grid owns. getFilterFields lists the column labels
 * offered for filtering.
 */
package org.albetia.ampa.client.screens.manteniment.tutor.view;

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

import org.albetia.ampa.client.screens.manteniment.tutor.presenter.TutorListPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridPaginat;
import org.albetia.ampa.shared.model.Tutor;

public class TutorListEdit extends DataGridPaginat<Tutor> implements TutorListPresenter.Display {

    private static final String title = "Manteniment Tutor";
    private static final String field1 = "Id";
    private static final String field2 = "Nom tutor";
    private static final String field3 = "Cognom 1";
    private static final String field4 = "Cognom 2";

    /**
     * The fixed screen title goes to the base grid together with the caller's page size,
     * visibility flags and dimensions.
     */
    public TutorListEdit(int pageSize, boolean[] visible, int h, int w) {
        super(title, pageSize, visible, h, w);
    }

    @Override
    public void initColumnesTaula(DataGrid<Tutor> dataGrid, ColumnSortEvent.ListHandler<Tutor> sortHandler) {
        // The flags are read by position: 0 id, 1 name, 2 first surname, 3 second surname, so the
        // array needs at least four entries or this method throws ArrayIndexOutOfBoundsException.
        if (visible[0]) {
            // Id
            Column<Tutor, String> columnaId = new Column<Tutor, String>(new TextCell()) {
                @Override
                public String getValue(Tutor object) {
                    // The TextCell needs a String, so the id is converted here while sorting below
                    // still uses the raw id value.
                    return String.valueOf(object.getId());
                }
            };
            dataGrid.addColumn(columnaId, field1);
            dataGrid.setColumnWidth(columnaId, 40, Style.Unit.PCT);

            sortHandler.setComparator(columnaId, new Comparator<Tutor>() {
                @Override
                public int compare(Tutor o1, Tutor o2) {
                    // Ascending by id through subtraction; ids 3 and 7 give -4, so 3 sorts first.
                    return o1.getId() - o2.getId();
                }
            });
            columnaId.setSortable(true);
        }

        if (visible[1]) {
            // Nom_Tutor
            Column<Tutor, String> columnanomTutor = new Column<Tutor, String>(new TextCell()) {
                @Override
                public String getValue(Tutor object) {
                    return object.getNom();
                }
            };
            dataGrid.addColumn(columnanomTutor, field2);
            dataGrid.setColumnWidth(columnanomTutor, 80, Style.Unit.PCT);

            sortHandler.setComparator(columnanomTutor, new Comparator<Tutor>() {
                @Override
                public int compare(Tutor o1, Tutor o2) {
                    // Case-sensitive lexicographic order on the name, so uppercase letters sort
                    // before lowercase ones; getNom() must be non-null on o1, since compareTo is
                    // called on it.
                    return o1.getNom().compareTo(o2.getNom());
                }
            });
            columnanomTutor.setSortable(true);
        }

        if (visible[2]) {
            // Cognom_1
            Column<Tutor, String> columnaCognom1 = new Column<Tutor, String>(new TextCell()) {
                @Override
                public String getValue(Tutor object) {
                    return object.getCognom1();
                }
            };
            dataGrid.addColumn(columnaCognom1, field3);
            dataGrid.setColumnWidth(columnaCognom1, 80, Style.Unit.PCT);

            sortHandler.setComparator(columnaCognom1, new Comparator<Tutor>() {
                @Override
                public int compare(Tutor o1, Tutor o2) {
                    // Same ordering rule as the name column, applied to the first surname.
                    return o1.getCognom1().compareTo(o2.getCognom1());
                }
            });
            columnaCognom1.setSortable(true);
        }

        if (visible[3]) {
            // Cognom_2
            Column<Tutor, String> columnaCognom2 = new Column<Tutor, String>(new TextCell()) {
                @Override
                public String getValue(Tutor object) {
                    return object.getCognom2();
                }
            };
            dataGrid.addColumn(columnaCognom2, field4);
            dataGrid.setColumnWidth(columnaCognom2, 80, Style.Unit.PCT);

            sortHandler.setComparator(columnaCognom2, new Comparator<Tutor>() {
                @Override
                public int compare(Tutor o1, Tutor o2) {
                    // Same ordering rule, applied to the second surname.
                    return o1.getCognom2().compareTo(o2.getCognom2());
                }
            });
            columnaCognom2.setSortable(true);
        }
    }

    @Override
    public HasClickHandlers getAddButton() {
        return getParentAddButton();
    }

    @Override
    public HasClickHandlers getDeleteButton() {
        return getParentDeleteButton();
    }

    @Override
    public void setData(List<Tutor> data) {
        // The base grid takes the whole list and handles paging over it.
        setDataList(data);

    }

    @Override
    public HasClickHandlers getFilterButton() {
        // The presenter's filter button is the base grid's search button.
        return getParentSearchButton();
    }

    @Override
    public HasClickHandlers getEditButton() {
        return getParentEditButton();
    }

    @Override
    public Tutor getSelectedEntity() {
        // The selected tutor is whichever row the base grid currently holds as its current row.
        return getCurrentFila();
    }

    @Override
    public Map<Integer, String> getFilterFields() {
        // A new map on each call: keys 0 to 2 give the order, values are the header labels, and id
        // is left out, so only name and surnames can be filtered.
        Map<Integer, String> filter = new HashMap<Integer, String>();
        filter.put(0, field2);
        filter.put(1, field3);
        filter.put(2, field4);
        return filter;
    }
}
