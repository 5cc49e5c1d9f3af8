package com.evvador.app.ui.screen.home

/**
 * AUTRE matches every type; others match on a case-insensitive substring of any prefix.
 */
fun TypeCategorie.matches(type: String): Boolean =
    this == TypeCategorie.AUTRE || prefixes.any { type.contains(it, ignoreCase = true) }
