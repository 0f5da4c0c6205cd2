/*
 * Maps one value to another by a kind fixed at construction, so one class can serve as many small
 * stream steps. Each case first casts its input to the type it expects. It then returns a
 * constant, wraps or unwraps a ValueHolder or ListHolder, sorts a list, or builds an OpenBrowser
 * command or a ContractEntry. One case builds a not-logged-in SimpleFailure from a string
 * resource. No state is kept between calls, and an input of the wrong type ends in a
 * ClassCastException.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.ClassResponse
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.OtherResponse
import app.model.requests.PendingResponse
import app.model.requests.SimpleFailure
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CreateContractLink
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * kind chooses the case: values 0 to 28 have their own cases, and any other value takes the
 * fallback, which expects an OtherResponse.
 */
class AppActionMapper(
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Casts whose result is unused still check the input type, so a mismatched value
                // fails here instead of a constant being passed on.
                value as String
                true
            }
            1 -> {
                value as ClassResponse
                false
            }
            2 -> {
                value as AppEvent.User.Auth.Register
                true
            }
            3 -> {
                value as AppEvent.User.Auth.Login
                true
            }
            4 -> {
                (value as AppEvent.User.Auth.JoinOnline).data
            }
            5 -> {
                // Example: a banner whose targetUrl passes isValidUrl comes back as the same
                // holder, while a null banner, a null url or a rejected url gives an empty holder.
                val holder = value as ValueHolder<*>
                val banner = holder.value as DbBanner?
                val targetUrl = banner?.targetUrl
                // Keep the banner only when it links to a usable target
                if (targetUrl != null && TextFormatter.isValidUrl(targetUrl)) {
                    holder
                } else {
                    ValueHolder(null)
                }
            }
            6 -> {
                value as PendingResponse
                ValueHolder(null)
            }
            7 -> {
                (value as ValueHolder<*>).value
            }
            8 -> {
                value as ValueHolder<*>
                ValueHolder(null)
            }
            9 -> {
                val banner = (value as ValueHolder<*>).value as DbBanner?
                ValueHolder(banner?.targetUrl)
            }
            10 -> {
                // The string is wrapped as given, with no URL check, unlike kinds 5, 19 and 24.
                OpenBrowser(value as String)
            }
            11 -> {
                // An empty list gives ValueHolder(null), and so does a list whose first element is
                // null.
                ValueHolder(((value as ListHolder<*>).value as List<*>).firstOrNull())
            }
            12 -> {
                ValueHolder(value as Long)
            }
            13 -> {
                // The nullable cast lets a null input through, and that still yields true.
                value as ValueHolder<*>?
                true
            }
            14 -> {
                (value as ListHolder<*>).value as List<*>
            }
            15 -> {
                val trainings = value as List<*>
                // sortedWith returns a new sorted list and leaves the input list in its order.
                trainings.sortedWith(sorting.SortComparator(2))
            }
            16 -> {
                val details = (value as ValueHolder<*>).value as RemoteAccountDetails?
                ValueHolder(details?.remoteId)
            }
            17 -> {
                ValueHolder(value as Long)
            }
            18 -> {
                value as AppEvent.User.Account.Contract.CheckContractPurchaseAvailable
                Unit
            }
            19 -> {
                TextFormatter.isValidUrl((value as ContractEntry<*>).value as String)
            }
            20 -> {
                value as SimpleFailure
                false
            }
            21 -> {
                value as Long
                // Initialization comes before the application is read; the application serves as
                // the context only when no activity is current, and the resource takes no format
                // arguments.
                AppProviders.ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val context: ContextWrapper = ActivityHolder.currentActivity
                    ?: AppProviders.provideApplication.application
                val message = context.getString(R.string.android_error_not_logged, *formatArgs)
                SimpleFailure(message, null)
            }
            22 -> {
                ContractEntry((value as CreateContractLink).url)
            }
            23 -> {
                value as AppEvent.User.Account.Contract.BuyContract
                Unit
            }
            24 -> {
                val url = (value as ContractEntry<*>).value
                // Example: a ContractEntry whose string passes isValidUrl yields a holder of that
                // string, and any other string yields an empty holder; a value that is not a
                // string throws on the cast.
                if (TextFormatter.isValidUrl(url as String)) ValueHolder(url) else ValueHolder(null)
            }
            25 -> {
                value as Unit
                true
            }
            26 -> {
                value as ClassResponse
                false
            }
            27 -> {
                val details = value as RemoteAccountDetails
                details.id
            }
            28 -> {
                value as Unit
                true
            }
            else -> {
                value as OtherResponse
                false
            }
        }
    }
}
