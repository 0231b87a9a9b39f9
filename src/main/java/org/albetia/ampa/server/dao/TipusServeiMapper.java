/*
 * Data-access interface for TipusServei records keyed by Integer id, offering insert,
 * select-by-key, update and delete operations.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.TipusServei;

public interface TipusServeiMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(TipusServei record);

    int insertSelective(TipusServei record);

    TipusServei selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(TipusServei record);

    int updateByPrimaryKey(TipusServei record);
}
