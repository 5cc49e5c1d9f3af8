package com.evvador.app.ui.theme

import androidx.compose.material3.Typography

/** Typographie commune à tous les thèmes : celle de Material 3. */
val EvvadorTypography = Typography()
