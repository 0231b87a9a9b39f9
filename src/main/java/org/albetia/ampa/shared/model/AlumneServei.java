/*
 * Plain record linking an idAlumne to an idServei. It holds a start and end Date, separate Integer
 * dia, mes and any, a liquidat string, notes, and optional idRemesa and idRebut. Accessors only
 * store and return values, and nothing here checks that the dates are ordered or that dia, mes and
 * any agree with them. It implements no serialization interface.
 */
package org.albetia.ampa.shared.model;

import java.util.Date;

public class AlumneServei {

                        private Integer             id;
                        private Integer             idAlumne;
                        private Integer             idServei;
                        /**
                         * Both Date fields share references with callers through their getters and
                         * setters, so mutating a returned Date changes this record.
                         */
                        private Date                data_inici;
                        private Date                data_fi;
                        /**
                         * Stored independently of data_inici and data_fi with no range check, so
                         * mes 13 or dia 0 is accepted unchanged.
                         */
                        private Integer             dia;
                        private Integer             mes;
                        private Integer             any;
                        /**
                         * A String, not a boolean, and any value is accepted.
                         */
                        private String              liquidat;
                        private String              observacions;
                        /**
                         * Boxed ids, so both can be null, as they are until their setters run.
                         */
                        private Integer             idRemesa;
                        private Integer             idRebut;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdAlumne() {
        return idAlumne;
    }

    public void setIdAlumne(Integer idAlumne) {
        this.idAlumne = idAlumne;
    }

    public Integer getIdServei() {
        return idServei;
    }

    public void setIdServei(Integer idServei) {
        this.idServei = idServei;
    }

    public Date getData_inici() {
        return data_inici;
    }

    public void setData_inici(Date data_inici) {
        this.data_inici = data_inici;
    }

    public Date getData_fi() {
        return data_fi;
    }

    public void setData_fi(Date data_fi) {
        this.data_fi = data_fi;
    }

    public Integer getDia() {
        return dia;
    }

    public void setDia(Integer dia) {
        this.dia = dia;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Integer getAny() {
        return any;
    }

    public void setAny(Integer any) {
        this.any = any;
    }

    public String getLiquidat() {
        return liquidat;
    }

    public void setLiquidat(String liquidat) {
        this.liquidat = liquidat;
    }

    public String getObservacions() {
        return observacions;
    }

    public void setObservacions(String observacions) {
        this.observacions = observacions;
    }

    public Integer getIdRemesa() {
        return idRemesa;
    }

    public void setIdRemesa(Integer idRemesa) {
        this.idRemesa = idRemesa;
    }

    public Integer getIdRebut() {
        return idRebut;
    }

    public void setIdRebut(Integer idRebut) {
        this.idRebut = idRebut;
    }

}
