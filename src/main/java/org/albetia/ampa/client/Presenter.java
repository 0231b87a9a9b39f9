package org.albetia.ampa.client;

import com.google.gwt.user.client.ui.HasWidgets;

/**
 * L'objectiu del Presenter és sincronitzar el model amb a vista cridant
 * a la vista dels mètodes requerits per obtenir la informació addient
 * i passar-la seguidament al model. Un cop amb la dada localitzada,
 * intercanvia novament la informació de les dades
 * del model a la vista.
 *
 */
public interface Presenter {
    /**
     * Hook per injectar el presenter en l'espai de treball
     * @param container el workspace que contindrà el treball
     * fet pel presenter.
     */
    void go(HasWidgets container);
}
