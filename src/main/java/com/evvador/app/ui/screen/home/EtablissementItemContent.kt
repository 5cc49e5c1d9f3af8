/*
 * Passes the looked-up item's etablissement, distanceKm and closingSoonAt to EtablissementCard,
 * with clicks going through EtablissementClickAction.
 */
package com.evvador.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evvador.app.ui.components.EtablissementCard

/**
 * One row of the home list: the card of items[index].
 */
@Composable
fun LazyItemScope.EtablissementItemContent(
    items: List<EtablissementItem>,
    index: Int,
    onEtablissementClick: (String) -> Unit,
) {
    val item = items[index]
    // remember keyed on the callback and the item reuses one click object across recompositions. A
    // new one is built only when either of them changes.
    val onClick = remember(onEtablissementClick, item) { EtablissementClickAction(onEtablissementClick, item) }
    EtablissementCard(
        etablissement = item.etablissement,
        onClick = onClick,
        distanceKm = item.distanceKm,
        closingSoonAt = item.closingSoonAt)
}
