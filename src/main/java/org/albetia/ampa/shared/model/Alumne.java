/*
 * Plain data record of seventeen fields, marked IsSerializable so GWT RPC can carry it between
 * client and server. Each field is read and written only through its own getter and setter, with
 * no validation, defaults or derived values. Every field is null until its setter runs.
 */
package org.albetia.ampa.shared.model;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

public class Alumne implements IsSerializable {

    
                        /**
                         * Boxed rather than int, so it can be null, which it is until setId is
                         * called.
                         */
                        private Integer             id;
                        private String              nom;
                        private String              cognom1;
                        private String              cognom2;
                        /**
                         * java.util.Date is mutable, and getData_naix and setData_naix pass the
                         * same reference in both directions. A caller that changes the returned
                         * Date changes this record's value, so copy it before mutating.
                         */
                        private Date                data_naix;
                        /**
                         * Free-form strings: no length, format or allowed-value check is applied
                         * to any text field here.
                         */
                        private String              genere;
                        private String              adreca;
                        private String              poblacio;
                        private String              tsi;
                        private String              alergies;
                        private String              observacions;
                        /**
                         * The four cc_ parts are kept as separate strings, so leading zeros
                         * survive, for example "0081" stays "0081" where an Integer would become
                         * 81. No length or digit check is done here.
                         */
                        private String              cc_banc;
                        private String              cc_oficina;
                        private String              cc_dc;
                        private String              cc_num;
                        /**
                         * actiu and us_imatge are strings, not booleans, and this class does not
                         * restrict them to any set of values.
                         */
                        private String              actiu;
                        private String              us_imatge;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getCognom1() {
        return cognom1;
    }

    public void setCognom1(String cognom1) {
        this.cognom1 = cognom1;
    }

    public String getCognom2() {
        return cognom2;
    }

    public void setCognom2(String cognom2) {
        this.cognom2 = cognom2;
    }

    public Date getData_naix() {
        return data_naix;
    }

    public void setData_naix(Date data_naix) {
        this.data_naix = data_naix;
    }

    public String getGenere() {
        return genere;
    }

    public void setGenere(String genere) {
        this.genere = genere;
    }

    public String getAdreca() {
        return adreca;
    }

    public void setAdreca(String adreca) {
        this.adreca = adreca;
    }

    public String getPoblacio() {
        return poblacio;
    }

    public void setPoblacio(String poblacio) {
        this.poblacio = poblacio;
    }

    public String getTsi() {
        return tsi;
    }

    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    public String getAlergies() {
        return alergies;
    }

    public void setAlergies(String alergies) {
        this.alergies = alergies;
    }

    public String getObservacions() {
        return observacions;
    }

    public void setObservacions(String observacions) {
        this.observacions = observacions;
    }

    public String getCc_banc() {
        return cc_banc;
    }

    public void setCc_banc(String cc_banc) {
        this.cc_banc = cc_banc;
    }

    public String getCc_oficina() {
        return cc_oficina;
    }

    public void setCc_oficina(String cc_oficina) {
        this.cc_oficina = cc_oficina;
    }

    public String getCc_dc() {
        return cc_dc;
    }

    public void setCc_dc(String cc_dc) {
        this.cc_dc = cc_dc;
    }

    public String getCc_num() {
        return cc_num;
    }

    public void setCc_num(String cc_num) {
        this.cc_num = cc_num;
    }

    public String getActiu() {
        return actiu;
    }

    public void setActiu(String actiu) {
        this.actiu = actiu;
    }

    public String getUs_imatge() {
        return us_imatge;
    }

    public void setUs_imatge(String us_imatge) {
        this.us_imatge = us_imatge;        
    }

}
