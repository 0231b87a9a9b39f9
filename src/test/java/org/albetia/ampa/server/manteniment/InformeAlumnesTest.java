/*
 * Produces the students-by-course PDF through the service, as the menu asks for it, then reads its
 * text to check the content. The service is started with a ServletConfig built from proxies. Its
 * context resolves real paths inside target/ampa, where the build leaves the compiled template.
 * The text of page 1 is extracted with PdfTextExtractor. The test checks the course heading and
 * that each group heading comes before its students.
 */
package org.albetia.ampa.server.manteniment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.UsuariRol;
import org.junit.Test;

/**
 * L'informe "Alumnes per curs" tal com el demana el menú: el servlet omple
 * reports/templates/alumnes1.jasper de la war (target/ampa, compilat pel build) i hi deixa el PDF.
 */
public class InformeAlumnesTest {

	@Test
	public void elPdfLlistaElsAlumnesPerCursIGrup() throws Exception {
		MantenimentServiceImpl servei = new MantenimentServiceImpl();
		// Here init receives the proxy config, which sets the folder that template and output
		// paths are resolved against.
		servei.init(configDeLaWar(new File("target/ampa")));
		LoginCredential credencial = new LoginCredential("Anna Puig", "admin", UsuariRol.administrador);
		servei.registerCredential(credencial);

		String pdf = servei.getPdfReport(credencial, "reports/templates/alumnes1", null);

		assertEquals("reports/templates/alumnes1.pdf", pdf);
		PdfReader reader = new PdfReader(new File("target/ampa", pdf).getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertTrue(text, text.contains("CURS 2026-2027"));
		// Comparing text positions checks that each student is listed after their group heading.
		assertTrue(text, text.indexOf("Grup P3-B") < text.indexOf("Clara Puig Vidal"));
		assertTrue(text, text.indexOf("Grup P4-A") < text.indexOf("Joan Puig Vidal"));
		assertTrue(text, text.contains("Pol Soler Roca"));
	}

	/** ServletConfig d'un contenidor que serveix la war des de la carpeta donada */
	private static ServletConfig configDeLaWar(File war) {
		// The proxied context answers getRealPath by joining the path with the war folder. Every
		// other method returns null.
		ServletContext context = (ServletContext) Proxy.newProxyInstance(InformeAlumnesTest.class.getClassLoader(),
				new Class<?>[] { ServletContext.class },
				(proxy, method, args) -> method.getName().equals("getRealPath") ? new File(war, (String) args[0]).getPath() : null);
		// The config proxy only answers getServletContext. Any other call returns null.
		return (ServletConfig) Proxy.newProxyInstance(InformeAlumnesTest.class.getClassLoader(),
				new Class<?>[] { ServletConfig.class },
				(proxy, method, args) -> method.getName().equals("getServletContext") ? context : null);
	}
}
