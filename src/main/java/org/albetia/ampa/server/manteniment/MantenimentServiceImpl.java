package org.albetia.ampa.server.manteniment;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.albetia.ampa.client.screens.manteniment.MantenimentService;
import org.albetia.ampa.server.dao.AlumneGermaMapper;
import org.albetia.ampa.server.dao.AlumneMapper;
import org.albetia.ampa.server.dao.AlumneTutorMapper;
import org.albetia.ampa.server.dao.AssociacioMapper;
import org.albetia.ampa.server.dao.CursGrupMapper;
import org.albetia.ampa.server.dao.CursMapper;
import org.albetia.ampa.server.dao.GrupMapper;
import org.albetia.ampa.server.dao.TutorMapper;
import org.albetia.ampa.server.dao.UsuariMapper;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.exceptions.ServerSideException;
import org.albetia.ampa.shared.exceptions.UnAuthorizedException;
import org.albetia.ampa.shared.filter.Filter;
import org.albetia.ampa.shared.filter.FilterField;
import org.albetia.ampa.shared.model.Alumne;
import org.albetia.ampa.shared.model.AlumneBrief;
import org.albetia.ampa.shared.model.AlumneGerma;
import org.albetia.ampa.shared.model.AlumneTutor;
import org.albetia.ampa.shared.model.Associacio;
import org.albetia.ampa.shared.model.Curs;
import org.albetia.ampa.shared.model.CursGrup;
import org.albetia.ampa.shared.model.CursGrupInfo;
import org.albetia.ampa.shared.model.Grup;
import org.albetia.ampa.shared.model.Tutor;
import org.albetia.ampa.shared.model.Usuari;

/**
 * GWT RPC servlet behind the maintenance screens. Every public method except registerCredential
 * first checks the caller's credential against those stored by registerCredential. Each call opens
 * its own SqlSession and closes it in finally. UnAuthorizedException reaches the client unchanged,
 * and any other failure is sent as a ServerSideException carrying only the message. Registered
 * credentials live only in the memory of this instance.
 */
public class MantenimentServiceImpl extends RemoteServiceServlet implements MantenimentService {

	private static final long serialVersionUID = -3474043313479687636L;

	//Aquest identificador es posa així perque es fa servir en varis llocs. Si algun dia volem canviar-li el nom ho fem aquí i 
	//llestos.
	private static final String UNAUTHORIZED="Credencials Invalides"; 
	
	//Credencials registrades, indexades pel nom de l'usuari.
	private Map<String,LoginCredential> logedCredentials=new ConcurrentHashMap<String,LoginCredential>();

	/**
	 * Static, yet assigned by the constructor. Each new instance rebuilds it, and all instances
	 * share the last one built.
	 */
	private static SqlSessionFactory sqlSessionFactory;

	/**
	 * Constructor per defecte. Carrega la configuració de MyBatis.
	 */
	public MantenimentServiceImpl() 
	{
		// On IOException only the stack trace is printed and construction carries on. The factory
		// keeps whatever value it already had.
		try {
			// Classpath resource, loaded through MyBatis's Resources.
			String resource = "org/albetia/ampa/server/mybatis-config.xml";
			InputStream inputStream=Resources.getResourceAsStream(resource);
			sqlSessionFactory=new SqlSessionFactoryBuilder().build(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Registra una credencial perquè quan se sol·liciti algún servei se validi l'usuari.
	 * Només es registra si el nom ("Nom Cognom1") i la paraula clau són els d'un usuari de la BBDD.
	 * @param credencial 
	 * @exception UnAuthorizedException: Credencial invàlida.
	 */
	@Override
	public void registerCredential(LoginCredential credencial) throws UnAuthorizedException
	{
		// Autocommit session: each mapper statement is committed as soon as it runs. Every method
		// that opens its session with true works this way.
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			UsuariMapper mapper=session.getMapper(UsuariMapper.class);
			// validateCredential returns the matching rows. An empty list means no user has this
			// name and password, and nothing is registered.
			if (mapper.validateCredential(credencial.getNom(),credencial.getPassword()).isEmpty())
			{
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
			// Keyed by name, so registering the same name again replaces the stored credential.
			// The map is concurrent because the servlet serves requests on several threads at
			// once.
			logedCredentials.put(credencial.getNom(), credencial);
		}
		finally
		{
			session.close();
		}
	}
	
	/*----------------------------------------------------------------------------
	 * Manteniment Usuaris.
	 *----------------------------------------------------------------------------
	 */
	/**
	 * Retorna una llista d'usuaris, es pot especificar l'offset i el màxim d'elements a retornar.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param offset: Offset.(no implementat de moment, posar 0).
	 * @param maxElements: Màxim d'elements.(no implementat de moment, posar 0).
	 * @return List<Usuari>: Llista d'usuaris.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Usuari> getUsuaris(LoginCredential credencial, int offset, int maxElements) throws UnAuthorizedException, ServerSideException
	{
		List<Usuari> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					UsuariMapper um=session.getMapper(UsuariMapper.class);
					
					//TODO: S'ha de generar la lògica perque només retorne un número d'elements indicats. Això es fa amb SQL.
					results=um.selectAll();
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			// Rethrown as is, because otherwise the catch (Exception) below would wrap it into a
			// ServerSideException. That wrapper keeps only the message, not the cause or the stack
			// trace.
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}	
	/**
	 * Inserta un Usuari a la BBDD.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param usuari: Objecte usuari a inserir.
	 * @return Usuari: Usuari inserit.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Usuari insertUsuari(LoginCredential credencial, Usuari usuari) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					UsuariMapper mapper=session.getMapper(UsuariMapper.class);
					mapper.insertSelective(usuari);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		//Retornem l'usuari que acaba de ser inserit.
		return usuari;	
	}	
	/**
	 * Actualitza un Usuari segons la sua 'id'.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param usuari: Objecte usuari a actualitzar.
	 * @return Usuari: Usuari actualitzat.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Usuari updateUsuari(LoginCredential credencial, Usuari usuari) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					UsuariMapper mapper=session.getMapper(UsuariMapper.class);
					mapper.updateByPrimaryKey(usuari);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		//Retornem l'usuari que acaba de ser actualitzat.
		return usuari;
	}
	/**
	 * Elimina un Usuari segons la seva 'id'.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param primaryKey: Clau primaria per eliminar l'usuari de la BBDD.
	 * @return List<Usuari>: Llista d'usuaris que queden a la BBDD.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Usuari> deleteUsuari(LoginCredential credencial, Integer primaryKey) throws UnAuthorizedException, ServerSideException 
	{
		List<Usuari> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					UsuariMapper mapper=session.getMapper(UsuariMapper.class);
					// The delete is committed at once, so the list read next no longer holds that
					// user.
					mapper.deleteByPrimaryKey(primaryKey);
					
					//TODO: Afegir la lògica de l'offset i del número màxim d'elements a retornar. Això
					//			es pot fer a nivell de MyBatis amb expressions SQL fent servir el LIMIT.
					results=mapper.selectAll();
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}

	/**
	 * Busca un usuari a la BBDD.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param filtre: Filtre a aplicar sobre la consulta.
	 * @return List<Usuari>: La llista d'usuaris que concorden amb el criteri de la cerca.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Usuari> findUsuari(LoginCredential credencial,Filter filtre) throws UnAuthorizedException, ServerSideException
	{
		List<Usuari> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					UsuariMapper mapper=session.getMapper(UsuariMapper.class);
					// Field positions are fixed: 0 user name, 1 name, 2 first surname, 3 second
					// surname. Fewer than four fields throws ArrayIndexOutOfBoundsException, which
					// is reported as ServerSideException.
					FilterField[] ff=filtre.getFields();
					
					String nomUsuari;
					String nom;
					String cognom1;
					String cognom2;
					
					//Un camp buit es converteix en '%' perquè no filtri res.
					if ((ff[0].getValue()).equalsIgnoreCase(""))
					{
							nomUsuari="%";
					}
					else
					{
							// Example: "mar" becomes "%mar%", a substring match.
							nomUsuari="%"+ff[0].getValue()+"%";
					}
					if ((ff[1].getValue()).equalsIgnoreCase(""))
					{
							nom="%";
					}
					else
					{
							nom="%"+ff[1].getValue()+"%";
					}
					if ((ff[2].getValue()).equalsIgnoreCase(""))
					{
							cognom1="%";
					}
					else
					{
							cognom1="%"+ff[2].getValue()+"%";
					}
					if ((ff[3].getValue()).equalsIgnoreCase(""))
					{
							cognom2="%";
					}
					else
					{
							cognom2="%"+ff[3].getValue()+"%";
					}
					results=mapper.selectSearch(nomUsuari,nom,cognom1,cognom2);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}
	
	/**
	 * Actualitza les dades de l'associació
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param associacio: L'associació a modificar
	 * @return Associacio: la mateixa associació modificada
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Associacio updateAssociacio(LoginCredential credencial, Associacio associacio) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					AssociacioMapper mapper=session.getMapper(AssociacioMapper.class);
					mapper.updateByPrimaryKey(associacio);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return associacio;
	}
	
	/**
	 * Recupera les dades de l'associació segons el id-Associacio establert 
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param idAssociacio: El id de l'associacio que s'ha de recuperar
	 * @return Associacio: la associació que coincideix amb l'id-associacio
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Associacio findAssociacio(LoginCredential credencial, int idAssociacio) throws UnAuthorizedException, ServerSideException
	{
		Associacio associacio=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					AssociacioMapper mapper=session.getMapper(AssociacioMapper.class);
					associacio=mapper.selectByPrimaryKey(idAssociacio);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return associacio;
	}
	
	
	
	/**
	 * Insereix una associació nova. Desprès es pot recuperar amb 'findAssociacio'
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param associacio: L'associació a inserir
	 * @return Associacio: la associació inserida
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Associacio insertAssociacio(LoginCredential credencial, Associacio associacio) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					AssociacioMapper mapper=session.getMapper(AssociacioMapper.class);
					mapper.insertSelective(associacio);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		return associacio;
	}
	
	/*----------------------------------------------------------------------------
	 * Manteniment Curs.
	 *----------------------------------------------------------------------------
	 */
	/**
	 * Retorna una llista de cursos, es pot especificar l'offset i el màxim d'elements a retornar.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param offset: Offset.(no implementat de moment, posar 0).
	 * @param maxElements: Màxim d'elements.(no implementat de moment, posar 0).
	 * @return List<Curs>: Llista de cursos.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Curs> getCursos(LoginCredential credencial, int offset, int maxElements) throws UnAuthorizedException, ServerSideException
	{
		List<Curs> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					CursMapper mapper=session.getMapper(CursMapper.class);
					//TODO: S'ha de generar la lògica perque només retorne un número d'elements indicats. Això es fa amb SQL.
					results=mapper.selectAll();
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}	
	/**
	 * Afegeix un nou curs a la BBDD.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param curs: Objecte curs a inserir.
	 * @return Curs: Curs inserit.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Curs insertCurs(LoginCredential credencial, Curs curs) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					CursMapper mapper=session.getMapper(CursMapper.class);
					mapper.insertSelective(curs);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		//Retornem el curs que acaba de ser inserit.
		return curs;	
	}	
	/**
	 * Actualitza les dades d'un curs segons la seva 'id'.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param curs: Objecte curs a mofificar.
	 * @return Curs: Curs modificat.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Curs updateCurs(LoginCredential credencial, Curs curs) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					CursMapper mapper=session.getMapper(CursMapper.class);
					mapper.updateByPrimaryKey(curs);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		//Retornem el curs actualitzat.
		return curs;
	}
	/**
	 * Elimina un curs de la BBDD segons la seva 'id'.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param primaryKey: Clau primaria que identifica el curs.
	 * @return List<Curs>: La llista de cursos que resten a la BBDD.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Curs> deleteCurs(LoginCredential credencial, Integer primaryKey) throws UnAuthorizedException, ServerSideException 
	{
		List<Curs> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					CursMapper mapper=session.getMapper(CursMapper.class);
					mapper.deleteByPrimaryKey(primaryKey);
					//TODO: Afegir la lògica de l'offset i del número màxim d'elements a retornar. Això
					//			es pot fer a nivell de MyBatis amb expressions SQL fent servir el LIMIT.
					results=mapper.selectAll();
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}
	
	/**
	 * Busca un curs segons el criteri de la descripció.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param filtro: Filtre a aplicar sobre la consulta.
	 * @return List<Curs>: La llista de cursos que compleixen el criteri de la cerca.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Curs> findCurs(LoginCredential credencial, Filter filtro) throws UnAuthorizedException, ServerSideException
	{
		List<Curs> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					CursMapper mapper=session.getMapper(CursMapper.class);
					// Only field 0, the description, is read, so the filter needs at least one
					// field.
					FilterField[] ff=filtro.getFields();
					
					String descripcio;
					
					if ((ff[0].getValue()).equalsIgnoreCase(""))
					{
							descripcio="%";
					}
					else
					{
							descripcio="%"+ff[0].getValue()+"%";
					}
										
					results = mapper.selectSearch(descripcio);										
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		
		return results;
	}
	
	
	/*----------------------------------------------------------------------------
	 * Manteniment Grup.
	 *----------------------------------------------------------------------------
	 */
	
	/**
	 * Retorna una llista de grups, es pot especificar l'offset i el màxim d'elements a retornar.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param offset: Offset.(no implementat de moment, posar 0).
	 * @param maxElements: Màxim d'elements.(no implementat de moment, posar 0).
	 * @return List<CursGrupInfo>: Llista de cursgrups.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	
	@Override
	public List<CursGrupInfo> getGrups(LoginCredential credencial, int offset, int maxElements) throws UnAuthorizedException, ServerSideException 
	{
		List<CursGrupInfo> ret=new ArrayList<CursGrupInfo>(); 
		List<Grup> results=null;
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					GrupMapper mapper=session.getMapper(GrupMapper.class);
					CursMapper cMapper = session.getMapper(CursMapper.class);
					results=mapper.selectAll();
					// One course query per group. If a group's course row is missing, c is null
					// and c.getDescripcio() ends in ServerSideException. deleteGrup and findGrup
					// build their lists the same way.
					for(Grup grup: results)
					{
						Curs c = cMapper.selectByPrimaryKey(grup.getIdCurs());
						CursGrupInfo tmp = new CursGrupInfo();
						tmp.setIdGrup(grup.getId());
						tmp.setDescripcioGrup(grup.getDescripcio());
						tmp.setIdCurs(grup.getIdCurs());
						tmp.setDescripcioCurs(c.getDescripcio());
						ret.add(tmp);
					}
					// Returning from inside the try still runs the finally, so the session is
					// closed.
					return ret;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}		
	}
	/**
	 * Afegeix un nou grup a la BBDD.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param cursgrup: Objecte CursGrupInfo a inserir.
	 * @return CursGrupInfo: El grup inserit.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public CursGrupInfo insertGrup(LoginCredential credencial, CursGrupInfo cursgrup) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					GrupMapper mapper=session.getMapper(GrupMapper.class);
					// The client object is copied into a Grup. cursgrup is returned as received,
					// so anything the insert sets on tmp is not copied back.
					Grup tmp = new Grup();
					tmp.setId(cursgrup.getIdGrup());
					tmp.setDescripcio(cursgrup.getDescripcioGrup());
					tmp.setIdCurs(cursgrup.getIdCurs());
					mapper.insertSelective(tmp);
					return cursgrup;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	/**
	 * Actualitza la informació d'un grup especific
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param cursgrup: Objecte CursGrupInfo a actualitzar.
	 * @return CursGrupInfo: El grup modificat.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public CursGrupInfo updateGrup(LoginCredential credencial, CursGrupInfo cursgrup) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					GrupMapper mapper=session.getMapper(GrupMapper.class);
					// Same copy as in insertGrup, and cursgrup is again returned as received.
					Grup tmp = new Grup();
					tmp.setId(cursgrup.getIdGrup());
					tmp.setDescripcio(cursgrup.getDescripcioGrup());
					tmp.setIdCurs(cursgrup.getIdCurs());
					mapper.updateByPrimaryKeySelective(tmp);
					return cursgrup;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	/**
	 * Elimina un grup especific
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param idGrup: La id del grup per poder-lo eliminar.
	 * @param idCurs: La id del curs al qual pertany el grup
	 * @return List<CursGrupInfo>: La llista de CursGrupInfo amb tots els grups
	 * 										de tots cursos que queden a la BBDD
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<CursGrupInfo> deleteGrup(LoginCredential credencial, int idGrup, int idCurs) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					GrupMapper mapper=session.getMapper(GrupMapper.class);
					// A group is identified only together with its course, by the pair (idGrup,
					// idCurs).
					mapper.deleteByPrimaryKey(idGrup, idCurs);
					CursMapper cMapper = session.getMapper(CursMapper.class);
					// Read again in the same session after the delete, so the returned list no
					// longer holds the removed group.
					List<Grup> results=mapper.selectAll();
					List<CursGrupInfo> ret = new ArrayList<CursGrupInfo>(); 
					for(Grup grup: results)
					{
						Curs c = cMapper.selectByPrimaryKey(grup.getIdCurs());
						CursGrupInfo tmp = new CursGrupInfo();
						tmp.setIdGrup(grup.getId());
						tmp.setDescripcioGrup(grup.getDescripcio());
						tmp.setIdCurs(grup.getIdCurs());
						tmp.setDescripcioCurs(c.getDescripcio());
						ret.add(tmp);
					}
					return ret;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Retorna una llista amb tots els grups que compleixen els criteris de cerca
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param filtre: els filtres que es volen aplicar
	 * @return List<CursGrupInfo>: La llista de CursGrupInfo amb tots els grups
	 * 										de tots cursos que concorden amb el criteri de la cerca
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<CursGrupInfo> findGrup(LoginCredential credencial,Filter filtre) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					GrupMapper mapper=session.getMapper(GrupMapper.class);
					// Field 0 is the group description and field 1 the course description. Both
					// must be present.
					FilterField[] ff=filtre.getFields();
					
					String descripcioGrup;
					String descripcioCurs;
					
					if ((ff[0].getValue()).equalsIgnoreCase(""))
					{
							descripcioGrup="%";
					}
					else
					{
							descripcioGrup="%"+ff[0].getValue()+"%";
					}
					if ((ff[1].getValue()).equalsIgnoreCase(""))
					{
							descripcioCurs="%";
					}
					else
					{
							descripcioCurs="%"+ff[1].getValue()+"%";
					}
					List<Grup> results = mapper.selectSearch(descripcioGrup, descripcioCurs);
					CursMapper cMapper = session.getMapper(CursMapper.class);
					List<CursGrupInfo> ret = new ArrayList<CursGrupInfo>(); 
					for(Grup grup: results)
					{
						Curs c = cMapper.selectByPrimaryKey(grup.getIdCurs());
						CursGrupInfo tmp = new CursGrupInfo();
						tmp.setIdGrup(grup.getId());
						tmp.setDescripcioGrup(grup.getDescripcio());
						tmp.setIdCurs(grup.getIdCurs());
						tmp.setDescripcioCurs(c.getDescripcio());
						ret.add(tmp);
					}
					return ret;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/*----------------------------------------------------------------------------
	 * Manteniment Tutors.
	 *----------------------------------------------------------------------------
	 */
	/**
	 * Retorna una llista de tutors, es pot especificar l'offset i el màxim d'elements a retornar.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param offset: Offset.(no implementat de moment, posar 0).
	 * @param maxElements: Màxim d'elements.(no implementat de moment, posar 0).
	 * @return List<Tutor>: Llista de tutors.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Tutor> getTutors(LoginCredential credencial, int offset, int maxElements) throws UnAuthorizedException, ServerSideException 
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					List<Tutor> results=mapper.selectAll();
					return results;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Elimina un tutor
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param idTutor: La id del tutor per poder-lo eliminar.
	 * @return List<Tutor>: Retorna una llista amb la resta de tutors que hi ha a la BBDD.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Tutor> deleteTutor(LoginCredential credencial, Integer idTutor) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					mapper.deleteByPrimaryKey(idTutor);
					List<Tutor> results=mapper.selectAll();
					return results;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Busca tutors segons el criteri de la cerca.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param filtre: el criteri de la cerca
	 * @return List<Tutor>: Llista de tutors que compleixen el criteri de la cerca.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Tutor> findTutors(LoginCredential credencial,Filter filtre) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					// Fields 0 to 2 are name, first surname and second surname. All three must be
					// present.
					FilterField[] ff=filtre.getFields();
					
					String nom;
					String cognom1;
					String cognom2;
					
					if ((ff[0].getValue()).equalsIgnoreCase(""))
					{
							nom="%";
					}
					else
					{
							nom="%"+ff[0].getValue()+"%";
					}
					if ((ff[1].getValue()).equalsIgnoreCase(""))
					{
							cognom1="%";
					}
					else
					{
							cognom1="%"+ff[1].getValue()+"%";
					}
					if ((ff[2].getValue()).equalsIgnoreCase(""))
					{
							cognom2="%";
					}
					else
					{
							cognom2="%"+ff[2].getValue()+"%";
					}
					List<Tutor> results = mapper.selectSearch(nom,cognom1,cognom2);
					return results;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Insereix un nou tutor a la BBDD
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param tutor: El tutor que es vol inserir
	 * @return Tutor: el mateix tutor que es vol inserir 
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Tutor insertTutor(LoginCredential credencial, Tutor tutor) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					mapper.insertSelective(tutor);
					return tutor;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}	
	
	/**
	 * Actualitza les dades d'un tutor a la BBDD
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param tutor: El tutor que es vol actualitzar
	 * @return Tutor: el mateix tutor que es vol actualitzar 
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Tutor updateTutor(LoginCredential credencial, Tutor tutor) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					mapper.updateByPrimaryKey(tutor);
					return tutor;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/*----------------------------------------------------------------------------
	 * Manteniment Alumne.
	 *----------------------------------------------------------------------------
	 */
	/**
	 * Retorna una llista amb totes les dades necessaries per mostrar la informació principal dels Alumnes
	 * Es pot especificar l'offset i el màxim d'elements a retornar (no implementat de moment).
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param offset: Offset.(no implementat de moment, posar 0).
	 * @param maxElements: Màxim d'elements.(no implementat de moment, posar 0).
	 * @return List<AlumneBrief>: llista amb les dades resumides
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<AlumneBrief> getAlumnes(LoginCredential credencial, int offset, int maxElements) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					// getBrief() opens its own session and wraps its own failures in
					// ServerSideException.
					return this.getBrief();
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Elimina un alumne
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param idAlumne: La id de l'alumne que es vol eliminar.
	 * @return List<AlumneBrief>: Retorna una llista amb totes les dades necessaries per mostrar la informació principal dels Alumnes
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<AlumneBrief> deleteAlumne(LoginCredential credencial, Integer idAlumne) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					AlumneMapper mapper=session.getMapper(AlumneMapper.class);
					mapper.deleteByPrimaryKey(idAlumne);
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
		// Runs after the delete session is closed and outside the try, so it uses a fresh session
		// and its ServerSideException passes straight out. It is reached only when the delete did
		// not throw.
		return this.getBrief();
	}
	
	/**
	 * Cerca d'alumnes per nom, cognom 1, cognom 2 i grup. Un camp buit o absent no filtra res.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param filterValues: el criteri de la cerca
	 * @return List<AlumneBrief>: els alumnes que compleixen el criteri de la cerca.
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<AlumneBrief> findAlumne(LoginCredential credencial, Filter filterValues) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					AlumneMapper mapper=session.getMapper(AlumneMapper.class);
					FilterField[] ff=filterValues.getFields();
					List<AlumneBrief> result=new ArrayList<AlumneBrief>();
					// Field positions 0 to 3 go to selectSearch in that order: name, first
					// surname, second surname and group, as the method comment lists them. Each
					// match then costs the per-student queries of getBrief.
					for (Alumne alumne : mapper.selectSearch(patroCerca(ff,0),patroCerca(ff,1),patroCerca(ff,2),patroCerca(ff,3)))
					{
						result.add(getBrief(session, alumne));
					}
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Recupera tota la informació complementaria de l'alumne seleccionat
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: resum de les dades de l'alumne a consultar
	 * @return Alumne
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public Alumne getAlumneInfo(LoginCredential credencial, AlumneBrief alumne) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			if (isValidCredential(credencial))
			{
					AlumneMapper mapperAlumne=session.getMapper(AlumneMapper.class);
					Alumne result=mapperAlumne.selectByPrimaryKey(alumne.getId());
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Germans de l'alumne seleccionat.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: resum de les dades de l'alumne a consultar
	 * @return List<AlumneBrief>: els germans de l'alumne
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<AlumneBrief> getGermansInfo(LoginCredential credencial, AlumneBrief alumne) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					AlumneMapper mapperAlumne=session.getMapper(AlumneMapper.class);
					AlumneGermaMapper alumGer=session.getMapper(AlumneGermaMapper.class);
					List<AlumneBrief> result=new ArrayList<AlumneBrief>();
					// Sibling ids come from AlumneGerma. Each one is loaded and summarised, so
					// every id must belong to an existing student who has a group.
					for (Integer idGerma : alumGer.selectGermans(alumne.getId()))
					{
						result.add(getBrief(session, mapperAlumne.selectByPrimaryKey(idGerma)));
					}
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Retorna el curs i el grup de l'alumne.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: resum de les dades de l'alumne a consultar
	 * @return CursGrupInfo
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public CursGrupInfo getGrupsCurs(LoginCredential credencial, AlumneBrief alumne) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					// The chain from student to CursGrup, Grup and Curs needs every step to exist.
					// A student without a group gives a null cg, and the call ends in
					// ServerSideException.
					CursGrup cg=session.getMapper(CursGrupMapper.class).selectByPrimaryKey(alumne.getId());
					Grup grup=session.getMapper(GrupMapper.class).selectByPrimaryKey(cg.getGRUP_id(), cg.getGRUP_idCurs());
					Curs curs=session.getMapper(CursMapper.class).selectByPrimaryKey(grup.getIdCurs());
					CursGrupInfo ret=new CursGrupInfo();
					ret.setIdCurs(curs.getId());
					ret.setDescripcioCurs(curs.getDescripcio());
					ret.setDescripcioGrup(grup.getDescripcio());
					ret.setIdGrup(grup.getId());
					return ret;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Insereix un alumne nou amb el seu grup, els seus tutors i els seus germans.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: l'alumne a inserir
	 * @param dades: la descripció del grup i els ids dels tutors i dels germans
	 * @return AlumneBrief: resum de l'alumne inserit
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public AlumneBrief insertAlumne(LoginCredential credencial, Alumne alumne, AlumneBrief dades) throws UnAuthorizedException, ServerSideException
	{
		// No autocommit here. The student row and all its links form one transaction, committed
		// only after desarVincles returns. If anything throws, the session closes without a commit
		// and the uncommitted changes are discarded.
		SqlSession session=sqlSessionFactory.openSession();
		try
		{
			if (isValidCredential(credencial))
			{
					// desarVincles keys every link row by alumne.getId(), so the id must be on the
					// object once this insert returns.
					session.getMapper(AlumneMapper.class).insertSelective(alumne);
					AlumneBrief result=desarVincles(session, alumne, dades);
					session.commit();
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Actualitza un alumne i substitueix el seu grup, els seus tutors i els seus germans.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: l'alumne a actualitzar
	 * @param dades: la descripció del grup i els ids dels tutors i dels germans
	 * @return AlumneBrief: resum de l'alumne actualitzat
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public AlumneBrief updateAlumne(LoginCredential credencial, Alumne alumne, AlumneBrief dades) throws UnAuthorizedException, ServerSideException
	{
		// Same single transaction as insertAlumne: the update and the replaced links are committed
		// together or not at all.
		SqlSession session=sqlSessionFactory.openSession();
		try
		{
			if (isValidCredential(credencial))
			{
					session.getMapper(AlumneMapper.class).updateByPrimaryKey(alumne);
					AlumneBrief result=desarVincles(session, alumne, dades);
					session.commit();
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Tutors de l'alumne seleccionat.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param alumne: resum de les dades de l'alumne a consultar
	 * @return List<Tutor>: els tutors de l'alumne
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public List<Tutor> getTutorsInfo(LoginCredential credencial, AlumneBrief alumne) throws UnAuthorizedException, ServerSideException
	{
		SqlSession session=sqlSessionFactory.openSession(true);
		try
		{
			if (isValidCredential(credencial))
			{
					TutorMapper mapper=session.getMapper(TutorMapper.class);
					AlumneTutorMapper alumTut=session.getMapper(AlumneTutorMapper.class);
					List<Tutor> result=new ArrayList<Tutor>();
					// One tutor query per linked id, in the order selectTutors returns them.
					for (Integer idTutor : alumTut.selectTutors(alumne.getId()))
					{
						result.add(mapper.selectByPrimaryKey(idTutor));
					}
					return result;
			}
			else
			{
					//S'ha d'aixecar una UnAuthorizedException
					throw new UnAuthorizedException(UNAUTHORIZED);
			}
		}
		catch (UnAuthorizedException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}
	
	/**
	 * Desa el grup (el de la descripció donada en el curs més nou), els tutors i els germans
	 * de l'alumne, substituint els que tenia.
	 * @return AlumneBrief: resum de l'alumne desat
	 */
	private AlumneBrief desarVincles(SqlSession session, Alumne alumne, AlumneBrief dades)
	{
		// Among the groups whose description matches dades.getCursDescripcio(), this keeps the one
		// with the highest idCurs. The description goes in as a LIKE pattern with no '%' added,
		// and "%" lets any course match. Example: group "A" exists in courses 3 and 5, so course 5
		// is chosen.
		Grup grup=null;
		for (Grup g : session.getMapper(GrupMapper.class).selectSearch(dades.getCursDescripcio(), "%"))
		{
			// Strict '>' keeps the first group returned when two share the same idCurs.
			if (grup==null || g.getIdCurs()>grup.getIdCurs())
			{
				grup=g;
			}
		}
		CursGrupMapper cursGrupMapper=session.getMapper(CursGrupMapper.class);
		// One group per student: the old CursGrup row for this id is deleted before the new one is
		// inserted, so saving replaces the group and never adds a second one.
		cursGrupMapper.deleteByPrimaryKey(alumne.getId());
		CursGrup cg=new CursGrup();
		cg.setIdAlumne(alumne.getId());
		// If no group matched, grup is still null and this throws. Nothing of this save is then
		// committed.
		cg.setGRUP_id(grup.getId());
		cg.setGRUP_idCurs(grup.getIdCurs());
		cursGrupMapper.insert(cg);

		AlumneTutorMapper alumTut=session.getMapper(AlumneTutorMapper.class);
		// Deleting first gives replace semantics: tutors absent from dades are unlinked.
		alumTut.deleteByPrimaryKey(alumne.getId());
		// LinkedHashSet drops repeated tutor ids and keeps first-seen order, so each pair is
		// inserted once: [4, 7, 4] gives rows for 4 and 7. The list must not be null.
		for (Integer idTutor : new LinkedHashSet<Integer>(dades.getIdsTutor()))
		{
			AlumneTutor at=new AlumneTutor();
			at.setIdAlumne(alumne.getId());
			at.setIdTutor(idTutor);
			alumTut.insert(at);
		}

		AlumneGermaMapper alumGer=session.getMapper(AlumneGermaMapper.class);
		alumGer.deleteByPrimaryKey(alumne.getId());
		// Sibling positions are 1-based and follow the given order after duplicates are removed:
		// [9, 3, 9] stores (9, 1) and (3, 2).
		int posicio=0;
		for (Integer idGerma : new LinkedHashSet<Integer>(dades.getIdsAlumneGerma()))
		{
			AlumneGerma ag=new AlumneGerma();
			ag.setIdAlumne(alumne.getId());
			ag.setIdGerma(idGerma);
			ag.setPosicio(++posicio);
			alumGer.insert(ag);
		}
		// Read back through the same session, so the summary already sees the rows written above
		// before the caller commits.
		return getBrief(session, alumne);
	}
	
	/**
	 * Patró LIKE del camp i del filtre: un camp buit o absent es converteix en '%' perquè no filtri res.
	 */
	private String patroCerca(FilterField[] ff, int i)
	{
		// The checks run in this order so a short array or a null field is never indexed or
		// dereferenced. A value's own '%' or '_' still act as LIKE wildcards. Example: "Pere"
		// becomes "%Pere%".
		if (i>=ff.length || ff[i]==null || ff[i].getValue().equals(""))
		{
			return "%";
		}
		return "%"+ff[i].getValue()+"%";
	}
	
	/**
	 * Opens its own autocommit session and runs 1 + 4N queries for N students: one CursGrup, one
	 * Grup, one tutor and one sibling query per student. With 100 students that is 401 queries.
	 */
	private List<AlumneBrief> getBrief() throws ServerSideException
	{
		List<AlumneBrief> result=new ArrayList<AlumneBrief>();
		SqlSession session=sqlSessionFactory.openSession(true);

		try
		{
			AlumneMapper mapperAlumne=session.getMapper(AlumneMapper.class);
			List<Alumne> results=mapperAlumne.selectAll();
			for(Alumne alumne:results)
			{
				result.add(getBrief(session, alumne));
			}
			return result;
		}
		catch (Exception ex)
		{
			//TODO: logar l'excepció o el missatge d'alguna forma.
			throw new ServerSideException(ex.getMessage());					
		}
		finally
		{
			session.close();
		}
	}

	/**
	 * Resum d'un alumne: les seves dades principals, el seu grup i els ids dels seus tutors i germans.
	 */
	private AlumneBrief getBrief(SqlSession session, Alumne alumne)
	{
		CursGrupMapper cursGrupMapper = session.getMapper(CursGrupMapper.class);
		// Every student needs a CursGrup row. Without one, cg is null and the next lookup throws,
		// which the public callers report as ServerSideException.
		CursGrup cg = cursGrupMapper.selectByPrimaryKey(alumne.getId());
		GrupMapper grupMapper = session.getMapper(GrupMapper.class);
		Grup grup = grupMapper.selectByPrimaryKey(cg.getGRUP_id(), cg.getGRUP_idCurs());
		AlumneBrief tmp = new AlumneBrief();
		tmp.setId(alumne.getId());
		tmp.setNom(alumne.getNom());
		tmp.setCognom1(alumne.getCognom1());
		tmp.setCognom2(alumne.getCognom2());
		// The brief carries the group description in cursDescripcio. desarVincles reads that same
		// field as the group description to look for, so a brief can go back unchanged to
		// insertAlumne or updateAlumne.
		tmp.setCursDescripcio(grup.getDescripcio());
		
		AlumneTutorMapper alumTut = session.getMapper(AlumneTutorMapper.class);
		List<Integer> idsTutor = alumTut.selectTutors(alumne.getId());
		tmp.setIdsTutor(idsTutor);
		AlumneGermaMapper alumGer = session.getMapper(AlumneGermaMapper.class);
		List<Integer> idsAlumneGerma = alumGer.selectGermans(alumne.getId());
		tmp.setIdsAlumneGerma(idsAlumneGerma);
		return tmp;
	}

	
	/**
	 * Retorna el camí del fitxer pdf amb l'informe.
	 * @param credencial: Credencial de l'usuari loguejat.
	 * @param fileName: El nom del fitxer a generar.
	 * @param param: hashmap amb els parametres de l'informe.
	 * @return String
	 * @exception UnAuthorizedException: Credencial invàlida.
	 * @exception ServerSideException: Error contra la BBDD.
	 */
	@Override
	public String getPdfReport(LoginCredential credencial, String fileName,HashMap<String, Object> param) throws ServerSideException, UnAuthorizedException{

        // Checked before the try, so an unauthorised call causes no driver load, file access or
        // connection.
        if (!isValidCredential(credencial))
		{
				//S'ha d'aixecar una UnAuthorizedException
				throw new UnAuthorizedException(UNAUTHORIZED);
        }
		
		try {

            // Loads the MySQL JDBC driver class. If it is absent, the ClassNotFoundException is
            // reported as ServerSideException.
            Class.forName("com.mysql.jdbc.Driver");
            // fileName is relative to the web application root, and the template and the output
            // sit beside it: "reports/list" reads reports/list.jasper and writes reports/list.pdf.
            String filePath = this.getServletConfig().getServletContext().getRealPath(fileName);

            //La connexió i el .jasper es tanquen un cop escrit el pdf.
            try (Connection con = sqlSessionFactory.getConfiguration().getEnvironment().getDataSource().getConnection();
                 InputStream jasper = new FileInputStream(filePath+".jasper"))
            {
                // The report runs its query on a connection from the MyBatis data source, so it
                // reads the same database as the mappers. Both resources close in reverse order,
                // stream then connection, whether the fill succeeds or throws.
                JasperPrint print = JasperFillManager.fillReport(jasper, param, con);
                String newFileName = filePath+".pdf";
                JasperExportManager.exportReportToPdfFile(print, newFileName);
                // Returns the relative name, not the real path, so the client can request the pdf
                // from the web application.
                return fileName+".pdf";
            }

        } catch (SQLException ex) {
			// SQL errors are wrapped without printing. The other three cases also print the
			// message to standard output.
			throw new ServerSideException(ex.getMessage());					
        } catch (ClassNotFoundException ex) {
            System.out.println("getPDF: "+ex.getMessage());
			throw new ServerSideException(ex.getMessage());					
        }catch (JRException ex){
            System.out.println("getPDF: "+ex.getMessage());
			throw new ServerSideException(ex.getMessage());					
        } catch (IOException e) {
            System.out.println("getPDF: "+e.getMessage());
			throw new ServerSideException(e.getMessage());					
        }
    }
	/**
	 * Verifica si les credencials donades són vàlides comparant-les a logedCredentials.
	 * @param credential: L'objecte Credencial a validar.
	 * @return boolean: cert sí és vàlid, i fals en cas contrari.
	 */
	private boolean isValidCredential(LoginCredential credential)
	{
			// Looks up by name only, then compares passwords with equals. A null credential throws
			// NullPointerException. Inside the callers' try blocks that becomes a
			// ServerSideException, but getPdfReport checks outside its try, so there it passes out
			// unchanged.
			LoginCredential registrada=logedCredentials.get(credential.getNom());
			return registrada!=null && registrada.getPassword().equals(credential.getPassword());
	}
	
	
	
}
