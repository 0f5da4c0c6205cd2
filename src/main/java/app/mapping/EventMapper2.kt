/*
 * Maps event and request values into the next value a stream needs, with the branch fixed by the
 * case index. Some branches unwrap holders or extract ids from rating, referral and club events.
 * Others build share text or a not-logged-in failure, and many ignore the input and return a
 * constant. Invoke keeps no state, but the input must have the type its branch casts to.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.AppProviders
import app.model.requests.CodedFailure
import app.model.requests.ErrorChecks
import app.model.requests.ListHolder
import app.model.requests.RequestSuccess
import app.support.ActivityHolder
import app.support.ValueHolder
import app.text.StringResources
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.GenerateReferralResponse
import com.talsatro.perfectgym.data.RateAppTrigger
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.entitiesendpoint.requests.RateClassParams
import com.perfectgym.perfectgymgo2.oktopus.R

// Each case index selects one mapping of rating, referral, account and club stream values.
class EventMapper2(private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Each index from 0 through 28 has a branch. Any other index treats the input as a
     * club-selection event and wraps its clubIds.
     */
    override fun invoke(list: Any?): Any? = when (caseIndex) {
        7 -> (list as ListHolder<List<*>>).value
        13 -> (list as ListHolder<DbReferralsDetails>).value
        12 -> false
        6 -> ErrorChecks.EMPTY
        4 -> (list as AppEvent.User.Classes.RateClass)
            .let { RateClassParams(it.id, it.rating) }
        14 -> Unit
        1 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        5 -> (list as AppEvent.User.Classes.DismissRating).id
        // With a default message the share text is the message, a newline, then the URL, so "Join"
        // and "u" give "Join\nu". A null message leaves just the URL.
        15 -> (list as RequestSuccess<GenerateReferralResponse>).value
            .let { response -> Share(response.defaultMessage?.let { "$it\n${response.url}" } ?: response.url) }
        8 -> ErrorChecks.EMPTY
        20 -> (list as AppEvent.User.Referrals.ChooseReferralPrizeDetails).prizeId
        18 -> true
        3 -> false
        24 -> ValueHolder(null)
        16 -> (list as GenerateReferralResponse)
            .let { RequestSuccess(GenerateReferralResponse(it.url, it.defaultMessage)) }
        0 -> RateAppTrigger.CLASS_BOOKING
        9 -> {
            // Initialization runs before provideApplication can be reached below. The empty args
            // array passes zero format arguments to the string lookup.
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            // Prefer the current context, fall back to the application
            val context: ContextWrapper = ActivityHolder.currentActivity
                ?: AppProviders.provideApplication()
            CodedFailure(StringResources.getString(args, args.size, context, R.string.android_error_not_logged))
        }
        19 -> false
        25 -> ValueHolder(null)
        // A null account gives ValueHolder(null). Otherwise the result is a one-element list
        // holding the home club id.
        28 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.let { listOf(it.homeClubId) })
        22 -> ErrorChecks.EMPTY
        10 -> emptyList<Any>()
        17 -> ValueHolder((list as ValueHolder<RemoteAccountDetails?>).value?.remoteId)
        21 -> Unit
        11 -> true
        26 -> ValueHolder(listOf((list as AppEvent.User.Clubs.ChooseClubDetails).clubId))
        // An empty list, or one with no selected account, yields ValueHolder(null).
        23 -> ValueHolder((list as List<RemoteAccountDetails>).firstOrNull { it.isSelected })
        27 -> SwitchVisibility((list as ValueHolder<List<Long>?>).value)
        2 -> true
        else -> ValueHolder((list as AppEvent.User.SelectClubIdList).clubIds)
    }
}
