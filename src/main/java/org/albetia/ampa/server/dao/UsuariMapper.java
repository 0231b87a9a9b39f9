/*
 * A MyBatis mapper for Usuari records, keyed by one integer id, with two credential checks and a
 * search by user name, name and surnames.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.Usuari;

public interface UsuariMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Usuari record);

    int insertSelective(Usuari record);

    Usuari selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Usuari record);

    int updateByPrimaryKey(Usuari record);
    
    /**
     * Returns a list, so an empty result means no match.
     */
    List<Usuari> validateUserPassword(String nomUsuari, String password);
    
    List<Usuari> validateCredential(String nom, String password);
    
    List<Usuari> selectAll();
    
    List<Usuari> selectSearch(String nomUsuari, String nom, String cognom1, String cognom2);
    
}
