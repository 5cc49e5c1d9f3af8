package com.evvador.app.ui.screen.home

import com.evvador.app.R

/**
 * Catégories du filtre de l'accueil. Un type FINESS en fait partie s'il contient l'un des
 * [prefixes] (voir [matches]) ; AUTRE, hors des puces, accepte tout.
 */
enum class TypeCategorie(val labelRes: Int, val prefixes: List<String>) {
    PHARMACIE(R.string.categorie_pharmacie, listOf("Pharmacie")),
    HOPITAL(R.string.categorie_hopital, listOf("Hospitalier", "Hôpital")),
    LABO(R.string.categorie_labo, listOf("Laboratoire")),
    /**
     * The matching rule in [matches] decides whether this lowercase prefix also catches a
     * capitalised type.
     */
    MEDECIN(R.string.categorie_medecin, listOf("Médecine", "Maison de santé", "téléconsultation")),
    /**
     * Both "Centre de" and "Centre d'" are listed because a type starting "Centre d'" does not
     * contain "Centre de".
     */
    CENTRE(R.string.categorie_centre, listOf("Centre de", "Centre d'", "Centre Médico", "Centre gratuit")),
    PMI(R.string.categorie_pmi, listOf("Protection Maternelle", "Protection Infantile")),
    /**
     * AUTRE has no prefixes, so no prefix ever selects it.
     */
    AUTRE(R.string.categorie_autre, emptyList()),
}
