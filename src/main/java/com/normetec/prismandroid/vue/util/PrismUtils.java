/*
 * Keeps the PrismContext in a static field that AccueilActivity sets. Every preference reader goes
 * through getBooleanConfig, which uses the default SharedPreferences of that context. Calling any
 * of them before setPrismContext therefore throws NullPointerException.
 */
package com.normetec.prismandroid.vue.util;

import android.graphics.Color;
import android.preference.PreferenceManager;

import com.normetec.prismandroid.PrismContext;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.Zone;

public class PrismUtils {

    /**
     * Shared by the whole process; each call to setPrismContext replaces it, together with its
     * events.
     */
    private static PrismContext prismContext;

    public static void setPrismContext(PrismContext prismContext) {
        PrismUtils.prismContext = prismContext;
    }

    public static PrismContext getPrismContext() {
        return prismContext;
    }

    /**
     * A missing key yields the given default, so each reader below sets its own default.
     */
    public static boolean getBooleanConfig(String cle, boolean defaut) {
        return PreferenceManager.getDefaultSharedPreferences(prismContext.getContext())
                .getBoolean(cle, defaut);
    }

    public static boolean peutAfficherLocalisationTempsReel() {
        // These three readers default to true when the key is unset; the two that follow default
        // to false.
        return getBooleanConfig("localisation.tempsreel", true);
    }

    public static boolean estGestionZoneOmbre() {
        return getBooleanConfig("zoneombre", true);
    }

    public static boolean validationPointPassageAuto() {
        return getBooleanConfig("mce.pp.auto", true);
    }

    public static boolean estModePointPassageAutomatique() {
        return getBooleanConfig("mce.pp.mode.automatique", false);
    }

    public static boolean estEnVH() {
        return getBooleanConfig("vh", false);
    }

    public static Nature getNature(String code) {
        // Returns null for a code absent from the referential.
        return prismContext.getNatures().get(code);
    }

    public static int getCouleur(Zone z) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // an unknown colour string.
        return Color.parseColor(z.getCouleur());
    }

    public static String getLibelleBarreau(BarreauVH b) {
        // A section's label is its description, unchanged.
        return b.getDescription();
    }
}
