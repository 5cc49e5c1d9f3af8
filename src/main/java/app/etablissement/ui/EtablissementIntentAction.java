/*
 * Launches intents for the detail screen through a Function0 callback. With id 0 it shares a
 * plain-text summary through a chooser, and with id 1 it opens the establishment's site in a
 * viewer. The constructor's argument order fixes id, invoke switches on it, and each branch
 * returns Unit.
 */
package app.etablissement.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evvador.app.data.model.Etablissement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class EtablissementIntentAction implements Function0<Object> {

    /**
     * Chooses the branch in invoke: 0 shares, any other value opens the website.
     */
    public final int id;
    public final Context context;
    public final Etablissement etablissement;

    // Shares a text summary of the establishment
    public EtablissementIntentAction(Context context, Etablissement etablissement) {
        this.id = 0;
        this.context = context;
        this.etablissement = etablissement;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                Etablissement etablissement = this.etablissement;
                // A null establishment launches nothing, and the call still returns Unit.
                if (etablissement != null) {
                    // Address formatted as 'adresse, codePostal ville', for example '5 rue A,
                    // 69003 Lyon'; it is reused in the share text and in the maps search.
                    String address = etablissement.getAdresse() + ", " + etablissement.getCodePostal() + " " + etablissement.getVille();
                    // Coordinates when known, otherwise a search on name and address
                    String mapsUrl;
                    if (etablissement.getLatitude() != null && etablissement.getLongitude() != null) {
                        mapsUrl = "https://www.google.com/maps/search/?api=1&query=" + etablissement.getLatitude() + "," + etablissement.getLongitude();
                    } else {
                        // Uri.encode escapes the spaces and commas in the name and address so they
                        // stay a single query value for the Google Maps search.
                        mapsUrl = "https://www.google.com/maps/search/?api=1&query=" + Uri.encode(etablissement.getNom() + " " + address);
                    }
                    // Lines in order: name, address, phone only when non-blank, and map link, each
                    // after a symbol prefix; they are joined with newlines.
                    ArrayList<String> shareText = new ArrayList<>();
                    shareText.add(etablissement.getNom());
                    shareText.add("\ud83d\udccd " + address);
                    String telephone = etablissement.getTelephone();
                    if (telephone != null && !StringsKt.isBlank(telephone)) {
                        shareText.add("\ud83d\udcde " + etablissement.getTelephone());
                    }
                    shareText.add("\ud83d\uddfa\ufe0f " + mapsUrl);
                    // ACTION_SEND with text/plain, wrapped in a chooser without a title, lets the
                    // user pick the target app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, String.join("\n", shareText));
                    this.context.startActivity(Intent.createChooser(intent, null));
                }
                return Unit.INSTANCE;
            }
            default: {
                String siteWeb = this.etablissement.getSiteWeb();
                // A bare host name gets the https scheme prefixed, while any address starting with
                // http, including https, is left unchanged; the check is case-sensitive.
                String url = !StringsKt.startsWith(siteWeb, "http", false) ? "https://".concat(siteWeb) : siteWeb;
                this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return Unit.INSTANCE;
            }
        }
    }

    // Opens the establishment's website
    public EtablissementIntentAction(Etablissement etablissement, Context context) {
        this.id = 1;
        this.etablissement = etablissement;
        this.context = context;
    }
}
