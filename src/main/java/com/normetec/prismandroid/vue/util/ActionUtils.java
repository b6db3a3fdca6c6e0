/*
 * Records events in the PrismContext held by PrismUtils and confirms each with a short Toast. For
 * checkpoints, the validated zone is stored on the location updater, so repeated validations of
 * the same zone record nothing until a fix outside every checkpoint clears it.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.normetec.prismandroid.PrismContext;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;
import com.normetec.prismandroid.vue.MiseAJourLocalisationTempReel;
import com.normetec.prismcentral.beans.Zone;

public class ActionUtils {

    public static void creationEvenement(Context context, String codeNature) {
        // The code goes to PrismContext.enregistrer as given; an unknown code still records an
        // event, with a null Nature.
        PrismUtils.getPrismContext().enregistrer(codeNature);
        Toast.makeText(context, context.getString(R.string.evenement_enregistre, codeNature),
                Toast.LENGTH_SHORT).show();
    }

    /** Records one "pp" event a pass at checkpoint z: nothing when z is already validated. */
    public static void validationPointPassageProche(PrismContext prismContext,
            MiseAJourLocalisationTempReel maj, Zone z, View bouton, String parametres) {
        // Identity comparison works because zones are created once, when the referential loads, so
        // the same checkpoint is always the same object.
        if (z == maj.pointPassageValide) {
            return;
        }
        // The zone is marked before the event is built, so the state records the validation even
        // if a later line throws.
        maj.pointPassageValide = z;
        Evenement evenement = prismContext.enregistrer("pp");
        // Values are added in a fixed order, pointpassage then parametres, which gives
        // "pp,Carrefour Nord,voie 2" when parameters are present.
        evenement.getValeurs().add(new ValeurChampTexte("pointpassage", z.getDescription()));
        if (parametres != null) {
            evenement.getValeurs().add(new ValeurChampTexte("parametres", parametres));
        }
        // The Toast uses the button's context, so the caller must pass a View attached to a live
        // context.
        Toast.makeText(bouton.getContext(), bouton.getContext().getString(
                R.string.point_passage_valide, z.getDescription()), Toast.LENGTH_SHORT).show();
    }
}
