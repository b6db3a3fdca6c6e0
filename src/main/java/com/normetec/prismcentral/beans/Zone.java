/*
 * Builds a zone from an already split referential line by fixed position, and every field is
 * final. id and the coordinates are parsed with Integer.parseInt and Double.parseDouble, so a
 * malformed number throws NumberFormatException and makes PrismContext construction fail. Fields
 * after index 8 are ignored here.
 */
package com.normetec.prismcentral.beans;

/** A stretch of road from a referential line: type;id;cote;description;couleur;latDebut;lonDebut;latFin;lonFin. */
public class Zone {

    private final String type;
    private final int id;
    private final String cote;
    private final String description;
    private final String couleur;
    private final double latDebut;
    private final double lonDebut;
    private final double latFin;
    private final double lonFin;

    public Zone(String[] champs) {
        // The type is field 0, so a BarreauVH has type "VH". MiseAJourLocalisationTempReel
        // branches on "PP" and "ZO".
        type = champs[0];
        id = Integer.parseInt(champs[1]);
        // Compared with "D" to choose the vd side; any other value counts as vg.
        cote = champs[2];
        description = champs[3];
        // Later parsed by Color.parseColor in PrismUtils, so it must be a colour string that
        // method accepts.
        couleur = champs[4];
        // Double.parseDouble needs '.' as the decimal separator: "45.01" parses, but "45,01"
        // throws.
        latDebut = Double.parseDouble(champs[5]);
        lonDebut = Double.parseDouble(champs[6]);
        latFin = Double.parseDouble(champs[7]);
        lonFin = Double.parseDouble(champs[8]);
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCote() {
        return cote;
    }

    public String getDescription() {
        return description;
    }

    public String getCouleur() {
        return couleur;
    }

    public double getLatDebut() {
        return latDebut;
    }

    public double getLonDebut() {
        return lonDebut;
    }

    public double getLatFin() {
        return latFin;
    }

    public double getLonFin() {
        return lonFin;
    }
}
