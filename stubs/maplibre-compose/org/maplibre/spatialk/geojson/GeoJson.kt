// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
package org.maplibre.spatialk.geojson

import kotlinx.serialization.json.JsonObject

/** A GeoJSON position, longitude first. */
data class Position(val longitude: Double, val latitude: Double)

sealed interface GeoJsonObject

sealed interface Geometry : GeoJsonObject

data class Point(val coordinates: Position) : Geometry

data class Feature<out T : Geometry>(
    val geometry: T?,
    val properties: JsonObject? = null,
    val id: String? = null,
) : GeoJsonObject

data class FeatureCollection<out T : Geometry>(val features: List<Feature<T>> = emptyList()) : GeoJsonObject
