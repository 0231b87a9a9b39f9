/*
 * Data-access interface for CursGrup records keyed by Integer id, providing insert, select, update
 * and delete operations.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.CursGrup;

public interface CursGrupMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(CursGrup record);

    int insertSelective(CursGrup record);

    CursGrup selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(CursGrup record);

    int updateByPrimaryKey(CursGrup record);
}
