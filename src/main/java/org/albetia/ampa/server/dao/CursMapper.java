/*
 * Data-access interface for Curs records with by-key operations, a fetch of all records and a
 * search by one name string.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.albetia.ampa.shared.model.Curs;

public interface CursMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Curs record);

    int insertSelective(Curs record);

    Curs selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Curs record);

    int updateByPrimaryKey(Curs record);
 
    List<Curs> selectAll();
    
    /**
     * Filters courses using the single nomcurs String argument.
     */
    List<Curs> selectSearch(String nomcurs);
    
}
