/*
 * Data-access interface for AlumneTutor records keyed by Integer id; besides the by-key operations
 * it returns a list of Integers.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.AlumneTutor;

public interface AlumneTutorMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(AlumneTutor record);

    int insertSelective(AlumneTutor record);

    AlumneTutor selectByPrimaryKey(Integer id);

    /**
     * Takes an nia value and yields a list of Integer values.
     */
    List<Integer> selectTutors(Integer nia);
    
    int updateByPrimaryKeySelective(AlumneTutor record);

    int updateByPrimaryKey(AlumneTutor record);
}
