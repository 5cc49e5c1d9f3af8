/*
 * Click handler that passes the item's etablissement finessEt to the given callback.
 */
package com.evvador.app.ui.screen.home

internal class EtablissementClickAction(
    private val onEtablissementClick: (String) -> Unit,
    private val item: EtablissementItem,
) : Function0<Unit> {
    override fun invoke() {
        onEtablissementClick(item.etablissement.finessEt)
    }
}
