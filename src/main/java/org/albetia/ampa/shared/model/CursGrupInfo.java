/*
 * GWT-serializable record holding idCurs with descripcioCurs and idGrup with descripcioGrup, each
 * set and returned unchanged.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

public class CursGrupInfo implements IsSerializable {

    
                        /**
                         * Ids are boxed and start null. Descriptions are not derived from the ids
                         * here, so a caller must set both sides of each pair, or the description
                         * stays null.
                         */
                        private Integer             idCurs;
                        private String              descripcioCurs;
                        private Integer             idGrup;
                        private String              descripcioGrup;

    public Integer getIdCurs() {
        return idCurs;
    }

    public void setIdCurs(Integer idCurs) {
        this.idCurs = idCurs;
    }

    public String getDescripcioCurs() {
        return descripcioCurs;
    }

    public void setDescripcioCurs(String descripcioCurs) {
        this.descripcioCurs = descripcioCurs;
    }

    public Integer getIdGrup() {
        return idGrup;
    }

    public void setIdGrup(Integer idGrup) {
        this.idGrup = idGrup;
    }

    public String getDescripcioGrup() {
        return descripcioGrup;
    }

    public void setDescripcioGrup(String descripcioGrup) {
        this.descripcioGrup = descripcioGrup;
    }

}
