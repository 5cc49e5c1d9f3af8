// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
// Each point feature becomes a clickable dot; a tap on it goes to onClick with that feature.
package org.maplibre.compose.layers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.maplibre.compose.map.LocalStandInProjection
import org.maplibre.compose.sources.GeoJsonData
import org.maplibre.compose.sources.GeoJsonSource
import org.maplibre.compose.sources.Source
import org.maplibre.compose.util.FeaturesClickHandler
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.Point

@Composable
fun CircleLayer(
    id: String,
    source: Source,
    onClick: FeaturesClickHandler? = null,
) {
    // The library's default look: black dots of 5 dp radius.
    val radius = 5.dp
    val projection = LocalStandInProjection.current
    val features = when (val geoJson = ((source as GeoJsonSource).data as GeoJsonData.Features).geoJson) {
        is FeatureCollection<*> -> geoJson.features
        is Feature<*> -> listOf(geoJson)
        else -> emptyList()
    }
    for (feature in features) {
        val point = feature.geometry as? Point ?: continue
        val at = projection.toOffset(point.coordinates)
        // The dot always takes the tap and onClick's result is ignored, so Pass never reaches the
        // map, unlike MapLibre.
        Box(
            Modifier.offset(at.x - radius, at.y - radius).size(radius * 2).background(Color.Black, CircleShape)
                .semantics { feature.id?.let { contentDescription = it } }
                .clickable(enabled = onClick != null) { onClick?.invoke(listOf(feature)) }
        )
    }
}
