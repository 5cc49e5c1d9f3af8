/*
 * Drives the home list. The search text, position, distance, category and favourites-only filters
 * feed one combined flow, and each new FilterState replaces the previous load. That load joins the
 * repository's establishments, favourites and today's hours into EtablissementItem rows with a
 * distance and a closing time. requestLocation supplies the position: it prefers a cached fix
 * under five minutes old, otherwise applies an older one and registers a FreshLocationListener per
 * enabled provider until the first fresh fix arrives. A WorkManager tag flow reports whether an
 * update check is running.
 */
package com.evvador.app.ui.screen.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.facility.LocationActions
import com.evvador.app.data.model.Horaire
import com.evvador.app.data.repository.EtablissementRepository
import com.evvador.app.data.update.UpdateSettingsManager
import com.evvador.app.util.AppLogger
import com.evvador.app.util.PrefsKeys
import com.evvador.app.util.closingSoonAt
import com.evvador.app.util.currentIsoDay
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalTime
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * AUTRE accepts every type. Any other category accepts a type when one of its prefixes appears
 * anywhere in it, ignoring case.
 */
fun TypeCategorie.matches(type: String): Boolean =
    this == TypeCategorie.AUTRE || prefixes.any { type.contains(it, ignoreCase = true) }

/** Au-delà de cet âge (ms), une position en cache est jugée ancienne. */
private const val RECENT_FIX_MS = 300_000L

private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

/** Distance orthodromique (haversine) en km, ou null si l'une des positions manque. */
internal fun distanceKm(lat1: Double?, lon1: Double?, lat2: Double?, lon2: Double?): Double? {
    if (lat1 == null || lon1 == null || lat2 == null || lon2 == null) return null
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    // Haversine term with an Earth radius of 6371 km. For example, 1° of latitude on one meridian
    // gives a ≈ 7.6e-5, and the result is 2·6371·asin(0.008727) ≈ 111.2 km.
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeViewModel @Inject constructor(
    val repository: EtablissementRepository,
    @ApplicationContext val context: Context,
    @Named(PrefsKeys.PREFS_NAME) val prefs: SharedPreferences,
    private val appLogger: AppLogger,
    val updateSettings: UpdateSettingsManager,
) : ViewModel() {

    /** Horaires du jour, par FINESS, pour l'heure de fermeture imminente des cartes. */
    val horaires = MutableStateFlow<Map<String, Horaire>>(emptyMap())

    init {
        appLogger.i("Home", "HomeViewModel initialisé")
        viewModelScope.launch {
            // Loaded once, when the view model is created. The map is keyed by finessEt, so a
            // later Horaire with the same key replaces an earlier one.
            horaires.value = repository.getHorairesDuJour(currentIsoDay()).associateBy { it.finessEt }
        }
    }

    val needsConsent: StateFlow<Boolean> = updateSettings.needsConsent

    val searchQuery = MutableStateFlow("")
    val latitude = MutableStateFlow<Double?>(null)
    val longitude = MutableStateFlow<Double?>(null)

    /**
     * WhileSubscribed(5_000) keeps combining for 5 s after the last collector leaves. Until then
     * the value is the initial false.
     */
    val hasLocation: StateFlow<Boolean> = combine(latitude, longitude) { a, b -> a != null && b != null }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val position: StateFlow<Pair<Double?, Double?>> = combine(latitude, longitude) { a, b -> Pair(a, b) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Pair(null, null))

    private val _isLocating = MutableStateFlow(false)
    val isLocating: StateFlow<Boolean> = _isLocating

    /**
     * Resolved on first use and reused for every later request and removal.
     */
    private val locationManager by lazy { LocationActions(this, 3)() as LocationManager }
    /**
     * Holds the listeners registered by requestLocation, so stopLocationUpdates can unregister all
     * of them at once.
     */
    private val activeListeners = ArrayList<LocationListener>()

    val distKm = MutableStateFlow<Int?>(null)
    val categorie = MutableStateFlow<TypeCategorie?>(null)
    val showFavorisOnly = MutableStateFlow(false)

    /** Seul le dernier filtre est chargé : un nouveau filtre annule le chargement en cours. */
    val etablissements: StateFlow<EtablissementsResult> =
        combine(searchQuery, latitude, longitude, distKm, categorie) { q, la, lo, d, c -> FilterState(q, la, lo, d, c, false) }
            .combine(showFavorisOnly) { s, fav -> s.copy(showFavorisOnly = fav) }
            .flatMapLatest { load(it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000),
                EtablissementsResult(emptyList(), FilterSignature(null, null, false)))

    /** Vrai pendant qu'une vérification de mise à jour tourne. */
    val isUpdating: StateFlow<Boolean> = WorkManager.getInstance(context).getWorkInfosByTagFlow("evvador_update_check")
        .map { infos -> infos.any { it.state == WorkInfo.State.RUNNING } }
        // Once the work stops, the flag it may have set is read again, so the restart snackbar shows.
        .onEach { running -> if (!running) updateDownloaded.value = prefs.getBoolean(PrefsKeys.UPDATE_DOWNLOADED, false) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    /**
     * Starts from the stored flag. isUpdating re-reads the flag each time it sees no running work.
     */
    val updateDownloaded = MutableStateFlow(prefs.getBoolean(PrefsKeys.UPDATE_DOWNLOADED, false))

    /**
     * The repository and horaires flows are combined rather than read once, so a change in
     * favourites or hours rebuilds the list without any filter change.
     */
    private fun load(f: FilterState): Flow<EtablissementsResult> =
        combine(repository.getEtablissements(f.query), repository.getFavoris(), horaires) { etabs, favoris, hours ->
            val now = LocalTime.now()
            // Distance is filtered after map because map computes it. With distKm = 10, an item at
            // 12.3 km is dropped. When a distance is set, an item with no computed distance (no
            // user position or no coordinates) is also dropped.
            val items = etabs.asSequence()
                .filter { f.categorie?.matches(it.type) ?: true }
                .filter { !f.showFavorisOnly || it.finessEt in favoris }
                .map { EtablissementItem(it, distanceKm(f.lat, f.lon, it.latitude, it.longitude), hours[it.finessEt]?.closingSoonAt(now)) }
                .filter { item -> f.distKm == null || (item.distanceKm != null && item.distanceKm <= f.distKm) }
                .toList()
            // The signature keeps only distKm, categorie and showFavorisOnly from the FilterState
            // that produced these items. Query and position are left out.
            EtablissementsResult(items, FilterSignature(f.distKm, f.categorie, f.showFavorisOnly))
        }

    fun onSearchQueryChange(query: String) { searchQuery.value = query }
    fun setDistanceFilter(km: Int?) { distKm.value = km }
    fun setCategorie(c: TypeCategorie?) { categorie.value = c }
    fun toggleFavorisOnly() { showFavorisOnly.value = !showFavorisOnly.value }

    /**
     * Sets both coordinates in turn, so the combined flows may briefly see the new latitude with
     * the old longitude.
     */
    fun applyPosition(lat: Double, lng: Double) {
        latitude.value = lat
        longitude.value = lng
        appLogger.d("Geoloc", "Position appliquée: lat=$lat lon=$lng")
    }

    /** Cache récent s'il existe ; sinon position ancienne provisoire puis mises à jour fraîches. */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // While a fresh fix is awaited, repeated calls do nothing. A call that uses a recent
        // cached fix never sets this flag.
        if (_isLocating.value) return
        val start = System.currentTimeMillis()
        appLogger.d("Geoloc", "Demande de localisation démarrée")
        // A provider whose isProviderEnabled throws counts as disabled.
        val enabled = PROVIDERS.filter { runCatching { locationManager.isProviderEnabled(it) }.getOrDefault(false) }
        var recent: Location? = null
        var stale: Location? = null
        for (provider in enabled) {
            // A provider that throws or has no last fix is skipped.
            val loc = try { locationManager.getLastKnownLocation(provider) } catch (e: Exception) { null } ?: continue
            // RECENT_FIX_MS is five minutes, so a fix taken 2 min before start counts as recent
            // and one taken 7 min before counts as stale. In each group, the newest time wins.
            if (start - loc.time < RECENT_FIX_MS) {
                if (recent == null || loc.time > recent.time) recent = loc
            } else if (stale == null || loc.time > stale.time) stale = loc
        }
        if (recent != null) {
            appLogger.d("Geoloc", "Cache récent utilisé en ${System.currentTimeMillis() - start}ms")
            applyPosition(recent.latitude, recent.longitude)
            return
        }
        // The stale fix is shown at once but is provisional: the code still goes on to wait for a
        // fresh one.
        if (stale != null) {
            appLogger.d("Geoloc", "Position ancienne appliquée (provisoire) en attendant le fix")
            applyPosition(stale.latitude, stale.longitude)
        }
        _isLocating.value = true
        appLogger.d("Geoloc", "Attente d'une position fraîche (GPS + réseau)…")
        for (provider in enabled) {
            try {
                val listener = FreshLocationListener(provider, start)
                activeListeners.add(listener)
                // minTime 0 and minDistance 0 deliver every update, on the main looper.
                locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
            } catch (e: Exception) {
                activeListeners.removeAt(activeListeners.lastIndex)
                appLogger.w("Geoloc", "Provider $provider indisponible: ${e.message}")
            }
        }
        // With no listener registered, the flag is reset so that the guard at the top does not
        // block a later request.
        if (activeListeners.isEmpty()) {
            _isLocating.value = false
            appLogger.w("Geoloc", "Aucun provider de localisation actif")
        }
    }

    /** Le premier fix frais, quel que soit le provider, termine la demande. */
    private inner class FreshLocationListener(private val provider: String, private val startMs: Long) : LocationListener {
        /**
         * The first fix from any provider ends the whole request, including the other provider's
         * listener.
         */
        override fun onLocationChanged(location: Location) {
            appLogger.d("Geoloc", "Fix $provider reçu en ${System.currentTimeMillis() - startMs}ms")
            applyPosition(location.latitude, location.longitude)
            _isLocating.value = false
            stopLocationUpdates()
        }
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    /**
     * runCatching per listener lets the remaining removals run if one throws. Clearing the list
     * makes the next request start empty.
     */
    fun stopLocationUpdates() {
        activeListeners.forEach { runCatching { locationManager.removeUpdates(it) } }
        activeListeners.clear()
    }

    /**
     * The listeners are inner classes that reference this view model, so they are unregistered
     * before it goes away.
     */
    override fun onCleared() {
        stopLocationUpdates()
    }
}
