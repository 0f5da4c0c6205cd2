/*
 * Provides the steps of the confirm-email screen's model. Each maps a screen request, or the
 * latest accounts paired with the chosen company's id, to an app event. hasRemoteAccountForCompany
 * and remoteAccountRequest share membershipIn, so remoteAccountRequest may only run once the check
 * is true; otherwise its !! throws.
 */
package app.model

import app.membership.confirm.ConfirmEmailEventMapper
import app.functions2.FullRemoteAccountContracts
import app.refresh.AccountsRefreshTarget
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.RemoteAccountDetails

// The steps of FindMembershipConfirmEmailModelImpl; the mappings are kinds of the R8-merged
// ConfirmEmailEventMapper.

/** The chosen company's id, that the membership is looked for in. */
fun companyFolderName(company: Any) = ConfirmEmailEventMapper(15)(company) as Long

/** Send the link again: search the same e-mail in the same company once more. */
fun sendEmailRequest(request: Any, emailAndCompany: Pair<Any, Long>) = ConfirmEmailEventMapper(0)(emailAndCompany)

/**
 * Sends OpenEmailClient whatever the request holds.
 */
fun confirmEmailRequest(request: Any) = AppEvent.System.OpenEmailClient

/** Back to the e-mail screen, to search another address. */
fun switchToEmailRequest(request: Any) = AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_EMAIL)

/** The link was followed: load the memberships again, so that the one found shows up. */
fun accountRequest(request: Any) = AppEvent.User.Refresh(AccountsRefreshTarget)

/** ...and, when the membership is found, its contracts. */
fun switchToEmailState(request: Any) = AppEvent.User.Refresh(FullRemoteAccountContracts.instance)

/**
 * Returns the first remote account whose companyId equals the pair's second value, or null when
 * none matches. The first value must be a list of RemoteAccountDetails, or the cast throws.
 */
private fun membershipIn(accountsAndCompany: Pair<Any, Long>) =
    (accountsAndCompany.first as List<*>).firstOrNull { (it as RemoteAccountDetails).companyId == accountsAndCompany.second } as RemoteAccountDetails?

fun hasRemoteAccountForCompany(accountsAndCompany: Pair<Any, Long>) = membershipIn(accountsAndCompany) != null

/** The membership found in the chosen company becomes the member's selected one. */
fun remoteAccountRequest(accountsAndCompany: Pair<Any, Long>) =
    AppEvent.User.Account.SelectRemoteAccount(membershipIn(accountsAndCompany)!!.id)
