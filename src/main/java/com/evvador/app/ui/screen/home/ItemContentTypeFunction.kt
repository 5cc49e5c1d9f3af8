/*
 * Adapts a per-item content type lambda to an index-based lookup into items.
 */
package com.evvador.app.ui.screen.home

class ItemContentTypeFunction(
    private val contentType: (EtablissementItem) -> Any?,
    private val items: List<EtablissementItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
