/*
 * Static helpers: a blank-string test that treats null and whitespace-only text alike, and a
 * pass-through to a field's own restriction list.
 */
package com.normetec.prismandroid;

import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;

import java.util.List;

public class MetierCommun {

    public static boolean estVide(String s) {
        // The null check short-circuits before trim(), so null, "" and "   " all count as empty.
        return s == null || s.trim().isEmpty();
    }

    public static List<Restriction> getRestrictionsValeurChamp(Champ champ) {
        return champ.getRestrictions();
    }
}
