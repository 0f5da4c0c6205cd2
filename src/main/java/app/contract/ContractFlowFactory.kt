/*
 * Wires the contract-management screen from three inputs: app events, a token stream and a
 * contract-id stream. ManageContract events become refreshContractData, and the paired contract id
 * and token, gated on that stream through ignoreUntil, are switched into requests built by
 * BookingInfoMapper(6) with the given scheduler and bridge, giving newsEntriesHandler. Refresh
 * events map to true and request results map to false, and the two are merged into
 * selectedContract. Results that are ContractEntry values with a valid url become browser-opening
 * actions, and both the flag and the actions are returned in a ContractFlow.
 */
package app.contract

import app.mapping.ContractManagementAppOutput
import app.mapping.PerfectGymApiBridge
import app.model.requests.ContractEntry
import app.support.RxExtensions
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.db.dao.BookingInfoMapper
import com.talsatro.perfectgym.db.unencrypted.DbMappingFunction
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object ContractFlowFactory {

    /**
     * Each call builds a new, independent set of streams, and nothing is kept between calls.
     */
    @JvmStatic
    fun create(
        appEvents: Observable<*>,
        tokenS: Observable<*>,
        contractIdS: Observable<*>,
        output: PerfectGymApiBridge,
        scheduler: Scheduler,
    ): ContractFlow {
        // ofType passes ManageContract events and their subclasses, and each one is mapped to Unit
        // through variant 0.
        val refreshContractData = RxExtensions.publishLatest(
            appEvents
                .ofType(AppEvent.User.Account.Contract.ManageContract::class.java)
                .map(DbMappingFunction(ContractChargeLambda(0), 11))
        )

        // switchMapSingle drops a request still running when a new id and token pair arrives, so
        // only the latest pair's result is emitted.
        val newsEntriesHandler = RxExtensions.replayLatest(
            RxExtensions.ignoreUntil(
                refreshContractData,
                RxExtensions.combinePair(contractIdS, tokenS),
            )
                .switchMapSingle(DbMappingFunction(BookingInfoMapper(6, scheduler, output), 8) as Function<Any, SingleSource<Any>>)
        )

        val contractPayments = refreshContractData.map(DbMappingFunction(ContractChargeLambda(3), 12))
        // startWith(false) gives subscribers a false before any refresh or result arrives.
        val selectedContract = RxExtensions.replayLatest(
            Observable.merge(
                contractPayments,
                newsEntriesHandler.map(DbMappingFunction(ContractChargeLambda(4), 13)),
            )
                .startWith(false)
        )

        // Results that are not ContractEntry still reach selectedContract through variant 4 but
        // never become actions.
        val visibleContractEntries = RxExtensions.publishLatest(
            newsEntriesHandler
                .ofType(ContractEntry::class.java)
                .filter(DbMappingFunction(ContractChargeLambda(5), 14))
                .map(DbMappingFunction(ContractChargeLambda(6), 15))
        )

        return ContractFlow(
            ContractManagementAppOutput(
                RxExtensions.replayLatest(selectedContract.startWith(false)) as Observable<Boolean>,
            ),
            visibleContractEntries,
        )
    }
}
