/*
 * Maps a DbPendingOrder to a nested call chain: it derives orders with CompanyIdUtils.ordersOf,
 * passes them to delegate, which must return a Completable, and wraps that result twice with
 * ah.l_2. The two kinds differ only in the ResultMapping code: 16 for kind 0 and 15 otherwise.
 */
package app.mapping

import io.reactivex.Completable

import app.trainer3.CompanyIdUtils
import com.talsatro.perfectgym.data.DbPendingOrder

class PendingOrderMapper(
    val delegate: FunctionAdapter4,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(pendingOrder: Any?): Any = when (kind) {
        0 -> {
            val pendingOrder = pendingOrder as DbPendingOrder
            ah.l_2(
                ah.l_2(delegate(CompanyIdUtils.ordersOf(pendingOrder)) as Completable, CompletionCallback(1), null, 0),
                ResultMapping(16),
                null,
                1,
            )
        }
        else -> {
            val pendingOrder = pendingOrder as DbPendingOrder
            ah.l_2(
                ah.l_2(delegate(CompanyIdUtils.ordersOf(pendingOrder)) as Completable, CompletionCallback(1), null, 0),
                ResultMapping(15),
                null,
                1,
            )
        }
    }
}
