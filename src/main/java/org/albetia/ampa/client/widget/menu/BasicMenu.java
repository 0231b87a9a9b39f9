/*
 * Builds the application's side menu as a stack of collapsible groups, each with a 40-pixel header
 * over a vertical list of links. The constructor describes each group as three parallel arrays
 * (label, history token, report flag) and passes them to afegirOpcions, which turns each index
 * into a row through genMenuEntry, while crearGrupOpcions builds the group's header. The role in
 * the credential decides which groups appear: every role gets Alumnes, Serveis and Contractes,
 * tresorer adds Remesa, and administrador adds Remesa and Configuració. Links navigate through
 * history tokens rather than click handlers.
 */
package org.albetia.ampa.client.widget.menu;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.StackLayoutPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.UsuariRol;

/**
 * Menu simple de l'aplicaci\u00f3. Mostra i controla les diferents accions
 */
public class BasicMenu extends Composite {
	
	/**
	 * GWT.create supplies the ClientBundle implementation from which genMenuEntry takes its form
	 * and report icons.
	 */
	private final BasicMenuResources resources = GWT.create(BasicMenuResources.class);
	
	private final VerticalPanel root = new VerticalPanel();
	/**
	 * Pixel units make the header size of 40 passed to each add call mean 40 pixels.
	 */
	private final StackLayoutPanel main = new StackLayoutPanel(Unit.PX);
	
	public BasicMenu(int w, int h, LoginCredential credential) {
		initWidget(root);
		
		// The constructor's w and h size the stack panel, not the root panel around it.
		main.setPixelSize(w, h);
		
		/*
		 * Grup: Alumnes
		 * ================================================================
		 */
		Widget opAlumnes = crearGrupOpcions("Alumnes");
		// Index i of the name, token and flag arrays describes one entry; for example, index 2
		// gives the link "Alumnes per curs" with token infAlumne1 and, because its flag is true,
		// the report icon.
		String[] opcionsNomAlum = new String[] {"Manteniment Alumnes", "Manteniment Tutors", "Alumnes per curs", "Alumnes validaci\u00f3 dades", "Alumnes asseguran\u00e7a"};
		String[] opcionTokenAlum = new String[] {"mntAlumne", "mntTutor", "infAlumne1", "underDevelop", "underDevelop"};
		boolean[] typeAlum = new boolean[]{false, false, true, true, true};
		
		// Groups stack in the order they are added, so this one sits at the top.
		main.add(afegirOpcions(opcionsNomAlum, opcionTokenAlum, typeAlum), opAlumnes, 40);
		/*
		 * Fi Grup: Alumnes
		 * ================================================================
		 */
		
		/*
		 * Grup: Serveis
		 * ================================================================
		 */
		Widget opServeis = crearGrupOpcions("Serveis");
		String[] opcionsNomServei = new String[] {"Manteniment Serveis", "Tipus Serveis", "Manteniment Espais", "Manteniment Monitors", "Control monitors"};
		String[] opcionTokenServei = new String[] {"underDevelop", "underDevelop", "underDevelop", "underDevelop", "underDevelop", "underDevelop"};
		boolean[] typeServei = new boolean[]{false, false, false, false, true};
		
		main.add(afegirOpcions(opcionsNomServei, opcionTokenServei, typeServei), opServeis, 40);
		/*
		 * Fi Grup: Serveis
		 * ================================================================
		 */
		
		/*
		 * Grup: Contractar
		 * ================================================================
		 */
		Widget opContractar = crearGrupOpcions("Contractes");
		
		String[] opcionsNomContracte = new String[] {"Contractar", "Manteniment Contractes", "Extraescolars", "Control menjador", "Control acollida"};
		String[] opcionTokenContracte = new String[] {"mntContracte", "underDevelop", "underDevelop", "underDevelop", "underDevelop"};
		boolean[] typeContracte = new boolean[]{false, false, true, true, true};
		
		main.add(afegirOpcions(opcionsNomContracte, opcionTokenContracte, typeContracte), opContractar, 40);
		/*
		 * Fi Grup: Contractar
		 * ================================================================
		 */
		
		/*
		 * Grup: Remesa
		 * ================================================================
		 */
		if (	credential.getRol() == UsuariRol.administrador ||
				credential.getRol() == UsuariRol.tresorer) {
			
			// Reached only for administrador or tresorer, so other roles never see the Remesa
			// group.
			Widget opRemesa = crearGrupOpcions("Remesa");
			
			String[] opcionsNomRemesa = new String[] {"Manteniment Remeses", "Control remeses", "Rebuts remesa"};
			String[] opcionTokenRemesa = new String[] {"underDevelop", "underDevelop", "underDevelop"};
			boolean[] typeReme = new boolean[]{false, true, true};
			
			main.add(afegirOpcions(opcionsNomRemesa, opcionTokenRemesa, typeReme), opRemesa, 40);
			
			/*
			 * Grup: Configuracio
			 * ================================================================
			 */
			if (credential.getRol() == UsuariRol.administrador) {
				// Nested inside the Remesa check, so only an administrador gets this group, and it
				// always comes after Remesa.
				Widget opConfig = crearGrupOpcions("Configuraci\u00F3");
				
				String[] opcionsNomConfig = new String[] {"Manteniment Curs", "Manteniment Grups", "Manteniment Usuaris", "Dades Associaci\u00F3"};
				
				String[] opcionTokenConfig = new String[] {"mntCurs", "mntGrup", "mntUsuari", "mntAssocEdit"};
				boolean[] typeConfig = new boolean[]{false, false, false, false};
				
				main.add(afegirOpcions(opcionsNomConfig, opcionTokenConfig, typeConfig), opConfig, 40);
			}
			/*
			 * Fi Grup: Configuracio
			 * ================================================================
			 */
			
		}
		/*
		 * Fi Grup: Remesa
		 * ================================================================
		 */
		
		root.add(main);
	}

	/**
	 * Group header: the title as HTML text, vertically centred in a full-height horizontal panel
	 * and wrapped in a SimplePanel.
	 */
	private Widget crearGrupOpcions(String titol) {
		HorizontalPanel hPanel = new HorizontalPanel();
		hPanel.setHeight("100%");
		hPanel.setSpacing(0);
		hPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
		
		// You can use an HTML widget here so you can add styles to the text
		HTML headerText = new HTML(titol);
		headerText.setStyleName("cw-StackPanelHeader");
		hPanel.add(headerText);
		
		return new SimplePanel(hPanel);
	}
	
	/**
	 * Lists one group's entries top to bottom with 4 pixels of cell spacing and wraps the list in
	 * a SimplePanel as the stack content.
	 */
	private Widget afegirOpcions(String[] opcioNom, String[] opcioToken, boolean[] reportFlags) {
		VerticalPanel opcionsGrup = new VerticalPanel();
		opcionsGrup.setSpacing(4);
		
		// The name array sets the count, so the token and flag arrays need at least as many
		// entries.
		for (int i = 0; i < opcioNom.length; i++) {
			opcionsGrup.add(genMenuEntry(opcioNom[i], opcioToken[i], reportFlags[i]));
		}
		
		return new SimplePanel(opcionsGrup);
	}
	
	/**
	 * One row of icon then link; clicking the Hyperlink sets the GWT history token to token, so
	 * navigation goes through history.
	 */
	private Widget genMenuEntry(String nom, String token, boolean isReport) {
		HorizontalPanel entry = new HorizontalPanel();
		
		Image iconaOpcio;
		if (isReport) {
			iconaOpcio = new Image(resources.reportImage());
		} else {
			iconaOpcio = new Image(resources.formImage());
		}
		// The 5-pixel right margin keeps the icon apart from the link text.
		iconaOpcio.getElement().getStyle().setMarginRight(5, Unit.PX);
		entry.add(iconaOpcio);
		
		entry.add(new Hyperlink(nom, token));
		
		return entry;
	}
}
