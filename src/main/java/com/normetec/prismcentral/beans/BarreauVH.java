package com.normetec.prismcentral.beans;

public class BarreauVH extends Zone {

    public BarreauVH(String[] champs) {
        super(champs);
    }

    public String getCch() {
        return champs[9];
    }

    public String getStatus() {
        return champs[10];
    }
}
