/*
 * Provides coroutine helpers for lifecycle-bound work, channel-driven animation and a restart
 * prompt. repeatBlockInState keeps one observer registered for the length of a single suspended
 * call, starting and cancelling a job as events arrive. restartIfNeeded, when a flag is set, shows
 * a snackbar and either relaunches the app or clears that flag.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.evvador.app.ui.screen.home.HomeViewModel
import com.evvador.app.util.PrefsKeys
import kotlin.coroutines.resume
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [block] in [scope] each time the lifecycle reaches [state] and cancels it when the
 * lifecycle drops below it, suspending until the lifecycle is destroyed.
 */
public suspend fun Lifecycle.repeatBlockInState(
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle never emits the start event again, so returning here avoids suspending
    // forever.
    if (currentState == Lifecycle.State.DESTROYED) {
        return
    }
    var launchedJob: Job? = null
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            val startWorkEvent = Lifecycle.Event.upTo(state)
            val cancelWorkEvent = Lifecycle.Event.downFrom(state)
            // The mutex makes a block started on a later start event wait until a cancelled
            // earlier block has finished, so two runs never overlap.
            val mutex = Mutex()
            observer = LifecycleEventObserver { _, event ->
                if (event == startWorkEvent) {
                    launchedJob = scope.launch {
                        mutex.withLock {
                            coroutineScope {
                                block()
                            }
                        }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelWorkEvent) {
                    // For RESUMED the start event is ON_RESUME and this one is ON_PAUSE; clearing
                    // the reference stops the finally block from cancelling it twice.
                    launchedJob?.cancel()
                    launchedJob = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cont.resume(Unit)
                }
            }
            // Adding the observer replays events up to the current state, so a lifecycle already
            // at or above state launches the block at once.
            addObserver(observer as LifecycleEventObserver)
        }
    } finally {
        // Runs both after ON_DESTROY and when the caller is cancelled, so neither the job nor the
        // observer outlives this call.
        launchedJob?.cancel()
        observer?.let { removeObserver(it) }
    }
}

@Suppress("UNCHECKED_CAST")
public suspend fun <T, V : AnimationVector> CoroutineScope.launchForEachElement(
    channel: ReceiveChannel<T>,
    target: Animatable<T, V>,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
) {
    // The loop ends when the channel closes; if A is received while B is queued, A is dropped and
    // only B is animated to.
    for (element in channel) {
        // Prefer an element that is already waiting in the channel over the one just received.
        val value = channel.tryReceive().getOrNull() ?: element
        launch {
            // Each value animates in its own child coroutine; a value equal to the current target
            // skips both the animation and the callback.
            if (value != target.targetValue) {
                target.animateTo(value, firstState.value as AnimationSpec<T>)
                (secondState.value as ((T) -> Unit)?)?.invoke(target.value)
            }
        }
    }
}

public suspend fun restartIfNeeded(
    snackbarHostState: SnackbarHostState,
    message: String,
    actionLabel: String,
    context: Context,
    homeViewModel: HomeViewModel,
    isDownloaded: MutableState<Boolean>,
) {
    if (!isDownloaded.value) {
        return
    }
    val result = snackbarHostState.showSnackbar(message, actionLabel, duration = SnackbarDuration.Long)
    if (result == SnackbarResult.ActionPerformed) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        // Starts the package's launch intent with CLEAR_TOP, then ends this process with status
        // zero.
        exitProcess(0)
    } else {
        // Any other snackbar result resets the flag both in memory and in stored preferences,
        // keeping the two in agreement.
        homeViewModel.updateDownloaded.value = false
        homeViewModel.prefs.edit().putBoolean(PrefsKeys.UPDATE_DOWNLOADED, false).apply()
    }
}
