/*
 * Base class for filters that test events on one field. It keeps the Nature, the Champ and the
 * value given at construction, and subclasses define accept. getValeurChamp finds a field value by
 * name, but only in events whose nature code matches the filter's.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;

import gls.outils.GLS;

public abstract class FiltreJavaChampDynamique {

	protected Nature nature;
	protected Champ champ;
	protected Object valeur;

	public FiltreJavaChampDynamique(Nature nature, Champ champ, Object valeur) {
		this.nature = nature;
		this.champ = champ;
		this.valeur = valeur;
	}

	public abstract boolean accept(Evenement evt);

	protected ValeurChamp getValeurChamp(String nomChamp, Evenement evt) {
		// Events of another nature return null before any value is looked at.
		if(GLS.egal(evt.getNature().getCode(), this.nature.getCode())){
			// Values are scanned in insertion order, so if a name appears twice, the first value
			// wins.
			for(ValeurChamp v : evt.getValeurs()){
				if(GLS.egal(v.getNom(), nomChamp)){
					return v;
				}
			}
		}
		// Null covers both another nature and an absent field; callers cannot tell them apart.
		return null;
	}
}
