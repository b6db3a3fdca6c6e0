/*
 * Opens a dialog titled with the nearby checkpoint's description, holding a single text box. OK
 * passes the typed text to ActionUtils as the event's parameters. Cancel closes the dialog and
 * records nothing.
 */
package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.Zone;

public class SaisieParametres {

    public static void saisieValidationPointPassage(final MiseAJourLocalisationTempReelActivity maj) {
        // The zone is captured when the dialog opens, so OK validates that zone even if later
        // fixes have moved pointPassageProche. Opening needs pointPassageProche to be non-null.
        final Zone z = maj.pointPassageProche.z;
        final EditText saisie = new EditText(maj.context);
        new AlertDialog.Builder(maj.context).setTitle(z.getDescription()).setView(saisie)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getText().toString() is never null, so even an empty entry is recorded
                        // as a "parametres" value of "".
                        ActionUtils.validationPointPassageProche(PrismUtils.getPrismContext(), maj,
                                z, maj.getBoutonValidationPointPassage(),
                                saisie.getText().toString());
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }
}
