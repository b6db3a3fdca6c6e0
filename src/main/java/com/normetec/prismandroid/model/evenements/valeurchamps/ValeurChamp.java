/*
 * Base class for a named field value: the name is fixed here, and each subclass supplies the value
 * through getValeur(), typed as Object.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public abstract class ValeurChamp {

    private final String nom;

    protected ValeurChamp(String nom) {
        this.nom = nom;
    }

    public String getNom() {
        return nom;
    }

    public abstract Object getValeur();
}
