/*
 * Names a field and carries its restriction list. The list is stored by reference, as passed in,
 * and callers read it through getRestrictions().
 */
package com.normetec.prismandroid.model.evenements.champs;

import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;

import java.util.List;

public class Champ {

    private final String nom;
    private final List<Restriction> restrictions;

    public Champ(String nom, List<Restriction> restrictions) {
        this.nom = nom;
        this.restrictions = restrictions;
    }

    public String getNom() {
        return nom;
    }

    public List<Restriction> getRestrictions() {
        return restrictions;
    }
}
