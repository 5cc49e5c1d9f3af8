/*
 * Adapts a per-item key lambda to an index-based lookup into items.
 */
package com.evvador.app.ui.screen.home

class ItemKeyFunction(
    private val key: (EtablissementItem) -> Any,
    private val items: List<EtablissementItem>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
