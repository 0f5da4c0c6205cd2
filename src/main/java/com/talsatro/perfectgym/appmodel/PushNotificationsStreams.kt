package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import app.mapping.DbApiForwarder
import app.mapping.NotificationsAppModelOutput
import app.mapping.NotificationsAppOutput
import com.talsatro.perfectgym.data.repo.DataRepo
import io.reactivex.rxjava3.core.Observable
import events.EventSubject
import results.Empty
import app.model.requests.Failure
import app.model.requests.Success
import app.support.ValueHolder
import app.support.materializeOnSignal as filterValues
import app.support.publishLatest
import app.support.replayLatest

fun buildNotificationsState(
    dataRepo: DataRepo,
    eventS: EventSubject,
    userTokenS: Observable<Token>,
    resetStream: Observable<ValueHolder<Unit>>,
    selectedRemoteAccountS: Observable<Account>,
    dbLoadDbPushNotifications: Observable<LoadResult<Unit>>,
    dbSaveDbPushNotifications: DbApiForwarder,
    dbLoadBookingOverlappingTrainingsResult: DbApiForwarder,
    callbackInvoker: AppCallbackInvoker
): NotificationsAppModelOutput {
    // Refreshes come from the push-notifications refresh event or from a reset that carries a
    // value. Both become Unit, so the fetch only learns "refresh now".
    val refreshS = Observable.merge<Any>(
        eventS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it is AppEvent.User.Refresh.PushNotifications }
            .cast(AppEvent.User.Refresh::class.java),
        resetStream.filterValues()
    )
        .map { Unit }
        .publishLatest()

    val notificationsOutput = dataRepo.fetchPushNotifications(
        userTokenS,
        resetStream,
        selectedRemoteAccountS.map { it.id }.replayLatest(),
        refreshS
    )
    val pushNotificationsS = notificationsOutput.streamS
        .replayLatest()

    val chooseNotificationDetailsS = eventS.ofType(AppEvent.User.Notifications.ChooseNotificationDetails::class.java)
        .publishLatest()
    val chosenNotificationS = chooseNotificationDetailsS
        .map { it.notification }
        .replayLatest()
    val chosenNotificationActionS = chooseNotificationDetailsS
        .map { it.action }
        .publishLatest()

    // flatMap keeps every lookup running, so two quick choices give two results. An error becomes
    // a Failure item, so the stream keeps going.
    val notificationDetailsResultS = chosenNotificationS
        .flatMap { dbLoadBookingOverlappingTrainingsResult.fetch(it) }
        .map { it.result }
        .onErrorReturn { Failure(it) }
        .publishLatest()

    val markAllNotificationsAsReadS = eventS.ofType(AppEvent.User.Notifications.MarkAllNotificationsAsRead::class.java)
        .map { Unit }
        .publishLatest()
    // Details results are merged in here so their failures reach the action stream through the
    // same Failure filter.
    val markAllNotificationsAsReadResultS = Observable.merge(
        markAllNotificationsAsReadS
            .flatMap { callbackInvoker.markAllNotificationsAsRead() }
            .map { it.result }
            .onErrorReturn { Failure(it) }
            .publishLatest(),
        notificationDetailsResultS
    ).publishLatest()

    // switchMap drops the pending save of an earlier choice as soon as a new notification is
    // chosen.
    val savedNotificationS = chosenNotificationS
        .switchMap { dbSaveDbPushNotifications.fetch(it) }
        .replayLatest()
    val notificationDetailsS = savedNotificationS.ofType(Success::class.java)
        .map { UiState.Content(it.value) }
        .replayLatest()
    val emptyNotificationDetailsS = savedNotificationS.ofType(Empty::class.java)
        .map { UiState.Empty }
        .publishLatest()

    // Seeded with an empty list, so the list and an unread count of 0 exist before the database
    // answers.
    val notificationsS = dbLoadDbPushNotifications.ofType(Success::class.java)
        .map { it.value }
        .map { it.notifications }
        .startWithItem(emptyList())
        .replayLatest()
    val unreadNotificationsCountS = notificationsS
        .map { notifications -> notifications.count { !it.isRead } }
        .replayLatest()
    val isLoadingS = notificationsOutput.isLoadingS
        .replayLatest()
    val chosenNotificationDetailsS = Observable.merge(notificationDetailsS, emptyNotificationDetailsS)
        .replayLatest()

    val output = NotificationsAppOutput(
        notificationsS,
        chosenNotificationDetailsS,
        isLoadingS,
        unreadNotificationsCountS
    )

    // Failures from four sources share one path. Only failures whose action holds a value become
    // actions.
    val failuresS = Observable.merge(
        listOf(
            dbLoadDbPushNotifications.ofType(Failure::class.java),
            savedNotificationS.ofType(Failure::class.java),
            markAllNotificationsAsReadResultS.ofType(Failure::class.java),
            pushNotificationsS.ofType(Failure::class.java)
        )
    )
    val notificationsActionS = Observable.merge(
        chosenNotificationActionS,
        failuresS
            .map { ValueHolder(it.action) }
            .filterValues()
    )

    return NotificationsAppModelOutput(
        output,
        notificationsActionS
    )
}
