package app.mapping

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference; [kind] selects which target is invoked on the bound receiver.
 */
class FunctionAdapter4(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Every branch casts both p1 and the receiver unchecked, so a mismatched kind fails with
     * ClassCastException at call time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The element type is erased, so the list is passed through without checking its contents.
        0 -> {
            val list = p1 as List<Nothing>
            (receiver as INewPerfectGymDb).saveDbPendingOrders(list)
        }
        1 -> {
            val userId = p1 as String
            (receiver as PerfectGymApi).requestAccountDelete(userId)
        }
        2 -> {
            val userId = p1 as String
            (receiver as PerfectGymApi).getTwoFactorSecret(userId)
        }
        3 -> {
            val settings = p1 as DbClassReminderDialogSettings
            (receiver as INewPerfectGymDb).saveDbClassReminderSettings(settings)
        }
        4 -> {
            val settings = p1 as DbRateAppPromptSettings
            (receiver as INewPerfectGymDb).saveRateAppPromptSettings(settings)
        }
        // The kinds of another version (analytics events, view holders, Room's multi-instance
        // invalidation) stand in FunctionAdapter4Rest.kt; only excluded files name them.
        else -> throw IllegalArgumentException("FunctionAdapter4 kind $kind")
    }
}
