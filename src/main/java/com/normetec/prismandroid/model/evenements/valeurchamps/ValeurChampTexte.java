/*
 * A text field value; getValeur narrows the return type to String, so code holding this type needs
 * no cast.
 */
package com.normetec.prismandroid.model.evenements.valeurchamps;

public class ValeurChampTexte extends ValeurChamp {

    private final String valeur;

    public ValeurChampTexte(String nom, String valeur) {
        super(nom);
        this.valeur = valeur;
    }

    @Override
    public String getValeur() {
        return valeur;
    }
}
