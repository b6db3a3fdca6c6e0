/*
 * A Service that asks LocationManager for GPS fixes once, in onCreate, and passes each fix to
 * listeners added through its binder. Clients bind, receive the single LocalisationBinder, and
 * call ajouterEcouteur. From then on every fix reaches them in registration order. Nothing here
 * ever removes a listener, so they stay for the life of the service instance.
 */
package com.normetec.prismandroid.service.localisation;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class LocalisationService extends Service implements LocationListener {

    /**
     * Listeners are kept in registration order; one listener added twice is called twice per fix.
     */
    private final List<LocationListener> ecouteurs = new ArrayList<LocationListener>();
    private final LocalisationBinder binder = new LocalisationBinder();

    /**
     * As an inner class, the binder writes into the enclosing service's list, which is how a bound
     * client reaches this service instance.
     */
    public class LocalisationBinder extends Binder {

        public void ajouterEcouteur(LocationListener ecouteur) {
            ecouteurs.add(ecouteur);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder object.
        return binder;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive before any listener is registered are simply dropped.
        for (LocationListener ecouteur : ecouteurs) {
            ecouteur.onLocationChanged(location);
        }
    }
}
