/*
 * Checks login validation against the sample users in the database. A matching name and password
 * return the stored user, whose name and role are asserted. A wrong password returns null, and so
 * does one that differs only in letter case. Every credential here carries the soci role.
 */
package org.albetia.ampa.server.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Usuari;
import org.albetia.ampa.shared.model.UsuariRol;
import org.junit.Test;

/**
 * Login contra la base de dades (usuaris d'exemple de src/main/sql/schema.sql).
 */
public class LoginServiceImplTest {

	private final LoginServiceImpl servei = new LoginServiceImpl();

	@Test
	public void unParellCorrecteRetornaLUsuari() {
		// The role returned is "tresorer" even though the credential was built with the soci role.
		Usuari usuari = servei.validate(new LoginCredential("tresorer", "tresorer", UsuariRol.soci));
		assertEquals("Marc", usuari.getNom());
		assertEquals("tresorer", usuari.getRol());
	}

	@Test
	public void unaParaulaClauDolentaRetornaNull() {
		assertNull(servei.validate(new LoginCredential("admin", "dolenta", UsuariRol.soci)));
		// This password matches only in its letters, not their case, and the test expects it to be
		// refused.
		assertNull(servei.validate(new LoginCredential("admin", "ADMIN", UsuariRol.soci)));
	}
}
