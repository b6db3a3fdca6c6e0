/*
 * Sets up the home screen. It builds the PrismContext and publishes it through PrismUtils before
 * creating the location updater, whose fixes read the zones from PrismUtils.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.os.Bundle;

import com.normetec.prismandroid.PrismContext;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;

public class AccueilActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used because PrismUtils keeps the PrismContext in a static
        // field. Each onCreate replaces the previous context, including its recorded events.
        PrismUtils.setPrismContext(new PrismContext(getApplicationContext()));
        setContentView(R.layout.accueil);
        // As a MiseAJourLocalisationTempReel, this object binds LocalisationService in its
        // constructor.
        new MiseAJourLocalisationTempReelActivity(this).init();
    }
}
