package com.evvador.app.ui.screen.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.restartIfNeeded
import app.facility.ChoiceDismissAction
import app.facility.DismissThenCallback
import app.facility.FacilityViewMode
import app.facility.LocationActions
import com.evvador.app.R
import com.evvador.app.ui.map.MapContent
import kotlinx.coroutines.launch

/** Distances proposées par le filtre, en km. */
private val radiusOptions = listOf(5, 10, 20, 50, 100)

/** Ordre des puces de catégorie (AUTRE n'a pas de puce). */
private val facilityTypes = listOf(
    TypeCategorie.PHARMACIE, TypeCategorie.HOPITAL, TypeCategorie.LABO,
    TypeCategorie.MEDECIN, TypeCategorie.CENTRE, TypeCategorie.PMI,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    onEtablissementClick: (String) -> Unit,
    onAboutClick: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
) {
    val result = viewModel.etablissements.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val isUpdating = viewModel.isUpdating.collectAsState()
    val updateDownloaded = viewModel.updateDownloaded.collectAsState()
    val hasLocation = viewModel.hasLocation.collectAsState()
    val distKm = viewModel.distKm.collectAsState()
    val categorie = viewModel.categorie.collectAsState()
    val showFavorisOnly = viewModel.showFavorisOnly.collectAsState()
    val isLocating = viewModel.isLocating.collectAsState()
    val needsConsent = viewModel.needsConsent.collectAsState()
    val (lat, lon) = viewModel.position.collectAsState().value
    val items = result.value.items

    val viewMode = remember { mutableStateOf(FacilityViewMode.LIST) }
    val selectedMapTitle = remember { mutableStateOf<String?>(null) }
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val locationDenied = stringResource(R.string.location_denied)
    val locationSettings = stringResource(R.string.location_settings)
    val listState = rememberLazyListState()

    // The list goes back to its top when the distance, category or favourites filter changes.
    val filtersSignature = remember { mutableStateOf(result.value.filterSignature) }
    LaunchedEffect(result.value) {
        if (filtersSignature.value != result.value.filterSignature) {
            filtersSignature.value = result.value.filterSignature
            listState.scrollToItem(0)
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { p ->
        if (p[Manifest.permission.ACCESS_FINE_LOCATION] == true || p[Manifest.permission.ACCESS_COARSE_LOCATION] == true) {
            viewModel.requestLocation()
        } else {
            scope.launch { showLocationSettingsSnackbar(snackbarHostState, locationDenied, locationSettings, context) }
        }
    }
    // Permission already granted: the position is requested at once.
    LaunchedEffect(Unit) {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) viewModel.requestLocation()
    }

    val updateAvailable = stringResource(R.string.update_available)
    val updateRestart = stringResource(R.string.update_restart)
    LaunchedEffect(updateDownloaded.value) {
        restartIfNeeded(snackbarHostState, updateAvailable, updateRestart, context, viewModel, mutableStateOf(updateDownloaded.value))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = onAboutClick) {
                        Icon(Icons.Filled.Info, stringResource(R.string.screen_about_title), tint = MaterialTheme.colorScheme.onPrimaryContainer)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                ),
            )
        },
        bottomBar = {
            if (needsConsent.value) {
                ConsentCard(
                    onAccept = { LocationActions(viewModel, 0)() },
                    onDecline = { LocationActions(viewModel, 1)() },
                )
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        Column(Modifier.fillMaxSize().padding(innerPadding)) {
            if (isUpdating.value) {
                LinearProgressIndicator(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary)
            }
            SearchBar(
                inputField = {
                    SearchBarDefaults.InputField(
                        query = searchQuery.value,
                        onQueryChange = viewModel::onSearchQueryChange,
                        onSearch = { },
                        expanded = false,
                        onExpandedChange = { },
                        placeholder = { Text(stringResource(R.string.search_hint)) },
                        trailingIcon = {
                            if (searchQuery.value.isNotEmpty()) {
                                IconButton(onClick = { LocationActions(viewModel, 2)() }) {
                                    Icon(Icons.Filled.Close, stringResource(R.string.search_clear))
                                }
                            }
                        },
                    )
                },
                expanded = false,
                onExpandedChange = { },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                windowInsets = WindowInsets(0),
            ) { }
            DistanceFilter(
                hasLocation = hasLocation.value,
                isLocating = isLocating.value,
                radius = distKm.value,
                onRadiusSelected = viewModel::setDistanceFilter,
                onRequestLocation = {
                    permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                },
            )
            CategoryFilter(categorie.value, viewModel::setCategorie, showFavorisOnly.value, viewModel::toggleFavorisOnly)
            Spacer(Modifier.height(4.dp))
            Box(Modifier.fillMaxSize()) {
                when (viewMode.value) {
                    FacilityViewMode.LIST -> LazyColumn(
                        Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        if (items.isEmpty()) {
                            item { HomeScreenEmptyOrLoadingItem(searchQuery, distKm, categorie, showFavorisOnly) }
                        } else {
                            items(
                                items.size,
                                key = ItemKeyFunction({ it.etablissement.finessEt }, items),
                                contentType = ItemContentTypeFunction(NoContentType, items),
                            ) { index -> EtablissementItemContent(items, index, onEtablissementClick) }
                        }
                    }
                    FacilityViewMode.MAP -> MapContent(
                        items, lat, lon,
                        selectedTitle = selectedMapTitle.value,
                        onSelectedTitleChange = { selectedMapTitle.value = it },
                        onEtablissementClick = onEtablissementClick,
                    )
                }
                if (viewMode.value == FacilityViewMode.LIST || selectedMapTitle.value == null) {
                    val label = stringResource(if (viewMode.value == FacilityViewMode.LIST) R.string.screen_map_title else R.string.screen_list_title)
                    ExtendedFloatingActionButton(
                        text = { Text(label) },
                        icon = { Icon(if (viewMode.value == FacilityViewMode.LIST) Icons.Filled.Place else Icons.Filled.List, label) },
                        onClick = {
                            selectedMapTitle.value = null
                            viewMode.value = if (viewMode.value == FacilityViewMode.LIST) FacilityViewMode.MAP else FacilityViewMode.LIST
                        },
                        modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
                    )
                }
            }
        }
    }
}

/** Puce de localisation tant qu'aucune position n'est connue, puis puces de distance. */
@Composable
private fun DistanceFilter(
    hasLocation: Boolean,
    isLocating: Boolean,
    radius: Int?,
    onRadiusSelected: (Int?) -> Unit,
    onRequestLocation: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (!hasLocation) {
            AssistChip(
                onClick = onRequestLocation,
                enabled = !isLocating,
                label = { Text(stringResource(if (isLocating) R.string.location_loading else R.string.location_enable)) },
                leadingIcon = {
                    if (isLocating) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                    else Icon(Icons.Filled.LocationOn, null, Modifier.size(AssistChipDefaults.IconSize))
                },
            )
        } else {
            FilterChip(selected = radius == null, onClick = { onRadiusSelected(null) }, label = { Text(stringResource(R.string.distance_all)) })
            for (option in radiusOptions) {
                // A second tap on the selected distance clears it.
                FilterChip(
                    selected = radius == option,
                    onClick = { onRadiusSelected(if (radius == option) null else option) },
                    label = { Text("$option km") },
                )
            }
        }
    }
}

/** Puces « Tous », « Favoris » puis une par catégorie ; favoris et catégorie s'excluent. */
@Composable
private fun CategoryFilter(
    categorie: TypeCategorie?,
    onSelect: (TypeCategorie?) -> Unit,
    favOnly: Boolean,
    onToggleFav: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FilterChip(
            selected = categorie == null && !favOnly,
            onClick = { DismissThenCallback(onSelect, favOnly, onToggleFav).invoke() },
            label = { Text(stringResource(R.string.distance_all)) },
        )
        FilterChip(
            selected = favOnly,
            onClick = { onToggleFav(); if (categorie != null) onSelect(null) },
            label = { Text(stringResource(R.string.filter_favoris)) },
            leadingIcon = {
                Icon(if (favOnly) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null, Modifier.size(FilterChipDefaults.IconSize))
            },
        )
        for (ft in facilityTypes) {
            FilterChip(
                selected = categorie == ft && !favOnly,
                onClick = { ChoiceDismissAction(favOnly, onToggleFav, onSelect, categorie, ft).invoke() },
                label = { Text(stringResource(ft.labelRes)) },
            )
        }
    }
}

/** Carte de consentement aux mises à jour automatiques, en barre du bas. */
@Composable
private fun ConsentCard(onAccept: () -> Unit, onDecline: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.surface, tonalElevation = 3.dp, shadowElevation = 8.dp) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Refresh, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                Text(stringResource(R.string.consent_title), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleSmall)
                Box(
                    Modifier.clip(RoundedCornerShape(50)).background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(horizontal = 9.dp, vertical = 2.dp)
                ) {
                    Text(stringResource(R.string.consent_badge), color = MaterialTheme.colorScheme.onPrimaryContainer, style = MaterialTheme.typography.labelSmall)
                }
            }
            Text(
                stringResource(R.string.consent_message),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onDecline) { Text(stringResource(R.string.consent_decline)) }
                Spacer(Modifier.width(8.dp))
                Button(onClick = onAccept) { Text(stringResource(R.string.consent_accept)) }
            }
        }
    }
}
