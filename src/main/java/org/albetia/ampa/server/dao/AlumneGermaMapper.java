/*
 * Data-access interface for AlumneGerma records keyed by Integer id, with insert, select, update
 * and delete by key plus a query of related ids.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.AlumneGerma;

public interface AlumneGermaMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(AlumneGerma record);

    int insertSelective(AlumneGerma record);

    AlumneGerma selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(AlumneGerma record);

    int updateByPrimaryKey(AlumneGerma record);
    
    /**
     * Returns a list of Integer values for the given nia argument.
     */
    List<Integer> selectGermans(Integer nia);
    
}
