/*
 * Runs one of three one-argument bodies chosen by branch, each reading its captured values from
 * the six constructor slots, whose meaning changes per branch. Branch 1 fills a LazyColumn with
 * establishment rows or an empty state. Branch 0 handles a location-permission result by
 * requesting a location or by showing a snackbar that can open the app settings. Any other branch
 * places each measured child inside a placement scope. Each cast throws if the slots or the
 * argument don't hold the types that branch expects.
 */
package app.facility

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several one-argument lambdas sharing one class; `branch` selects the body that runs.
class MultiLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val branch: Int
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (branch) {
            1 -> {
                val `$this$LazyColumn` = p as LazyListScope
                val etablissements: List<EtablissementEntity> = first as List<EtablissementEntity>
                val onGarageTap: x0.o2_2 = second as x0.o2_2
                val onPharmacieTap: x0.o2_2 = third as x0.o2_2
                val onEStationTap: x0.o2_2 = fourth as x0.o2_2
                val onEcoleTap: x0.o2_2 = fifth as x0.o2_2
                val onToggleFav: (EtablissementEntity) -> Unit = sixth as (EtablissementEntity) -> Unit

                // An empty list yields a single item holding the empty state and its four tap
                // callbacks, instead of no rows at all.
                if (etablissements.isEmpty()) {
                    `$this$LazyColumn`.item {
                        EmptyState(
                            onGarageTap = onGarageTap,
                            onPharmacieTap = onPharmacieTap,
                            onEStationTap = onEStationTap,
                            onEcoleTap = onEcoleTap
                        )
                    }
                } else {
                    // Keying rows by id lets Compose keep each row's state when the list changes,
                    // but duplicate ids in the list make LazyColumn throw.
                    `$this$LazyColumn`.items(
                        etablissements,
                        key = { etab -> etab.id }
                    ) { etab ->
                        EtablissementItem(
                            etablissement = etab,
                            onToggleFav = onToggleFav
                        )
                    }
                }
                return Unit
            }

            0 -> {
                val vm: HomeViewModel = first as HomeViewModel
                val scope: CoroutineScope = second as CoroutineScope
                val snackbarHost: SnackbarHostState = third as SnackbarHostState
                val message: String? = fourth as String?
                val actionLabel: String? = fifth as String?
                val context: Context? = sixth as Context?

                val perms = p as Map<*, *>
                // A missing key or a non-Boolean value counts as not granted, so a map without
                // either permission goes to the snackbar path.
                val fineGranted = perms[Manifest.permission.ACCESS_FINE_LOCATION] as? Boolean ?: false
                val coarseGranted = perms[Manifest.permission.ACCESS_COARSE_LOCATION] as? Boolean ?: false
                // Either permission is enough, so a grant of coarse location alone still calls
                // requestLocation.
                if (fineGranted || coarseGranted) {
                    vm.requestLocation()
                } else {
                    // Location refused: tell the user and offer the app settings.
                    scope.launch {
                        // showSnackbar suspends until the snackbar is dismissed or its action is
                        // tapped, so it runs in a launched coroutine. A null message shows as
                        // empty text.
                        val result = snackbarHost.showSnackbar(
                            message = message.orEmpty(),
                            actionLabel = actionLabel
                        )
                        if (result == SnackbarResult.ActionPerformed) {
                            // With a null context, tapping the action does nothing. Otherwise the
                            // intent opens this app's details page, addressed by a package URI
                            // built from its package name.
                            context?.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }
                    }
                }

                return Unit
            }

            else -> {
                // Placeables and measurables are matched by position, so index advances once per
                // placeable. A null entry in placeables throws at the cast.
                val placeables = first as Array<Placeable?>
                val measurables = second as List<Measurable>
                val layoutDirectionSource = third as MeasureScope
                val contentWidth0 = fourth as Ref.IntRef
                val contentHeight0 = fifth as Ref.IntRef
                val origin0 = sixth as y.n_2
                val `$this$layout` = p as Placeable.PlacementScope
                var index = 0
                for (placeable in placeables) {
                    val sourcePlaceable = placeable as Placeable
                    val measurable = measurables[index]
                    val ld = layoutDirectionSource.layoutDirection
                    // Width, height and origin are the same for every child; only the placeable,
                    // the measurable and the freshly read layout direction change per iteration.
                    y.l_2.b(`$this$layout`, sourcePlaceable, measurable, ld, contentWidth0.element, contentHeight0.element, origin0.a)
                    index++
                }
                return Unit
            }
        }
    }
}
