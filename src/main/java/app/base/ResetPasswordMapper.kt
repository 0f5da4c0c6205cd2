/*
 * A single function object that behaves as one of many small converters, fixed by the integer
 * given at construction. invoke casts its argument to whatever that case expects, so a mismatched
 * input fails with ClassCastException. The cases turn permission results into PermissionState,
 * wrap or unwrap ValueHolder values, build loading states, copy lists, sets and arrays, pick pair
 * or triple members, and build text events. Case 25 acts as an RxJava error handler, and any type
 * outside 0 to 28 yields a full-refresh user event.
 */
package app.base

import androidx.lifecycle.Lifecycle
import com.bumptech.glide.RequestBuilder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.util.Permission
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.rxjava3.exceptions.UndeliverableException
import loading.EmptyState
import loading.LoadedState
import loading.ResourceState
import loading.ValueState
import perfectscore.YourPointsRefresh
import permissions.PermissionResult
import refresh.FullRefresh
import rxsupport.SupplierObservable
import support.ErrorSupplier
import support.PermissionState
import app.support.ValueHolder
import support.textEvent
import userinput.TextEntered
import util.log

// Mapping lambdas, the one to run is selected by [type].
class ResetPasswordMapper(@JvmField val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> Unit

            1 -> YourPointsRefresh

            2 -> {
                val result = p1 as PermissionResult
                // first throws NoSuchElementException when no Permission entry has the result's
                // key; the grant flag is carried over unchanged.
                PermissionState(Permission.entries.first { it.key == result.key }, result.isGranted)
            }

            3 -> (p1 as BookingWithFamilyMember).firstName

            // True only for ON_DESTROY; every other lifecycle event gives false.
            4 -> (p1 as Lifecycle.Event) == Lifecycle.Event.ON_DESTROY

            5 -> LoadedState(p1)

            6 -> (p1 as ValueHolder<*>).value()

            // Reads the value property rather than value() as in type 6, and the !! throws
            // NullPointerException when it is null.
            7 -> (p1 as ValueHolder<*>).value!!

            8 -> ((p1 as Pair<*, *>).second as ValueHolder<*>).value()

            9 -> {
                val (first, second) = p1 as Pair<*, *>
                // Keeps the pair's first element and replaces the ValueHolder in second place with
                // its non-null value.
                Pair(first, (second as ValueHolder<*>).value!!)
            }

            // Types 10 and 21 differ only in the first ErrorSupplier argument, 0 here and 1 there.
            10 -> SupplierObservable(5, ErrorSupplier(0, p1 as Throwable))

            11 -> Unit

            12 -> (p1 as List<*>).toList()

            13 -> ValueHolder(p1)

            14 -> Unit

            15 -> (p1 as Set<*>).toSet()

            16 -> (p1 as Pair<*, *>).first

            17 -> {
                val holder = p1 as ValueHolder<*>
                // An empty holder maps to EmptyState; otherwise the held value, which must be
                // non-null, is wrapped in LoadedState.
                val state: ResourceState = if (holder.isEmpty()) {
                    EmptyState()
                } else {
                    LoadedState(holder.value!!)
                }
                state
            }

            18 -> p1 as Boolean

            19 -> Unit

            // Copies the array elements into a new list; type 23 does exactly the same.
            20 -> (p1 as Array<*>).asIterable().map { it }

            21 -> SupplierObservable(5, ErrorSupplier(1, p1 as Throwable))

            22 -> {
                val (first, _, _) = p1 as Triple<*, *, *>
                first
            }

            23 -> (p1 as Array<*>).asIterable().map { it }

            24 -> ValueState(p1)

            25 -> {
                val error = p1 as Throwable
                // Only undeliverable errors are swallowed, everything else is rethrown
                if (error !is UndeliverableException) {
                    throw error
                }
                // A surviving UndeliverableException is logged under the RxJavaPlugins tag,
                // recorded as a non-fatal in Crashlytics, and then Unit is returned.
                log("error handler got: $error", tag = "RxJavaPlugins")
                FirebaseCrashlytics.getInstance().recordException(error)
                Unit
            }

            // Makes the placeholder drawable the request's load source and returns the updated
            // builder.
            26 -> (p1 as RequestBuilder<*>).load(R.drawable.image_profile_placeholder)

            27 -> textEvent(p1 as String)

            28 -> TextEntered(p1 as String)

            else -> AppEvent.User.Refresh(FullRefresh)
        }
    }
}
