/*
 * Fixed set of six French facility-type labels, spelled exactly like the FacilityLabels keys, for
 * exact-match membership tests.
 */
package app.core;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class HospitalTypes {
    public static final Set alwaysOpenTypes = SetsKt.setOf(new String[]{"Centre Hospitalier (C.H.)", "Centre Hospitalier Régional (C.H.R.)", "Centre hospitalier, ex Hôpital local", "Hôpital des armées", "Etablissement de Soins du Service de Santé des Armées", "Centre Crise Accueil Permanent"});
}
