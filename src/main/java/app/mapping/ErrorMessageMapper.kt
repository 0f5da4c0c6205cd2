/*
 * Turns a Failure into ErrorMessageData and serves both as the app's Mapper and as an Rx Function,
 * so one instance works in plain calls and in Rx streams. The index chosen at construction picks
 * the route in invoke. An optional message function can supply the result, and otherwise
 * mapFailure builds it. mapFailure takes its text from a localized API error string, the failure's
 * message, or its throwable's class name, and attaches a Notify only for notifiable failures. The
 * companion holds shared instances for indices 0 to 29.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.ApiFailure
import app.model.requests.Failure
import app.support.ActivityHolder
import app.functions.Mapper
import app.text.StringResources as StringResolver
import com.talsatro.perfectgym.entitiesendpoint.utils.API_ERRORS

/**
 * The primary constructor leaves messageFunction null, so these instances always reach mapFailure.
 */
class ErrorMessageMapper(@JvmField val index: Int) : Mapper<Failure, ErrorMessageData>,
    io.reactivex.functions.Function<Failure, ErrorMessageData> {

    /** The same mapping as an Rx mapper, as the builders hand it to their failure streams. */
    override fun apply(f: Failure): ErrorMessageData = invoke(f)

    /**
     * Indices 23 to 28 go to helpers that each just return mapFailure(f). Any other index tries
     * messageFunction first. Its result is cast to ErrorMessageData, so a function that returns
     * another type throws ClassCastException.
     */
    override operator fun invoke(f: Failure): ErrorMessageData = when (index) {
        23 -> mapFailure23(f)
        24 -> mapFailure24(f)
        25 -> mapFailure25(f)
        26 -> mapFailure26(f)
        27 -> mapFailure27(f)
        28 -> mapFailure28(f)
        else -> messageFunction?.invoke(f) as ErrorMessageData? ?: mapFailure(f)
    }
    /**
     * Each of these helpers currently gives the same result as the shared mapFailure.
     */
    private fun mapFailure23(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure24(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure25(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure26(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure27(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure28(f: Failure): ErrorMessageData {
        return mapFailure(f)
    }

    private fun mapFailure(failure: Failure): ErrorMessageData {
        // A failure that is not an ApiFailure yields a null code here.
        val errorCode = (failure as? ApiFailure)?.code
        // Localized text for a known API error code, resolved against the current activity or the application
        val errorCodeDesc = API_ERRORS[errorCode]?.let {
            // This runs before the context lookup below, which reads
            // AppProviders.provideApplication.
            AppProviders.initialize()
            // The args array is empty, so the string resolves with zero format arguments.
            val args = arrayOf<Any>()
            // The current activity is used when one is held; otherwise the application context is
            // used.
            val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            StringResolver.getString(args, args.size, context, it)
        }
        // Example: an ApiFailure whose code is missing from API_ERRORS, with a null message and an
        // IOException throwable, gives "IOException".
        val failureMessage = errorCodeDesc ?: failure.message ?: failure.throwable?.javaClass?.simpleName ?: "Unknown failure"

        // A non-notifiable failure yields ErrorMessageData(null), and the text computed above is
        // dropped.
        return if (failure.isNotifiable) {
            ErrorMessageData(Notify(failureMessage, failure.throwable))
        }
        else {
            ErrorMessageData(null)
        }
    }

    /** The function that gives a failure's message, where a builder hands one in (ErrorMessages ...). */
    private var messageFunction: ((Any) -> Any)? = null

    /**
     * Pairs a caller-supplied message function with an index; it takes effect only for indices
     * outside 23 to 28.
     */
    constructor(messageFunction: (Any) -> Any, index: Int) : this(index) {
        this.messageFunction = messageFunction
    }

    /**
     * Every shared instance uses the primary constructor, so none of them carries a message
     * function.
     */
    companion object {
        @JvmField val KIND_0 = ErrorMessageMapper(0)
        @JvmField val KIND_1 = ErrorMessageMapper(1)
        @JvmField val KIND_2 = ErrorMessageMapper(2)
        @JvmField val KIND_3 = ErrorMessageMapper(3)
        @JvmField val KIND_4 = ErrorMessageMapper(4)
        @JvmField val KIND_5 = ErrorMessageMapper(5)
        @JvmField val KIND_6 = ErrorMessageMapper(6)
        @JvmField val KIND_7 = ErrorMessageMapper(7)
        @JvmField val KIND_8 = ErrorMessageMapper(8)
        @JvmField val KIND_9 = ErrorMessageMapper(9)
        @JvmField val KIND_10 = ErrorMessageMapper(10)
        @JvmField val KIND_11 = ErrorMessageMapper(11)
        @JvmField val KIND_12 = ErrorMessageMapper(12)
        @JvmField val KIND_13 = ErrorMessageMapper(13)
        @JvmField val KIND_14 = ErrorMessageMapper(14)
        @JvmField val KIND_15 = ErrorMessageMapper(15)
        @JvmField val KIND_16 = ErrorMessageMapper(16)
        @JvmField val KIND_17 = ErrorMessageMapper(17)
        @JvmField val KIND_18 = ErrorMessageMapper(18)
        @JvmField val KIND_19 = ErrorMessageMapper(19)
        @JvmField val KIND_20 = ErrorMessageMapper(20)
        @JvmField val KIND_21 = ErrorMessageMapper(21)
        @JvmField val KIND_22 = ErrorMessageMapper(22)
        @JvmField val KIND_23 = ErrorMessageMapper(23)
        @JvmField val KIND_24 = ErrorMessageMapper(24)
        @JvmField val KIND_25 = ErrorMessageMapper(25)
        @JvmField val KIND_26 = ErrorMessageMapper(26)
        @JvmField val KIND_27 = ErrorMessageMapper(27)
        @JvmField val KIND_28 = ErrorMessageMapper(28)
        @JvmField val KIND_29 = ErrorMessageMapper(29)
    }
}
