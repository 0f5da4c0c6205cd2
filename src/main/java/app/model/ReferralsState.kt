/*
 * Turns loaded referral details into the referrals screen's state and maps the screen's three
 * events to app events. shareState uses a plain cast to DbReferralsDetails, so a null or other
 * input throws; it converts each prize and the rule. The request steps ignore their event, except
 * the store step, which passes the chosen prize id on.
 */
package app.model

import app.referrals.ReferralsRequest
import app.referrals.ReferralsSource
import app.referrals.ReferralsStore
import app.refresh.ReferralsTarget
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbReferralsDetails
import com.talsatro.perfectgym.data.ReferralsDetails
import com.talsatro.perfectgym.data.toReferralPrize
import com.talsatro.perfectgym.data.toReferralRule

// The referrals screen model's steps (ReferralsModelImpl).

/** The loaded referral details as the screen shows them. */
internal fun shareState(details: Any?): ReferralsDetails =
    (details as DbReferralsDetails).let { ReferralsDetails(it.prizes.map { prize -> prize.toReferralPrize() }, it.rule.toReferralRule()) }

/** The referrals screen's state: the prizes and the rule of the details, and whether a load runs. */
internal fun ReferralsState(details: ReferralsDetails, isBusy: Boolean) =
    app.referrals.ReferralsState(details.prizes, details.rule, isBusy)

internal fun referralsRequest(event: ReferralsRequest): Any = AppEvent.User.Refresh(ReferralsTarget)

internal fun referralsSourceRequest(event: ReferralsSource): Any = AppEvent.User.Referrals.Generate

internal fun referralsStoreRequest(event: ReferralsStore): Any = AppEvent.User.Referrals.ChooseReferralPrizeDetails(event.id)
