/*
 * Names the SharedPreferences file and its keys; renaming any value leaves data saved under the
 * old string unread.
 */
package com.evvador.app.util

/** Clés SharedPreferences. */
object PrefsKeys {
    const val PREFS_NAME          = "evvador_prefs"
    const val AUTO_UPDATE_ENABLED = "auto_update_enabled"
    const val DB_VERSION          = "db_version"
    const val DB_RELEASED_AT      = "db_released_at"
    const val UPDATE_DOWNLOADED   = "update_downloaded"
    const val APP_THEME           = "app_theme"
}
