/*
 * Data-access interface for AlumneServei records keyed by Integer id, offering insert, select,
 * update and delete.
 */
package org.albetia.ampa.server.dao;

import org.albetia.ampa.shared.model.AlumneServei;

public interface AlumneServeiMapper {
    int deleteByPrimaryKey(Integer id);

    int insert(AlumneServei record);

    int insertSelective(AlumneServei record);

    AlumneServei selectByPrimaryKey(Integer id);

    int updateByPrimaryKeySelective(AlumneServei record);

    int updateByPrimaryKey(AlumneServei record);
}
