/*
 * Declares shared Compose Color constants in ARGB form; several repeat values that the Marbre
 * light scheme in Theme.kt writes out literally.
 */
package com.evvador.app.ui.theme

import androidx.compose.ui.graphics.Color

val EvvadorGold          = Color(0xFFC9A84C)
val EvvadorGoldVariant   = Color(0xFFF0D080)
val EvvadorMarbleLight   = Color(0xFFF5F0E8)
val EvvadorSurface       = Color(0xFFFDFAF4)
val EvvadorOnSurface     = Color(0xFF1C1B1F)
val EvvadorMarbleDark    = Color(0xFF2C2820)
val EvvadorPrimaryContainer = Color(0xFFEDE0C4)
val EvvadorError         = Color(0xFFB3261E)
val EvvadorOutline       = Color(0xFFA89060)
