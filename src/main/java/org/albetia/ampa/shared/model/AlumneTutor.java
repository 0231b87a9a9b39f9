/*
 * Plain pair of Integer ids, idAlumne and idTutor, each null until set, with no serialization
 * interface.
 */
package org.albetia.ampa.shared.model;

public class AlumneTutor {

    
                        private Integer             idAlumne;
                        private Integer             idTutor;

    public Integer getIdAlumne() {
        return idAlumne;
    }

    public void setIdAlumne(Integer idAlumne) {
        this.idAlumne = idAlumne;
    }

    public Integer getIdTutor() {
        return idTutor;
    }

    public void setIdTutor(Integer idTutor) {
        this.idTutor = idTutor;
    }

}
