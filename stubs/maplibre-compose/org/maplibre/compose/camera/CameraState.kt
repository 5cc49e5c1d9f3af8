// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
package org.maplibre.compose.camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.maplibre.spatialk.geojson.Position

data class CameraPosition(val target: Position = Position(0.0, 0.0), val zoom: Double = 1.0)

class CameraState(firstPosition: CameraPosition) {
    var position: CameraPosition by mutableStateOf(firstPosition)
}

@Composable
fun rememberCameraState(firstPosition: CameraPosition = CameraPosition()): CameraState =
    remember { CameraState(firstPosition) }
