package org.albetia.ampa.client.widget.datagrid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HasHandlers;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.view.client.NoSelectionModel;
import com.google.gwt.view.client.SelectionChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * DataGrid on es mostren les dades d'un tipus T
 * es pot ordenar. Simple composite sense paginador
 * ni barra de botons.
 *
 */

public abstract class DataGridSimple<TipusFila> extends Composite {

    private final DataGridResources resources = GWT.create(DataGridResources.class);

    //DataGrid serà un contenidor.
    private final VerticalPanel root = new VerticalPanel();

    /**
     * This is set only by the selection handler, so it stays null until a row is picked. It then
     * keeps the last picked row, even after the data list is replaced.
     */
    private TipusFila currentFila;

    /**
     * Retorna la fila seleccionada.
     *
     * @return fila seleccionada.
     */
    public TipusFila getCurrentFila()
    {
        return currentFila;
    }

    private DataGrid<TipusFila> dataGrid;

    protected HasHandlers getParentList()
    {
        return dataGrid;
    }

    /**
     * NoSelectionModel marks no row as selected and only reports the last object picked.
     */
    private final NoSelectionModel<TipusFila> selectionModel = new NoSelectionModel<>();

    private String height;

    private ListDataProvider<TipusFila> dataProvider;
    private final ColumnSortEvent.ListHandler<TipusFila> sortHandler;

    /**
     * Constructor global del dataGrid.
     *
     * @param pageSize mida de pàgina.
     */
    public DataGridSimple(int pageSize, int h, int w)
    {
        // This must run before simpleListBox is applied, or the root gets a class name whose CSS
        // is not in the page.
        resources.style().ensureInjected();

        //Root al gestió del widget.
        initWidget(root);
        root.setStyleName(resources.style().simpleListBox()); //De moment estètica.

        //Cream dataGrid
        dataGrid = new DataGrid<>(pageSize);

        // h and w are pixels: w = 500 gives "500px".
        dataGrid.setHeight(h+"px");
        dataGrid.setWidth(w+"px");
        dataGrid.setVisible(true);
        dataGrid.setEmptyTableWidget(new HTML("Sense Dades"));

        dataProvider = new ListDataProvider<>();
        dataProvider.setList(new ArrayList<TipusFila>());
        // The handler sorts the provider's own list. initColumnesTaula runs from this constructor,
        // before any subclass field initializer.
        sortHandler = new ColumnSortEvent.ListHandler<>(dataProvider.getList());

        //Creació de les columnes.
        initColumnesTaula(dataGrid, sortHandler);

        //Vincular dataProvider i dataGrid.
        dataProvider.addDataDisplay(dataGrid);

        //Afegir l'ordenació de columnes a la DataGrid.
        dataGrid.addColumnSortHandler(sortHandler);

        //Selecció d'una fila.
        dataGrid.setSelectionModel(selectionModel);
        selectionModel.addSelectionChangeHandler(new SelectionChangeEvent.Handler() {

            public void onSelectionChange(SelectionChangeEvent event) {
                currentFila = selectionModel.getLastSelectedObject();
            }
        });

        //Afegir tot al root.
        root.add(dataGrid);
    }

    //Definició de les columnes de la taula.
    public abstract void initColumnesTaula(DataGrid<TipusFila> dataGrid,
            ColumnSortEvent.ListHandler<TipusFila> sortHandler);

    /**
     * Per agafar la llista de dades d'una taula.
     *
     * @return la llista de dades.
     */
    public List<TipusFila> getDataList()
    {
        return dataProvider.getList();
    }

    /**
     * Establir una dataList. Per actualitzar les dades del dataProvider.
     *
     * @param dataList nova llista
     */
    public void setDataList(List<TipusFila> dataList)
    {
        dataProvider.setList(dataList);
        //setList embolcalla la llista nova: l'ordenació s'ha de fer sobre aquesta.
        sortHandler.setList(dataProvider.getList());
        // refresh makes the grid redraw from the new list.
        dataProvider.refresh();
    }

    /**
     * Per obtenir dataProvider.
     *
     * @return dataProvider
     */
    public ListDataProvider<TipusFila> getDataProvider() {
        return dataProvider;
    }

    /**
     * Per establir un dataProvider, des de l'exterior.
     *
     * @param dataProvider dataProvider
     */
    public void setDataProvider(ListDataProvider<TipusFila> dataProvider) {
        //Deslligar l'antic i vincular el nou amb el dataGrid i l'ordenació.
        this.dataProvider.removeDataDisplay(dataGrid);
        // The old provider is detached first so it stops pushing rows into this grid.
        this.dataProvider = dataProvider;
        dataProvider.addDataDisplay(dataGrid);
        // Without this, column clicks would sort the old provider's list instead of the one shown.
        sortHandler.setList(dataProvider.getList());
    }

    /**
     * Obté l'alçada fixada.
     *
     * @return alçada demanada.
     */
    public String getHeight() {
        return height;
    }

    /**
     * Estableix l'alçada.
     * Una vegada establerta s'aplica al dataGrid.
     * Ex: setHeight("350px");
     *
     * @param height alçada demanada
     */
    public void setHeight(String height) {
        // Only this method stores height; the constructor's h is not stored, so getHeight returns
        // null until setHeight is called.
        this.height = height;
        dataGrid.setHeight(height);
    }
}
