/*
 * Checks FiltreChampTexte against pp events whose "pointpassage" value is "Carrefour NORD" and
 * whose "parametres" value varies. The field's single restriction allows only "voie 1" for
 * parametres. As the asserts lay out, an event passes only when its nature matches, its parameters
 * pass the restriction, and one of the given words is found in the text without regard to case.
 */
package com.normetec.prismcentral.data.filtrejava;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class FiltreChampTexteTest {

    private final Nature pp = new Nature("pp");
    /**
     * The field is named pointpassage, while its restriction targets the other field, parametres.
     */
    private final Champ champ = new Champ("pointpassage", Collections.singletonList(
            new Restriction("parametres", Collections.singletonList("voie 1"))));

    private Evenement evenement(Nature nature, String parametres) {
        Evenement evt = new Evenement(nature);
        evt.getValeurs().add(new ValeurChampTexte("pointpassage", "Carrefour NORD"));
        evt.getValeurs().add(new ValeurChampTexte("parametres", parametres));
        return evt;
    }

    @Test
    public void accepteUneValeurContenueSansCasse() {
        FiltreChampTexte filtre = new FiltreChampTexte(pp, champ, Arrays.asList("sud", "nord"));
        // "nord" matches "NORD" only because case is ignored, and "voie 1" meets the restriction.
        assertTrue(filtre.accept(evenement(pp, "voie 1")));
        // The text still matches, but "voie 2" fails the restriction.
        assertFalse(filtre.accept(evenement(pp, "voie 2")));
        // A different nature makes getValeurChamp return null for every field, so the event is
        // rejected.
        assertFalse(filtre.accept(evenement(new Nature("etatvh"), "voie 1")));
        // "Carrefour NORD" does not contain "sud", so the event fails even with valid parameters.
        assertFalse(new FiltreChampTexte(pp, champ, Arrays.asList("sud")).accept(evenement(pp, "voie 1")));
    }
}
