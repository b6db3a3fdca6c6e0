/*
 * Holds at most one nearby zone per side. The location updater puts cote "D" in vd and any other
 * cote in vg; either may be null.
 */
package com.normetec.prismandroid.service.localisation;

public class ZonesProximite {

    public ZoneProximite vd;
    public ZoneProximite vg;
}
