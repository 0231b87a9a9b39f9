package org.albetia.ampa.client.screens.resources;

import com.google.gwt.resources.client.CssResource;

/**
 *  Classe que recull els estils d'Screen.
 *
 */
public interface ScreenResourceStyle extends CssResource {

    /**
     * Definició d'estil per un quadre de text.
     *
     * @return identificador de l'estil.
     */
    String ccTextBox();

    /**
     * Definició d'estil per un quadre de text.
     *
     * @return identificador de l'estil.
     */
    String assocTextBox();

    /**
     * Definició d'estil per un quadre de text.
     *
     * @return identificador de l'estil.
     */
    String usuTextBox();

    /**
     * Definició d'estil per un títol.
     *
     * @return identificador de l'estil.
     */
    String titolBox();

    /**
     * Definició d'estil per un fons.
     *
     * @return identificador de l'estil.
     */
    String fonsPanell();

    /**
     * Definició d'estil per un botó d'edició.
     *
     * @return identificador de l'estil.
     */
    String editionButton();

    /**
     * Definició d'estil per una icona de botó.
     *
     * @return identificador de l'estil.
     */
    String buttonIcon();

}
