package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

import results.LabelPair;

import containers.FavoriteUpdate;

public abstract class FacilityLabels {

    /**
     * Keys are the exact French facility type names. A type that is spelled differently gets no
     * translation and is shown unchanged.
     */
    public static final Map<String, String> labels;

    static {
        labels = FavoriteUpdate.toMap(new LabelPair[]{
                new LabelPair("Antenne de Pharmacie d'officine", "Pharmacy branch"),
                new LabelPair("Appartement Thérapeutique", "Therapeutic apartment"),
                new LabelPair("Atelier Thérapeutique", "Therapeutic workshop"),
                new LabelPair("Autre Laboratoire de Biologie Médicale sans FSE", "Other medical laboratory (no FSE)"),
                new LabelPair("Centre Crise Accueil Permanent", "24/7 crisis centre"),
                new LabelPair("Centre Hospitalier (C.H.)", "Hospital (CH)"),
                new LabelPair("Centre Hospitalier Régional (C.H.R.)", "Regional hospital (CHR)"),
                new LabelPair("Centre Hospitalier Spécialisé lutte Maladies Mentales", "Specialist psychiatric hospital"),
                new LabelPair("Centre Médico-Psychologique (C.M.P.)", "Community mental health centre (CMP)"),
                new LabelPair("Centre Médico-Scolaire", "School health centre"),
                new LabelPair("Centre Postcure Malades Mentaux", "Psychiatric aftercare centre"),
                new LabelPair("Centre d'Accueil Thérapeutique à temps partiel (C.A.T.T.P.)", "Part-time therapeutic day centre (CATTP)"),
                new LabelPair("Centre d'Examens de Santé", "Health screening centre"),
                new LabelPair("Centre de Consultations Cancer", "Cancer outpatient centre"),
                new LabelPair("Centre de Lutte Antituberculeuse (CLAT)", "Tuberculosis control centre (CLAT)"),
                new LabelPair("Centre de Lutte Contre Cancer", "Cancer treatment centre"),
                new LabelPair("Centre de Médecine Sportive", "Sports medicine centre"),
                new LabelPair("Centre de Médecine Universitaire", "University health centre"),
                new LabelPair("Centre de Médecine collective", "Group medical centre"),
                new LabelPair("Centre de Santé", "Health centre"),
                new LabelPair("Centre de Vaccination BCG", "BCG vaccination centre"),
                new LabelPair("Centre de santé et de médiation en santé sexuelle", "Sexual health centre and mediation service"),
                new LabelPair("Centre de Santé Sexuelle", "Sexual health centre"),
                new LabelPair("Centre de soins et de prévention", "Care and prevention centre"),
                new LabelPair("Centre de Vaccination", "Vaccination centre"),
                new LabelPair("Centre de Vaccination Internationale", "Travel vaccination centre"),
                new LabelPair("Centre gratuit d'information de dépistage et de diagnostic (CeGIDD)", "Free STI/HIV testing centre (CeGIDD)"),
                new LabelPair("Centre hospitalier, ex Hôpital local", "Hospital (former local hospital)"),
                new LabelPair("Communauté Professionnelle Territoriale de Santé (CPTS)", "Local healthcare provider network (CPTS)"),
                new LabelPair("Dispensaire Antituberculeux", "Tuberculosis dispensary"),
                new LabelPair("Dispensaire Antivénérien", "STI dispensary"),
                new LabelPair("Espaces de vie affective, relationnelle et sexuelle (EVARS)", "Sexual and relationship health centre (EVARS)"),
                new LabelPair("Etablissement Consultation Protection Infantile", "Child health consultation centre"),
                new LabelPair("Etablissement Sanitaire des Prisons", "Prison healthcare facility"),
                new LabelPair("Etablissement Soins Obstétriques Chirurgico-Gynécologiques", "Obstetric, surgical and gynaecological care facility"),
                new LabelPair("Etablissement de Consultation Pré et Post-natale", "Pre- and postnatal consultation centre"),
                new LabelPair("Etablissement de Soins Chirurgicaux", "Surgical care facility"),
                new LabelPair("Etablissement de Soins Longue Durée", "Long-term care facility"),
                new LabelPair("Etablissement de Soins Médicaux", "Medical care facility"),
                new LabelPair("Etablissement de Soins Pluridisciplinaire", "Multidisciplinary care facility"),
                new LabelPair("Etablissement de Soins du Service de Santé des Armées", "Military health service facility"),
                new LabelPair("Etablissement de santé privé autorisé en SSR", "Private rehabilitation care facility (SSR)"),
                new LabelPair("Hôpital des armées", "Military hospital"),
                new LabelPair("Laboratoire d'Analyses", "Medical testing laboratory"),
                new LabelPair("Laboratoire de Biologie Médicale", "Medical laboratory"),
                new LabelPair("Laboratoire pharmaceutique préparant délivrant allergènes", "Pharmaceutical lab (allergen preparation)"),
                new LabelPair("Lieu de soins non programmés", "Walk-in urgent care clinic"),
                new LabelPair("Autre structure de soins non programmés (SNP)", "Other walk-in urgent care structure"),
                new LabelPair("Maison de Santé pour Maladies Mentales", "Psychiatric care home"),
                new LabelPair("Maison de santé (L.6223-3)", "Multi-practitioner health centre"),
                new LabelPair("Pharmacie Minière", "Mining company pharmacy"),
                new LabelPair("Pharmacie Mutualiste", "Mutual insurance pharmacy"),
                new LabelPair("Pharmacie d'Officine", "Pharmacy"),
                new LabelPair("Propharmacie", "Doctor-dispensed pharmacy"),
                new LabelPair("Protection Maternelle et Infantile (P.M.I.)", "Maternal and child health centre (PMI)"),
                new LabelPair("Service Médico-Psychologique Régional (S.M.P.R.)", "Regional prison mental health service (SMPR)"),
                new LabelPair("Sociétés de téléconsultation (STLC)", "Teleconsultation service"),
                new LabelPair("Structure Dispensatrice à domicile d'Oxygène à usage médical", "Home medical oxygen provider")
        });
    }

    /**
     * Never returns null. An untranslated or unknown type comes back as given.
     */
    public static final String translate(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Translation happens only when the default locale language is "en". For every other
        // language, including French, the original name is returned.
        if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "en")) {
            String translation = labels.get(type);
            if (translation != null) {
                return translation;
            }
        }
        return type;
    }
}
