/*
 * Builds a light and a dark Material 3 colour scheme for each AppTheme and applies one of them
 * through EvvadorTheme. EvvadorTheme picks the scheme with a when over the theme and the dark
 * flag, then passes it to MaterialTheme with one shared typography, so content is wrapped once
 * near the root. The schemes are immutable top-level values created once, and all eight share
 * ErrorColor.
 */
package com.evvador.app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shared by every scheme below, so the error colour stays the same whichever theme or mode is
 * active; it equals EvvadorError in Color.kt.
 */
private val ErrorColor = Color(0xFFB3261E)

/**
 * Roles not listed here keep lightColorScheme's defaults, so colours such as tertiary or
 * surfaceVariant come from Material's baseline rather than from the gold palette.
 */
private val MarbreLight = lightColorScheme(
    primary             = Color(0xFFC9A84C),
    onPrimary           = Color(0xFF2C2820),
    primaryContainer    = Color(0xFFEDE0C4),
    onPrimaryContainer  = Color(0xFF5A4A1E),
    secondary           = Color(0xFFB89030),
    onSecondary         = Color(0xFF2C2820),
    background          = Color(0xFFFDFAF4),
    onBackground        = Color(0xFF1C1B1F),
    surface             = Color.White,
    onSurface           = Color(0xFF1C1B1F),
    error               = ErrorColor,
    outline             = Color(0xFFA89060),
)

/**
 * In this dark variant the lighter gold 0xFFF0D080 becomes primary, so it contrasts with the
 * near-black background 0xFF1F1C16.
 */
private val MarbreDark = darkColorScheme(
    primary             = Color(0xFFF0D080),
    onPrimary           = Color(0xFF2C2820),
    primaryContainer    = Color(0xFF3A352A),
    onPrimaryContainer  = Color(0xFFF0D080),
    secondary           = Color(0xFFC9A84C),
    onSecondary         = Color(0xFF2C2820),
    background          = Color(0xFF1F1C16),
    onBackground        = Color(0xFFF5F0E8),
    surface             = Color(0xFF2A2620),
    onSurface           = Color(0xFFF5F0E8),
    error               = ErrorColor,
    outline             = Color(0xFFA89060),
)

/**
 * primary and primaryContainer equal the APAISEMENT swatch pair in AppTheme, so changing one
 * without the other makes the swatches differ from the applied colours.
 */
private val ApaisementLight = lightColorScheme(
    primary             = Color(0xFF5E8B7E),
    onPrimary           = Color.White,
    primaryContainer    = Color(0xFFDCEAE3),
    onPrimaryContainer  = Color(0xFF244B3D),
    secondary           = Color(0xFFC9A84C),
    onSecondary         = Color(0xFF2C2820),
    background          = Color(0xFFF2F6F4),
    onBackground        = Color(0xFF21302A),
    surface             = Color.White,
    onSurface           = Color(0xFF21302A),
    error               = ErrorColor,
    outline             = Color(0xFF9DB3AB),
)

private val ApaisementDark = darkColorScheme(
    primary             = Color(0xFF8FB6A8),
    onPrimary           = Color(0xFF173028),
    primaryContainer    = Color(0xFF2A3D37),
    onPrimaryContainer  = Color(0xFFCFE6DC),
    secondary           = Color(0xFFE0C470),
    onSecondary         = Color(0xFF173028),
    background          = Color(0xFF161E1B),
    onBackground        = Color(0xFFE6EFEB),
    surface             = Color(0xFF1E2724),
    onSurface           = Color(0xFFE6EFEB),
    error               = ErrorColor,
    outline             = Color(0xFF6E857C),
)

/**
 * Unlike the other light schemes, Argent's accent swatch 0xFFC9A84C matches this scheme's
 * secondary, not its primaryContainer.
 */
private val ArgentLight = lightColorScheme(
    primary             = Color(0xFF5A6270),
    onPrimary           = Color.White,
    primaryContainer    = Color(0xFFE3E6EA),
    onPrimaryContainer  = Color(0xFF2B313A),
    secondary           = Color(0xFFC9A84C),
    onSecondary         = Color(0xFF2B313A),
    background          = Color(0xFFF6F7F9),
    onBackground        = Color(0xFF272C34),
    surface             = Color.White,
    onSurface           = Color(0xFF272C34),
    error               = ErrorColor,
    outline             = Color(0xFFAEB4BD),
)

private val ArgentDark = darkColorScheme(
    primary             = Color(0xFFB9C0CB),
    onPrimary           = Color(0xFF20242B),
    primaryContainer    = Color(0xFF2A2F37),
    onPrimaryContainer  = Color(0xFFDCE0E6),
    secondary           = Color(0xFFD8B968),
    onSecondary         = Color(0xFF20242B),
    background          = Color(0xFF15181D),
    onBackground        = Color(0xFFE6E8EC),
    surface             = Color(0xFF1D2128),
    onSurface           = Color(0xFFE6E8EC),
    error               = ErrorColor,
    outline             = Color(0xFF6B727C),
)

/**
 * The only light scheme whose background as well as surface is pure white, and whose secondary is
 * blue rather than gold.
 */
private val CliniqueLight = lightColorScheme(
    primary             = Color(0xFF2C6FB5),
    onPrimary           = Color.White,
    primaryContainer    = Color(0xFFE4EFF9),
    onPrimaryContainer  = Color(0xFF154A7C),
    secondary           = Color(0xFF4FA3C4),
    onSecondary         = Color.White,
    background          = Color.White,
    onBackground        = Color(0xFF1A2733),
    surface             = Color.White,
    onSurface           = Color(0xFF1A2733),
    error               = ErrorColor,
    outline             = Color(0xFFA9BFD6),
)

private val CliniqueDark = darkColorScheme(
    primary             = Color(0xFF7CB2E6),
    onPrimary           = Color(0xFF0E2A45),
    primaryContainer    = Color(0xFF1C3A57),
    onPrimaryContainer  = Color(0xFFD6E8F8),
    secondary           = Color(0xFF6FC2D8),
    onSecondary         = Color(0xFF0E2A45),
    background          = Color(0xFF0F1822),
    onBackground        = Color(0xFFE4ECF4),
    surface             = Color(0xFF16202C),
    onSurface           = Color(0xFFE4ECF4),
    error               = ErrorColor,
    outline             = Color(0xFF5E7488),
)

/**
 * The theme defaults to MARBRE, and darkTheme follows the system setting read during composition,
 * so it changes when the system mode changes.
 */
@Composable
fun EvvadorTheme(
    theme: AppTheme = AppTheme.MARBRE,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The when covers every AppTheme entry with no else branch, so adding an enum entry fails
    // compilation here until its light and dark schemes are added. Example: APAISEMENT with
    // darkTheme true yields ApaisementDark.
    val colorScheme = when (theme) {
        AppTheme.MARBRE     -> if (darkTheme) MarbreDark     else MarbreLight
        AppTheme.APAISEMENT -> if (darkTheme) ApaisementDark else ApaisementLight
        AppTheme.ARGENT     -> if (darkTheme) ArgentDark     else ArgentLight
        AppTheme.CLINIQUE   -> if (darkTheme) CliniqueDark   else CliniqueLight
    }

    // Only the colours vary between themes. Typography is the same EvvadorTypography for all of
    // them.
    MaterialTheme(
        colorScheme = colorScheme,
        typography  = EvvadorTypography,
        content     = content,
    )
}
