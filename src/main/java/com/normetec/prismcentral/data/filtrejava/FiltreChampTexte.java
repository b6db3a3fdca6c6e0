/*
 * Decides whether an event passes a text-field filter: the event's value for the filter's field
 * must exist, pass every restriction the shared business helper lists for that field, and contain
 * at least one filter string.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampTexte;

import java.util.Iterator;
import java.util.List;

public class FiltreChampTexte extends FiltreJavaChampDynamique {

	public FiltreChampTexte(Nature nature, Champ champ, List<String> valeur) {
		super(nature, champ, valeur);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean accept(Evenement evt) {
		// The cast expects a text value, and an event without this field yields null and is
		// rejected.
		ValeurChampTexte chp =  (ValeurChampTexte)getValeurChamp(this.champ.getNom(), evt);
		if(chp != null){
			// the field only counts if every restriction on it is met
			boolean ok = true;
			if(this.champ.getRestrictions() != null){
				for(Restriction restr : MetierCommun.getRestrictionsValeurChamp(this.champ)){
					// Each restriction tests the event's value of its own named field, not
					// necessarily this one.
					if(!restr.accept(getValeurChamp(restr.getNomChamp(), evt))){
						ok = false;
						break;
					} 
				}
			}
			if(ok){
				// case-insensitive substring match against any filter value
				Iterator<String> iter = ((List<String>)this.valeur).iterator();
				while(iter.hasNext()){
					String vfiltre = iter.next();
					if(chp.getValeur() != null && vfiltre != null
							&& chp.getValeur().toLowerCase().contains(vfiltre.toLowerCase())){
						return true;
					}
				}
			}
		}
		return false;
	}
}
