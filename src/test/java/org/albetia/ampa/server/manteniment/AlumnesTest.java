/*
 * Tests student maintenance through the service as the client calls it, using an administrator
 * credential that is registered before each test. The joan helper finds a sample student with a
 * positional filter. The tests check that listing and search carry each student's group, and that
 * the record screen loads data, tutors, siblings and group. They also insert, update and delete a
 * new student together with its links. Each insert is undone in a finally block, so the sample
 * data stays as it was.
 */
package org.albetia.ampa.server.manteniment;

import static org.albetia.ampa.server.manteniment.MantenimentServiceImplTest.filtre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Alumne;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.UsuariRol;
import org.junit.Before;
import org.junit.Test;

/**
 * Alumnes amb el seu grup, tutors i germans (dades d'exemple de src/main/sql/schema.sql:
 * Joan i Clara Puig Vidal són germans, fills dels tutors 1 i 2; Joan és de P4-A).
 */
public class AlumnesTest {

	private final MantenimentServiceImpl servei = new MantenimentServiceImpl();
	private final LoginCredential credencial = new LoginCredential("Anna Puig", "admin", UsuariRol.administrador);

	@Before
	public void registra() throws Exception {
		// Each test builds a new service object, so the credential is registered again before
		// every test.
		servei.registerCredential(credencial);
	}

	private AlumneBrief joan() throws Exception {
		// The values are name, first surname, second surname and group, in that order, and the
		// empty group value filters nothing. The helper takes the first match, so it relies on the
		// sample data having a single Joan Puig Vidal.
		return servei.findAlumne(credencial, filtre("Joan", "Puig", "Vidal", "")).get(0);
	}

	@Test
	public void elLlistatICercaDonenElGrupDeCadaAlumne() throws Exception {
		assertTrue(servei.getAlumnes(credencial, 0, 5).stream()
				.anyMatch(a -> a.getNom().equals("Clara") && a.getCursDescripcio().equals("P3-B")));
		// Only the fourth, group, position is filled, so every result must be in P4-A and Joan
		// must be among them.
		List<AlumneBrief> p4 = servei.findAlumne(credencial, filtre("", "", "", "P4-A"));
		assertTrue(p4.stream().allMatch(a -> a.getCursDescripcio().equals("P4-A")));
		assertTrue(p4.stream().anyMatch(a -> a.getNom().equals("Joan")));
		// el cercador (SelectBox) només té nom i cognoms
		assertEquals(2, servei.findAlumne(credencial, filtre("", "Puig", "Vidal")).size());
	}

	@Test
	public void laFitxaCarregaDadesTutorsGermansIGrup() throws Exception {
		AlumneBrief joan = joan();
		assertEquals("PUVI0220314001", servei.getAlumneInfo(credencial, joan).getTsi());
		// The list is compared in order, so the tutors must come back as Jordi then Marta.
		assertEquals(Arrays.asList("Jordi", "Marta"), noms(servei.getTutorsInfo(credencial, joan)));
		assertEquals("Clara", servei.getGermansInfo(credencial, joan).get(0).getNom());
		assertEquals("P4-A", servei.getGrupsCurs(credencial, joan).getDescripcioGrup());
	}

	@Test
	public void unAlumneNouEsDesaAmbGrupTutorsIGermansISEsborraSenseVincles() throws Exception {
		AlumneBrief joan = joan();
		Alumne alumne = new Alumne();
		alumne.setNom("Provet");
		alumne.setCognom1("Alumne");
		alumne.setCognom2("Test");
		// Inserts the new student in group P3-A, with tutor 1 and with Joan as a sibling.
		AlumneBrief desat = servei.insertAlumne(credencial, alumne, vincles("P3-A", Arrays.asList(1), Arrays.asList(joan.getId())));
		// The finally block deletes the inserted student even when an assertion fails.
		try {
			assertEquals("P3-A", desat.getCursDescripcio());
			assertEquals(Arrays.asList(1), desat.getIdsTutor());
			assertEquals("Joan", servei.getGermansInfo(credencial, desat).get(0).getNom());
			// el vincle de germans es veu des dels dos costats
			assertEquals(Arrays.asList("Clara", "Provet"), nomsAlumnes(servei.getGermansInfo(credencial, joan)));

			alumne.setTsi("TSI-NOU");
			AlumneBrief actualitzat = servei.updateAlumne(credencial, alumne, vincles("2on-C", Arrays.asList(2, 3), Arrays.asList()));
			assertEquals("2on-C", servei.getGrupsCurs(credencial, actualitzat).getDescripcioGrup());
			assertEquals(Arrays.asList("Marta", "Josep"), noms(servei.getTutorsInfo(credencial, actualitzat)));
			assertTrue(servei.getGermansInfo(credencial, actualitzat).isEmpty());
			assertEquals(Arrays.asList("Clara"), nomsAlumnes(servei.getGermansInfo(credencial, joan)));
			assertEquals("TSI-NOU", servei.getAlumneInfo(credencial, actualitzat).getTsi());
		} finally {
			// The delete returns the remaining students, and that list must no longer hold the new
			// id.
			List<AlumneBrief> resta = servei.deleteAlumne(credencial, desat.getId());
			assertFalse(resta.stream().anyMatch(a -> a.getId().equals(desat.getId())));
		}
		// Once the student is gone, no tutor links are left for its id.
		assertTrue(servei.getTutorsInfo(credencial, desat).isEmpty());
	}

	/**
	 * Builds a brief that carries only link data: the group description, the tutor ids and the
	 * sibling ids.
	 */
	private static AlumneBrief vincles(String grup, List<Integer> tutors, List<Integer> germans) {
		AlumneBrief dades = new AlumneBrief();
		dades.setCursDescripcio(grup);
		dades.setIdsTutor(tutors);
		dades.setIdsAlumneGerma(germans);
		return dades;
	}

	/**
	 * The mapping keeps list order, so comparisons against fixed lists also check the order.
	 */
	private static List<String> nomsAlumnes(List<AlumneBrief> alumnes) {
		return alumnes.stream().map(AlumneBrief::getNom).collect(java.util.stream.Collectors.toList());
	}

	private static List<String> noms(List<Tutor> tutors) {
		return tutors.stream().map(Tutor::getNom).collect(java.util.stream.Collectors.toList());
	}
}
