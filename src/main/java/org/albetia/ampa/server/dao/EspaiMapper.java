/*
 * Data-access interface for Espai records keyed by Integer id, offering insert, select, update and
 * delete.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.Espai;

public interface EspaiMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Espai record);

    int insertSelective(Espai record);

    Espai selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Espai record);

    int updateByPrimaryKey(Espai record);
}
