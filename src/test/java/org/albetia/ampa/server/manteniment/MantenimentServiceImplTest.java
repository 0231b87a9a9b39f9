/*
 * Tests the configuration maintenance screens against the database through the service: users,
 * association, courses, groups and tutors. Before each test the administrator credential is
 * registered. Each test creates its own rows and removes them in a finally block. The tests also
 * check that a database error reaches the caller as ServerSideException. They check that an
 * unregistered credential, or a known name with a wrong password, gives UnAuthorizedException.
 */
package org.albetia.ampa.server.manteniment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.sql.Statement;
import java.util.Date;
import java.util.List;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.ServerSideException;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.filter.FilterField;
import org.albetia.ampa.shared.model.Associacio;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.Usuari;
import org.albetia.ampa.shared.model.UsuariRol;
import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.junit.Before;
import org.junit.Test;

/**
 * Manteniments de configuració contra la base de dades, a través del servei tal com el crida el client.
 * Cada prova crea les seves dades i les esborra.
 */
public class MantenimentServiceImplTest {

	private final MantenimentServiceImpl servei = new MantenimentServiceImpl();
	private final LoginCredential credencial = new LoginCredential("Anna Puig", "admin", UsuariRol.administrador);

	@Before
	public void registra() throws Exception {
		servei.registerCredential(credencial);
	}

	/**
	 * Builds a filter whose fields are named camp0, camp1 and so on, in argument order, so each
	 * value's meaning comes only from its position. For example, filtre("", "", "Usuari", "Canv")
	 * fills camp2 and camp3. The helper is package-private so that AlumnesTest can import it.
	 */
	static Filter filtre(String... valors) {
		FilterField[] camps = new FilterField[valors.length];
		for (int i = 0; i < valors.length; i++) {
			camps[i] = new FilterField("camp" + i, valors[i]);
		}
		return new Filter(camps);
	}

	@Test
	public void usuarisLlistaInsereixActualitzaCercaIEsborra() throws Exception {
		Usuari usuari = new Usuari();
		usuari.setNomUsuari("provaUsuari");
		usuari.setPasswd("clau");
		usuari.setNom("Prova");
		usuari.setCognom1("Usuari");
		usuari.setCognom2("Test");
		usuari.setRol(UsuariRol.soci.name());
		// The insert returns the saved user carrying its new id, and that id is used for the later
		// lookups and the delete.
		Integer id = servei.insertUsuari(credencial, usuari).getId();
		assertNotNull(id);
		try {
			usuari.setCognom2("Canviat");
			servei.updateUsuari(credencial, usuari);
			assertEquals(1, servei.getUsuaris(credencial, 0, 5).stream()
					.filter(u -> u.getId().equals(id) && u.getCognom2().equals("Canviat")).count());

			// The partial value "Canv" is expected to match the changed second surname "Canviat",
			// giving exactly one user.
			List<Usuari> trobats = servei.findUsuari(credencial, filtre("", "", "Usuari", "Canv"));
			assertEquals(1, trobats.size());
			assertEquals(id, trobats.get(0).getId());
			// camps buits: no filtren res
			assertEquals(servei.getUsuaris(credencial, 0, 5).size(), servei.findUsuari(credencial, filtre("", "", "", "")).size());
		} finally {
			List<Usuari> resta = servei.deleteUsuari(credencial, id);
			assertFalse(resta.stream().anyMatch(u -> u.getId().equals(id)));
		}
	}

	@Test
	public void unErrorDeLaBaseDeDadesEsServerSideException() throws Exception {
		Usuari repetit = new Usuari();
		// The user name "admin" already exists in the sample data, so inserting it again fails in
		// the database.
		repetit.setNomUsuari("admin");
		repetit.setPasswd("x");
		repetit.setRol(UsuariRol.soci.name());
		try {
			servei.insertUsuari(credencial, repetit);
			fail();
		} catch (ServerSideException esperada) {
		}
	}

	@Test
	public void unaCredencialNoRegistradaEsUnAuthorized() throws Exception {
		LoginCredential desconeguda = new LoginCredential("Ningu", "x", UsuariRol.administrador);
		try {
			servei.getCursos(desconeguda, 0, 5);
			fail();
		} catch (UnAuthorizedException esperada) {
			// The exception carries this exact text as its error info.
			assertEquals("Credencials Invalides", esperada.getErrorInfo());
		}
		// el nom d'un usuari sense la seva paraula clau: no es registra ni dona accés
		LoginCredential sensePassword = new LoginCredential("Anna Puig", "dolenta", UsuariRol.administrador);
		try {
			// Anna Puig is already registered with the right password in @Before. A credential
			// with the same name and another password is still refused, both when registering and
			// when calling the service.
			servei.registerCredential(sensePassword);
			fail();
		} catch (UnAuthorizedException esperada) {
		}
		try {
			servei.getCursos(sensePassword, 0, 5);
			fail();
		} catch (UnAuthorizedException esperada) {
		}
	}

	@Test
	public void associacioSInsereixLaPrimeraVegadaIDespresSActualitza() throws Exception {
		// Association 1 may or may not exist yet. The test inserts or updates it to match, and the
		// finally block either deletes it or writes the earlier values back.
		Associacio abans = servei.findAssociacio(credencial, 1);
		Associacio assoc = new Associacio();
		assoc.setId(1);
		assoc.setNom("AMPA Prova");
		assoc.setCc_banc("2100");
		try {
			if (abans == null) {
				servei.insertAssociacio(credencial, assoc);
			} else {
				servei.updateAssociacio(credencial, assoc);
			}
			assertEquals("AMPA Prova", servei.findAssociacio(credencial, 1).getNom());
			assoc.setNom("AMPA Canviada");
			servei.updateAssociacio(credencial, assoc);
			assertEquals("AMPA Canviada", servei.findAssociacio(credencial, 1).getNom());
		} finally {
			if (abans == null) {
				esborraAssociacio();
			} else {
				servei.updateAssociacio(credencial, abans);
			}
		}
	}

	/**
	 * Deletes the association straight through a MyBatis session built from the application's
	 * config, outside the service. openSession(true) autocommits, so the DELETE persists without
	 * an explicit commit. Try-with-resources closes the statement, the session and the stream.
	 */
	private static void esborraAssociacio() throws Exception {
		try (InputStream config = Resources.getResourceAsStream("org/albetia/ampa/server/mybatis-config.xml");
				SqlSession session = new SqlSessionFactoryBuilder().build(config).openSession(true);
				Statement st = session.getConnection().createStatement()) {
			st.executeUpdate("DELETE FROM associacio WHERE id = 1");
		}
	}

	@Test
	public void cursosIGrupsLlistaInsereixActualitzaCercaIEsborra() throws Exception {
		Curs curs = new Curs();
		curs.setDescripcio("CURS PROVA");
		curs.setInici(new Date());
		curs.setFi(new Date());
		Integer idCurs = servei.insertCurs(credencial, curs).getId();
		try {
			curs.setDescripcio("CURS PROVA BIS");
			servei.updateCurs(credencial, curs);
			assertTrue(servei.getCursos(credencial, 0, 5).stream().anyMatch(c -> c.getDescripcio().equals("CURS PROVA BIS")));
			// A single value is matched against the course description, and the first hit must be
			// the new course.
			assertEquals(idCurs, servei.findCurs(credencial, filtre("PROVA BIS")).get(0).getId());

			CursGrupInfo grup = new CursGrupInfo();
			grup.setIdCurs(idCurs);
			grup.setDescripcioGrup("Z9-Z");
			servei.insertGrup(credencial, grup);
			// The group value comes first and the course description second. The result carries
			// the course description joined from the course.
			List<CursGrupInfo> trobats = servei.findGrup(credencial, filtre("Z9", "PROVA BIS"));
			assertEquals(1, trobats.size());
			CursGrupInfo desat = trobats.get(0);
			assertEquals("CURS PROVA BIS", desat.getDescripcioCurs());
			assertTrue(servei.getGrups(credencial, 0, 5).stream().anyMatch(g -> g.getIdGrup().equals(desat.getIdGrup())));

			desat.setDescripcioGrup("Z9-Y");
			servei.updateGrup(credencial, desat);
			assertEquals(1, servei.findGrup(credencial, filtre("Z9-Y", "")).size());
			// Deleting a group takes both the group id and its course id.
			List<CursGrupInfo> resta = servei.deleteGrup(credencial, desat.getIdGrup(), idCurs);
			assertFalse(resta.stream().anyMatch(g -> g.getIdGrup().equals(desat.getIdGrup())));
		} finally {
			// The course is deleted after its group, and the returned list must no longer hold its
			// id.
			assertFalse(servei.deleteCurs(credencial, idCurs).stream().anyMatch(c -> c.getId().equals(idCurs)));
		}
	}

	@Test
	public void tutorsLlistaInsereixActualitzaCercaIEsborra() throws Exception {
		Tutor tutor = new Tutor();
		tutor.setNom("Provat");
		tutor.setCognom1("Tutor");
		tutor.setCognom2("Test");
		tutor.setTelefon1("1");
		tutor.setTelefon2("2");
		tutor.setEmail("t@t.cat");
		Integer id = servei.insertTutor(credencial, tutor).getId();
		try {
			tutor.setEmail("nou@t.cat");
			servei.updateTutor(credencial, tutor);
			assertTrue(servei.getTutors(credencial, 0, 5).stream().anyMatch(t -> t.getEmail().equals("nou@t.cat")));
			// The empty middle position leaves the first surname unfiltered, so name and second
			// surname alone must find exactly the new tutor.
			List<Tutor> trobats = servei.findTutors(credencial, filtre("Provat", "", "Test"));
			assertEquals(1, trobats.size());
			assertEquals(id, trobats.get(0).getId());
		} finally {
			assertFalse(servei.deleteTutor(credencial, id).stream().anyMatch(t -> t.getId().equals(id)));
		}
	}
}
