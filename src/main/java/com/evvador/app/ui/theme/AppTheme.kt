/*
 * Lists the four selectable themes; each carries a string resource for its label and two ARGB Long
 * swatch values, primary then accent.
 */
package com.evvador.app.ui.theme

import com.evvador.app.R

enum class AppTheme(
    val labelRes: Int,
    val swatchPrimary: Long,   // ARGB couleur principale
    val swatchAccent:  Long,   // ARGB accent
) {
    MARBRE     (R.string.theme_marbre,     0xFFC9A84C, 0xFFEDE0C4),
    APAISEMENT (R.string.theme_apaisement, 0xFF5E8B7E, 0xFFDCEAE3),
    ARGENT     (R.string.theme_argent,     0xFF5A6270, 0xFFC9A84C),
    CLINIQUE   (R.string.theme_clinique,   0xFF2C6FB5, 0xFFE4EFF9),
}
