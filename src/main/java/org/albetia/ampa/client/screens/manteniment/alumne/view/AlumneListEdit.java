/*
 * Shows student summaries in a paginated grid and serves as the list view for the student
 * maintenance presenter. The constructor hands the title, page size, visibility flags and sizes to
 * the paginated grid base, and initColumnesTaula builds the columns on the grid and sort handler
 * it is given. Each set flag adds one text column with a percentage width and a comparator on the
 * shared sort handler, so clicking that header sorts the rows. The button getters, setData and
 * getSelectedEntity pass straight through to the base class's buttons, row list and current row.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.view;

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

import org.albetia.ampa.client.screens.manteniment.alumne.presenter.AlumneListPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridPaginat;
import org.albetia.ampa.shared.model.AlumneBrief;

/**
 * 
 * Implementació de AlumneListPresenter
 * 
 *
 */
public class AlumneListEdit extends DataGridPaginat<AlumneBrief> implements AlumneListPresenter.Display
  {
  /**
   * Title passed to the base grid; the other constants serve both as column headers and as the
   * names returned by getFilterFields, so renaming one changes both.
   */
  private final static String title = "Manteniment Alumnes";
  private final static String field1 = "Id";
  private final static String field2 = "Nom";
  private final static String field3 = "Cognom 1";
  private final static String field4 = "Cognom 2";
  private final static String field5 = "Grup";

  /**
   * 
   * @param pageSize nº de Files visibles
   * @param visible quins camps son visibles (0,1,2,3,4 son els camps llista )
   * @param h alcada files
   */
  public AlumneListEdit(int pageSize, boolean[] visible, int h, int w)
    {
    super(title, pageSize, visible, h, w);
    }

  /**
   * Reads the base's visible flags by position 0 to 4 (Id, Nom, Cognom 1, Cognom 2, Grup). A false
   * flag leaves that column out entirely, comparator included, and the rest keep their relative
   * order: flags {false, true, true, false, true} give Nom, Cognom 1, Grup.
   */
  @Override
  public void initColumnesTaula(DataGrid<AlumneBrief> dataGrid, ColumnSortEvent.ListHandler<AlumneBrief> sortHandler)
    {
    // Add a text column to show the id.
    if (visible[0])
      {
      Column<AlumneBrief, String> columnaId = new Column<AlumneBrief, String>(new TextCell())
        {
          @Override
          public String getValue(AlumneBrief object)
            {
            // The numeric id is turned into text because the column is typed to String for its
            // TextCell.
            return String.valueOf(object.getId());
            }

        };
      dataGrid.addColumn(columnaId, field1);
      // Widths are percentages of the grid width; the id column gets half the share of each text
      // column.
      dataGrid.setColumnWidth(columnaId, 40.0, Style.Unit.PCT);
      // Make the column sortable.
      sortHandler.setComparator(columnaId, new Comparator<AlumneBrief>()
        {
          @Override
          public int compare(AlumneBrief o1, AlumneBrief o2)
            {
            // Ascending by id: a negative result puts o1 first, so ids 3 and 7 give -4 and 3 comes
            // first.
            return o1.getId() - o2.getId();
            }
        });
      columnaId.setSortable(true);
      }
    if (visible[1])
      {
      Column<AlumneBrief, String> nom = new Column<AlumneBrief, String>(new TextCell())
        {
          @Override
          public String getValue(AlumneBrief object)
            {
            return object.getNom();
            }

        };
      dataGrid.addColumn(nom, field2);
      dataGrid.setColumnWidth(nom, 80.0, Style.Unit.PCT);
      // Make the name column sortable.
      sortHandler.setComparator(nom, new Comparator<AlumneBrief>()
        {
          @Override
          public int compare(AlumneBrief o1, AlumneBrief o2)
            {
            // Plain String.compareTo, so ordering is by character code and case-sensitive: "Zoe"
            // sorts before "anna".
            return o1.getNom().compareTo(o2.getNom());
            }
        });
      nom.setSortable(true);
      }
    if (visible[2])
      {
      Column<AlumneBrief, String> cognom1 = new Column<AlumneBrief, String>(new TextCell())
        {
          @Override
          public String getValue(AlumneBrief object)
            {
            return object.getCognom1();
            }

        };
      dataGrid.addColumn(cognom1, field3);
      dataGrid.setColumnWidth(cognom1, 80.0, Style.Unit.PCT);
      // Make the column sortable.
      sortHandler.setComparator(cognom1, new Comparator<AlumneBrief>()
        {
          @Override
          public int compare(AlumneBrief o1, AlumneBrief o2)
            {
            return o1.getCognom1().compareTo(o2.getCognom1());
            }
        });
      cognom1.setSortable(true);
      }
    if (visible[3])
      {
      Column<AlumneBrief, String> cognom2 = new Column<AlumneBrief, String>(new TextCell())
        {
          @Override
          public String getValue(AlumneBrief object)
            {
            return object.getCognom2();
            }

        };
      dataGrid.addColumn(cognom2, field4);
      dataGrid.setColumnWidth(cognom2, 80.0, Style.Unit.PCT);
      // Make the column sortable.
      sortHandler.setComparator(cognom2, new Comparator<AlumneBrief>()
        {
          @Override
          public int compare(AlumneBrief o1, AlumneBrief o2)
            {
            return o1.getCognom2().compareTo(o2.getCognom2());
            }
        });
      cognom2.setSortable(true);
      }
    if (visible[4])
      {
      Column<AlumneBrief, String> cursDesc = new Column<AlumneBrief, String>(new TextCell())
        {
          @Override
          public String getValue(AlumneBrief object)
            {
            // The Grup column shows the course description.
            return object.getCursDescripcio();
            }

        };
      dataGrid.addColumn(cursDesc, field5);
      dataGrid.setColumnWidth(cursDesc, 80.0, Style.Unit.PCT);
      // Make the column sortable.
      sortHandler.setComparator(cursDesc, new Comparator<AlumneBrief>()
        {
          @Override
          public int compare(AlumneBrief o1, AlumneBrief o2)
            {
            return o1.getCursDescripcio().compareTo(o2.getCursDescripcio());
            }
        });
      // Without setSortable the header does not trigger sorting, even though the comparator is
      // registered.
      cursDesc.setSortable(true);
      }

    }

  /**
   * The view creates no buttons of its own; each getter exposes the matching base-class button so
   * the presenter can attach its click handlers, and the filter getter returns the base's search
   * button.
   */
  @Override
  public HasClickHandlers getAddButton()
    {
    return getParentAddButton();
    }

  @Override
  public HasClickHandlers getDeleteButton()
    {
    return getParentDeleteButton();
    }

  @Override
  public void setData(List<AlumneBrief> data)
    {
    setDataList(data);
    }

  @Override
  public HasClickHandlers getFilterButton()
    {
    return getParentSearchButton();
    }

  @Override
  public HasClickHandlers getEditButton()
    {
    return getParentEditButton();
    }

  @Override
  public AlumneBrief getSelectedEntity()
    {
    // Returns whatever row the base class holds as current; the no-selection case is decided
    // there.
    return getCurrentFila();
    }

  @Override
  public Map<Integer, String> getFilterFields()
    {
    // Keys are filter positions, not the visibility indices used above: key 0 is Nom, which is
    // visible flag 1, and Id has no filter entry. A new map is built on each call, so callers may
    // change it freely.
    Map<Integer, String> filter = new HashMap<Integer, String>();
    filter.put(0, field2);
    filter.put(1, field3);
    filter.put(2, field4);
    filter.put(3, field5);

    return filter;
    }
  }
