// Kinds and members of the R8-merged app.functions3.CallbackAdapter2 whose targets, events or rows are out of the
// build or exist nowhere (reset password, products, catalog, contracts, the service and task forms), moved here
// unchanged; the classes filter's kinds stay in CallbackAdapter2.
package app.functions3

import android.content.Intent
import app.catalog.items.CategoryCallback
import app.catalog.items.CategoryRow
import app.catalog.items.ProductCallback
import app.catalog.items.ProductRow
import app.contracts.ContractKindA
import app.contracts.ContractKindB
import app.dispatch2.LambdaDispatcher
import app.products.ActionMapper
import app.products.ChangeQuery
import app.products.LoadMore
import app.products.ProductSelected
import app.products.ProductTapped
import app.products.Refresh
import app.reactive.ActionRunner
import app.reactive.BiApplyFunction
import app.reactive.Mapper
import app.reactive.Predicate
import app.resetpassword.ResetPasswordCancelled
import app.resetpassword.ResetPasswordDismissed
import app.resetpassword.ResetPasswordLoadingChanged
import app.services.LambdaWrapper
import app.services.ServiceIntentLauncher
import app.support.ValueHolder
import app.tasks.Cleanup
import app.tasks.Completion
import app.tasks.Token
import com.talsatro.perfectgym.appmodel.AppEvent
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/**
 * Routes each interface method to target, which each kind expects to be a different type. Only the
 * one-argument apply, test and runCleanup look at kind; the two-argument apply and releaseLatch
 * ignore it.
 */
class CallbackAdapter2Rest(
    private val kind: Int,
    private val target: Any
) : Mapper, BiApplyFunction, Predicate, Completion, Cleanup {

    /**
     * Dispatch runs in three steps: kinds in the first when return the callback's result cast to a
     * fixed type, kinds in the second return a fixed object after invoking the callback, and every
     * other kind ends at ContractKindB.
     */
    override fun apply(value: Any): Any? {
        when (kind) {
            // The cast after invoke throws ClassCastException if the mapper gives another type,
            // e.g. anything but ResetPasswordLoadingChanged for kind 12.
            12 -> {
                val f = target as EventMapper
                return f.invoke(value) as ResetPasswordLoadingChanged
            }
            17 -> {
                val f = target as EventMapper
                return f.invoke(value) as ChangeQuery
            }
            18 -> {
                val f = target as EventMapper
                return f.invoke(value) as ProductSelected
            }
            19 -> {
                val f = target as EventMapper
                return f.invoke(value) as ProductTapped
            }
            9 -> {
                val f = target as EventMapper
                return f.invoke(value) as AppEvent.System.OpenEmailClient
            }
            10 -> {
                val f = target as EventMapper
                return f.invoke(value) as AppEvent.User.ChooseScreen
            }
            21 -> {
                // Kinds 21 and 23 take their callback from the catalog types instead of
                // EventMapper.
                val f = target as CategoryCallback
                return f.invoke(value) as CategoryRow
            }
            23 -> {
                val f = target as ProductCallback
                return f.invoke(value) as ProductRow
            }
        }
        // The callback's result is dropped here: the callback is invoked only for its effect, and
        // a fixed object is returned.
        when (kind) {
            13 -> {
                val f = target as EventMapper
                f.invoke(value)
                return ResetPasswordDismissed
            }
            14 -> {
                val f = target as EventMapper
                f.invoke(value)
                return ResetPasswordCancelled
            }
            24 -> {
                val f = target as EventMapper
                f.invoke(value)
                return ContractKindA
            }
            15 -> {
                val f = target as EventMapper
                f.invoke(value)
                return LoadMore
            }
            16 -> {
                val f = target as EventMapper
                f.invoke(value)
                return Refresh
            }
        }
        // Any kind matched by neither when, such as 0 or 11, still casts target to EventMapper and
        // returns ContractKindB.
        val f = target as EventMapper
        f.invoke(value)
        return ContractKindB
    }

    /**
     * Whatever the kind, target must be a LambdaDispatcher whose result is a ResetPassword event.
     */
    override fun apply(first: Any, second: Any): Any? {
        val f = target as LambdaDispatcher
        return f.invoke(first, second) as AppEvent.User.Auth.ResetPassword
    }

    /**
     * Kind 20 tests through a CategoryCallback and every other kind through a ProductCallback; the
     * result must be a Boolean or the cast throws.
     */
    override fun test(value: Any): Boolean {
        when (kind) {
            20 -> {
                val f = target as CategoryCallback
                return f.invoke(value) as Boolean
            }
        }
        val f = target as ProductCallback
        return f.invoke(value) as Boolean
    }

    /**
     * Kind 27 hands the Intent in target to ServiceIntentLauncher.completeIntent, and kind 28 sets
     * a null result on the wrapper's completion. Every other kind cancels target as a
     * ScheduledFuture with cancel(false), which does not interrupt a run already in progress.
     */
    override fun runCleanup(task: Token) {
        when (kind) {
            27 -> {
                ServiceIntentLauncher.completeIntent(target as Intent)
                return
            }
            28 -> {
                val w = target as LambdaWrapper
                w.completion.setResult(null)
                return
            }
        }
        (target as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Counts the latch in target down once and returns null, ignoring both kind and task.
     */
    override fun releaseLatch(task: Token): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
