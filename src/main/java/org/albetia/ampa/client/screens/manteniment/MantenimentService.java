/*
 * Defines the synchronous GWT RPC contract for maintaining users, the association, courses, course
 * groups, tutors and students, and for producing PDF reports. Every method takes a LoginCredential
 * first. Every method can throw UnAuthorizedException, and all but registerCredential can also
 * throw ServerSideException; these reach the client as the failure of a call. Client code does not
 * call this interface directly. It calls MantenimentServiceAsync, whose methods must mirror these
 * one for one.
 */
package org.albetia.ampa.client.screens.manteniment;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.HashMap;
import java.util.List;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.ServerSideException;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.Alumne;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.Associacio;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.Usuari;

/**
 * GWT sends calls to the servlet mapped at this path, resolved against the module's base URL.
 */
@RemoteServiceRelativePath("manteniment")
public interface MantenimentService extends RemoteService {
	
	/**
	 * Returns nothing, so the caller learns only whether it succeeded or was refused with
	 * UnAuthorizedException.
	 */
	void registerCredential(LoginCredential cred) throws UnAuthorizedException;
	
	/**
	 * offset and limit select a page of results, and the same pair appears on getCursos, getGrups,
	 * getTutors and getAlumnes.
	 */
	List<Usuari> getUsuaris(LoginCredential cred, int offset, int limit) throws UnAuthorizedException, ServerSideException;
	
	Usuari insertUsuari(LoginCredential cred, Usuari usuari) throws UnAuthorizedException, ServerSideException;;
	
	Usuari updateUsuari(LoginCredential cred, Usuari usuari) throws UnAuthorizedException, ServerSideException;;
	
	/**
	 * Like the other delete methods, this returns a list of the entity type rather than the
	 * removed record or a count.
	 */
	List<Usuari> deleteUsuari(LoginCredential cred, Integer userId) throws UnAuthorizedException, ServerSideException;;
	
	/**
	 * Searches by a Filter instead of paging, and the find methods for courses, groups, tutors and
	 * students follow the same pattern.
	 */
	List<Usuari> findUsuari(LoginCredential cred, Filter filter) throws UnAuthorizedException, ServerSideException;
	
	/* Associacio */
	
	Associacio updateAssociacio(LoginCredential cred, Associacio assoc) throws UnAuthorizedException, ServerSideException;
	
	/**
	 * Takes a primitive int id, while deleteUsuari, deleteCurs and deleteTutor take a boxed
	 * Integer.
	 */
	Associacio findAssociacio(LoginCredential cred, int assocID) throws UnAuthorizedException, ServerSideException;
	
	Associacio insertAssociacio(LoginCredential cred, Associacio assoc) throws UnAuthorizedException, ServerSideException;
	
	/* Curs */
	
	List<Curs> getCursos(LoginCredential cred, int offset, int limit) throws UnAuthorizedException, ServerSideException;
	
	Curs insertCurs(LoginCredential cred, Curs curs) throws UnAuthorizedException, ServerSideException;

	Curs updateCurs(LoginCredential cred, Curs curs) throws UnAuthorizedException, ServerSideException;

	List<Curs> deleteCurs(LoginCredential cred, Integer id) throws UnAuthorizedException, ServerSideException;

	List<Curs> findCurs(LoginCredential cred, Filter filter) throws UnAuthorizedException, ServerSideException;
	
	/* Cursos - Grupos*/
	
	List<CursGrupInfo> getGrups(LoginCredential cred, int offset, int limit) throws UnAuthorizedException, ServerSideException;
	
	CursGrupInfo insertGrup(LoginCredential cred, CursGrupInfo grup) throws UnAuthorizedException, ServerSideException;

	CursGrupInfo updateGrup(LoginCredential cred, CursGrupInfo grup) throws UnAuthorizedException, ServerSideException;
	
	/**
	 * A group is addressed by two ids, the group and its course, rather than by a single key.
	 */
	List<CursGrupInfo> deleteGrup(LoginCredential cred, int idGrup, int idCurs) throws UnAuthorizedException, ServerSideException;
	
	List<CursGrupInfo> findGrup(LoginCredential cred, Filter filter) throws UnAuthorizedException, ServerSideException;
	
	/* Tutors */
	
	List<Tutor> getTutors(LoginCredential cred, int offset, int limit) throws UnAuthorizedException, ServerSideException;;
	
	Tutor insertTutor(LoginCredential cred, Tutor tutor) throws UnAuthorizedException, ServerSideException;

	Tutor updateTutor(LoginCredential cred, Tutor tutor) throws UnAuthorizedException, ServerSideException;

	List<Tutor> deleteTutor(LoginCredential cred, Integer id) throws UnAuthorizedException, ServerSideException;;

	List<Tutor> findTutors(LoginCredential cred, Filter filter) throws UnAuthorizedException, ServerSideException;
	
	/* Alumnes */
	
	List<AlumneBrief> getAlumnes(LoginCredential cred, int offset, int limit) throws UnAuthorizedException, ServerSideException;
	
	List<AlumneBrief> deleteAlumne(LoginCredential cred, Integer alumneID) throws UnAuthorizedException, ServerSideException;
	
	List<AlumneBrief> findAlumne(LoginCredential cred, Filter filter) throws UnAuthorizedException, ServerSideException;

	/**
	 * This and the next lookups take an AlumneBrief as the key and return more detail: the full
	 * Alumne, a list of briefs, a CursGrupInfo or a list of Tutor.
	 */
	Alumne getAlumneInfo(LoginCredential credential, AlumneBrief alumneB) throws UnAuthorizedException, ServerSideException;
	
	List<AlumneBrief> getGermansInfo(LoginCredential credential, AlumneBrief alumneB) throws UnAuthorizedException, ServerSideException;
	
	CursGrupInfo getGrupsCurs(LoginCredential credential, AlumneBrief alumneB) throws UnAuthorizedException, ServerSideException;
	
	/**
	 * Insert and update both take the full Alumne and an AlumneBrief, and they answer with an
	 * AlumneBrief, not an Alumne.
	 */
	AlumneBrief insertAlumne(LoginCredential credential, Alumne alumne, AlumneBrief dades) throws UnAuthorizedException, ServerSideException;
	
	AlumneBrief updateAlumne(LoginCredential credential, Alumne alumne, AlumneBrief dades) throws UnAuthorizedException, ServerSideException;
	
	List<Tutor> getTutorsInfo(LoginCredential credential, AlumneBrief alumneB) throws UnAuthorizedException, ServerSideException;
	
	/**
	 * Returns the report as a String. Every Object value placed in params must be serializable by
	 * GWT RPC, or the call cannot be sent.
	 */
	String getPdfReport(LoginCredential credential, String reportName, HashMap<String, Object> params) throws UnAuthorizedException, ServerSideException;
}
