/*
 * Data-access interface for Associacio records keyed by Integer id, providing insert,
 * select-by-key, two update forms and delete.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.Associacio;

public interface AssociacioMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(Associacio record);

    int insertSelective(Associacio record);

    Associacio selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(Associacio record);

    int updateByPrimaryKey(Associacio record);
}
