/*
 * A MyBatis mapper for Tutor records, keyed by one integer id, with a search by name and both
 * surnames.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.Tutor;

public interface TutorMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Tutor record);

    int insertSelective(Tutor record);

    Tutor selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Tutor record);

    int updateByPrimaryKey(Tutor record);
    
    List<Tutor> selectAll();
    
    List<Tutor> selectSearch(String nom, String cognom1, String cognom2);
    
}
