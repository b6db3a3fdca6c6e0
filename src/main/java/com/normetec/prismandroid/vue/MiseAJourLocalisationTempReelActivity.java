/*
 * Shows live location feedback on an existing Activity screen and handles validation of a nearby
 * point of passage. The constructor binds the layout views, installs the click and long-click
 * handlers on the validation button and fills the CCH colour table. The parent class then calls
 * changerLocalisation for each location change, and that method repaints the location zone, the
 * two sensitive-zone distance labels and the point-of-passage button on the UI thread. init() must
 * be called to read the forced-reading setting. Until then that flag stays false. The two action
 * flags are shared between changerLocalisation, which sets them, and the button handlers, which
 * read them.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

public class MiseAJourLocalisationTempReelActivity extends
        MiseAJourLocalisationTempReel {

    public static final String LOGCAT_TAG = "MAJLocTempReelAct";

    private TextView localisation;

    private View zonelocalisation;
    private View zonesensible;

    private TextView vd;
    private TextView vg;

    private Activity activity;

    private View zoneValidationPointPassage;
    private Button validationPointPassage;

    /**
     * HTML fragment shown after the point description on the button. changerLocalisation picks it
     * from a string resource on each update in the manual branch.
     */
    private String commentairePointPassage;

    /**
     * Set only by init() from "mce.pp.relevevh.force", and false until init() runs. It makes a
     * short click also create the "etatvh" event.
     */
    private boolean actionReleveVhForceActive;
    /**
     * Recomputed by changerLocalisation whenever a nearby point is shown in manual mode. Both
     * button listeners read it to choose their action.
     */
    private boolean actionReleveVhActive = false;

    public final static float MIN_VITESSE_ALERTE = 5F;

    /**
     * The activity must already hold a layout with all these view ids. Otherwise findViewById
     * returns null and the listener setup below throws.
     */
    public MiseAJourLocalisationTempReelActivity(final Activity activity) {
        super(activity);
        Log.d(LOGCAT_TAG, "Lancement");
        this.activity = activity;

        localisation = activity
                .findViewById(R.id.textViewLocalisation);
        zonelocalisation = activity.findViewById(R.id.zoneLocalisation);
        zonesensible = activity.findViewById(R.id.zonesensible);

        vd = activity.findViewById(R.id.textViewVd);
        vg = activity.findViewById(R.id.textViewVg);

        zoneValidationPointPassage = activity
                .findViewById(R.id.zoneValidationPointPassage);
        validationPointPassage = activity
                .findViewById(R.id.validationPointPassage);

        // Declencher la validation point de passage
        validationPointPassage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "etatvh" event is created only when a vehicle reading is active and the
                // forced setting is on. A plain patrol pass just validates.
                if (actionReleveVhActive && actionReleveVhForceActive) {
                    ActionUtils.creationEvenement(context, "etatvh");
                }

                // With no nearby point the tap does nothing.
                if (pointPassageProche != null) {
                    ActionUtils.validationPointPassageProche(
                            PrismUtils.getPrismContext(),
                            MiseAJourLocalisationTempReelActivity.this,
                            pointPassageProche.z, validationPointPassage, null);
                }
            }
        });

        // Ajouter des parametres avant de declencher la validation point de
        // passage
        validationPointPassage
                .setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {

                        // When a vehicle reading is active, a long press always creates the event
                        // and validates, whatever the forced setting. Otherwise it opens parameter
                        // entry before validation.
                        if (actionReleveVhActive) {
                            ActionUtils.creationEvenement(context, "etatvh");
                            ActionUtils.validationPointPassageProche(
                                    PrismUtils.getPrismContext(),
                                    MiseAJourLocalisationTempReelActivity.this,
                                    pointPassageProche.z,
                                    validationPointPassage, null);
                        } else {
                            SaisieParametres
                                    .saisieValidationPointPassage(MiseAJourLocalisationTempReelActivity.this);
                        }

                        // Returning true consumes the long press, so Android does not also deliver
                        // the ordinary click to the listener above.
                        return true;
                    }

                });

        // Keys are the CCH codes returned by BarreauVH.getCch(), used in changerLocalisation to
        // pick the zone background. "NR" falls back to light grey.
        mapColorCCH.put("C1", R.color.vh_c1);
        mapColorCCH.put("C2", R.color.vh_c2);
        mapColorCCH.put("C3", R.color.vh_c3);
        mapColorCCH.put("C4", R.color.vh_c4);
        mapColorCCH.put("NR", R.color.gris_clair);

        // Runs only after the button listeners and colour table are in place.
        initialiserValidationPointPassageAuto();
        stop = false;
    }

    /**
     * Reads the setting with false as its default. Call it before relying on the short-click event
     * behaviour.
     */
    public void init() {
        actionReleveVhForceActive = PrismUtils.getBooleanConfig(
                "mce.pp.relevevh.force", false);
    }

    public View getBoutonValidationPointPassage() {
        return validationPointPassage;
    }

    @Override
    public LocalisationService.LocalisationBinder getServiceLocalisation() {
        return serviceLocalisation;
    }

    @Override
    protected void changerLocalisation(final String l, final BarreauVH b) {

        // The caller may be off the UI thread, so all view changes are posted through
        // runOnUiThread. It runs the block at once if already on the UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Log.d(LOGCAT_TAG, "changerLocalisation");

                // The zone is shown if the real-time display setting allows it or a non-empty
                // location string arrived. With the setting off and l empty, the zone is hidden.
                if (PrismUtils.peutAfficherLocalisationTempsReel()
                        || !MetierCommun.estVide(l)) {

                    zonelocalisation.setVisibility(View.VISIBLE);
                    localisation.setVisibility(View.VISIBLE);

                    // Si on a modifie une entree
                    if (afficheMessageBarreauModifie(b)) {
                        // If b is null here, the zone stays visible but keeps its previous text
                        // and background.
                        if (b != null) {
                            zonelocalisation.setBackgroundResource(mapColorCCH
                                    .get(b.getCch()));

                            // Status "NR" gives the bar label plus the no-change resource text.
                            // Any other status gives, for example, "label --> C2".
                            if (GLS.egal(b.getStatus(), "NR")) {
                                localisation.setText(PrismUtils
                                        .getLibelleBarreau(b)
                                        + context
                                        .getString(R.string.barreau_no_modif));
                            } else {
                                localisation.setText(PrismUtils
                                        .getLibelleBarreau(b)
                                        + " --> "
                                        + b.getStatus());
                            }
                        }
                    } else {
                        // Plain location text on white clears any colour left by a previous bar
                        // message.
                        localisation.setText(l);
                        zonelocalisation.setBackgroundColor(Color.WHITE);
                    }

                } else {
                    zonelocalisation.setVisibility(View.GONE);
                    // The background is reset while hidden, so the next display does not start
                    // with a stale CCH colour.
                    zonelocalisation.setBackgroundColor(Color.WHITE);
                }

                // Distance labels are filled only when shadow-zone handling is enabled and the
                // parent has found a nearby sensitive zone.
                if (PrismUtils.estGestionZoneOmbre() && (zsProximite != null)) {
                    try {
                        zonesensible.setVisibility(View.VISIBLE);

                        if (zsProximite.vd != null) {
                            // Inside the zone, the label uses the zone colour as background and
                            // shows the distance to the end, e.g. distanceFin 120 shows "+120m".
                            // Outside, it is grey with zone-coloured text and shows the distance
                            // to the start.
                            if (zsProximite.vd.estDedans) {
                                vd.setBackgroundColor(PrismUtils
                                        .getCouleur(zsProximite.vd.z));
                                vd.setText("+" + zsProximite.vd.distanceFin
                                        + "m");
                                vd.setTextColor(Color.BLACK);
                            } else {
                                vd.setBackgroundColor(Color.LTGRAY);
                                vd.setTextColor(PrismUtils
                                        .getCouleur(zsProximite.vd.z));
                                vd.setText("+" + zsProximite.vd.distanceDebut
                                        + "m");
                            }

                            // In debug mode the zone id is appended, e.g. "+120m#42".
                            if (ConfigurationControleurFactory.getInstance()
                                    .getDebug()) {
                                vd.setText(vd.getText() + "#"
                                        + zsProximite.vd.z.getId());
                            }

                        } else {
                            vd.setBackgroundColor(Color.LTGRAY);
                            vd.setText("");
                        }

                        if (zsProximite.vg != null) {
                            if (zsProximite.vg.estDedans) {
                                vg.setBackgroundColor(PrismUtils
                                        .getCouleur(zsProximite.vg.z));
                                vg.setText("+" + zsProximite.vg.distanceFin
                                        + "m");
                                vg.setTextColor(Color.BLACK);
                            } else {
                                vg.setBackgroundColor(Color.LTGRAY);
                                vg.setTextColor(PrismUtils
                                        .getCouleur(zsProximite.vg.z));
                                vg.setText("+" + zsProximite.vg.distanceDebut
                                        + "m");
                            }

                            if (ConfigurationControleurFactory.getInstance()
                                    .getDebug()) {
                                vg.setText(vg.getText() + "#"
                                        + zsProximite.vg.z.getId());
                            }
                        } else {
                            vg.setBackgroundColor(Color.LTGRAY);
                            vg.setText("");
                        }
                    } catch (Throwable e) {
                        Log.e(LOGCAT_TAG, "ERR ZONE OMBRE", e);
                    }
                } else {
                    // Without shadow-zone handling or a nearby zone, both labels are cleared to
                    // grey and empty.
                    vd.setBackgroundColor(Color.LTGRAY);
                    vd.setText("");

                    vg.setBackgroundColor(Color.LTGRAY);
                    vg.setText("");
                }

                // Si on a autoriser la validation des points de passage
                if (PrismUtils.validationPointPassageAuto()
                        && pointPassageProche != null) {

                    // Si on declenche les releves au point de passage en mode
                    // mcare
                    if (PrismUtils.estModePointPassageAutomatique()) {
                        // In automatic mode, validation is requested on every location update
                        // where a nearby point exists, with no user action. Errors are only
                        // logged.
                        try {
                            ActionUtils.validationPointPassageProche(
                                    PrismUtils.getPrismContext(),
                                    MiseAJourLocalisationTempReelActivity.this,
                                    pointPassageProche.z,
                                    validationPointPassage, null);
                        } catch (Exception e) {
                            Log.e(LOGCAT_TAG, "ERR POINT PASSAGE", e);
                        }
                    } else {
                        // Si mce en tant que releve VH

                        // Si le typage patrouille/vh depend de l'affectation
                        // vh

                        if (PrismUtils.estEnVH()) {
                            // Si le releve vh n'a pas ete integre au mecanisme
                            // d'envoi des releves

                            if (PrismUtils.getNature("etatvh") != null) {
                                // Si le releve vh ne depend pas de l'envoi des
                                // releves
                                if (!actionReleveVhForceActive) {
                                    commentairePointPassage = context
                                            .getString(R.string.commentairePointPassageVh);
                                } else
                                // Si le releve vh depend de l'envoi des releves
                                // je force l'etat de la valeur demandee
                                {
                                    commentairePointPassage = context
                                            .getString(R.string.commentaireForcePointPassageVh);
                                }
                                // This flag switches the long press to direct event creation plus
                                // validation.
                                actionReleveVhActive = true;
                            } else {
                                // Si le typage patrouille n'est pas possible
                                commentairePointPassage = context
                                        .getString(R.string.commentairePointPassagePatrouille);
                                actionReleveVhActive = false;
                            }
                        } else {
                            commentairePointPassage = context
                                    .getString(R.string.commentairePointPassagePatrouille);
                            actionReleveVhActive = false;
                        }

                        zoneValidationPointPassage.setVisibility(View.VISIBLE);

                        // Description and comment are joined and parsed with Html.fromHtml, so
                        // both strings may carry HTML markup.
                        StringBuffer contenu = new StringBuffer()
                                .append(pointPassageProche.z.getDescription())
                                .append(commentairePointPassage);

                        // Multi-line text with no ellipsis lets long point descriptions wrap
                        // instead of being cut.
                        validationPointPassage.setEllipsize(null);
                        validationPointPassage.setSingleLine(false);
                        validationPointPassage.setText(Html.fromHtml(contenu
                                .toString()));
                        validationPointPassage.setIncludeFontPadding(false);

                    }

                } else {
                    zoneValidationPointPassage.setVisibility(View.GONE);
                }

            }
        });

    }

}
