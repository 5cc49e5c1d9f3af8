package com.evvador.app.util

import java.util.Locale

/**
 * Libellés anglais des types d'établissements FINESS.
 * Clé = libellé brut du type.
 */
private val FINESS_TYPE_EN = mapOf(
    "Antenne de Pharmacie d'officine" to "Pharmacy branch",
    "Appartement Thérapeutique" to "Therapeutic apartment",
    "Atelier Thérapeutique" to "Therapeutic workshop",
    "Autre Laboratoire de Biologie Médicale sans FSE" to "Other medical laboratory (no FSE)",
    "Autre structure de soins non programmés (SNP)" to "Other walk-in urgent care structure",
    "Centre Crise Accueil Permanent" to "24/7 crisis centre",
    "Centre Hospitalier (C.H.)" to "Hospital (CH)",
    "Centre Hospitalier Régional (C.H.R.)" to "Regional hospital (CHR)",
    "Centre Hospitalier Spécialisé lutte Maladies Mentales" to "Specialist psychiatric hospital",
    "Centre Médico-Psychologique (C.M.P.)" to "Community mental health centre (CMP)",
    "Centre Médico-Scolaire" to "School health centre",
    "Centre Postcure Malades Mentaux" to "Psychiatric aftercare centre",
    "Centre d'Accueil Thérapeutique à temps partiel (C.A.T.T.P.)" to "Part-time therapeutic day centre (CATTP)",
    "Centre d'Examens de Santé" to "Health screening centre",
    "Centre de Consultations Cancer" to "Cancer outpatient centre",
    "Centre de Lutte Antituberculeuse (CLAT)" to "Tuberculosis control centre (CLAT)",
    "Centre de Lutte Contre Cancer" to "Cancer treatment centre",
    "Centre de Médecine Sportive" to "Sports medicine centre",
    "Centre de Médecine Universitaire" to "University health centre",
    "Centre de Médecine collective" to "Group medical centre",
    "Centre de Santé" to "Health centre",
    "Centre de Vaccination" to "Vaccination centre",
    "Centre de Vaccination BCG" to "BCG vaccination centre",
    "Centre de Vaccination Internationale" to "Travel vaccination centre",
    "Centre de Santé Sexuelle" to "Sexual health centre",
    "Centre de santé et de médiation en santé sexuelle" to "Sexual health centre and mediation service",
    "Centre de soins et de prévention" to "Care and prevention centre",
    "Centre gratuit d'information de dépistage et de diagnostic (CeGIDD)" to "Free STI/HIV testing centre (CeGIDD)",
    "Centre hospitalier, ex Hôpital local" to "Hospital (former local hospital)",
    "Communauté Professionnelle Territoriale de Santé (CPTS)" to "Local healthcare provider network (CPTS)",
    "Dispensaire Antituberculeux" to "Tuberculosis dispensary",
    "Dispensaire Antivénérien" to "STI dispensary",
    "Espaces de vie affective, relationnelle et sexuelle (EVARS)" to "Sexual and relationship health centre (EVARS)",
    "Etablissement Consultation Protection Infantile" to "Child health consultation centre",
    "Etablissement Sanitaire des Prisons" to "Prison healthcare facility",
    "Etablissement Soins Obstétriques Chirurgico-Gynécologiques" to "Obstetric, surgical and gynaecological care facility",
    "Etablissement de Consultation Pré et Post-natale" to "Pre- and postnatal consultation centre",
    "Etablissement de Soins Chirurgicaux" to "Surgical care facility",
    "Etablissement de Soins Longue Durée" to "Long-term care facility",
    "Etablissement de Soins Médicaux" to "Medical care facility",
    "Etablissement de Soins Pluridisciplinaire" to "Multidisciplinary care facility",
    "Etablissement de Soins du Service de Santé des Armées" to "Military health service facility",
    "Etablissement de santé privé autorisé en SSR" to "Private rehabilitation care facility (SSR)",
    "Hôpital des armées" to "Military hospital",
    "Laboratoire d'Analyses" to "Medical testing laboratory",
    "Laboratoire de Biologie Médicale" to "Medical laboratory",
    "Laboratoire pharmaceutique préparant délivrant allergènes" to "Pharmaceutical lab (allergen preparation)",
    "Lieu de soins non programmés" to "Walk-in urgent care clinic",
    "Maison de Santé pour Maladies Mentales" to "Psychiatric care home",
    "Maison de santé (L.6223-3)" to "Multi-practitioner health centre",
    "Pharmacie Minière" to "Mining company pharmacy",
    "Pharmacie Mutualiste" to "Mutual insurance pharmacy",
    "Pharmacie d'Officine" to "Pharmacy",
    "Propharmacie" to "Doctor-dispensed pharmacy",
    "Protection Maternelle et Infantile (P.M.I.)" to "Maternal and child health centre (PMI)",
    "Service Médico-Psychologique Régional (S.M.P.R.)" to "Regional prison mental health service (SMPR)",
    "Sociétés de téléconsultation (STLC)" to "Teleconsultation service",
    "Structure Dispensatrice à domicile d'Oxygène à usage médical" to "Home medical oxygen provider",
)

/** Nom localisé à afficher : la version anglaise si disponible en locale `en`, le brut sinon. */
fun displayType(type: String): String =
    if (Locale.getDefault().language == "en") FINESS_TYPE_EN[type] ?: type else type
