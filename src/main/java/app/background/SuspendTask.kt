/*
 * Wraps many unrelated suspend actions in one function object and picks the action by the integer
 * kind fixed at construction. Each branch casts the captured object to the type it needs and acts
 * on it. Only kind 0 reads index, and only kind 14 reads the receiver passed to the call. Most
 * branches return Unit, kinds 13 and the fallback return their call's result, and kinds 11 and 14
 * loop. A kind paired with a captured object of another type fails with ClassCastException when
 * invoked.
 */
package app.background

import app.background.d0_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.room.util.performSuspending
import androidx.work.CoroutineWorker
import app.dao.FavoriDaoQuery
import app.facility.HomeViewModel
import app.etablissement.ui.FavoriteController
import com.evvador.app.data.model.Favori
import com.evvador.app.data.model.Horaire
import h2.s0
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import q0.m0_2
import r.x0_2
import t.e0_2
import t.h1_2
import t.u0_2
import t.z_2
import uicontent.y4_2
import v.e1_2
import app.work.internal.h_2
import app.work.internal.q0_2

// Suspend block whose work is chosen by [kind]; [captured] is the object it works on.
internal class SuspendTask(
    private val kind: Int,
    private val captured: Any?,
    private val index: Int = 0,
) : suspend (Any?) -> Any? {

    /**
     * Builds kind 0, where index is the position to move to.
     */
    constructor(state: d0_2, index: Int) : this(0, state, index)

    /**
     * Builds kind 4, which runs the block and discards both the receiver and the block's result.
     */
    constructor(block: suspend () -> Any?) : this(4, block)

    /**
     * Builds kind 14, which captures nothing and needs the receiver to be a CoroutineScope.
     */
    constructor() : this(14, null)

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> {
            val state = captured as d0_2
            val position = state.e
            // Only reset the pending work when the requested position differs from the current one.
            if ((position.b as x0.e1_2).g() != index || (position.c as x0.e1_2).g() != 0) {
                val pending = state.n
                pending.c()
                pending.b = null
            }
            // The move happens whichever way the check went, so the check only decides whether
            // pending work is dropped. For index 3, current values 3 and 0 keep the pending work,
            // while 3 and 1, or 2 and 0, drop it.
            position.j(index, 0)
            position.d = null
            state.k?.l()
            Unit
        }
        1 -> {
            val animatable = (captured as b6.l_2).d as r.k_2
            r.d_2.g(animatable, 0.0f, r.d_2.q(1, 0.5f), o0.u_2(7))
            Unit
        }
        2 -> {
            val loader = captured as o0.j_2
            o8.x_2.f(c5.a_2(loader, null))
            Unit
        }
        3 -> {
            val node = captured as s0
            val handler: PointerInputEventHandler = node.t
            with(handler) { node.invoke() }
            Unit
        }
        4 -> {
            (captured as suspend () -> Any?).invoke()
            Unit
        }
        5 -> {
            val controller = captured as FavoriteController
            val repository = controller.repository
            // Toggle: remove when already a favourite, otherwise insert it.
            if (controller.isFavorite.value as Boolean) {
                // Both toggle paths run as writes inside a transaction (read-only false,
                // in-transaction true), the reverse of the read in kind 7.
                performSuspending(repository.favoriDao.db, false, true, FavoriDaoQuery(3, controller.finess))
            } else {
                val dao = repository.favoriDao
                val favori = Favori(controller.finess)
                performSuspending(dao.db, false, true, InsertFavoriQuery(dao, favori))
            }
            Unit
        }
        6 -> {
            x0_2.r(captured as x0_2)
            Unit
        }
        7 -> {
            val viewModel = captured as HomeViewModel
            // DayOfWeek numbers run from 1 for Monday to 7 for Sunday, so on a Wednesday in the
            // default time zone the query receives 3.
            val day = DayOfWeek.from(LocalDate.now()).value
            val horaires: List<Horaire> =
                performSuspending(viewModel.repository.horaireDao.db, true, false, HorairesOfDayQuery(day))
            // The whole map is replaced on each run, and if two rows share a finessEt, the later
            // one in the list wins.
            viewModel.horaires.value = horaires.associateBy { it.finessEt }
            Unit
        }
        8 -> {
            val worker = captured as CoroutineWorker
            val future = worker.future
            try {
                // The future receives either the result or the thrown error, so anyone waiting on
                // it always sees the work finish. Because Throwable is caught, a cancellation also
                // lands in the future as an exception instead of propagating.
                future.set(worker.doWork())
            } catch (e: Throwable) {
                future.setException(e)
            }
            Unit
        }
        9 -> {
            val session = captured as z_2
            r8.c0_2.j(session.r.a, f0.a0_2(d8.t_2(), d8.t_2(), d8.t_2(), session, 2))
            Unit
        }
        10 -> {
            b6.f.o(captured as e0_2, null)
            Unit
        }
        11 -> {
            val owner = captured as u0_2
            // Runs until cancelled: wait for the next signal, then for a frame while work is pending.
            while (true) {
                owner.B?.a()
                if (owner.w != null) {
                    x0.p_2.t(coroutineContext).a(l1.a_2(ra.c_2(2), 1))
                    val pending = owner.w
                    if (pending != null) {
                        (pending as h1_2).d()
                    }
                }
            }
        }
        12 -> {
            val controller = captured as y4_2
            r8.c0_2.j(controller.r.a, m0_2(d8.t_2(), 5, controller))
            Unit
        }
        // Unlike most branches, this one returns the result of the call instead of Unit.
        13 -> o8.x_2.f(androidx.lifecycle.h0_2(26, (captured as e1_2).g, null))
        14 -> {
            val scope = receiver as CoroutineScope
            // Activity is checked on the receiver's scope, but the wait uses this coroutine's own
            // context, so the loop ends only once the receiver scope is no longer active.
            while (scope.coroutineContext.isActive) {
                x0.p_2.t(coroutineContext).a(ra.c_2(2))
            }
            Unit
        }
        15 -> {
            (captured as h_2).b.f()
            Unit
        }
        16 -> {
            (captured as q0_2).f()
            Unit
        }
        else -> (captured as o8.m_2).g0()
    }
}
