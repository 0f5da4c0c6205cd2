/*
 * Wraps a plain block as a two-argument suspend lambda that runs at once and never suspends.
 * invoke copies the first argument into a fresh instance's value, then runs invokeSuspend once.
 * For caseIndex 0, value is cast to Preferences, given to block, and Unit is returned. For any
 * other caseIndex, block gets value's rawConnection and its result is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.storage

import androidx.datastore.preferences.core.Preferences
import androidx.room.coroutines.RawConnectionAccessor
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class StorageSuspendLambda(
    completion: Continuation<Any?>?,
    val block: (Any?) -> Any?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var value: Any? = null

    /**
     * Defaults caseIndex to 0, the Preferences path.
     */
    constructor(block: (Any?) -> Any?, completion: Continuation<Any?>?) : this(completion, block, 0)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val action = StorageSuspendLambda(
            completion as Continuation<Any?>, block, caseIndex
        )
        // The value is set after construction because the primary constructor has no parameter for
        // it.
        action.value = value
        return action
    }

    public override fun invokeSuspend(data: Result<Any?>): Any? {
        // Rethrows a failure handed in at start, before block runs.
        data.getOrThrow()
        return when (caseIndex) {
            0 -> {
                block.invoke(value as Preferences?)
                Unit
            }

            else -> block.invoke(((value as e3.o_2?) as RawConnectionAccessor).rawConnection)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> (create(p1 as Preferences?, p2 as Continuation<*>) as StorageSuspendLambda).invokeSuspend(Result.success(Unit))
            // Cases 1 and else share the same cast and path.
            1 -> (create(p1 as e3.o_2?, p2 as Continuation<*>) as StorageSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as e3.o_2?, p2 as Continuation<*>) as StorageSuspendLambda).invokeSuspend(
                Result.success(Unit)
            )
        }
    }
}
