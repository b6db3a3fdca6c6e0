/*
 * Holds a target field name and the allowed strings. accept checks a value object against those
 * strings with List.contains, which uses equals.
 */
package com.normetec.prismandroid.model.evenements.champs.restrictions;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.util.List;

public class Restriction {

    private final String nomChamp;
    private final List<String> valeurs;

    public Restriction(String nomChamp, List<String> valeurs) {
        this.nomChamp = nomChamp;
        this.valeurs = valeurs;
    }

    public String getNomChamp() {
        return nomChamp;
    }

    public boolean accept(ValeurChamp valeurChamp) {
        // A null value is rejected before contains. A match needs an exact equals, so "voie 1"
        // passes ["voie 1"] but "Voie 1" does not.
        return valeurChamp != null && valeurs.contains(valeurChamp.getValeur());
    }
}
