package org.albetia.ampa.shared;

/**
 * Definició d'objectes que es poden mostrar com String en un ListBox.
 * 
 * La classe que vulgui demanar que es reescrigui el valor que es mostra en
 * un ListBox haurà d'extendre aquesta classe i implementar el mètode
 * transform.
 */
public abstract class ListBoxTransformable {

	public abstract String transform();
	
}
