/*
 * An event pairs a Nature fixed at construction with a list of field values. Callers fill that
 * list through getValeurs(), and because the list is handed out live, additions show for every
 * holder.
 */
package com.normetec.prismandroid.model.evenements;

import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import java.util.ArrayList;
import java.util.List;

public class Evenement {

    private final Nature nature;
    private final List<ValeurChamp> valeurs = new ArrayList<ValeurChamp>();

    public Evenement(Nature nature) {
        this.nature = nature;
    }

    public Nature getNature() {
        return nature;
    }

    public List<ValeurChamp> getValeurs() {
        return valeurs;
    }
}
