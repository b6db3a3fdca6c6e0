/*
 * Binding starts in the constructor: BIND_AUTO_CREATE creates LocalisationService if needed, and
 * once connected this object registers as its listener, so fixes arrive in onLocationChanged. Each
 * fix is ignored while stop is true. Otherwise every zone of the PrismContext held by PrismUtils
 * is measured, and the results go into fields that subclasses, SaisieParametres and ActionUtils
 * read. The section found is handed to the subclass through changerLocalisation, after the
 * checkpoint and shadow-zone fields are updated.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.os.IBinder;

import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.localisation.ZoneProximite;
import com.normetec.prismandroid.service.localisation.ZonesProximite;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.Zone;

import java.util.HashMap;
import java.util.Map;

/** Binds the location service and works out, on each fix, the section, shadow zones and checkpoint. */
public abstract class MiseAJourLocalisationTempReel implements LocationListener {

    protected Context context;
    protected Map<String, Integer> mapColorCCH = new HashMap<String, Integer>();
    protected LocalisationService.LocalisationBinder serviceLocalisation;
    /**
     * Rewritten on every handled fix, and null when neither side has a qualifying ZO zone.
     */
    protected ZonesProximite zsProximite;
    /**
     * Proximity of the PP zone the last fix was inside, or null. SaisieParametres reads its zone
     * without a null check, so the dialog needs a fix inside a checkpoint first.
     */
    protected ZoneProximite pointPassageProche;
    /**
     * Starts true, so fixes are ignored until something sets it to false.
     */
    protected boolean stop = true;
    /**
     * Last validated checkpoint. ActionUtils reads and writes it, and skips a validation when z is
     * this same object.
     */
    public Zone pointPassageValide;

    public MiseAJourLocalisationTempReel(Activity activity) {
        // The Activity is kept as the Context that SaisieParametres builds its dialog with.
        context = activity;
        // Binding is asynchronous: serviceLocalisation stays null, and no fix arrives, until
        // onServiceConnected runs.
        activity.bindService(new Intent(activity, LocalisationService.class),
                new ServiceConnection() {

                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        serviceLocalisation = (LocalisationService.LocalisationBinder) service;
                        // This call links the service's fixes to this object; the service keeps
                        // the reference for every later fix.
                        serviceLocalisation.ajouterEcouteur(MiseAJourLocalisationTempReel.this);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Only the local reference is cleared; nothing is unregistered from the
                        // service here.
                        serviceLocalisation = null;
                    }
                }, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (stop) {
            return;
        }
        BarreauVH barreau = null;
        ZoneProximite pointPassage = null;
        // These are fresh locals on every fix, so a fix that finds nothing leaves no result from
        // the one before.
        ZonesProximite zones = new ZonesProximite();
        for (Zone z : PrismUtils.getPrismContext().getZones()) {
            ZoneProximite proximite = new ZoneProximite(z, location);
            // BarreauVH is tested before the type strings, so a VH zone is never taken as PP or
            // ZO. If several sections contain the fix, the last one in referential order wins.
            if (z instanceof BarreauVH) {
                if (proximite.estDedans) {
                    barreau = (BarreauVH) z;
                }
            } else if (z.getType().equals("PP")) {
                if (proximite.estDedans) {
                    // The same rule applies to checkpoints: the last PP zone that contains the fix
                    // is kept.
                    pointPassage = proximite;
                }
            } else if (z.getType().equals("ZO") && (proximite.estDedans
                    || (proximite.distanceDebut <= 1000
                    && proximite.distanceDebut < proximite.distanceFin))) {
                // A ZO zone counts when the fix is inside it, or when the fix is at most 1000 m
                // from its start and nearer the start than the end. So debut 333 with fin 1200
                // qualifies, but debut 400 with fin 300 does not. A later zone on the same side
                // replaces an earlier one.
                if (z.getCote().equals("D")) {
                    zones.vd = proximite;
                } else {
                    zones.vg = proximite;
                }
            }
        }
        pointPassageProche = pointPassage;
        // Leaving every checkpoint clears pointPassageValide, which lets the same checkpoint be
        // validated again on the next visit. Moving about inside it does not clear it.
        if (pointPassage == null) {
            initialiserValidationPointPassageAuto();
        }
        // Collapsed to null when both sides are empty, so readers test a single reference.
        zsProximite = zones.vd == null && zones.vg == null ? null : zones;
        // Outside every section, the subclass gets an empty label and a null BarreauVH.
        changerLocalisation(barreau == null ? "" : PrismUtils.getLibelleBarreau(barreau), barreau);
    }

    protected void initialiserValidationPointPassageAuto() {
        // This is protected and overridable; this version only forgets the validated checkpoint.
        pointPassageValide = null;
    }

    protected boolean afficheMessageBarreauModifie(BarreauVH b) {
        // The result depends only on the "vh" preference; b is not consulted.
        return PrismUtils.estEnVH();
    }

    public abstract LocalisationService.LocalisationBinder getServiceLocalisation();

    /**
     * Receives "" and null when no section contains the fix.
     */
    protected abstract void changerLocalisation(String l, BarreauVH b);
}
