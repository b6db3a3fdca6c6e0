/*
 * The constructor reads the raw resource line by line, splitting each line on ';', and the first
 * field decides what the line becomes. "N" gives a Nature keyed by its code, "VH" gives a
 * BarreauVH, and any other line with more than 8 fields gives a plain Zone. Shorter lines are
 * skipped. The maps and lists are returned live, so all callers share them, and enregistrer
 * appends events in call order. A read error surfaces as IllegalStateException, so construction
 * either loads the whole referential or fails.
 */
package com.normetec.prismandroid;

import android.content.Context;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismcentral.beans.BarreauVH;
import com.normetec.prismcentral.beans.Zone;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The referential read from res/raw/referentiel.csv and the events recorded since. */
public class PrismContext {

    private final Context context;
    private final Map<String, Nature> natures = new HashMap<String, Nature>();
    private final List<Zone> zones = new ArrayList<Zone>();
    private final List<Evenement> evenements = new ArrayList<Evenement>();

    public PrismContext(Context context) {
        this.context = context;
        try {
            // Decoding is fixed to UTF-8 so the text does not depend on the device's default
            // charset.
            BufferedReader lecteur = new BufferedReader(new InputStreamReader(context
                    .getResources().openRawResource(R.raw.referentiel), "UTF-8"));
            for (String ligne; (ligne = lecteur.readLine()) != null;) {
                // An empty line splits to [""], so champs[0] always exists; such a line matches no
                // kind, has length 1 and is skipped.
                String[] champs = ligne.split(";");
                if (champs[0].equals("N")) {
                    // A repeated code replaces the earlier Nature under the same key.
                    natures.put(champs[1], new Nature(champs[1]));
                } else if (champs[0].equals("VH")) {
                    // VH lines are not length-checked here, yet BarreauVH reads up to champs[10],
                    // so they need at least 11 fields.
                    zones.add(new BarreauVH(champs));
                } else if (champs.length > 8) {
                    zones.add(new Zone(champs));
                }
            }
            lecteur.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Nature> getNatures() {
        return natures;
    }

    public List<Zone> getZones() {
        return zones;
    }

    public List<Evenement> getEvenements() {
        return evenements;
    }

    public Evenement enregistrer(String codeNature) {
        // An unknown code makes HashMap.get return null, so the event is still recorded, with a
        // null Nature.
        Evenement evenement = new Evenement(natures.get(codeNature));
        evenements.add(evenement);
        return evenement;
    }
}
