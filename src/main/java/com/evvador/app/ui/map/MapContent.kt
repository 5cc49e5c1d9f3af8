package com.evvador.app.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evvador.app.ui.screen.home.EtablissementItem
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.camera.rememberCameraState
import org.maplibre.compose.layers.CircleLayer
import org.maplibre.compose.map.MaplibreMap
import org.maplibre.compose.sources.GeoJsonData
import org.maplibre.compose.sources.rememberGeoJsonSource
import org.maplibre.compose.util.ClickResult
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.Point
import org.maplibre.spatialk.geojson.Position

/** Zoom de la caméra sur la carte (environ 100 km de large). */
private const val MAP_ZOOM = 9.0

/**
 * Carte des établissements listés qui ont des coordonnées, centrée sur la position de
 * l'utilisateur quand elle est connue, sinon sur les établissements. Toucher un point choisit
 * son nom, affiché sur la carte ; toucher ce nom ouvre la fiche de l'établissement.
 */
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
    val features = remember(items) {
        items.mapNotNull { item ->
            val e = item.etablissement
            if (e.latitude == null || e.longitude == null) return@mapNotNull null
            Feature(
                geometry = Point(Position(longitude = e.longitude, latitude = e.latitude)),
                properties = buildJsonObject {
                    put("finessEt", e.finessEt)
                    put("nom", e.nom)
                },
                id = e.finessEt,
            )
        }
    }
    val cameraState = rememberCameraState(
        firstPosition = CameraPosition(
            target = if (latitude != null && longitude != null) Position(longitude, latitude) else center(features),
            zoom = MAP_ZOOM,
        )
    )
    // The camera follows the user's position once it is known.
    LaunchedEffect(latitude, longitude) {
        if (latitude != null && longitude != null) {
            cameraState.position = CameraPosition(target = Position(longitude, latitude), zoom = MAP_ZOOM)
        }
    }

    Box(modifier.fillMaxSize()) {
        MaplibreMap(
            modifier = Modifier.fillMaxSize(),
            cameraState = cameraState,
            onMapClick = { _, _ ->
                onSelectedTitleChange(null)
                ClickResult.Pass
            },
        ) {
            val source = rememberGeoJsonSource(GeoJsonData.Features(FeatureCollection(features)))
            CircleLayer(
                id = "etablissements",
                source = source,
                onClick = { clicked ->
                    clicked.firstOrNull()?.properties?.get("nom")?.jsonPrimitive?.content?.let(onSelectedTitleChange)
                    ClickResult.Consume
                },
            )
        }
        if (selectedTitle != null) {
            val finessEt = features.firstOrNull { it.properties?.get("nom")?.jsonPrimitive?.content == selectedTitle }
                ?.properties?.get("finessEt")?.jsonPrimitive?.content
            Surface(
                onClick = { finessEt?.let(onEtablissementClick) },
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 3.dp,
                shadowElevation = 6.dp,
            ) {
                Text(selectedTitle, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

/** Centre du rectangle qui englobe les établissements (0, 0 s'il n'y en a aucun). */
private fun center(features: List<Feature<Point>>): Position {
    val positions = features.mapNotNull { it.geometry?.coordinates }
    if (positions.isEmpty()) return Position(0.0, 0.0)
    return Position(
        longitude = (positions.minOf { it.longitude } + positions.maxOf { it.longitude }) / 2,
        latitude = (positions.minOf { it.latitude } + positions.maxOf { it.latitude }) / 2,
    )
}
