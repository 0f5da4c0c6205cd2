package com.talsatro.perfectgym.appmodel

import nh.EmptyObservableValue
import events.EventSubject
import app.mapping.AppCallbackInvoker
import app.mapping.BuyProductsAppModelOutput
import app.mapping.BuyProductsAppOutput
import app.mapping.DbApiForwarder
import app.mapping.FunctionAdapter4
import app.mapping.PerfectGymApiBridge
import observables.Disposable
import io.reactivex.Observable as Observable2
import io.reactivex.Scheduler
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.Failure
import app.model.requests.ListHolder
import app.model.requests.ThrowableFailure
import app.model.requests.WrappedFailure
import app.support.ignoreUntil as pairWithLatest
import streams.toOptional
import app.support.materializeOnSignal
import app.support.publishLatest
import app.support.replayLatest
import support.takeLatestOn

/**
 * Builds the product purchase state: payment links, pending order status checks, redirects after
 * payment, and a merged error stream.
 */
fun createPaymentsModel(
    eventSubject: EventSubject,
    tokenS: Observable2<AuthorizationState.Authorized>,
    fetchOutput: Disposable,
    remoteAccountsS: Observable2<*>,
    selectedClubS: Observable2<PerfectClubDetailsState?>,
    pairMapper: PerfectGymApiBridge,
    bridge: PerfectGymApiBridge,
    pendingOrdersS: Observable2<Any>,
    dbPendingOrdersS: Observable2<Any>,
    functions: FunctionAdapter4,
    callbackInvoker: AppCallbackInvoker,
    dbApi: DbApiForwarder,
    scheduler: Scheduler,
): BuyProductsAppModelOutput {
    // Account changes are detected by id only, so updates to the same account are not re-emitted.
    val dbAccountsS = remoteAccountsS.toOptional()
        .materializeOnSignal()
        .distinctUntilChanged { account -> account.id }
        .replayLatest()

    val buyProductS = eventSubject.ofType(AppEvent.User.Products.BuyProduct::class.java)
        .publishLatest()
    // Purchases with no selected club are dropped before any request is sent.
    val linkResultS = buyProductS
        .pairWithLatest(selectedClubS.materializeOnSignal())
        .map { (event, club) -> event.productId to club }
        .filter { (_, club) -> club != null }
        .pairWithLatest(tokenS)
        .switchMapSingle { request -> pairMapper(request).subscribeOn(scheduler) }
        .publishLatest()
    val createPaymentTransferLinkResult = linkResultS
        .ofType(ContractEntry::class.java)
        .replayLatest()

    // Unlike purchase, a retry goes ahead even when the selected club is null.
    val retryLinkResultS = eventSubject.ofType(AppEvent.User.Products.RetryPayment::class.java)
        .publishLatest()
        .pairWithLatest(selectedClubS.materializeOnSignal())
        .map { (event, club) -> event.orderId to club }
        .pairWithLatest(tokenS)
        .switchMapSingle { request -> pairMapper(request).subscribeOn(scheduler) }
        .publishLatest()
    val retryPaymentTransferLinkResult = retryLinkResultS
        .ofType(ContractEntry::class.java)
        .replayLatest()

    // flatMapSingle runs one callback per account id change and keeps every result, not only the
    // latest.
    val accountCallbackResultS = dbAccountsS
        .map { account -> account.id }
        .flatMapSingle { accountId -> callbackInvoker(accountId) }
        .publishLatest()

    val returnToPreviousS = eventSubject.ofType(AppEvent.User.Products.RedirectFromPayment::class.java)
        .publishLatest()
    val dismissResultS = eventSubject.ofType(AppEvent.User.Products.DismissPayment::class.java)
        .map { event -> event.orderId }
        .publishLatest()
        .handlePaymentErrors(dbApi)
        .publishLatest()

    // Redirect handling needs both the fetch output and the current account id.
    val accountContextS = Observable2.combineLatest(
        fetchOutput,
        dbAccountsS.map { account -> account.id }.replayLatest(),
        EmptyObservableValue,
    ).replayLatest()

    // A return from payment uses the order id of the latest payment link, new or retried, together
    // with the account context.
    val redirectResultS = returnToPreviousS
        .takeLatestOn(
            Observable2.merge(createPaymentTransferLinkResult, retryPaymentTransferLinkResult)
                .pairWithLatest(accountContextS)
                .map { (entry, context) -> entry.orderId to context }
                .publishLatest()
        )
        .flatMapSingle { order -> functions(order) }
        .publishLatest()

    val paymentLinkS = Observable2.merge(createPaymentTransferLinkResult, retryPaymentTransferLinkResult)
        .map { entry -> entry.paymentUrl }
        .publishLatest()

    val pendingOrdersListS = pendingOrdersS.publishLatest()
        .ofType(ListHolder::class.java)
        .map { it.list }
        .startWith(emptyList())
        .replayLatest()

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
        .switchMapSingle { request -> bridge(request).subscribeOn(scheduler) }
        .publishLatest()
    // Only successful status checks go on; failures are reported through failuresS.
    val paymentStatusS = pendingOrderAndRefreshS
        .ofType(ContractEntry::class.java)
        .publishLatest()

    val retryRedirectResultS = returnToPreviousS
        .takeLatestOn(
            retryPaymentTransferLinkResult
                .map { entry -> entry.orderId }
                .materializeOnSignal()
                .replayLatest()
        )
        .publishLatest()
        .handlePaymentErrors(dbApi)
        .publishLatest()

    // Failures are turned into ThrowableFailure values so the error is reported as an item.
    val completedPaymentResultS = paymentStatusS
        .filter { entry -> entry.isCompleted }
        .flatMapSingle { entry -> dbApi(entry) }
        .onErrorReturn { error -> ThrowableFailure(error) }
        .publishLatest()

    val pendingPaymentStatusS = paymentStatusS
        .filter { entry -> !entry.isCompleted }
        .publishLatest()
    // zip pairs each pending status with the next stored orders list in order, and only acts when
    // that list is not empty.
    val dbPendingOrderResultS = Observable2.zip(
        pendingPaymentStatusS,
        dbPendingOrdersS.ofType(ListHolder::class.java).map { it.list }.publishLatest(),
    ) { entry, orders -> entry to orders }
        .filter { (_, orders) -> orders.isNotEmpty() }
        .map { (entry, _) -> entry }
        .flatMapSingle { entry -> functions(entry) }
        .publishLatest()

    // Loading turns on at refresh or purchase and off when a pending order is handled or a payment
    // link arrives; there is no initial value.
    val isLoadingS = Observable2.merge(
        refreshS.map { true },
        dbPendingOrderResultS.map { false },
        buyProductS.map { true },
        paymentLinkS.map { false },
    )

    val failuresS = Observable2.mergeArray(
        linkResultS.ofType(CodedFailure::class.java),
        pendingOrderAndRefreshS.ofType(CodedFailure::class.java),
        dbPendingOrderResultS.ofType(WrappedFailure::class.java),
        retryLinkResultS.ofType(CodedFailure::class.java),
        dismissResultS.ofType(ThrowableFailure::class.java),
        redirectResultS.ofType(Failure::class.java),
        accountCallbackResultS.ofType(Failure::class.java),
        retryRedirectResultS.ofType(Failure::class.java),
        completedPaymentResultS.ofType(Failure::class.java),
    )
    val errorS = failuresS
        .map(::toAppError)
        .materializeOnSignal()
        .publishLatest()

    // Payment links share the error stream so the caller gets both from one source.
    return BuyProductsAppModelOutput(
        BuyProductsAppOutput(pendingOrdersListS, isLoadingS),
        Observable2.merge(errorS, paymentLinkS),
    )
}

/**
 * Passes each item to dbApi; an error becomes a ThrowableFailure item.
 */
fun Disposable.handlePaymentErrors(
    dbApi: DbApiForwarder,
) = this
    .flatMapSingle { event -> dbApi(event) }
    .onErrorReturn { error -> ThrowableFailure(error) }
