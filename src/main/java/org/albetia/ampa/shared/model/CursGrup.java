/*
 * GWT-serializable record tying an idAlumne to GRUP_id and GRUP_idCurs, with plain accessors and
 * no checks.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

public class CursGrup implements IsSerializable {

    
                        private Integer             idAlumne;
                        /**
                         * Nothing here checks that GRUP_idCurs matches the idCurs of the Grup
                         * whose id is GRUP_id. The accessor names follow the uppercase prefix
                         * exactly.
                         */
                        private Integer             GRUP_id;
                        private Integer             GRUP_idCurs;

    public Integer getIdAlumne() {
        return idAlumne;
    }

    public void setIdAlumne(Integer idAlumne) {
        this.idAlumne = idAlumne;
    }

    public Integer getGRUP_id() {
        return GRUP_id;
    }

    public void setGRUP_id(Integer GRUP_id) {
        this.GRUP_id = GRUP_id;
    }

    public Integer getGRUP_idCurs() {
        return GRUP_idCurs;
    }

    public void setGRUP_idCurs(Integer GRUP_idCurs) {
        this.GRUP_idCurs = GRUP_idCurs;
    }

}
