// Stand-in for MapLibre Compose (org.maplibre.compose, with its Spatial K GeoJSON types), used because
// MapLibre renders through native code that cannot run under Robolectric. Only the members that
// com.evvador.app.ui.map.MapContent calls are here; pom.xml compiles this folder in the library's place.
// Instead of rendering a style, it lays out its content over a plain box and places each layer's
// features by a simple equirectangular projection around the camera's target.
package org.maplibre.compose.map

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import org.maplibre.compose.camera.CameraState
import org.maplibre.compose.camera.rememberCameraState
import org.maplibre.compose.util.ClickResult
import org.maplibre.compose.util.MapClickHandler
import org.maplibre.spatialk.geojson.Position
import kotlin.math.pow

/** What the stand-in's layers need to place a position on the map. */
class StandInProjection(private val camera: CameraState, private val width: Dp, private val height: Dp) {
    // 256 dp tiles: the world is 256 * 2^zoom dp wide.
    private val dpPerDegree get() = 256.0 * 2.0.pow(camera.position.zoom) / 360.0

    /**
     * Latitude is spaced like longitude, not by Web Mercator as in MapLibre.
     */
    fun toOffset(position: Position): DpOffset {
        val target = camera.position.target
        return DpOffset(
            width / 2 + ((position.longitude - target.longitude) * dpPerDegree).dp,
            height / 2 - ((position.latitude - target.latitude) * dpPerDegree).dp,
        )
    }

    fun toPosition(offset: DpOffset): Position {
        val target = camera.position.target
        return Position(
            longitude = target.longitude + (offset.x - width / 2).value / dpPerDegree,
            latitude = target.latitude - (offset.y - height / 2).value / dpPerDegree,
        )
    }
}

val LocalStandInProjection = staticCompositionLocalOf<StandInProjection> { error("outside MaplibreMap") }

@Composable
fun MaplibreMap(
    modifier: Modifier = Modifier,
    cameraState: CameraState = rememberCameraState(),
    onMapClick: MapClickHandler = { _, _ -> ClickResult.Pass },
    content: @Composable () -> Unit = {},
) {
    // Only taps are handled; drags and pinches never move the camera, unlike MapLibre, where
    // gestures pan and zoom it.
    BoxWithConstraints(modifier.clipToBounds().testTag("MaplibreMap")) {
        val projection = StandInProjection(cameraState, maxWidth, maxHeight)
        val density = LocalDensity.current
        // The map's own surface, under the layers: a tap that no layer consumed lands here.
        Box(Modifier.fillMaxSize().pointerInput(onMapClick) {
            detectTapGestures { tap ->
                val offset = with(density) { DpOffset(tap.x.toDp(), tap.y.toDp()) }
                onMapClick(projection.toPosition(offset), offset)
            }
        })
        CompositionLocalProvider(LocalStandInProjection provides projection) { content() }
    }
}
