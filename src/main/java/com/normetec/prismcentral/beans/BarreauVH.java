/*
 * A Zone read from a VH line that also keeps fields 9 and 10 as cch and status. Zone parses the
 * shared fields first, and the line needs at least 11 fields, or ArrayIndexOutOfBoundsException
 * follows.
 */
package com.normetec.prismcentral.beans;

public class BarreauVH extends Zone {

    private final String cch;
    private final String status;

    public BarreauVH(String[] champs) {
        super(champs);
        cch = champs[9];
        status = champs[10];
    }

    public String getCch() {
        return cch;
    }

    public String getStatus() {
        return status;
    }
}
