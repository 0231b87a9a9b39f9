/*
 * Holds each navigation state's token as a compile-time string constant, so every value is copied
 * into the classes that use it, and changing one means recompiling them.
 */
package org.albetia.ampa.client;

/** Descriure els token implicats en la gestió
 * de la navegació; és a dir, en la gestió de l'historial
 * del navegador.
 *
 */
public interface AppToken {
    public static final String TKN_LOGIN = "login";
    public static final String TKN_LOGED = "loged";
    public static final String TKN_ERROR = "error";
    /**
     * Maintenance tokens come in pairs, where the edit value adds Edit to the list value, as in
     * mntCurs and mntCursEdit; the association token exists only in its edit form.
     */
    public static final String TKN_MNT_USUARI = "mntUsuari";
    public static final String TKN_MNT_USUARI_EDIT = "mntUsuariEdit";
    public static final String TKN_MNT_ASSOC_EDIT = "mntAssocEdit";
    public static final String TKN_MNT_CURS = "mntCurs";
    public static final String TKN_MNT_CURS_EDIT = "mntCursEdit";
    public static final String TKN_MNT_GRUP = "mntGrup";
    public static final String TKN_MNT_GRUP_EDIT = "mntGrupEdit";
    public static final String TKN_MNT_TUTOR = "mntTutor";
    public static final String TKN_MNT_TUTOR_EDIT = "mntTutorEdit";
    public static final String TKN_MNT_ALUMNE = "mntAlumne";
    public static final String TKN_MNT_ALUMNE_EDIT = "mntAlumneEdit";
    /**
     * From here on, the constant names differ from their string values, so a search by value must
     * look for infAlumne1 and mntContracte.
     */
    public static final String TKN_REPORT_ALUMNE1 = "infAlumne1";
    public static final String TKN_CONTRACTAR = "mntContracte";
    public static final String TKN_UNDER_DEVELOP = "underDevelop";

}
