/*
 * Data-access interface for Monitor records keyed by Integer id, offering insert, select, update
 * and delete operations.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.Monitor;

public interface MonitorMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Monitor record);

    int insertSelective(Monitor record);

    Monitor selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Monitor record);

    int updateByPrimaryKey(Monitor record);
}
