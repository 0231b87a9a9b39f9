/*
 * A MyBatis mapper for Grup records, whose key pairs a group id with its course id.
 */
package org.albetia.ampa.server.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.albetia.ampa.shared.model.Grup;

public interface GrupMapper {
    int deleteByPrimaryKey(@Param("id") Integer id, @Param("idCurs") Integer idCurs );

    int insert(Grup record);

    int insertSelective(Grup record);

    Grup selectByPrimaryKey(@Param("id") Integer id, @Param("idCurs") Integer idCurs );

    int updateByPrimaryKeySelective(Grup record);

    int updateByPrimaryKey(Grup record);
    
    List<Grup> selectAll();
    
    List<Grup> selectSearch(String descripcioGrup, String descripcioCurs);

}
