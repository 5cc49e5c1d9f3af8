/*
 * Runs one of several suspend flow-transform bodies picked by branch, each emitting into the given
 * collector. Branch 0 builds the home data stream from the filter query, favorites and the logger
 * through a StepIndex. Branches 2 and 3 unpack an array of combined values into a StepIndex or a
 * FilterStateBuilder. Branch 1 and the fallback call a stored suspend function.
 */
package app.facility

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

// Flow transform blocks sharing one class; `branch` selects the block that runs.
class ResumableLambda(
    val branch: Int,
    val receiver: Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * Storing a one-argument transform selects branch 1, which passes the input straight through
     * that transform.
     */
    constructor(transform: suspend (Any?) -> Any?) : this(1, transform)

    /**
     * A two-argument transform gets branch 4, which no case names, so it falls to the else body,
     * which expects a two-element array.
     */
    constructor(transform: suspend (Any?, Any?) -> Any?) : this(4, transform)

    override suspend fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (branch) {
            2 -> {
                val state = receiver as StepIndex
                val args = input as Array<*>
                val etablissements = args[0]
                val favoris = args[1]
                val logs = args[2]
                collector.emit(state(etablissements, favoris, logs))
            }

            1 -> {
                val receiver1 = receiver as suspend (Any?) -> Any?
                val v1 = input
                collector.emit(receiver1(v1))
            }

            0 -> {
                val owner = receiver as HomeViewModel

                val source = input as FilterState

                val firestoreEtsFlow: Flow<List<EtablissementEntity>> =
                    if (source.query.isBlank()) {
                        owner.repository.etablissementDao.getAll()
                    } else {
                        val p = "%" + source.query + "%"
                        owner.repository.etablissementDao.search(p)
                    }

                val favorisFlow: Flow<List<EtablissementEntity>> = owner.repository.favorisDao.getAll()

                val logsFlow = owner.appLogger

                val step1 = StepIndex(source, null)

                // emitAll keeps this collector forwarding every combined value until the combined
                // flow completes.
                collector.emitAll(combine(firestoreEtsFlow, favorisFlow, logsFlow, step1))
            }

            3 -> {
                val builder = receiver as FilterStateBuilder
                // Positions 0 to 4 must hold the builder arguments in this order; a value of the
                // wrong type throws at its cast.
                val args = input as Array<*>
                collector.emit(
                    builder(
                        args[0] as String?,
                        args[1] as Double?,
                        args[2] as Double?,
                        args[3] as Int?,
                        args[4] as FilterOption?
                    )
                )
            }

            else -> {
                val f = receiver as suspend (Any?, Any?) -> Any?

                val inputs = input as Array<*>
                val a1 = inputs[0]
                val a2 = inputs[1]

                collector.emit(f(a1, a2))
            }
        }
    }
}
