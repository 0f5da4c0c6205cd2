/*
 * Filters the sorted company list by the search query and by the company ids of the user's active
 * remote accounts, and maps the result to the find-membership companies state. Each
 * MembershipCompaniesRequest in the input is passed on as its state. The query and id streams are
 * both seeded, so a first result can be built as soon as companies arrive.
 */
package app.model

import app.findmembership.ChangeQuery
import app.findmembership.MembershipCompaniesRequest
import app.mapping.AppModelOutput
import app.support.ValueHolder as BookingsState
import app.support.replayLatest
import app.utils.logValue
import io.reactivex.Observable
import io.reactivex.functions.Function3

object FindMembershipCompaniesModelImpl : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    override fun invoke(
            appModel: AppModelOutput,
            input: Observable<Any>
    ): Pair<Observable<*>, Observable<*>> {
        val requestS =
                input.ofType(MembershipCompaniesRequest::class.java)
                        .map(MembershipCompaniesRequest::state)
                        .replayLatest()
        // The BookingsState(null) seed lets the first filtered result come before any ChangeQuery.
        // Each later query replaces it.
        val queryS =
                input.ofType(ChangeQuery::class.java)
                        .map(ChangeQuery::value)
                        .startWith(BookingsState(null))
                        .logValue("ptsz FMCM queryS")
        // Starts as an empty id set, so companies are filtered against no enrolments until the
        // active remote accounts first emit.
        val enrolmentIdsS =
                appModel.account.activeRemoteAccountsS
                        .map(::remoteAccountsCompaniesIds)
                        .startWithArray(emptySet<Long>())
                        .logValue("ptsz FMCM remoteAccountsCompaniesIdsS")

        // Recomputed whenever the companies, the query or the enrolment ids change. It waits only
        // on companiesS, because the other two sources are seeded.
        val resultS =
                Observable.combineLatest(
                        appModel.companies.companiesS.map(::sortedCompanies).logValue("ptsz FMCM sortedCompaniesS"),
                        queryS,
                        enrolmentIdsS,
                        Function3 { companies, query, enrolmentIds -> filterCompanies(companies, query, enrolmentIds) }
                ).logValue("ptsz FMCM filteredCompaniesListS")

        // Each filtered result goes through companiesListResult and then
        // findMembershipCompaniesState.
        val stateS =
                resultS
                        .map(::companiesListResult)
                        .map(::findMembershipCompaniesState)
                        .logValue("ptsz FMCM stateS")
                        .replayLatest()
        return Pair(stateS, requestS)
    }
}
