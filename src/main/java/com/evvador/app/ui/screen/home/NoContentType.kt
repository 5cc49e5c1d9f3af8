/*
 * Content type lambda that returns null for every item.
 */
package com.evvador.app.ui.screen.home

object NoContentType : Function1<EtablissementItem, Nothing?> {
  override fun invoke(it: EtablissementItem): Nothing? = null
}
