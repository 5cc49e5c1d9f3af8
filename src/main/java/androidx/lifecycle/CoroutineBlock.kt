/*
 * Bundles many unrelated suspend bodies into one callable whose branch is picked by the integer h,
 * with up to four untyped slots k, j, l, m carrying each branch's inputs. Each secondary
 * constructor fixes h for one use and places its arguments in particular slots. invoke casts those
 * slots back to the types its branch expects, so a mismatch between constructor and tag shows up
 * only when invoke runs. The branches cover mutex-guarded work, main-thread dispatch,
 * one-session-at-a-time replacement, recomposition, a database load into UI state, a snackbar
 * action, StateFlow sharing and per-table observer counting around a collection.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.evvador.app.data.model.Etablissement
import com.evvador.app.data.model.Horaire
import com.evvador.app.data.model.Qualite
import dao.EtablissementQuery
import etablissement.EtablissementLoaded
import etablissement.EtablissementNotFound
import etablissement.EtablissementViewModel
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import o2.e2_2
import o2.m1_2
import o2.w1_2
import o2.z2_2
import r.r1_2
import uicontent.g3_2
import util.HoraireFormatter
import v.k2_2
import v.l1_2
import v.t2_2
import x0.x1_2
import x0.y1_2

/**
 * All fields are immutable; h is the branch tag read by invoke, and what k, j, l and m hold
 * depends entirely on h.
 */
class i0_2(
    val h: Int,
    val k: Any?,
    val j: Any?,
    val l: Any?,
    val m: Any?,
) {
    /**
     * Fills only m, which suits tags whose branch reads nothing else, such as 6 (the view model)
     * and 15 (the owner).
     */
    constructor(h: Int, m: Any?) : this(h, null, null, null, m)

    /**
     * Tag 1: l and m go, together with the receiver scope and j, to k0_2 on the main dispatcher.
     */
    constructor(l: x_2, m: q_2, j: suspend CoroutineScope.() -> Unit) : this(1, null, j, l, m)

    /**
     * Tag 2: j builds the session value from the scope, l holds the running session, and m
     * consumes the new one.
     */
    constructor(
        j: (CoroutineScope) -> Any?,
        l: AtomicReference<n1.r_2?>,
        m: suspend (Any?) -> Any?,
    ) : this(2, null, j, l, m)

    /**
     * The tag comes last here, unlike in the primary constructor, so i0_2(a, b, c, d, 7) puts a in
     * k and 7 in h.
     */
    constructor(k: Any?, j: Any?, l: Any?, m: Any?, h: Int) : this(h, k, j, l, m)

    /**
     * Same as above but leaves k null; the tag-10 instance built in branch 11 is made this way.
     */
    constructor(j: Any?, l: Any?, m: Any?, h: Int) : this(h, null, j, l, m)

    /**
     * Tag 5: l is the session whose lock and cached classifier are read, and m is passed on with
     * the classifier.
     */
    constructor(l: q0.t_2, m: suspend (TextClassifier?) -> Any?) : this(5, null, null, l, m)

    /**
     * Tag 0: m is the mutex and l the block run under it.
     */
    constructor(m: Mutex, l: suspend CoroutineScope.() -> Unit) : this(0, null, null, l, m)

    /**
     * Tag 8: both slots are forwarded unchanged to each frame callback.
     */
    constructor(l: x0.x0_2, m: r.e0_2) : this(8, null, null, l, m)

    suspend operator fun invoke(receiver: Any?): Any? {
        return when (h) {
            0 -> {
                (m as Mutex).withLock {
                    coroutineScope { h0_2(0, l)(this) }
                }
                Unit
            }
            1 -> {
                val scope = receiver as CoroutineScope
                // Main.immediate runs the body without re-dispatching when the caller is already
                // on the main thread.
                withContext(Dispatchers.Main.immediate) {
                    k0_2(l as x_2, m as q_2, scope, j, 0)(this)
                }
                Unit
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val ref = l as AtomicReference<n1.r_2?>
                // The session pairs this coroutine's Job with j's result, so a later invocation
                // can cancel this one through previous.a.
                val current = n1.r_2(scope.coroutineContext.job, (j as (CoroutineScope) -> Any?)(scope))
                // Only one session runs at a time; the previous one is cancelled first.
                val previous = ref.getAndSet(current)
                if (previous != null) {
                    // cancelAndJoin waits for the old session's finally block to finish before m
                    // starts, so two sessions never run m at once.
                    previous.a.cancelAndJoin()
                }
                try {
                    (m as suspend (Any?) -> Any?)(current.b)
                } finally {
                    // Clears the reference only if it still holds this session; when a newer
                    // session has replaced it, compareAndSet fails, ref.get() is not current, and
                    // the loop exits without touching the newer one.
                    while (!ref.compareAndSet(current, null) && ref.get() === current) {
                    }
                }
            }
            3 -> {
                coroutineScope { f0.b0_2(receiver as o2.o0_2, j, l, m, 2)(this) }
            }
            4 -> {
                val observer = m as z2_2
                val owner = l as v_2
                val recomposer = j as y1_2
                // The ref may hold null, in which case nothing is recorded before recomposition.
                val pausable = (k as Ref.ObjectRef<*>).element as e2_2?
                if (pausable != null) {
                    pausable.e = o8.x_2.a(recomposer.x)
                }
                try {
                    val block = x1_2(recomposer)
                    val frameClock = x0.p_2.t(coroutineContext)
                    // The frame clock is taken from the caller's context before switching to
                    // recomposer.a.
                    withContext(recomposer.a) { f0.b0_2(recomposer, block, frameClock, 8)(this) }
                } finally {
                    // Removal sits in finally so the observer is dropped whether the run ends
                    // normally, fails or is cancelled.
                    owner.g().f(observer)
                }
                Unit
            }
            5 -> {
                val session = l as q0.t_2
                // The check of session.f happens under session.e, so concurrent callers see it one
                // at a time; a destroyed classifier is treated the same as a missing one.
                val classifier = session.e.withLock {
                    val current = session.f
                    if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        o8.x_2.D(300L, q0.r_2(0, session)) as TextClassifier?
                    }
                }
                o8.x_2.D(200L, h0_2(classifier, m))
            }
            6 -> {
                val viewModel = m as EtablissementViewModel
                val id = viewModel.id
                val repository = viewModel.repository
                // An unknown id yields null and goes straight to EtablissementNotFound without
                // querying quality or hours.
                val etablissement = b6.f.F(EtablissementQuery(0, id), repository.etablissementDao.db, true, false) as Etablissement?
                val uiState = viewModel.uiState
                val state = if (etablissement == null) {
                    EtablissementNotFound
                } else {
                    val qualite = b6.f.F(EtablissementQuery(5, id), repository.qualiteDao.db, true, false) as Qualite?
                    val horaires = b6.f.F(EtablissementQuery(4, id), repository.horaireDao.db, true, false) as List<Horaire>
                    // One entry per weekday (1..7), or null when no opening hours are known.
                    val semaine = if (horaires.isEmpty()) {
                        null
                    } else {
                        // associateBy keeps the last Horaire when two share a jour. Example: hours
                        // for days 1 and 3 give seven pairs, where days 2 and 4 to 7 carry empty
                        // lists.
                        val parJour = horaires.associateBy { it.jour }
                        (1..7).map { jour ->
                            Pair(jour, parJour[jour]?.let { HoraireFormatter.format(it) } ?: emptyList())
                        }
                    }
                    EtablissementLoaded(etablissement, qualite, semaine)
                }
                // A single assignment at the end, so observers of uiState never see a half-built
                // state.
                uiState.value = state
                Unit
            }
            7 -> {
                val animatable = j as r.c_2
                // When k equals animatable.e.value nothing runs, so invoking again with the same k
                // neither restarts the animation nor calls the listener.
                if (k == animatable.e.value) {
                    return Unit
                }
                val spec = (l as x0.x0_2).value as r.j_2
                r.c_2.c(animatable, k, spec, null, 12)
                // The listener is optional and is read only after c returns, so it receives
                // animatable.d() as it stands then.
                val listener = (m as x0.x0_2).value as ((Any?) -> Any?)?
                listener?.invoke(animatable.d())
                Unit
            }
            8 -> {
                val scope = receiver as CoroutineScope
                val scale = Ref.FloatRef()
                // scale starts at 1; the loop has no exit of its own and ends only when something
                // inside it throws, cancellation included.
                scale.element = 1f
                while (true) {
                    val onFrame = f0.y_2(l, m, scale, scope, 2)
                    // An element under this key is not supported here.
                    if (coroutineContext[w1_2.d] != null) {
                        throw ClassCastException()
                    }
                    x0.p_2.t(coroutineContext).a(onFrame)
                    // A scale of exactly 0 after the frame triggers this extra call before the
                    // next frame is requested.
                    if (scale.element == 0f) {
                        r8.d0_2.h(b6.s_2(f0.b0_2(a0.d_2(22, scope))), r.d0_2(2))
                    }
                }
            }
            9 -> {
                val context = m as Context
                val result = (k as SnackbarHostState).showSnackbar(
                    j as String,
                    l as String,
                    duration = SnackbarDuration.Long,
                )
                // Only the action button leads to settings; a dismissal or timeout does nothing.
                if (result == SnackbarResult.ActionPerformed) {
                    // A package-scheme Uri with this app's own package name makes the intent open
                    // this app's details page in system settings.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri))
                }
                Unit
            }
            10 -> {
                val state = l as MutableStateFlow<Any?>
                when (receiver as SharingCommand) {
                    // START suspends for as long as j keeps emitting into state; STOP does nothing
                    // itself.
                    SharingCommand.START -> (j as Flow<Any?>).collect(state)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        // When m is the r8.d0_2.a marker the replay cache is cleared; otherwise
                        // state is put back to m.
                        if (m === r8.d0_2.a) {
                            state.resetReplayCache()
                        } else {
                            state.value = m
                        }
                    }
                }
                Unit
            }
            11 -> {
                val upstream = j as Flow<Any?>
                val state = l as MutableStateFlow<Any?>
                val started = k as r8.k0_2
                // Three paths: r8.g0_2.a collects at once, r8.g0_2.b waits for the first
                // subscriber, and any other value drives START and STOP commands derived from
                // subscriptionCount.
                if (started === r8.g0_2.a) {
                    upstream.collect(state)
                    return Unit
                }
                if (started !== r8.g0_2.b) {
                    val subscriptionCount = state.subscriptionCount
                    val commands = r8.d0_2.f(
                        r8.d0_2.f(
                            r8.m_2(
                                s8.j_2(r8.i0_2(started), subscriptionCount, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND),
                                r8.j0_2(2, 0),
                                0,
                            ),
                        ),
                    )
                    // Each command is handled by a tag-10 instance holding upstream, state and m.
                    val onCommand = i0_2(upstream, state, m, 10)
                    r8.d0_2.e(
                        s8.j_2(r6.y_2(onCommand), commands, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND),
                        0,
                    ).collect(s8.s_2.d)
                    return Unit
                }
                // Lazy start: wait for the first subscriber.
                r8.d0_2.h(state.subscriptionCount, r8.r_2(2))
                upstream.collect(state)
                Unit
            }
            12 -> {
                val animatable = k as r.c_2
                // Example: d() of 0.5 selects g3_2.i, while 0 or 1 selects g3_2.h; at 0 no
                // animation starts at all.
                val spec = if ((animatable.d() as Number).toFloat() > 0f && (animatable.d() as Number).toFloat() < 1f) {
                    g3_2.i
                } else {
                    g3_2.h
                }
                if ((animatable.d() as Number).toFloat() != 0f) {
                    r.c_2.c(animatable, 0f, spec, null, 12)
                }
                (j as x0.d1_2).h(Float.NaN)
                (l as x0.x0_2).value = null
                (m as x0.x0_2).value = null
                Unit
            }
            13 -> {
                val rect = l as Rect
                // The Rect's edges are copied in left, top, right, bottom order, and the result
                // passes through u1.y_2.v before the consumer gets it.
                val captured = u2.c_2.a(
                    k as u2.c_2,
                    j as ScrollCaptureSession,
                    k3.k_2(rect.left, rect.top, rect.right, rect.bottom),
                ) as k3.k_2
                (m as Consumer<Any?>).accept(u1.y_2.v(captured))
                Unit
            }
            14 -> {
                val scope = receiver as CoroutineScope
                val input = j as h2.b0_2
                n9.l_2.f(input, k2_2(scope, l1_2(input), l, m))
                Unit
            }
            15 -> {
                val scope = receiver as CoroutineScope
                val owner = m as t2_2
                try {
                    // Activity is checked once per pass, and the finally clears owner.g on every
                    // exit, cancellation included.
                    while (scope.coroutineContext.isActive) {
                        val current = owner.a_3
                        val request = owner.f_2.a()
                        t2_2.c(owner, current, request)
                    }
                } finally {
                    owner.g = null
                }
                Unit
            }
            16 -> {
                val scope = receiver as CoroutineScope
                val transition = j as r.x0_2
                val target = l as u4.k_2
                val progress = transition.i
                // Example of the else path: l.value of 300000000 gives 300 ms, and progress.g() of
                // 0.4 gives a 120 ms spec animating from 0.4 to 0.
                if (transition.c.value != target) {
                    val animation = transition.e
                    if (animation != null) {
                        r.m0_2.a(transition.l, r.r0(animation, transition, target))
                    }
                } else {
                    // Nanoseconds to milliseconds.
                    val durationMillis = ((m as r1_2).l.value as Number).toLong() / 1000000
                    val from = progress.g()
                    val spec = r.d_2.r((progress.g() * durationMillis).toInt(), 6, null)
                    r.d_2.e(from, 0f, spec, m1_2(scope, transition, target, 6), 4)
                }
                Unit
            }
            17 -> {
                val scope = receiver as CoroutineScope
                // The !! requires a ContinuationInterceptor in the caller's context; the same
                // dispatcher forms the base of the transaction context.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val db = j as x4.v_2
                val transactionContext = dispatcher + x4.e0_2(dispatcher)
                val context = transactionContext + t8.u_2(transactionContext, db.i_2)
                val continuation = l as o8.g_2
                val result = withContext(context) { (m as x4.w_2)(this) }
                // If m throws, g is never called and the exception propagates from this branch.
                continuation.g(result)
                Unit
            }
            else -> {
                // Counts collectors per table id in counter.b under counter.a's lock. Example: ids
                // [2, 5] with counts 0 and 3 become 1 and 4; table 2 went from zero, so d is set
                // and a sync follows. A duplicate id is counted twice and later released twice, so
                // counts stay balanced.
                val tableIds = l as IntArray
                val tracker = j as x4.q0_2
                val collector = receiver as r8.h_2
                val counter = tracker.h
                val needsSync: Boolean
                counter.a.lock()
                try {
                    var added = false
                    for (tableId in tableIds) {
                        if (counter.b[tableId]++ == 0L) {
                            counter.d = true
                            added = true
                        }
                    }
                    // A sync also runs when no table was added but d or f is already set.
                    needsSync = added || counter.d || counter.f
                } finally {
                    counter.a.unlock()
                }
                if (needsSync) {
                    // The sync runs after the lock is released, in the context built from
                    // tracker.a.
                    withContext(b6.f.y(tracker.a, false)) { a0.c0_2(16, tracker)(this) }
                }
                try {
                    tracker.i.u(f0.a0_2(Ref.ObjectRef<Any?>(), collector, m as Array<String>, tableIds, 3))
                } finally {
                    // The release sits in finally so the counts drop again whether the collection
                    // ends normally, fails or is cancelled.
                    val stillNeedsSync: Boolean
                    counter.a.lock()
                    try {
                        var removed = false
                        for (tableId in tableIds) {
                            // Mirrors the increment: a count falling from 1 to 0 marks the table
                            // as changed.
                            if (counter.b[tableId]-- == 1L) {
                                counter.d = true
                                removed = true
                            }
                        }
                        stillNeedsSync = removed || counter.d || counter.f
                    } finally {
                        counter.a.unlock()
                    }
                    // Runs even when the collection was cancelled, so unobserved tables lose their
                    // triggers.
                    if (stillNeedsSync) {
                        withContext(b6.f.y(tracker.a, false) + NonCancellable) { a0.c0_2(16, tracker)(this) }
                    }
                }
            }
        }
    }
}
