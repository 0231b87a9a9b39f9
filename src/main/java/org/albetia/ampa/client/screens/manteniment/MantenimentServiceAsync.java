/*
 * Client-side counterpart that GWT pairs with MantenimentService. Each method has the same name
 * and leading parameters, returns void, and ends with an AsyncCallback whose type argument is the
 * synchronous return type; registerCredential uses Void. GWT generates the implementation from the
 * synchronous interface. Calls return at once, and the server's result or exception arrives later
 * in onSuccess or onFailure. Because these signatures must match the synchronous ones, changing a
 * parameter type on only one side makes GWT reject the pairing.
 */
package org.albetia.ampa.client.screens.manteniment;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.HashMap;
import java.util.List;

import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.model.Alumne;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.Associacio;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.Usuari;

public interface MantenimentServiceAsync {

	/**
	 * With a Void callback, onSuccess receives null, and an UnAuthorizedException raised by the
	 * server reaches onFailure.
	 */
	void registerCredential(LoginCredential cred, AsyncCallback<Void> callback);
	
	/**
	 * Replies are delivered as they arrive, so two quick page requests may complete in a different
	 * order from the one in which they were made.
	 */
	void getUsuaris(LoginCredential cred, int offset, int limit, AsyncCallback<List<Usuari>> callback);

	/**
	 * Parameter names may differ from the synchronous side, because GWT matches methods by name
	 * and parameter types only.
	 */
	void insertUsuari(LoginCredential cred, Usuari usuari, AsyncCallback<Usuari> asyncCallback);

	void updateUsuari(LoginCredential cred, Usuari usuari, AsyncCallback<Usuari> callback);

	/**
	 * The callback receives the list the server returns after deleting, as with deleteCurs,
	 * deleteTutor, deleteGrup and deleteAlumne.
	 */
	void deleteUsuari(LoginCredential cred, Integer userId, AsyncCallback<List<Usuari>> callback);

	void findUsuari(LoginCredential cred, Filter filter, AsyncCallback<List<Usuari>> callback);
	
	/* Associacio */
	
	void updateAssociacio(LoginCredential cred, Associacio assoc, AsyncCallback<Associacio> asyncCallback);

	/**
	 * The int here must stay int to match the synchronous findAssociacio, and Integer on one side
	 * only would break the pairing.
	 */
	void findAssociacio(LoginCredential cred, int assocID, AsyncCallback<Associacio> asyncCallback);
	
	void insertAssociacio(LoginCredential cred, Associacio assoc, AsyncCallback<Associacio> asyncCallback);
	
	/* Curs */
	
	void getCursos(LoginCredential cred, int offset, int limit, AsyncCallback<List<Curs>> callback);

	void insertCurs(LoginCredential cred, Curs curs, AsyncCallback<Curs> callback);

	void updateCurs(LoginCredential cred, Curs curs, AsyncCallback<Curs> callback);

	void deleteCurs(LoginCredential cred, Integer id, AsyncCallback<List<Curs>> callback);

	void findCurs(LoginCredential cred, Filter filter, AsyncCallback<List<Curs>> callback);
	
	/* Cursos - Grupos*/
	
	void getGrups(LoginCredential cred, int offset, int limit, AsyncCallback<List<CursGrupInfo>> callback);
	
	void insertGrup(LoginCredential cred, CursGrupInfo grup, AsyncCallback<CursGrupInfo> callback);

	void updateGrup(LoginCredential cred, CursGrupInfo grup, AsyncCallback<CursGrupInfo> callback);

	/**
	 * Both ids are sent, because the group is identified by the pair.
	 */
	void deleteGrup(LoginCredential cred, int idGrup, int idCurs, AsyncCallback<List<CursGrupInfo>> callback);

	void findGrup(LoginCredential cred, Filter filter, AsyncCallback<List<CursGrupInfo>> callback);
	
	/* Tutors */
	
	void getTutors(LoginCredential cred, int offset, int limit, AsyncCallback<List<Tutor>> callback);

	void insertTutor(LoginCredential cred, Tutor tutor, AsyncCallback<Tutor> callback);
	
	void updateTutor(LoginCredential cred, Tutor tutor, AsyncCallback<Tutor> callback);
	
	void deleteTutor(LoginCredential cred, Integer idTutor, AsyncCallback<List<Tutor>> callback);
	
	void findTutors(LoginCredential cred, Filter filter, AsyncCallback<List<Tutor>> callback);

	/* Alumnes */
	
	void getAlumnes(LoginCredential cred, int offset, int limit, AsyncCallback<List<AlumneBrief>> callback);
	
	void deleteAlumne(LoginCredential credential, Integer alumneID,	AsyncCallback<List<AlumneBrief>> callback);
	
	void findAlumne(LoginCredential credential, Filter filter, AsyncCallback<List<AlumneBrief>> callback);

	/**
	 * Sends the AlumneBrief as the key and receives the full Alumne in onSuccess.
	 */
	void getAlumneInfo(LoginCredential credential, AlumneBrief alumneB, AsyncCallback<Alumne> callback);

	void getGermansInfo(LoginCredential credential, AlumneBrief alumneB, AsyncCallback<List<AlumneBrief>> callback);

	void getGrupsCurs(LoginCredential credential, AlumneBrief alumneB, AsyncCallback<CursGrupInfo> callback);

	/**
	 * Both the Alumne and the AlumneBrief are serialized into the one request.
	 */
	void insertAlumne(LoginCredential credential, Alumne alumne, AlumneBrief dades, AsyncCallback<AlumneBrief> callback);

	void updateAlumne(LoginCredential credential, Alumne alumne, AlumneBrief dades, AsyncCallback<AlumneBrief> callback);

	void getTutorsInfo(LoginCredential credential, AlumneBrief alumneB,	AsyncCallback<List<Tutor>> callback);
	
	/**
	 * The values of params are typed Object, so GWT must be able to serialize whatever is placed
	 * in them, and an unserializable value makes the call fail.
	 */
	void getPdfReport(LoginCredential credential, String reportName, HashMap<String, Object> params, AsyncCallback<String> callback);
}
