package org.albetia.ampa.client.widget.datagrid.resources;

import com.google.gwt.resources.client.CssResource;

/**
 * Interfície amb totes les declaracions dels estils usats.
 * Són identificadors de cadascuna de les seccions de l'arxiu
 * DataGridStyle.css.
 *
 */
public interface DataGridStyle extends CssResource {

    /**
     * Definició d'estil per un espai de botons.
     *
     * @return identificador de l'estil definit a l'arxiu CSS.
     */
    String buttonBar();

    /**
     * Definició d'estil per un dataGrid.
     *
     * @return identificador de l'estil definit a l'arxiu CSS.
     */
    String listWindow();

    /**
     * Definició d'estil per un títol.
     *
     * @return identificador de l'estil definit a l'arxiu CSS.
     */
    String titleBar();

    /**
     * Definició d'estil per un botó.
     *
     * @return identificador de l'estil definit a l'arxiu CSS.
     */
    String elementButtonBar();

    /**
     * Definició d'estil per una llistat simple. Un cas especial.
     *
     * @return identificador de l'estil definit a l'arxiu CSS.
     */
    String simpleListBox();


}
