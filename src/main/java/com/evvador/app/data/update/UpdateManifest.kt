package com.evvador.app.data.update

import org.json.JSONException
import org.json.JSONObject

/**
 * Manifeste publié par le serveur de mise à jour :
 * `{"version": 2, "releasedAt": "2026-12-01", "url": "https://…/evvador.db"}`.
 * [url] peut être relative à l'adresse du manifeste.
 */
data class UpdateManifest(val version: Int, val releasedAt: String, val url: String)

object ManifestParser {
    /** Null si le texte n'est pas un manifeste valide. */
    @JvmStatic
    fun parse(json: String): UpdateManifest? = try {
        val o = JSONObject(json)
        UpdateManifest(o.getInt("version"), o.getString("releasedAt"), o.getString("url"))
    } catch (e: JSONException) {
        null
    }
}
