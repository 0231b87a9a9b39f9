/*
 * Builds the student edit dialog as a GWT composite and serves it to the presenter through the
 * presenter's Display interface. The constructor does all the work: it creates the icon buttons
 * and the two sortable grids, places the input fields in rows 1 to 7 of a FlexTable inside a
 * DecoratorPanel, stacks title, field panel and button bar in the root panel, applies styles, and
 * finally creates the two search boxes hidden. After that the getters hand out the same widget
 * instances, so the presenter attaches handlers and reads or writes values directly on them.
 * setTutors and setBrothers push lists into the grids, and getSelectedTutor and getSelectedBrother
 * read back the grids' current row.
 */
package org.albetia.ampa.client.screens.manteniment.alumne.view;

import com.google.gwt.cell.client.TextCell;
import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.HasClickHandlers;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.user.cellview.client.Column;
import com.google.gwt.user.cellview.client.ColumnSortEvent;
import com.google.gwt.user.cellview.client.DataGrid;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DecoratorPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasValue;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.PushButton;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.datepicker.client.DateBox;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.albetia.ampa.client.screens.ScreenResource;
import org.albetia.ampa.client.screens.manteniment.alumne.presenter.AlumneEditPresenter;
import org.albetia.ampa.client.widget.datagrid.DataGridSimple;
import org.albetia.ampa.client.widget.selectBox.SelectBox;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.Tutor;

/**
 * Vista del diàleg d'edició d'Alumnes.
 */
public class AlumneEditView extends Composite implements AlumneEditPresenter.Display
{
    /**
     * GWT.create resolves the resource bundle by deferred binding; its style() supplies every CSS
     * class name used in this view, so it must be injected before those names take effect.
     */
    private final ScreenResource resources = GWT.create(ScreenResource.class);
    private final VerticalPanel root = new VerticalPanel();
    private final HTML titol = new HTML("ALUMNE");
    private final HorizontalPanel botonera = new HorizontalPanel();
    private final DecoratorPanel border = new DecoratorPanel();
    private final FlexTable layoutCamps = new FlexTable();
    private final Button desar = new Button("Desar");
    private final Button cancel = new Button("Cancel·lar");
    private final TextBox idTextBox = new TextBox();
    private final TextBox nomTextBox = new TextBox();
    private final TextBox cognom1TextBox = new TextBox();
    private final TextBox cognom2TextBox = new TextBox();
    /**
     * Shown and parsed with dateFormat once the constructor installs it; the presenter sees it
     * only as a HasValue<Date>.
     */
    private final DateBox dataNaix = new DateBox();
    private final TextBox adrecaTextBox = new TextBox();
    private final TextBox poblacioTextBox = new TextBox();
    private final ListBox cursListBox = new ListBox();
    private final ListBox genereListBox = new ListBox();
    private final TextBox tsiTextBox = new TextBox();
    private final TextBox ccBancTextBox = new TextBox();
    private final TextBox ccOfiTextBox = new TextBox();
    private final TextBox ccDCTextBox = new TextBox();
    private final TextBox ccNumeroTextBox = new TextBox();
    /**
     * These final widgets are assigned in the constructor rather than here because each one needs
     * an image taken from resources.
     */
    private final PushButton validar;
    private final ListBox usImatgeListBox = new ListBox();
    private final PushButton addBrotherButton;
    private final PushButton delBrotherButton;
    /**
     * Grid of AlumneBrief rows whose columns come from initColumnsGerma through the anonymous
     * subclass built in the constructor.
     */
    private final DataGridSimple<AlumneBrief> germans;
    /**
     * Column header texts shared by both grids; field2 to field4 also label the brother search
     * box, and field5 is used only by the brother grid.
     */
    private static final String field1 = "Id";
    private static final String field2 = "Nom";
    private static final String field3 = "Cognom 1";
    private static final String field4 = "Cognom 2";
    private static final String field5 = "Grup";
    private final PushButton addTutorButton;
    private final PushButton delTutorButton;
    private final DataGridSimple<Tutor> tutors;
    private final TextBox observacionsTextBox = new TextBox();
    private final TextBox alergiesTextBox = new TextBox();
    /**
     * Single pattern for the birth date box: two-digit day, two-digit month and four-digit year,
     * separated by slashes.
     */
    private final DateTimeFormat dateFormat = DateTimeFormat.getFormat("dd/MM/yyyy");
    /**
     * Both selectors are created at the very end of the constructor and hidden at once, so they
     * stay invisible until the presenter shows them.
     */
    private final SelectBox<Tutor> tutorSelector;
    private final SelectBox<AlumneBrief> germaSelector;

    public AlumneEditView()
    {
        // Injecting the stylesheet first means every setStyleName call below refers to classes
        // that are already on the page.
        resources.style().ensureInjected();

        validar = new PushButton(new Image(resources.tickImage()));

        addBrotherButton = new PushButton(new Image(resources.addImage()));
        addBrotherButton.setStyleName(resources.style().buttonIcon());
        delBrotherButton = new PushButton(new Image(resources.crossImage()));
        delBrotherButton.setStyleName(resources.style().buttonIcon());
        addTutorButton = new PushButton(new Image(resources.addImage()));
        addTutorButton.setStyleName(resources.style().buttonIcon());
        delTutorButton = new PushButton(new Image(resources.crossImage()));
        delTutorButton.setStyleName(resources.style().buttonIcon());
        // initWidget wraps root before it has children; later additions to root still appear
        // because the composite holds that same panel instance.
        initWidget(root);
        // The anonymous subclass fills the abstract hook initColumnesTaula by delegating to
        // initColumnsTutor, so the column setup lives in this view; the three constructor numbers
        // are passed through unchanged to DataGridSimple.
        tutors = new DataGridSimple<Tutor>(10, 50, 500)
        {
            @Override
            public void initColumnesTaula(DataGrid<Tutor> dataGrid, ColumnSortEvent.ListHandler<Tutor> sortHandler)
            {
                initColumnsTutor(dataGrid, sortHandler);
            }
        };
        // Same pattern as the tutor grid, delegating column setup to initColumnsGerma, which adds
        // one more column (Grup) than the tutor grid.
        germans = new DataGridSimple<AlumneBrief>(10, 50, 500)
        {
            @Override
            public void initColumnesTaula(DataGrid<AlumneBrief> dataGrid, ColumnSortEvent.ListHandler<AlumneBrief> sortHandler)
            {
                initColumnsGerma(dataGrid, sortHandler);
            }
        };
        botonera.add(desar);
        botonera.add(cancel);

        layoutCamps.setCellSpacing(6);
        FlexTable.FlexCellFormatter cellFormatter = layoutCamps.getFlexCellFormatter();

        // Cell (0,0) is set to span two columns and to be centred; the field rows themselves all
        // go into column 0 of rows 1 to 7.
        cellFormatter.setColSpan(0, 0, 2);
        cellFormatter.setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_CENTER);

        //Fila 1
        VerticalPanel idContainer = new VerticalPanel();
        Label idLabel = new Label("id");
        idTextBox.setWidth("30px");
        // Disabled so the user cannot type an id, while the presenter can still fill it through
        // getIdTextBox.
        idTextBox.setEnabled(false);
        idTextBox.setStyleName(resources.style().usuTextBox());
        idContainer.add(idLabel);
        idContainer.add(idTextBox);
        VerticalPanel nomContainer = new VerticalPanel();
        Label nomLabel = new Label("Nom");
        nomTextBox.setWidth("60px");
        nomTextBox.setStyleName(resources.style().usuTextBox());
        nomContainer.add(nomLabel);
        nomContainer.add(nomTextBox);
        VerticalPanel cognom1Container = new VerticalPanel();
        Label cognom1Label = new Label("1er Cognom");
        cognom1TextBox.setWidth("160px");
        cognom1TextBox.setStyleName(resources.style().usuTextBox());
        cognom1Container.add(cognom1Label);
        cognom1Container.add(cognom1TextBox);
        VerticalPanel cognom2Container = new VerticalPanel();
        Label cognom2Label = new Label("2on Cognom");
        cognom2TextBox.setWidth("160px");
        cognom2TextBox.setStyleName(resources.style().usuTextBox());
        cognom2Container.add(cognom2Label);
        cognom2Container.add(cognom2TextBox);

        VerticalPanel dataNaixContainer = new VerticalPanel();
        Label dataNaixLabel = new Label("Data naixement");
        dataNaix.setWidth("100px");
        // DefaultFormat wraps dateFormat so the box both renders and parses text with that one
        // pattern; text that does not match the pattern is not read as a date.
        dataNaix.setFormat(new DateBox.DefaultFormat(dateFormat));
        dataNaix.setStyleName(resources.style().usuTextBox());
        dataNaixContainer.add(dataNaixLabel);
        dataNaixContainer.add(dataNaix);

        HorizontalPanel row1 = new HorizontalPanel();
        row1.add(idContainer);
        row1.add(nomContainer);
        row1.add(cognom1Container);
        row1.add(cognom2Container);
        row1.add(dataNaixContainer);
        // Each row is a HorizontalPanel of label-over-field VerticalPanels, placed as one widget
        // in a single FlexTable cell.
        layoutCamps.setWidget(1, 0, row1);

        //Fila 2
        VerticalPanel adrecaContainer = new VerticalPanel();
        Label adrecaLabel = new Label("Adreça");
        adrecaTextBox.setWidth("280px");
        adrecaTextBox.setStyleName(resources.style().usuTextBox());
        adrecaContainer.add(adrecaLabel);
        adrecaContainer.add(adrecaTextBox);
        VerticalPanel poblacioContainer = new VerticalPanel();
        Label poblacioLabel = new Label("Poblacio");
        poblacioTextBox.setWidth("120px");
        poblacioTextBox.setStyleName(resources.style().usuTextBox());
        poblacioContainer.add(poblacioLabel);
        poblacioContainer.add(poblacioTextBox);
        VerticalPanel cursContainer = new VerticalPanel();
        Label cursLabel = new Label("Curs");
        cursListBox.setWidth("100px");
        cursListBox.setStyleName(resources.style().usuTextBox());
        cursContainer.add(cursLabel);
        cursContainer.add(cursListBox);

        // Fixed list of nine course entries; the presenter gets this ListBox back from
        // getGrupListBox and works with it by index or item text, with index 0 being P3-A.
        cursListBox.addItem("P3-A");
        cursListBox.addItem("P3-B");
        cursListBox.addItem("P4-A");
        cursListBox.addItem("P5-A");
        cursListBox.addItem("1er-A");
        cursListBox.addItem("1er-B");
        cursListBox.addItem("2on-A");
        cursListBox.addItem("2on-B");
        cursListBox.addItem("2on-C");

        HorizontalPanel row2 = new HorizontalPanel();
        row2.add(adrecaContainer);
        row2.add(poblacioContainer);
        row2.add(cursContainer);
        layoutCamps.setWidget(2, 0, row2);

        //Fila 3
        VerticalPanel genereContainer = new VerticalPanel();
        Label genereLabel = new Label("Genere");
        genereListBox.setWidth("60px");
        genereListBox.setStyleName(resources.style().usuTextBox());
        genereContainer.add(genereLabel);
        genereContainer.add(genereListBox);

        // Two items only, in this order, so index 0 is H and index 1 is D; with no explicit
        // selection the first item is the one shown.
        genereListBox.addItem("H");
        genereListBox.addItem("D");

        VerticalPanel tsiContainer = new VerticalPanel();
        Label tsiLabel = new Label("Nº Tarja Sanitària");
        tsiTextBox.setWidth("160px");
        tsiTextBox.setStyleName(resources.style().usuTextBox());
        tsiContainer.add(tsiLabel);
        tsiContainer.add(tsiTextBox);
        VerticalPanel usImatgeContainer = new VerticalPanel();
        Label usImatgeLabel = new Label("Ús Imatge ?");
        usImatgeListBox.setWidth("60px");
        usImatgeListBox.setStyleName(resources.style().usuTextBox());
        usImatgeContainer.add(usImatgeLabel);
        usImatgeContainer.add(usImatgeListBox);
        // Index 0 is S and index 1 is N; the presenter reaches this list through
        // getDretImatgeListBox.
        usImatgeListBox.addItem("S");
        usImatgeListBox.addItem("N");

        HorizontalPanel row3 = new HorizontalPanel();
        row3.add(genereContainer);
        row3.add(tsiContainer);
        row3.add(usImatgeContainer);
        layoutCamps.setWidget(3, 0, row3);

        //Fila 4
        VerticalPanel ccContainer = new VerticalPanel();
        Label ccLabel = new Label("Número Compte");
        ccBancTextBox.setStyleName(resources.style().ccTextBox());
        HorizontalPanel cc_container = new HorizontalPanel();
        ccBancTextBox.setWidth("60px");
        // The four account boxes accept at most 4, 4, 2 and 10 characters, so the whole number
        // entered is at most 20 characters long.
        ccBancTextBox.setMaxLength(4);
        cc_container.add(ccBancTextBox);
        ccOfiTextBox.setStyleName(resources.style().ccTextBox());
        ccOfiTextBox.setWidth("40px");
        ccOfiTextBox.setMaxLength(4);
        cc_container.add(ccOfiTextBox);
        ccDCTextBox.setStyleName(resources.style().ccTextBox());
        ccDCTextBox.setWidth("20px");
        ccDCTextBox.setMaxLength(2);
        cc_container.add(ccDCTextBox);
        ccNumeroTextBox.setStyleName(resources.style().ccTextBox());
        ccNumeroTextBox.setWidth("80px");
        ccNumeroTextBox.setMaxLength(10);
        cc_container.add(ccNumeroTextBox);
        // The tick button sits after the four account boxes; clicks reach the presenter through
        // getValidateCCButton, and this view attaches no handler of its own.
        validar.setWidth("20px");
        cc_container.add(validar);
        ccContainer.add(ccLabel);
        ccContainer.add(cc_container);
        layoutCamps.setWidget(4, 0, ccContainer);


        //Fila5
        VerticalPanel germansContainer = new VerticalPanel();
        Label germansLabel = new Label("Germans");
        HorizontalPanel gridGermans_container = new HorizontalPanel();
        gridGermans_container.add(addBrotherButton);
        gridGermans_container.add(delBrotherButton);
        germansContainer.add(germansLabel);
        germansContainer.add(gridGermans_container);

        // Layout of the brother block from top to bottom: label, add and remove buttons, then the
        // grid itself.
        germansContainer.add(germans);

        layoutCamps.setWidget(5, 0, germansContainer);

        //Fila6
        VerticalPanel tutorsContainer = new VerticalPanel();
        Label tutorsLabel = new Label("Tutors");
        HorizontalPanel gridtutor_container = new HorizontalPanel();
        gridtutor_container.add(addTutorButton);
        gridtutor_container.add(delTutorButton);
        tutorsContainer.add(tutorsLabel);
        tutorsContainer.add(gridtutor_container);

        tutorsContainer.add(tutors);

        layoutCamps.setWidget(6, 0, tutorsContainer);

        //Fila7
        VerticalPanel observacionsContainer = new VerticalPanel();
        Label observacionsLabel = new Label("Observacions");
        observacionsTextBox.setWidth("250px");
        observacionsTextBox.setStyleName(resources.style().usuTextBox());
        observacionsContainer.add(observacionsLabel);
        observacionsContainer.add(observacionsTextBox);

        VerticalPanel alergiesContainer = new VerticalPanel();
        Label alergieLabel = new Label("Alergies");
        alergiesTextBox.setWidth("250px");
        alergiesTextBox.setStyleName(resources.style().usuTextBox());
        alergiesContainer.add(alergieLabel);
        alergiesContainer.add(alergiesTextBox);

        HorizontalPanel row4 = new HorizontalPanel();
        row4.add(observacionsContainer);
        row4.add(alergiesContainer);
        layoutCamps.setWidget(7, 0, row4);


        // The FlexTable is the DecoratorPanel's single child.
        border.add(layoutCamps);

        // Vertical order in the dialog: title, then the bordered field panel, then the save and
        // cancel bar.
        root.add(titol);
        root.add(border);
        root.add(botonera);
        // Called only after every child exists, because setStyles styles titol, root, the buttons
        // and border.
        setStyles();

        // Each selector gets a title and a map from index to the field label it can search on;
        // both start hidden and are reached through tutorSearchBox and brotherSearchBox.
        tutorSelector = new SelectBox<Tutor>("Cercar Tutor", getMapTutorFields());
        tutorSelector.hide();
        germaSelector = new SelectBox<AlumneBrief>("Cercar Germà", getMapGermaFields());
        germaSelector.hide();
    }

    private void setStyles()
    {
        titol.setStyleName(resources.style().titolBox());
        root.setStyleName(resources.style().fonsPanell());
        desar.setStyleName(resources.style().editionButton());
        cancel.setStyleName(resources.style().editionButton());
        // setStyleName replaces the whole class list, so the empty string removes the
        // DecoratorPanel's default class names from border.
        border.setStyleName("");
    }

    /**
     * Exposed only as HasClickHandlers, so the presenter can listen for clicks without reaching
     * the Button itself.
     */
    @Override
    public HasClickHandlers getSaveButton()
    {
        return desar;
    }

    @Override
    public HasClickHandlers getCancelButton()
    {
        return cancel;
    }

    /**
     * The getters return the live widgets typed as HasValue, so setValue and getValue act directly
     * on what the user sees.
     */
    @Override
    public HasValue<String> getIdTextBox()
    {
        return idTextBox;
    }

    @Override
    public HasValue<String> getNomTextBox()
    {
        return nomTextBox;
    }

    @Override
    public HasValue<String> getCognom1TextBox()
    {
        return cognom1TextBox;
    }

    @Override
    public HasValue<String> getCognom2TextBox()
    {
        return cognom2TextBox;
    }

    /**
     * Returns the DateBox itself; its value is the Date parsed with dateFormat.
     */
    @Override
    public HasValue<Date> getDataNaixementDate()
    {
        return dataNaix;
    }

    @Override
    public HasValue<String> getAdrecaTextBox()
    {
        return adrecaTextBox;
    }

    @Override
    public HasValue<String> getPoblacioTextBox()
    {
        return poblacioTextBox;
    }

    /**
     * Returns the course ListBox as a concrete ListBox, since the presenter needs index and item
     * access that HasValue does not give.
     */
    @Override
    public ListBox getGrupListBox()
    {
        return cursListBox;
    }

    @Override
    public ListBox getGenereListBox()
    {
        return genereListBox;
    }

    @Override
    public HasValue<String> getTSITextBox()
    {
        return tsiTextBox;
    }

    /**
     * The four account parts are exposed as separate values; joining or checking them is left to
     * the presenter.
     */
    @Override
    public HasValue<String> getCCBancTextBox()
    {
        return ccBancTextBox;
    }

    @Override
    public HasValue<String> getCCOficinaTextBox()
    {
        return ccOfiTextBox;
    }

    @Override
    public HasValue<String> getCCDCTextBox()
    {
        return ccDCTextBox;
    }

    @Override
    public HasValue<String> getCCNumTextBox()
    {
        return ccNumeroTextBox;
    }

    @Override
    public HasClickHandlers getValidateCCButton()
    {
        return validar;
    }

    @Override
    public ListBox getDretImatgeListBox()
    {
        return usImatgeListBox;
    }

    @Override
    public HasClickHandlers getAddTutorButton()
    {
        return addTutorButton;
    }

    @Override
    public HasClickHandlers getRemoveTutorButton()
    {
        return delTutorButton;
    }

    /**
     * Delegates to the tutor grid's current row; what it returns with no row selected is decided
     * by DataGridSimple.
     */
    @Override
    public Tutor getSelectedTutor()
    {
        return tutors.getCurrentFila();
    }

    /**
     * Replaces the tutor grid's contents with the given list through DataGridSimple.setDataList.
     */
    @Override
    public void setTutors(List<Tutor> data)
    {
        tutors.setDataList(data);
    }

    @Override
    public HasClickHandlers getAddBrotherButton()
    {
        return addBrotherButton;
    }

    @Override
    public HasClickHandlers getRemoveBrotherButton()
    {
        return delBrotherButton;
    }


    /**
     * Mirrors getSelectedTutor for the brother grid.
     */
    @Override
    public AlumneBrief getSelectedBrother()
    {
        return germans.getCurrentFila();
    }

    /**
     * Replaces the brother grid's contents with the given list, as setTutors does for tutors.
     */
    @Override
    public void setBrothers(List<AlumneBrief> data)
    {
        germans.setDataList(data);
    }

    /**
     * The same hidden instance is returned on every call, so showing it or wiring it in the
     * presenter always acts on the one selector built in the constructor.
     */
    @Override
    public SelectBox<Tutor> tutorSearchBox()
    {
        return tutorSelector;
    }

    @Override
    public SelectBox<AlumneBrief> brotherSearchBox()
    {
        return germaSelector;
    }

    @Override
    public HasValue<String> getObservacionsTextBox()
    {
        return observacionsTextBox;
    }

    @Override
    public HasValue<String> getAlergiesTextBox()
    {
        return alergiesTextBox;
    }

    /**
     * Adds five text columns (id, first name, two surnames, course description) and gives each a
     * comparator on the shared sortHandler, so clicking a header sorts the grid's list by that
     * field.
     */
    private void initColumnsGerma(DataGrid<AlumneBrief> dataGrid, ColumnSortEvent.ListHandler<AlumneBrief> sortHandler)
    {
        Column<AlumneBrief, String> columnaId = new Column<AlumneBrief, String>(new TextCell())
        {
            @Override
            public String getValue(AlumneBrief object)
            {
                // Ids are shown as decimal text; sorting still uses the numeric comparator below,
                // so 10 comes after 9 rather than after 1.
                return String.valueOf(object.getId());
            }
        };
        dataGrid.addColumn(columnaId, field1);
        dataGrid.setColumnWidth(columnaId, 40, Style.Unit.PCT);
        sortHandler.setComparator(columnaId, new Comparator<AlumneBrief>()
        {
            @Override
            public int compare(AlumneBrief o1, AlumneBrief o2)
            {
                // Subtraction gives the order: ids 3 and 7 give -4, so 3 sorts before 7, and equal
                // ids give 0.
                return o1.getId() - o2.getId();
            }
        });
        columnaId.setSortable(true);

        Column<AlumneBrief, String> nom = new Column<AlumneBrief, String>(new TextCell())
        {
            @Override
            public String getValue(AlumneBrief object)
            {
                return object.getNom();
            }
        };
        dataGrid.addColumn(nom, field2);
        // Widths are given in percent units per column.
        dataGrid.setColumnWidth(nom, 80, Style.Unit.PCT);
        sortHandler.setComparator(nom, new Comparator<AlumneBrief>()
        {
            @Override
            public int compare(AlumneBrief o1, AlumneBrief o2)
            {
                // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zoe"
                // sorts before "anna" because uppercase letters come first.
                return o1.getNom().compareTo(o2.getNom());
            }
        });
        nom.setSortable(true);

        Column<AlumneBrief, String> cognom1 = new Column<AlumneBrief, String>(new TextCell())
        {
            @Override
            public String getValue(AlumneBrief object)
            {
                return object.getCognom1();
            }
        };
        dataGrid.addColumn(cognom1, field3);
        dataGrid.setColumnWidth(cognom1, 80, Style.Unit.PCT);
        sortHandler.setComparator(cognom1, new Comparator<AlumneBrief>()
        {
            @Override
            public int compare(AlumneBrief o1, AlumneBrief o2)
            {
                return o1.getCognom1().compareTo(o2.getCognom1());
            }
        });
        cognom1.setSortable(true);

        Column<AlumneBrief, String> cognom2 = new Column<AlumneBrief, String>(new TextCell())
        {
            @Override
            public String getValue(AlumneBrief object)
            {
                return object.getCognom2();
            }
        };
        dataGrid.addColumn(cognom2, field4);
        dataGrid.setColumnWidth(cognom2, 80, Style.Unit.PCT);
        sortHandler.setComparator(cognom2, new Comparator<AlumneBrief>()
        {
            @Override
            public int compare(AlumneBrief o1, AlumneBrief o2)
            {
                return o1.getCognom2().compareTo(o2.getCognom2());
            }
        });
        cognom2.setSortable(true);

        // Only the brother grid has this column; it shows and sorts on getCursDescripcio, the
        // course description text.
        Column<AlumneBrief, String> cursDesc = new Column<AlumneBrief, String>(new TextCell())
        {
            @Override
            public String getValue(AlumneBrief object)
            {
                return object.getCursDescripcio();
            }
        };
        dataGrid.addColumn(cursDesc, field5);
        dataGrid.setColumnWidth(cursDesc, 80, Style.Unit.PCT);
        sortHandler.setComparator(cursDesc, new Comparator<AlumneBrief>()
        {
            @Override
            public int compare(AlumneBrief o1, AlumneBrief o2)
            {
                return o1.getCursDescripcio().compareTo(o2.getCursDescripcio());
            }
        });
        cursDesc.setSortable(true);
    }

    /**
     * Same setup as initColumnsGerma but for Tutor rows, with four columns (id, first name, two
     * surnames) and no course column.
     */
    private void initColumnsTutor(DataGrid<Tutor> dataGrid, ColumnSortEvent.ListHandler<Tutor> sortHandler)
    {
        Column<Tutor, String> columnaId = new Column<Tutor, String>(new TextCell())
        {
            @Override
            public String getValue(Tutor object)
            {
                return String.valueOf(object.getId());
            }
        };
        dataGrid.addColumn(columnaId, field1);
        dataGrid.setColumnWidth(columnaId, 40, Style.Unit.PCT);
        sortHandler.setComparator(columnaId, new Comparator<Tutor>()
        {
            @Override
            public int compare(Tutor o1, Tutor o2)
            {
                // Same numeric order as the brother id column: a negative result puts o1 first.
                return o1.getId() - o2.getId();
            }
        });
        columnaId.setSortable(true);

        Column<Tutor, String> columnanomTutor = new Column<Tutor, String>(new TextCell())
        {
            @Override
            public String getValue(Tutor object)
            {
                return object.getNom();
            }
        };
        dataGrid.addColumn(columnanomTutor, field2);
        dataGrid.setColumnWidth(columnanomTutor, 80, Style.Unit.PCT);
        sortHandler.setComparator(columnanomTutor, new Comparator<Tutor>()
        {
            @Override
            public int compare(Tutor o1, Tutor o2)
            {
                return o1.getNom().compareTo(o2.getNom());
            }
        });
        columnanomTutor.setSortable(true);

        Column<Tutor, String> columnaCognom1 = new Column<Tutor, String>(new TextCell())
        {
            @Override
            public String getValue(Tutor object)
            {
                return object.getCognom1();
            }
        };
        dataGrid.addColumn(columnaCognom1, field3);
        dataGrid.setColumnWidth(columnaCognom1, 80, Style.Unit.PCT);
        sortHandler.setComparator(columnaCognom1, new Comparator<Tutor>()
        {
            @Override
            public int compare(Tutor o1, Tutor o2)
            {
                return o1.getCognom1().compareTo(o2.getCognom1());
            }
        });
        columnaCognom1.setSortable(true);

        Column<Tutor, String> columnaCognom2 = new Column<Tutor, String>(new TextCell())
        {
            @Override
            public String getValue(Tutor object)
            {
                return object.getCognom2();
            }
        };
        dataGrid.addColumn(columnaCognom2, field4);
        dataGrid.setColumnWidth(columnaCognom2, 80, Style.Unit.PCT);
        sortHandler.setComparator(columnaCognom2, new Comparator<Tutor>()
        {
            @Override
            public int compare(Tutor o1, Tutor o2)
            {
                return o1.getCognom2().compareTo(o2.getCognom2());
            }
        });
        columnaCognom2.setSortable(true);
    }

    /**
     * Builds a new map on each call: keys 0, 1 and 2 label the searchable tutor fields, with key 0
     * reading "Nom Tutor" instead of field2.
     */
    private Map<Integer, String> getMapTutorFields()
    {
        Map<Integer, String> filter = new HashMap<>();
        filter.put(0, "Nom Tutor");
        filter.put(1, "Cognom 1");
        filter.put(2, "Cognom 2");
        return filter;
    }

    /**
     * Same keys 0 to 2 as the tutor map, but the labels are the shared header constants field2,
     * field3 and field4.
     */
    private Map<Integer, String> getMapGermaFields()
    {
        Map<Integer, String> filter = new HashMap<>();
        filter.put(0, field2);
        filter.put(1, field3);
        filter.put(2, field4);
        return filter;
    }
}
