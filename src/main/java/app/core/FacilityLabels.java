/*
 * Translates French facility-type labels into English for display when the device language is
 * English. A lookup table is built once when the class is first loaded and is only read
 * afterwards. translate checks the default locale on every call and looks the label up by exact
 * string match. When the language is not English or the label is absent, translate returns its
 * input unchanged, so callers can pass any label through it.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Map;

/**
 * Abstract with only static members, so it is used through the class and is never instantiated
 * directly.
 */
public abstract class FacilityLabels {

    /**
     * Keys are French labels and must match the input character for character, including accents,
     * case, parentheses and dots. For example, "Centre de Santé" is a key but "centre de santé" is
     * not. Values are the English display strings.
     */
    public static final Map<String, String> labels;

    static {
        // Kotlin's mapOf keeps the insertion order of the pairs. If a key appeared twice, the
        // later pair's value would replace the earlier one. The map is read-only, so entries
        // cannot be added at run time.
        labels = MapsKt.mapOf(new Pair[]{
                new Pair("Antenne de Pharmacie d'officine", "Pharmacy branch"),
                new Pair("Appartement Thérapeutique", "Therapeutic apartment"),
                new Pair("Atelier Thérapeutique", "Therapeutic workshop"),
                new Pair("Autre Laboratoire de Biologie Médicale sans FSE", "Other medical laboratory (no FSE)"),
                new Pair("Centre Crise Accueil Permanent", "24/7 crisis centre"),
                new Pair("Centre Hospitalier (C.H.)", "Hospital (CH)"),
                new Pair("Centre Hospitalier Régional (C.H.R.)", "Regional hospital (CHR)"),
                new Pair("Centre Hospitalier Spécialisé lutte Maladies Mentales", "Specialist psychiatric hospital"),
                new Pair("Centre Médico-Psychologique (C.M.P.)", "Community mental health centre (CMP)"),
                new Pair("Centre Médico-Scolaire", "School health centre"),
                new Pair("Centre Postcure Malades Mentaux", "Psychiatric aftercare centre"),
                new Pair("Centre d'Accueil Thérapeutique à temps partiel (C.A.T.T.P.)", "Part-time therapeutic day centre (CATTP)"),
                new Pair("Centre d'Examens de Santé", "Health screening centre"),
                new Pair("Centre de Consultations Cancer", "Cancer outpatient centre"),
                new Pair("Centre de Lutte Antituberculeuse (CLAT)", "Tuberculosis control centre (CLAT)"),
                new Pair("Centre de Lutte Contre Cancer", "Cancer treatment centre"),
                new Pair("Centre de Médecine Sportive", "Sports medicine centre"),
                new Pair("Centre de Médecine Universitaire", "University health centre"),
                new Pair("Centre de Médecine collective", "Group medical centre"),
                new Pair("Centre de Santé", "Health centre"),
                new Pair("Centre de Vaccination BCG", "BCG vaccination centre"),
                new Pair("Centre de santé et de médiation en santé sexuelle", "Sexual health centre and mediation service"),
                new Pair("Centre de Santé Sexuelle", "Sexual health centre"),
                new Pair("Centre de soins et de prévention", "Care and prevention centre"),
                new Pair("Centre de Vaccination", "Vaccination centre"),
                new Pair("Centre de Vaccination Internationale", "Travel vaccination centre"),
                new Pair("Centre gratuit d'information de dépistage et de diagnostic (CeGIDD)", "Free STI/HIV testing centre (CeGIDD)"),
                new Pair("Centre hospitalier, ex Hôpital local", "Hospital (former local hospital)"),
                new Pair("Communauté Professionnelle Territoriale de Santé (CPTS)", "Local healthcare provider network (CPTS)"),
                new Pair("Dispensaire Antituberculeux", "Tuberculosis dispensary"),
                new Pair("Dispensaire Antivénérien", "STI dispensary"),
                new Pair("Espaces de vie affective, relationnelle et sexuelle (EVARS)", "Sexual and relationship health centre (EVARS)"),
                new Pair("Etablissement Consultation Protection Infantile", "Child health consultation centre"),
                new Pair("Etablissement Sanitaire des Prisons", "Prison healthcare facility"),
                new Pair("Etablissement Soins Obstétriques Chirurgico-Gynécologiques", "Obstetric, surgical and gynaecological care facility"),
                new Pair("Etablissement de Consultation Pré et Post-natale", "Pre- and postnatal consultation centre"),
                new Pair("Etablissement de Soins Chirurgicaux", "Surgical care facility"),
                new Pair("Etablissement de Soins Longue Durée", "Long-term care facility"),
                new Pair("Etablissement de Soins Médicaux", "Medical care facility"),
                new Pair("Etablissement de Soins Pluridisciplinaire", "Multidisciplinary care facility"),
                new Pair("Etablissement de Soins du Service de Santé des Armées", "Military health service facility"),
                new Pair("Etablissement de santé privé autorisé en SSR", "Private rehabilitation care facility (SSR)"),
                new Pair("Hôpital des armées", "Military hospital"),
                new Pair("Laboratoire d'Analyses", "Medical testing laboratory"),
                new Pair("Laboratoire de Biologie Médicale", "Medical laboratory"),
                new Pair("Laboratoire pharmaceutique préparant délivrant allergènes", "Pharmaceutical lab (allergen preparation)"),
                new Pair("Lieu de soins non programmés", "Walk-in urgent care clinic"),
                new Pair("Autre structure de soins non programmés (SNP)", "Other walk-in urgent care structure"),
                new Pair("Maison de Santé pour Maladies Mentales", "Psychiatric care home"),
                new Pair("Maison de santé (L.6223-3)", "Multi-practitioner health centre"),
                new Pair("Pharmacie Minière", "Mining company pharmacy"),
                new Pair("Pharmacie Mutualiste", "Mutual insurance pharmacy"),
                new Pair("Pharmacie d'Officine", "Pharmacy"),
                new Pair("Propharmacie", "Doctor-dispensed pharmacy"),
                new Pair("Protection Maternelle et Infantile (P.M.I.)", "Maternal and child health centre (PMI)"),
                new Pair("Service Médico-Psychologique Régional (S.M.P.R.)", "Regional prison mental health service (SMPR)"),
                new Pair("Sociétés de téléconsultation (STLC)", "Teleconsultation service"),
                new Pair("Structure Dispensatrice à domicile d'Oxygène à usage médical", "Home medical oxygen provider")
        });
    }

    /**
     * Example: with the default locale set to en-GB, "Pharmacie d'Officine" returns "Pharmacy".
     * With fr-FR, or for a label missing from the map, the same string comes back unchanged.
     */
    public static final String translate(String type) {
        // A null type throws here instead of reaching the map lookup.
        Intrinsics.checkNotNullParameter(type, "type");
        // Only the language part of the locale is compared, so en-US and en-GB both translate. The
        // locale is read on each call, so a locale change applies from the next call.
        if (Intrinsics.areEqual(Locale.getDefault().getLanguage(), "en")) {
            // An unknown label gives null here and falls through to the untranslated return.
            String translation = labels.get(type);
            if (translation != null) {
                return translation;
            }
        }
        // Non-English locales and unmapped labels both end here, returning the caller's own
        // string.
        return type;
    }
}
