/*
 * Drives the membership email lookup screen from the selected company, the remote account
 * discovery streams and EmailEntered events. The selected company yields a company state and a
 * result, and the result supplies both an error for the input and a prefilled email. The email
 * text shown is the latest of the typed email, the company email and an email found by discovery.
 * Each entry becomes a search command built with the current email and the company result, and
 * not-found discovery results become commands too.
 */
package app.model

import app.model.requests.CodedFailure as MembershipEmailFound
import app.model.requests.ContractEntry as MembershipEmailNotFound
import app.membership.email.EmailProvided as EmailEntered
import app.membership.email.State as MembershipEmailViewState
import com.talsatro.perfectgym.appmodel.AppEvent
import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.Function4
import app.support.ignoreUntil as pairedWith
import app.support.ValueHolder
import app.support.materializeOnSignal as filterNotNull
import app.support.publishLatest as publishShare
import app.support.replayLatest as replayShare
import io.reactivex.rxkotlin.withLatestFrom as zipWithLatest

fun findMembershipEmailModel(appModel: AppModelOutput, events: Observable<AppEvent>): Pair<Observable<MembershipEmailViewState>, Observable<Any>> {

    val companies = appModel.companies.selectedCompanyS
    // This in-progress stream, cast to Observable<Boolean>, is the third argument of the view
    // state.
    val userEmail = appModel.account.discoverRemoteAccountInProgressS as Observable<Boolean>
    val accountEvents = appModel.account.discoverRemoteAccountResultS

    val companyState =
            companies
                    .map { companyStateOf(it) }

    // companyResults is used three times: for errors, for emails and as the pairing for search
    // commands.
    val companyResults =
            companies
                    .map { companyResultOf(it) }

    val companyErrors =
            companyResults
                    .map { companyErrorOf(it) }

    val companyEmails =
            companyResults
                    .map { companyEmailOf(it) }

    val emailEntered =
            events
                    .ofType(EmailEntered::class.java)
                    .map { enteredEmailOf(it) }

    // The ValueHolder(null) seed, mapped through emailTextOf, gives email a value before the user
    // types anything.
    val enteredEmail =
            emailEntered
                    .map { emailValueOf(it) }
                    .startWith(ValueHolder(null))

    val email =
            Observable.merge(
                    enteredEmail.map { emailTextOf(it) },
                    companyEmails)

    // Has no seed, so the view state waits until an entry or a company error has arrived.
    val inputState =
            Observable.merge(
                    emailEntered,
                    companyErrors)

    val foundEmails =
            accountEvents
                    .ofType(MembershipEmailFound::class.java)
                    .map { foundEmailOf(it) }
                    .filterNotNull()

    val emailText =
            Observable.merge(
                    email,
                    foundEmails.map { emailTextOf(it) })

    // RxKotlin's withLatestFrom emits only on an EmailEntered event, combined with the current
    // email text, which may be the company's or the typed one. Entries that arrive before email
    // has emitted are dropped.
    val searchCommands =
            emailEntered
                    .zipWithLatest(email, { entered, current -> searchRequestOf(entered, current) })
                    .filterNotNull()
                    .pairedWith(companyResults)
                    .map { searchCommandOf(it) }
                    .publishShare()

    val notFoundCommands =
            accountEvents
                    .ofType(MembershipEmailNotFound::class.java)
                    .map { notFoundCommandOf(it) }
                    .publishShare()

    // emailText is seeded so the combined state does not wait for text, but it still waits for
    // company state, input state and the in-progress flag.
    val state =
            Observable.combineLatest(
                    companyState,
                    inputState,
                    userEmail,
                    emailText.startWith(""),
                    Function4 { company, input, accountEmail, text -> MembershipEmailViewState(company, input, accountEmail, text) })
                    .replayShare()

    return Pair(
            state,
            Observable.merge<Any>(notFoundCommands, searchCommands))
}
