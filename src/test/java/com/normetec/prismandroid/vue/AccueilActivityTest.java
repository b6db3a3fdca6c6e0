/*
 * Robolectric tests that start AccueilActivity and drive it with simulated GPS fixes at longitude
 * 5 and various latitudes. They check the displayed texts and the events recorded in the shared
 * PrismContext. Before each test, bindService is wired to a real LocalisationService binder, so
 * fixes flow service, then updater, then screen. Preferences are written before the fix that
 * should see them.
 */
package com.normetec.prismandroid.vue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.util.PrismUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AccueilActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AccueilActivity activity;

    @Before
    public void lierService() {
        // bindService does not start a real service here. This maps the component to the binder of
        // a service that setupService has created, which already ran onCreate and its GPS request.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app,
                LocalisationService.class), Robolectric.setupService(LocalisationService.class).onBind(null));
    }

    private void regler(String cle, boolean valeur) {
        // commit writes synchronously, so the next fix already reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(cle, valeur).commit();
    }

    private void position(double latitude) {
        // The activity is created on the first fix only, so preferences set before then also apply
        // during its creation.
        if (activity == null) {
            activity = Robolectric.setupActivity(AccueilActivity.class);
        }
        // This lets queued main-looper work run and moves the clock on 2 s, more than the 1000 ms
        // the service asks for between fixes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(5);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is delivered through the shadow LocationManager to the service, and idle() then
        // runs the callbacks it posted to the main looper.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        shadowOf(getMainLooper()).idle();
    }

    private String texte(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View bouton() {
        return activity.findViewById(R.id.validationPointPassage);
    }

    private String evenements() {
        // Builds one "code,value,value;" group per event, in recording order; a pp event with
        // parameters gives "pp,Carrefour Nord,voie 2;".
        String s = "";
        for (Evenement e : PrismUtils.getPrismContext().getEvenements()) {
            s += e.getNature().getCode();
            for (ValeurChamp v : e.getValeurs()) {
                s += "," + v.getValeur();
            }
            s += ";";
        }
        return s;
    }

    @Test
    public void afficheLeBarreau() {
        // The first fix shows the plain label; vh is off until the next line.
        position(45.005);
        assertEquals("RN7 PR10 - PR15", texte(R.id.textViewLocalisation));
        regler("vh", true);
        // Turning vh on only shows on the next fix, which is why a second, nearby position
        // follows.
        position(45.006);
        assertEquals("RN7 PR10 - PR15 --> salage en cours", texte(R.id.textViewLocalisation));
        assertEquals(app.getColor(R.color.vh_c2),
                ((ColorDrawable) activity.findViewById(R.id.zoneLocalisation).getBackground()).getColor());
        regler("localisation.tempsreel", false);
        // With real-time location turned off, the next fix hides the location area.
        position(46);
        assertEquals(View.GONE, activity.findViewById(R.id.zoneLocalisation).getVisibility());
    }

    @Test
    public void afficheLesZonesDOmbre() {
        // debug is enabled before the first fix, so the side texts appear in the "+distance m#id"
        // form the asserts expect.
        regler("debug", true);
        position(45.012);
        assertEquals("+333m#2", texte(R.id.textViewVd));
        assertEquals("+889m#3", texte(R.id.textViewVg));
        position(45.005);
        assertEquals("+556m#2", texte(R.id.textViewVd));
        // When no zone qualifies on that side, its text is empty.
        assertEquals("", texte(R.id.textViewVg));
    }

    @Test
    public void valideLePointDePassageParAppui() {
        regler("vh", true);
        regler("mce.pp.relevevh.force", true);
        // With vh and mce.pp.relevevh.force both on, the checkpoint button offers a forced VH
        // reading together with validation.
        position(45.041);
        assertEquals("Carrefour Nord\nAppui : relevé VH forcé et validation",
                texte(R.id.validationPointPassage));
        bouton().performClick();
        // Each press records etatvh. Only the first also records pp, because on the second press z
        // is already pointPassageValide, so ActionUtils returns early.
        bouton().performClick();
        assertEquals("etatvh;pp,Carrefour Nord;etatvh;", evenements());
    }

    @Test
    public void appuiLongSaisitLesParametres() {
        position(45.041);
        bouton().performLongClick();
        // Cancel closes the first dialog and records nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        bouton().performLongClick();
        AlertDialog dialogue = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogue).getView()).setText("voie 2");
        // OK records a pp event with "voie 2" as its parameters.
        dialogue.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        regler("vh", true);
        // The fix at 45.03 lies outside the checkpoint, which clears pointPassageValide, and the
        // next fix re-enters it with vh on.
        position(45.03);
        position(45.041);
        bouton().performLongClick();
        // The last long press opens no new dialog: the latest dialog is still the one from before.
        assertEquals(dialogue, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("pp,Carrefour Nord,voie 2;etatvh;pp,Carrefour Nord;", evenements());
    }

    @Test
    public void valideAutomatiquement() {
        regler("mce.pp.mode.automatique", true);
        // In automatic mode, entering the checkpoint records pp without any press.
        position(45.041);
        // A second fix still inside the checkpoint records nothing, because the zone is already
        // validated.
        position(45.0415);
        position(45.03);
        // Leaving at 45.03 cleared the validation, so re-entering records a second pp, which gives
        // the two events expected.
        position(45.041);
        assertEquals("pp,Carrefour Nord;pp,Carrefour Nord;", evenements());
    }
}
