/*
 * Uses Location.distanceBetween to measure three distances: position to zone start, position to
 * zone end, and start to end. The two distances from the position are rounded for display. The
 * inside test compares the raw floats with the zone's length.
 */
package com.normetec.prismandroid.service.localisation;

import android.location.Location;

import com.normetec.prismcentral.beans.Zone;

/** A zone seen from a position: distances in whole metres to its start and its end. */
public class ZoneProximite {

    public Zone z;
    public boolean estDedans;
    public int distanceDebut;
    public int distanceFin;

    public ZoneProximite(Zone z, Location position) {
        this.z = z;
        // Each array has length 1 because distanceBetween writes the distance into results[0].
        float[] debut = new float[1], fin = new float[1], longueur = new float[1];
        Location.distanceBetween(position.getLatitude(), position.getLongitude(),
                z.getLatDebut(), z.getLonDebut(), debut);
        Location.distanceBetween(position.getLatitude(), position.getLongitude(),
                z.getLatFin(), z.getLonFin(), fin);
        Location.distanceBetween(z.getLatDebut(), z.getLonDebut(), z.getLatFin(), z.getLonFin(),
                longueur);
        // Math.round on a float rounds half up to an int, so 332.6 m becomes 333.
        distanceDebut = Math.round(debut[0]);
        distanceFin = Math.round(fin[0]);
        // Example with a 1000 m zone: debut 400 and fin 700 is inside, while debut 1100 and fin
        // 100 is not. A point 300 m to the side of the midpoint is about 583 m from each end, so
        // it also counts as inside.
        estDedans = debut[0] <= longueur[0] && fin[0] <= longueur[0];
    }
}
