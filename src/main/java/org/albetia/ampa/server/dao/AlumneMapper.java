/*
 * Data-access interface for Alumne records: by-key insert, select, update and delete, a fetch of
 * every record and a filtered search.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.Alumne;

public interface AlumneMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Alumne record);

    int insertSelective(Alumne record);

    Alumne selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Alumne record);

    int updateByPrimaryKey(Alumne record);
    
    List<Alumne> selectAll();
    
    /**
     * The search takes a first name, two surnames and a group, all as Strings.
     */
    List<Alumne> selectSearch(String nom, String cognom1, String cognom2, String grup);
    
}
