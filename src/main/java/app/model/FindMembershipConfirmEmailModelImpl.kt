/*
 * Drives the membership email confirmation step. It reads the provided email and the selected
 * company's folder name from the account and company models, and turns the code request, open
 * email client, validate login, email provided and continue click events into requests. It also
 * emits a remote-account request when an active remote account matches the selected company. The
 * view state pairs a busy flag, merged from three in-progress streams, with the provided email.
 */
package app.model

import app.mapping.AppModelOutput
import app.membership.confirm.EmailContinueClickedEvent as MembershipAccountRequest
import app.membership.confirm.CodeRequested as MembershipConfirmEmailRequest
import app.membership.confirm.OpenEmailClient as MembershipConfirmRequest
import app.membership.confirm.ValidateLogin as MembershipEmailRequest
import app.membership.email.EmailProvided as MembershipEmailStore
import app.membership.confirm.ConfirmEmailState as ConfirmEmailViewState
import app.support.publishLatest
import app.support.replayLatest
import app.support.ignoreUntil as withLatest
import app.support.RxExtensions.combinePair as combineLatestPair
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object FindMembershipConfirmEmailModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    override fun invoke(
            appModel: AppModelOutput,
            input: Observable<Any>
    ): Pair<Observable<*>, Observable<*>> {
        val account = appModel.account
        val findMembershipProvidedEmailEmailS = account.findMembershipProvidedEmailS.replayLatest()
        // distinctUntilChanged passes on only a changed folder name, so reselecting a company with
        // the same folder does not retrigger the streams that read it.
        val companiesListResultS =
                appModel.companies.selectedCompanyS
                        .map(::companyFolderName)
                        .distinctUntilChanged()
                        .replayLatest()
        // Pairs the latest email with the latest folder name. It emits only after both have
        // emitted at least once.
        val emailAndCompanyS = combineLatestPair(account.findMembershipProvidedEmailS, companiesListResultS).replayLatest()

        // Each code request is joined with the email and company pair. The lambda destructures
        // that join into the request and the pair before calling sendEmailRequest.
        val sendEmailRequestS =
                input.ofType(MembershipConfirmEmailRequest::class.java)
                        .withLatest(emailAndCompanyS)
                        .map { (request, emailAndCompany) -> sendEmailRequest(request, emailAndCompany) }
        val confirmEmailRequestS =
                input.ofType(MembershipConfirmRequest::class.java)
                        .map(::confirmEmailRequest)
        val switchToEmailRequestS =
                input.ofType(MembershipEmailRequest::class.java)
                        .map(::switchToEmailRequest)
        // Both an email provided event and a continue click switch to the email state. A continue
        // click also feeds accountRequestS, so one click gives two outputs.
        val switchToEmailStateS =
                Observable.merge(
                        input.ofType(MembershipEmailStore::class.java),
                        input.ofType(MembershipAccountRequest::class.java))
                        .map(::switchToEmailState)
                        .publishLatest()
        val accountRequestS =
                input.ofType(MembershipAccountRequest::class.java)
                        .map(::accountRequest)
                        .publishLatest()

        // Remote accounts matching the selected company: the one found is selected once, kept for the hub's late subscribe
        val newProvidedEmailS =
                Observable.combineLatest(
                        account.activeRemoteAccountsS.distinctUntilChanged(),
                        companiesListResultS,
                        BiFunction { accounts, company -> accounts to company })
                        .filter(::hasRemoteAccountForCompany)
                        .map(::remoteAccountRequest)
                        .distinctUntilChanged()
                        .replayLatest()

        // All six request streams go out as one. Their order follows emission time only.
        val output = Observable.mergeArray(
                confirmEmailRequestS,
                accountRequestS,
                switchToEmailRequestS,
                switchToEmailStateS,
                sendEmailRequestS,
                newProvidedEmailS
        )

        // The merged busy flags start as false, so the state does not wait on any in-progress
        // stream, though it still needs a provided email. A flag that is not a Boolean, or an
        // email that is not a String, throws ClassCastException at these casts.
        val confirmEmailViewState = Observable.combineLatest(
                Observable.merge(
                        account.discoverRemoteAccountInProgressS,
                        account.refreshRemoteAccountsInProgressS,
                        account.selectRemoteAccountInProgressS
                ).startWith(false),
                findMembershipProvidedEmailEmailS,
                BiFunction { isBusy, providedEmail -> ConfirmEmailViewState(isBusy as Boolean, providedEmail as String) }
        )

        return Pair(confirmEmailViewState, output)
    }
}
