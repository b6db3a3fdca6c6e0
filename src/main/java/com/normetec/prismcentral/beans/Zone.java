package com.normetec.prismcentral.beans;

/** A stretch of road from a referential line: type;id;cote;description;couleur;latDebut;lonDebut;latFin;lonFin. */
public class Zone {

    protected final String[] champs;

    public Zone(String[] champs) {
        this.champs = champs;
    }

    public int getId() {
        return Integer.parseInt(champs[1]);
    }

    public String getType() {
        return champs[0];
    }

    public String getCote() {
        return champs[2];
    }

    public String getDescription() {
        return champs[3];
    }

    public String getCouleur() {
        return champs[4];
    }

    public double getLatDebut() {
        return Double.parseDouble(champs[5]);
    }

    public double getLonDebut() {
        return Double.parseDouble(champs[6]);
    }

    public double getLatFin() {
        return Double.parseDouble(champs[7]);
    }

    public double getLonFin() {
        return Double.parseDouble(champs[8]);
    }
}
