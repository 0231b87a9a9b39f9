/*
 * Checks a login name and password against the database through a MyBatis mapper and returns the
 * matching user. The constructor builds one session factory from a classpath config, and each
 * validate call opens its own session, runs the query and closes it.
 */
package org.albetia.ampa.server.login;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.albetia.ampa.client.screens.login.LoginService;
import org.albetia.ampa.server.dao.UsuariMapper;
import org.albetia.ampa.shared.LoginCredential;
import org.albetia.ampa.shared.model.Usuari;

/**
 * Implementació de la comprovació de les credencials d'login (nom d'usuari i
 * paraula clau).
 * 
 */
public class LoginServiceImpl extends RemoteServiceServlet implements LoginService {


    
	private static final long serialVersionUID = 4818586536764605638L;
	/**
	 * Built once in the constructor and shared by every request; stays null if reading the config
	 * throws IOException.
	 */
	private SqlSessionFactory sqlSessionFactory = null;
	 
	public LoginServiceImpl(){
    	try {
            String resource = "org/albetia/ampa/server/mybatis-config.xml";
            InputStream inputStream;

            inputStream = Resources.getResourceAsStream(resource);
            		
    		sqlSessionFactory = new SqlSessionFactoryBuilder().build(inputStream);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
    }


	@Override
	public Usuari validate(LoginCredential credential) {
		System.out.println();
		
		// Una sessió per petició: dues peticions alhora no comparteixen la connexió
		SqlSession session = sqlSessionFactory.openSession();
		try {
			UsuariMapper mapper = session.getMapper(UsuariMapper.class);
			List<Usuari> result = mapper.validateUserPassword(credential.getNom(),credential.getPassword());		
			// Exactly one matching row is required: zero rows or two rows both give null, a failed
			// login.
			if (result.size()!=1) {

				return null;
			} else {
				return result.get(0);
			}
		} finally {
			// Closing in finally releases the connection even when the query throws.
			session.close();
		}
	}
}
