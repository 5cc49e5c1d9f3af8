package com.evvador.app.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evvador.app.ui.screen.home.EtablissementItem

@Composable
fun MapContent(
    items: List<EtablissementItem>,
    latitude: Double?,
    longitude: Double?,
    selectedTitle: String?,
    onSelectedTitleChange: (String?) -> Unit,
    onEtablissementClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
}
