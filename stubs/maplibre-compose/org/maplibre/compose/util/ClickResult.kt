// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
package org.maplibre.compose.util

import androidx.compose.ui.unit.DpOffset
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.Geometry
import org.maplibre.spatialk.geojson.Position

/** Consume stops a click at this layer; Pass hands it on to the layers below and the map. */
enum class ClickResult { Consume, Pass }

typealias FeaturesClickHandler = (List<Feature<Geometry>>) -> ClickResult

typealias MapClickHandler = (Position, DpOffset) -> ClickResult
