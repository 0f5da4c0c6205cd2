package com.talsatro.perfectgym.db.dao

import app.contract.ContractChargeLambda
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.data.ContractPaymentLink
import com.talsatro.perfectgym.data.ContractPaymentStatus
import com.talsatro.perfectgym.data.PaymentStatus
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Requests of the app's flows that call the API with the latest token, kind picks which:
 * 6 the contract management link of the chosen contract (first: the scheduler, second: the API call),
 * 8 the status of a pending contract payment (first: the API call).
 * Without a token the answer is the "not logged in" failure; a failed call becomes a CodedFailure.
 */
class BookingInfoMapper(val kind: Int, val first: Any?, val second: Any? = null) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        6 -> {
            val (contractId, token) = (p1 as Pair<*, *>).second as Pair<*, *>
            val tokenValue = (token as ValueHolder<*>).value
            if (tokenValue == null) {
                Single.just(ContractChargeLambda(1)(null))
            } else {
                ((second as (Any?, Any?) -> Any?)(tokenValue, contractId) as Single<*>)
                    .map { ContractChargeLambda(2)(it) }
                    .onErrorReturn { CodedFailure(it) }
                    .subscribeOn(first as Scheduler)
            }
        }
        8 -> {
            val (entry, token) = p1 as Pair<*, *>
            val link = (entry as ContractEntry<*>).value as ContractPaymentLink
            ((first as (Any?, Any?) -> Any?)((token as ValueHolder<*>).value, link.paymentId) as Single<*>)
                .map { ContractEntry(ContractPaymentStatus(link.contractId, it as PaymentStatus)) as Any }
                .onErrorReturn { CodedFailure(it) }
        }
        else -> throw IllegalArgumentException("no request $kind")
    }
}
