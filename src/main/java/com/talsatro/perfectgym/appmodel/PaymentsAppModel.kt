/*
 * Builds the product purchase model. A buy or retry event, paired with the selected club and the
 * token, asks the API for a payment link, and each link opens in the browser. On return from
 * payment, a pending order built from the latest link and the account context is stored, and its
 * status is requested. A refresh checks every pending order again. A Succeed status is passed to
 * dbApi, while a Failed or InProgress status updates the stored order. Failures of every request
 * and write become app errors, sent on the same stream as the browser openings.
 */
package com.talsatro.perfectgym.appmodel

import nh.EmptyObservableValue
import events.EventSubject
import app.mapping.AppCallbackInvoker
import app.mapping.BuyProductsAppModelOutput
import app.mapping.BuyProductsAppOutput
import app.mapping.DbApiForwarder
import app.mapping.FailureToErrorMapper
import app.mapping.PerfectGymApiBridge
import app.mapping.OpenBrowser
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.model.requests.ThrowableFailure
import app.model.requests.WrappedFailure
import app.support.ignoreUntil as pairWithLatest
import app.quanovio.mapOptional
import app.support.materializeOnSignal
import app.support.publishLatest
import app.support.replayLatest
import app.support.takeUntilSignal as takeLatestOn
import app.support.Translator
import app.support.ValueHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.GeneratePaymentLinkResponse
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.data.ProductPaymentLink
import com.talsatro.perfectgym.data.ProductPaymentStatus
import com.talsatro.perfectgym.entitiesendpoint.requests.GeneratePaymentLinkParams
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.time.Instant

fun createPaymentsModel(
    eventSubject: EventSubject<AppEvent>,
    tokenS: Observable2<*>,
    fetchOutput: Observable2<*>,
    remoteAccountsS: Observable2<*>,
    selectedClubS: Observable2<*>,
    pairMapper: PerfectGymApiBridge,
    bridge: PerfectGymApiBridge,
    pendingOrdersS: Observable2<*>,
    dbPendingOrdersS: Observable2<*>,
    functions: (Any?) -> Any?,
    callbackInvoker: AppCallbackInvoker,
    dbApi: DbApiForwarder,
    scheduler: Scheduler,
): BuyProductsAppModelOutput {
    // The selected club, a holder that is empty while none is selected.
    val selectedClubS = selectedClubS as Observable2<ValueHolder<DbClub?>>
    // distinctUntilChanged by id keeps the account callback below from running again for the same
    // account; replayed for the company-id stream.
    val dbAccountsS = (remoteAccountsS.mapOptional() as Observable2<ValueHolder<com.talsatro.perfectgym.data.RemoteAccountDetails?>>)
        .materializeOnSignal()
        .distinctUntilChanged { account -> account.id }
        .replayLatest()

    val buyProductS = eventSubject.ofType(AppEvent.User.Products.BuyProduct::class.java)
        .publishLatest()
    // Buys without a selected club are dropped. switchMapSingle drops an earlier link request
    // still running when a new buy comes. A first buy has no previous payment id.
    val linkResultS = buyProductS
        .pairWithLatest(selectedClubS.materializeOnSignal())
        .map { (event, club) -> event to club }
        .filter { (_, club) -> club != null }
        .pairWithLatest(tokenS)
        .switchMapSingle { (request, token) -> requestPaymentLink(pairMapper, token, request.second, request.first.productId, request.first.quantity, null, scheduler) }
        .publishLatest()
    // Only successful links go on; replayed so a later redirect still finds the last one.
    val createPaymentTransferLinkResult = linkResultS
        .ofType(ContractEntry::class.java)
        .replayLatest()

    // A retry always asks for quantity 1 and passes the retried paymentId, which the link keeps as
    // its previousPaymentId.
    val retryLinkResultS = eventSubject.ofType(AppEvent.User.Products.RetryPayment::class.java)
        .publishLatest()
        .pairWithLatest(selectedClubS.materializeOnSignal())
        .map { (event, club) -> event to club }
        .pairWithLatest(tokenS)
        .switchMapSingle { (request, token) -> requestPaymentLink(pairMapper, token, request.second, request.first.productId, 1, request.first.paymentId, scheduler) }
        .publishLatest()
    val retryPaymentTransferLinkResult = retryLinkResultS
        .ofType(ContractEntry::class.java)
        .replayLatest()

    // flatMapSingle runs the callback for each new account id without cancelling earlier ones; a
    // failing callback becomes a WrappedFailure.
    val accountCallbackResultS = dbAccountsS
        .map { account -> account.id }
        .flatMapSingle { accountId -> completeWith(callbackInvoker(), accountId) }
        .publishLatest()

    val returnToPreviousS = eventSubject.ofType(AppEvent.User.Products.RedirectFromPayment::class.java)
        .publishLatest()
    // The dismissed payment id is handed to dbApi; a failing write comes out as a
    // ThrowableFailure.
    val dismissResultS = eventSubject.ofType(AppEvent.User.Products.DismissPayment::class.java)
        .map { event -> event.paymentId }
        .publishLatest()
        .handlePaymentErrors(dbApi)
        .publishLatest()

    // Redirect handling needs both the time (the ten-minute trigger) and the account's company id.
    val accountContextS = Observable2.combineLatest(
        fetchOutput,
        dbAccountsS.map { account -> account.companyId }.replayLatest(),
        BiFunction { time: Any, companyId: Any -> time to companyId },
    ).replayLatest()

    // Each return from payment yields the order built from the latest link result. The order is
    // written with functions, and the result is that order or a WrappedFailure.
    val redirectResultS = returnToPreviousS
        .takeLatestOn(
            Observable2.merge(createPaymentTransferLinkResult, retryPaymentTransferLinkResult)
                .pairWithLatest(accountContextS)
                .map { (entry, context) -> pendingOrderOf(entry.value as ProductPaymentLink, context) }
                .publishLatest()
        )
        .flatMapSingle { order -> completeWith(functions(listOf(order)), order) }
        .publishLatest()

    // Every successful link, first or retry, becomes an OpenBrowser with its payment page.
    val paymentLinkS = Observable2.merge(createPaymentTransferLinkResult, retryPaymentTransferLinkResult)
        .map { entry -> OpenBrowser((entry.value as ProductPaymentLink).paymentLink) }
        .publishLatest()

    // Starts with an empty list so the screen shows no orders before any arrive; replayed for the
    // refresh below.
    val pendingOrdersListS = pendingOrdersS.publishLatest()
        .map { it as List<PendingOrder> }
        .startWithArray(emptyList<PendingOrder>())
        .replayLatest()

    // Only refreshes aimed at TokenRefreshFilter's target recheck payments.
    val refreshS = eventSubject.ofType(AppEvent.User.Refresh::class.java)
        .filter(TokenRefreshFilter::invoke)
        .cast(AppEvent.User.Refresh::class.java)
        .map { Unit }
        .publishLatest()

    // On refresh, every pending order is checked again with the current token.
    val pendingOrderAndRefreshS = refreshS
        .takeLatestOn(pendingOrdersListS)
        .flatMapIterable { orders -> orders }
        .pairWithLatest(tokenS)
        .flatMapSingle { (order, token) -> requestPaymentStatus(bridge, token, order, scheduler) }
        .publishLatest()
    // A return from payment asks at once for the status of the order it stored (the screen's refresh may come first).
    val redirectStatusS = redirectResultS.ofType(DbPendingOrder::class.java)
        .pairWithLatest(tokenS)
        .flatMapSingle { (order, token) -> requestPaymentStatus(bridge, token, PendingOrder(order.productId, "", order.orderDate, order.status, order.paymentId, null), scheduler) }
        .publishLatest()
    // Only successful status answers go on; failures of both requests reach failuresS directly.
    val paymentStatusS = Observable2.merge(pendingOrderAndRefreshS, redirectStatusS)
        .ofType(ContractEntry::class.java)
        .publishLatest()

    // On return from a retried payment, the retried link's previousPaymentId is handed to dbApi,
    // as dismissing it is.
    val retryRedirectResultS = returnToPreviousS
        .takeLatestOn(
            retryPaymentTransferLinkResult
                .map { entry -> ValueHolder((entry.value as ProductPaymentLink).previousPaymentId) }
                .materializeOnSignal()
                .replayLatest()
        )
        .publishLatest()
        .handlePaymentErrors(dbApi)
        .publishLatest()

    // The paid order's id goes to dbApi and the status entry is passed on. A write failure becomes
    // a WrappedFailure inside completeWith, and an error of the stream itself ends it with one
    // ThrowableFailure.
    val completedPaymentResultS = paymentStatusS
        .filter { entry -> (entry.value as ProductPaymentStatus).paymentStatus == PaymentStatus.Succeed }
        .flatMapSingle { entry -> completeWith(dbApi((entry.value as ProductPaymentStatus).paymentId), entry) }
        .onErrorReturn { error -> ThrowableFailure(error) }
        .publishLatest()

    val pendingPaymentStatusS = paymentStatusS
        .filter { entry -> (entry.value as ProductPaymentStatus).paymentStatus.let { it == PaymentStatus.Failed || it == PaymentStatus.InProgress } }
        .publishLatest()
    // zip pairs the nth unfinished status with the nth database list, not the latest one. Empty
    // lists are dropped. A status for an order that is not stored gives an empty holder.
    val dbPendingOrderResultS = Observable2.zip(
        pendingPaymentStatusS,
        dbPendingOrdersS.map { it as List<DbPendingOrder> }.publishLatest(),
    ) { entry, orders -> entry to orders }
        .filter { (_, orders) -> orders.isNotEmpty() }
        .map { (entry, orders) -> updatedPendingOrder(entry.value as ProductPaymentStatus, orders) }
        .materializeOnSignal()
        .flatMapSingle { order -> completeWith(functions(listOf(order)), order) }
        .publishLatest()

    // True when a refresh or a buy starts, false when a stored order is written or a link opens;
    // no first value is given.
    val isLoadingS = Observable2.merge(
        refreshS.map { true },
        dbPendingOrderResultS.map { false },
        buyProductS.map { true },
        paymentLinkS.map { false },
    )

    // Ten failure sources: link, status and retry requests as CodedFailure, order writes as
    // WrappedFailure, dismissal as ThrowableFailure, and the rest as any Failure.
    val failuresS = Observable2.mergeArray(
        linkResultS.ofType(CodedFailure::class.java),
        pendingOrderAndRefreshS.ofType(CodedFailure::class.java),
        redirectStatusS.ofType(CodedFailure::class.java),
        dbPendingOrderResultS.ofType(WrappedFailure::class.java),
        retryLinkResultS.ofType(CodedFailure::class.java),
        dismissResultS.ofType(ThrowableFailure::class.java),
        redirectResultS.ofType(Failure::class.java),
        accountCallbackResultS.ofType(Failure::class.java),
        retryRedirectResultS.ofType(Failure::class.java),
        completedPaymentResultS.ofType(Failure::class.java),
    )
    // Each failure is mapped by FailureToErrorMapper.FIRST into a holder of the app error.
    val errorS = failuresS
        .map { failure -> FailureToErrorMapper.FIRST(failure) as ValueHolder<Any?> }
        .materializeOnSignal()
        .publishLatest()

    // Errors and OpenBrowser values share the second stream, so its subscriber tells them apart by
    // type.
    return BuyProductsAppModelOutput(
        BuyProductsAppOutput(pendingOrdersListS, isLoadingS),
        Observable2.merge(errorS, paymentLinkS),
    )
}

/**
 * Each event goes to dbApi as a Completable; on success the event itself is emitted, and on
 * failure a ThrowableFailure. An upstream error ends the stream with one ThrowableFailure.
 */
fun Observable2<*>.handlePaymentErrors(
    dbApi: DbApiForwarder,
) = this
    .flatMapSingle { event -> (dbApi(event) as Completable).toSingleDefault<Any>(event!!).onErrorReturn { error -> ThrowableFailure(error) } }
    .onErrorReturn { error -> ThrowableFailure(error) }

// The page the payment service opens when the payment ends; it brings the app back
// (RedirectFromPayment).
private const val PAYMENT_CALLBACK_URL = "https://payments.fitness.example/product/payment/PAYMENT_RETURN_ID"

/**
 * Asks [api] (generatePaymentLink) with the user's [token] (a holder of it) for the payment page of
 * [quantity] of [productId] in [club]: the answer is a ContractEntry of the ProductPaymentLink,
 * which keeps [previousPaymentId], the order that a retry replaces; a failed call, or no token, is
 * a CodedFailure.
 */
private fun requestPaymentLink(api: PerfectGymApiBridge, token: Any?, club: DbClub, productId: Long, quantity: Int,
                               previousPaymentId: String?, scheduler: Scheduler): Single<Any> {
    // With no token no call is made; the failure carries the translated not-logged message.
    val userToken = (token as ValueHolder<*>).value
        ?: return Single.just(CodedFailure(Translator.getString(R.string.android_error_not_logged)))
    // The product map is keyed by the id as text: product 42 with quantity 2 gives "42" to 2.
    val params = GeneratePaymentLinkParams(club.id, PAYMENT_CALLBACK_URL, products = mapOf(productId.toString() to quantity))
    // The payment id of the answer is kept with the product so a pending order can be built from
    // the link later.
    return (api(userToken, params) as Single<*>)
        .map<Any> { ContractEntry(ProductPaymentLink((it as GeneratePaymentLinkResponse).url, it.paymentId, productId, previousPaymentId)) }
        .onErrorReturn { CodedFailure(it) }
        .subscribeOn(scheduler)
}

/**
 * Asks [api] (getPaymentStatus) with the user's [token] for the status of [order]: a ContractEntry
 * of the ProductPaymentStatus, or a CodedFailure.
 */
private fun requestPaymentStatus(api: PerfectGymApiBridge, token: Any?, order: PendingOrder, scheduler: Scheduler): Single<Any> {
    // As for links, a missing token fails at once without a call.
    val userToken = (token as ValueHolder<*>).value
        ?: return Single.just(CodedFailure(Translator.getString(R.string.android_error_not_logged)))
    // The status is asked by the order's paymentId, and the answer is kept under that same id.
    return (api(userToken, order.paymentId) as Single<*>)
        .map<Any> { ContractEntry(ProductPaymentStatus(order.paymentId, it as PaymentStatus)) }
        .onErrorReturn { CodedFailure(it) }
        .subscribeOn(scheduler)
}

/** The stored order of a new payment [link], in progress from the [context]'s (time, company id). */
private fun pendingOrderOf(link: ProductPaymentLink, context: Pair<*, *>) =
    DbPendingOrder(link.paymentId, link.productId, PaymentStatus.InProgress, context.first as Instant, (context.second as Number).toLong(), null)

/** The stored order that [status] is about, with the new status; empty when none is stored. */
private fun updatedPendingOrder(status: ProductPaymentStatus, orders: List<DbPendingOrder>) =
    ValueHolder(orders.firstOrNull { it.paymentId == status.paymentId }?.copy(status = status.paymentStatus))

/** Runs a database write (a Completable): the result is [value], or a WrappedFailure when it fails. */
private fun completeWith(completable: Any?, value: Any): Single<Any> =
    (completable as Completable).toSingleDefault(value).onErrorReturn { WrappedFailure(it) }
