/*
 * Runs one of four no-argument actions against a HomeViewModel, chosen by branch. Branches 0 and 1
 * switch auto-update on or off, 2 clears the search query, and any other value returns the
 * LocationManager from the view model's context.
 */
package app.facility

import android.content.Context
import android.location.LocationManager
import com.evvador.app.ui.screen.home.HomeViewModel

// Several no-argument lambdas sharing one class; `branch` selects the body that runs.
class LocationActions(
    val owner: HomeViewModel,
    val branch: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                owner.updateSettings.setAutoUpdateEnabled(true)
                return Unit
            }

            1 -> {
                owner.updateSettings.setAutoUpdateEnabled(false)
                return Unit
            }

            2 -> {
                owner.searchQuery.value = ""
                return Unit
            }

            else -> {
                // This is the only branch that returns a real value; the others return Unit.
                return owner.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
        }
    }
}
