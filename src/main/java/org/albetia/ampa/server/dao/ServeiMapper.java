/*
 * Data-access interface for Servei records keyed by Integer id, offering insert, select, update
 * and delete operations.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.Servei;

public interface ServeiMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Servei record);

    int insertSelective(Servei record);

    Servei selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Servei record);

    int updateByPrimaryKey(Servei record);
}
