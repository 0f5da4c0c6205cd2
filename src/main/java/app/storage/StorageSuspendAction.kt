/*
 * A hand-written suspend lambda whose caseIndex picks one of four bodies, each a two-state
 * machine. In state 0, the body makes a suspending call on owner; if that call suspends, the
 * machine returns COROUTINE_SUSPENDED. In state 1, it takes the resumed value from data. Case 0
 * passes DataStoreHolder's data flow to x_2.f and returns the Preferences as a map; case 1 awaits
 * g1_2.f and returns Unit; the other cases return the results of m_2.Y and of a on owner's a. Each
 * invoke builds a fresh instance, so every call starts at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.storage

import androidx.datastore.preferences.core.Preferences
import androidx.room.g1_2
import wk.m_2
import wk.t_2
import zk.x_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StorageSuspendAction(val owner: Any?, completion: Continuation<Any?>?, val caseIndex: Int) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    // Resume point of the suspension state machine below.
    var label = 0

    override fun create(owner: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance keeps this.owner and caseIndex, and the first argument passed to create
        // is not stored.
        return StorageSuspendAction(this.owner, completion as Continuation<Any?>, caseIndex)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {

        // The fresh instance starts with label 0, and the success value only launches state 0.
        return (create(p1 as t_2?, p2 as Continuation<*>) as StorageSuspendAction).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(data: Result<Any?>): Any? {
        var result: Any?
        val suspended = COROUTINE_SUSPENDED
        return when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        // Rethrows a failure handed in at start, before any work is done.
                        data.getOrThrow()
                        val flowable = (owner as DataStoreHolder).dataStore.data
                        // The label is set before the call so that, if the call suspends, the
                        // later resume enters state 1.
                        label = 1
                        result = x_2.f(flowable, this)
                        if (result == suspended) return suspended
                    }

                    // On resume, data holds x_2.f's result, or a failure, which is rethrown here.
                    1 -> result = data.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // A null result yields an empty map, not null.
                val resultMap = result as Preferences?

                resultMap?.asMap() ?: emptyMap()

            }

            1 -> {

                when (label) {
                    0 -> {
                        data.getOrThrow()
                        val dao = owner as g1_2
                        label = 1

                        // Only suspension matters here; the call's return value is discarded.
                        if (dao.f(this) == suspended) return suspended
                    }

                    1 -> data.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        data.getOrThrow()
                        val dao = owner as m_2
                        label = 1

                        result = dao.Y(this)

                        if (result == suspended) return suspended
                    }

                    1 -> result = data.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (result == suspended) suspended else result
            }

            else -> {
                when (label) {
                    0 -> {
                        data.getOrThrow()
                        // The awaited object is the a property of owner, not owner itself.
                        val dao = (owner as y2.a_2).a
                        label = 1

                        result = dao.a(this)

                        if (result == suspended) return suspended
                    }

                    1 -> result = data.getOrThrow()

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (result == suspended) suspended else result
            }
        }
    }
}
