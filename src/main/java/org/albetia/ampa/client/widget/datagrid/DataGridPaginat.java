package org.albetia.ampa.client.widget.datagrid;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.event.shared.HasHandlers;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.cellview.client.SimplePager;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.view.client.ListDataProvider;
import com.google.gwt.view.client.NoSelectionModel;
import com.google.gwt.view.client.SelectionChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * DataGrid on es mostren les dades d'un tipus T
 * es pot ordenar. Campos dinàmicament creat
 * amb un array boleà de visibles.
 *
 */

public abstract class DataGridPaginat<TipusFila> extends Composite {

    /**
     * GWT.create builds the resource bundle; its CSS is injected at the start of the constructor,
     * before any of its class names are used.
     */
    private final DataGridResources resources = GWT.create(DataGridResources.class);
    protected boolean[] visible;

    //DataGrid serà un contenidor.
    private final VerticalPanel root = new VerticalPanel();

    /**
     * This is set only by the selection handler, so it is null until the user picks a row. It then
     * keeps the last picked row, even after setDataList replaces the rows.
     */
    private TipusFila currentFila;

    /**
     * La fila seleccionada.
     *
     * @return  la fila seleccionada
     */
    public TipusFila getCurrentFila()
    {
        return currentFila;
    }

    //Botons.
    private final HorizontalPanel barraBotons = new HorizontalPanel();
    private final PushButton addButton;
    private final PushButton deleteButton;
    private final PushButton editButton;
    private final ToggleButton filtreButton;

    private DataGrid<TipusFila> dataGrid;
    private final SimplePager pager;
    private ListDataProvider<TipusFila> dataProvider;
    private final ColumnSortEvent.ListHandler<TipusFila> sortHandler;

    /**
     * The buttons are exposed only through their click interface, so subclasses can attach actions
     * to them.
     */
    protected HasClickHandlers getParentAddButton()
    {
        return addButton;
    }
    protected HasClickHandlers getParentDeleteButton()
    {
        return deleteButton;
    }
    protected HasClickHandlers getParentEditButton()
    {
        return editButton;
    }
    protected HasClickHandlers getParentSearchButton() { return filtreButton;}
    protected HasHandlers getParentList()
    {
        return dataGrid;
    }

    /**
     * NoSelectionModel keeps no row marked as selected. It only reports the last object picked,
     * which the handler copies into currentFila.
     */
    private final NoSelectionModel<TipusFila> selectionModel = new NoSelectionModel<>();

    private String height;

    /**
     * Constructor global del dataGrid.
     *
     * @param title Títol de la taula que es mostra al dalt.
     * @param pageSize mida de pàgina.
     * @param array_visibles booleans del tipus de columnes visibles.
     */
    public DataGridPaginat(String title, int pageSize, boolean[] array_visibles, int h,
                           int w)
    {
        // This must run before the style names are applied, or the widgets get class names whose
        // CSS is not in the page.
        resources.style().ensureInjected();
        //BOTONS
        //PushButton Affegir.
        addButton = new PushButton(new Image(resources.addImage()));
        addButton.setStyleName(resources.style().elementButtonBar());

        //PushButton Edició.
        editButton = new PushButton(new Image(resources.pencilImage()));
        editButton.setStyleName(resources.style().elementButtonBar());

        //PushButton Esborrar.
        deleteButton = new PushButton(new Image(resources.crossImage()));
        deleteButton.setStyleName(resources.style().elementButtonBar());

        //ToggleButton Filtrar.
        filtreButton = new ToggleButton(new Image(resources.filterImage()), new Image(resources.unfilterImage()));
        filtreButton.setStyleName(resources.style().elementButtonBar());

        //Fins aqui botons.


        //Array de visibles.
        visible = array_visibles;

        //Root al gestió del widget.
        initWidget(root);
        root.setStyleName(resources.style().listWindow()); //De moment estètica.

        //Cream dataGrid
        dataGrid = new DataGrid<>(pageSize);

        // h and w are taken as pixels: h = 300 gives "300px".
        dataGrid.setHeight(h+"px");
        dataGrid.setWidth(w+"px");
        dataGrid.setVisible(true);
        dataGrid.setEmptyTableWidget(new HTML("Sense Dades"));

        SimplePager.Resources pagerResources = GWT.create(SimplePager.Resources.class);
        // The pager has no fast-forward button (0 rows to skip) and does show the last-page
        // button.
        pager = new SimplePager(SimplePager.TextLocation.CENTER, pagerResources, false, 0,
                true);
        // The pager drives the grid's visible range, so its page size is the pageSize given to the
        // DataGrid.
        pager.setDisplay(dataGrid);
        pager.setWidth("100%");
        pager.setVisible(true);

        dataProvider = new ListDataProvider<>();
        dataProvider.setList(new ArrayList<TipusFila>());
        // The handler sorts the provider's own list, so a sort reorders what the grid shows.
        // initColumnesTaula runs next, inside this constructor. By then visible is set, but
        // subclass field initializers have not run yet.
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

        Label screenTitle = new Label(title);
        screenTitle.setStyleName(resources.style().titleBar());

        //Afegir botons.
        barraBotons.add(addButton);
        barraBotons.add(editButton);
        barraBotons.add(deleteButton);
        barraBotons.add(filtreButton);
        //Estètica.
        barraBotons.setStyleName(resources.style().buttonBar());

        //Afegir tot al root.
        root.add(screenTitle);
        // The add order fixes the vertical layout: title, buttons, grid, pager.
        root.add(barraBotons);
        root.add(dataGrid);
        root.add(pager);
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
     * Per establir una llista de dades. A partir d'un llistat
     * definim la font de dades de la taula.
     *
     * @param dataList la llista de dades
     */
    public void setDataList(List<TipusFila> dataList)
    {
        dataProvider.setList(dataList);
        //setList embolcalla la llista nova: l'ordenació s'ha de fer sobre aquesta.
        sortHandler.setList(dataProvider.getList());
        // refresh makes the grid and pager redraw from the new list.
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
     * @param dataProvider cert dataProvider
     */
    public void setDataProvider(ListDataProvider<TipusFila> dataProvider) {
        //Deslligar l'antic i vincular el nou amb el dataGrid i l'ordenació.
        this.dataProvider.removeDataDisplay(dataGrid);
        // The old provider is detached first; otherwise both providers would keep pushing rows
        // into the same grid.
        this.dataProvider = dataProvider;
        dataProvider.addDataDisplay(dataGrid);
        // Sorting must follow the new provider's list, or column clicks would reorder a list that
        // is no longer shown.
        sortHandler.setList(dataProvider.getList());
    }

    /**
     * Obté l'alçada fixada.
     *
     * @return alçada
     */
    public String getHeight() {
        return height;
    }

    /**
     * Estableix l'alçada.
     * Una vegada establerta s'aplica al dataGrid.
     * Ex: setHeight("350px");
     *
     * @param height cadena d'alçada.
     */
    public void setHeight(String height) {
        // Only this method stores height; the constructor's h is not stored, so getHeight returns
        // null until setHeight is called.
        this.height = height;
        dataGrid.setHeight(height);
    }
}
