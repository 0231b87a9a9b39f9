package org.albetia.ampa.shared.model;

/**
 * Definició dels possibles rols que podran tenir els usuaris.
 * 
 */
public enum UsuariRol {

	administrador, tresorer, usuari, soci;
}
