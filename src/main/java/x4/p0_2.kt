/*
 * Runs each batch operation against the store in order with its array index: ADD calls store.c,
 * REMOVE calls store.d, NO_OP skips.
 */
package x4

class p0_2(
    val ops: Array<k_2>,
    val store: q0_2,
    val context: g0_2,
) : suspend (z4.m_2) -> Unit {

    override suspend fun invoke(transactor: z4.m_2) {
        ops.forEachIndexed { index, batchOp ->
            when (batchOp) {
                k_2.NO_OP -> {}
                k_2.ADD -> store.c(context, index)
                k_2.REMOVE -> store.d(context, index)
            }
        }
    }
}
