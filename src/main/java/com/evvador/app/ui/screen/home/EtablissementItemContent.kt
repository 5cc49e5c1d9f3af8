package com.evvador.app.ui.screen.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evvador.app.ui.components.EtablissementCard

class EtablissementItemContent(
    private val items: List<EtablissementItem>,
    private val onEtablissementClick: (String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
      scope: LazyItemScope,
      index: Int,
      composer: Composer,
      changed: Int,
    ) {
      var dirty = changed
      sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
      // Mark scope and index as changed when the caller left their state undecided
      if (changed and 0x6 == 0) {
        dirty = dirty or
            (if (composer.changed(scope)) 0x4 else 0x2)
      }
      if (changed and 0x30 == 0) {
        dirty = dirty or
            (if (composer.changed(index)) 0x20 else 0x10)
      }
      // 0x92 means both parameters are unchanged and no force bit is set, so the row can be
      // skipped.
      if (dirty and 0x93 == 0x92 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (isTraceInProgress()) {
          traceEventStart(
            -632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
        }
        val item = items[index]
        composer.startReplaceGroup(181334457)
        val etablissement = item.etablissement
        val distance = item.distanceKm
        val highlightClosingSoon = item.closingSoonAt
        composer.startReplaceGroup(-548332324)
        // The click lambda is rebuilt only when the callback or the item instance changes.
        // Otherwise the remembered one is reused so EtablissementCard sees a stable onClick.
        val invalid =
            composer.changed(onEtablissementClick) or composer.changedInstance(item)
        var it = composer.rememberedValue()
        if (invalid || it === Composer.Empty) {
          it =
              fun() {
                onEtablissementClick(item.etablissement.finessEt)
              }
          composer.updateRememberedValue(it)
        }
        val onClick = it as Function0<Unit>
        composer.endReplaceGroup()
        EtablissementCard(
          etablissement = etablissement,
          onClick = onClick,
          distanceKm = distance,
          closingSoonAt = highlightClosingSoon)
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      }
    }
  }
