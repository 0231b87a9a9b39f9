/*
 * Plain link record pairing the Integer ids idAlumne and idGerma with an Integer posicio. All
 * three are boxed and start null. It implements neither IsSerializable nor Serializable.
 */
package org.albetia.ampa.shared.model;

public class AlumneGerma {

    
                        private Integer             idAlumne;
                        private Integer             idGerma;
                        /**
                         * No range or uniqueness rule is kept here, so duplicate or negative
                         * positions are accepted.
                         */
                        private Integer             posicio;

    public Integer getIdAlumne() {
        return idAlumne;
    }

    public void setIdAlumne(Integer idAlumne) {
        this.idAlumne = idAlumne;
    }

    public Integer getIdGerma() {
        return idGerma;
    }

    public void setIdGerma(Integer idGerma) {
        this.idGerma = idGerma;
    }

    public Integer getPosicio() {
        return posicio;
    }

    public void setPosicio(Integer posicio) {
        this.posicio = posicio;
    }

}
