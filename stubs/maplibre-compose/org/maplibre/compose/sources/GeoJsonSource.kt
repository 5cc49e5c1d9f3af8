// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
package org.maplibre.compose.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.maplibre.spatialk.geojson.GeoJsonObject

abstract class Source(val id: String)

sealed interface GeoJsonData {
    data class Features(val geoJson: GeoJsonObject) : GeoJsonData
}

class GeoJsonSource(id: String, val data: GeoJsonData) : Source(id)

@Composable
fun rememberGeoJsonSource(data: GeoJsonData): GeoJsonSource =
    remember(data) { GeoJsonSource(id = "geojson-" + data.hashCode(), data = data) }
