/*
 * Builds the notifications list, the chosen notification's details, the unread count, the loading
 * state and the resulting actions. The repository fetch is driven by the token, the selected
 * account and refresh triggers. Choosing a notification navigates to its details and runs two
 * database forwarders with the id. Marking all notifications as read runs the callback. Failures
 * from four sources are mapped to actions and merged with navigation.
 */
package com.talsatro.perfectgym.appmodel

import app.mapping.AppCallbackInvoker
import app.mapping.DbApiForwarder
import app.mapping.NotificationsAppModelOutput
import app.mapping.NotificationsAppOutput
import com.talsatro.perfectgym.data.repo.DataRepo
import io.reactivex.Observable
import io.reactivex.Completable
import events.EventSubject
import app.mapping.FailureToErrorMapper
import app.mapping.NavigateCommand
import app.model.requests.SimpleFailure
import app.refresh.NotificationsRefresh
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.RemoteAccountDetails
import app.model.requests.Failure
import app.model.requests.Success
import app.support.ValueHolder
import app.support.materializeOnSignal as filterValues
import app.support.publishLatest
import app.support.replayLatest

fun buildNotificationsState(
    dataRepo: DataRepo,
    eventS: EventSubject<AppEvent>,
    userTokenS: Observable<*>,
    resetStream: Observable<ValueHolder<Unit>>,
    selectedRemoteAccountS: Observable<*>,
    dbLoadDbPushNotifications: Observable<*>,
    dbSaveDbPushNotifications: DbApiForwarder,
    dbLoadBookingOverlappingTrainingsResult: DbApiForwarder,
    callbackInvoker: AppCallbackInvoker
): NotificationsAppModelOutput {
    // The app model hands every stream on untyped; these are the types the token, account and database streams carry.
    @Suppress("UNCHECKED_CAST") val userTokenS = userTokenS as Observable<ValueHolder<String?>>
    @Suppress("UNCHECKED_CAST") val selectedRemoteAccountS = selectedRemoteAccountS as Observable<ValueHolder<RemoteAccountDetails?>>
    @Suppress("UNCHECKED_CAST") val dbLoadDbPushNotifications = dbLoadDbPushNotifications as Observable<List<DbPushNotification>>
    // A refresh comes only from Refresh events of type NotificationsRefresh or from reset values
    // that pass filterValues; both become Unit.
    val refreshS = Observable.merge<Any>(
        eventS.ofType(AppEvent.User.Refresh::class.java)
            .filter { it.type == NotificationsRefresh }
            .cast(AppEvent.User.Refresh::class.java),
        resetStream.filterValues()
    )
        .map { Unit }
        .publishLatest()

    // The company id stream drops emissions without an account. The remote id stream keeps them as
    // a holder of null and replays them.
    val notificationsOutput = dataRepo.fetchPushNotifications(
        userTokenS,
        selectedRemoteAccountS.filterValues().map { it.companyId },
        selectedRemoteAccountS.map { ValueHolder(it.value?.remoteId) }.replayLatest(),
        refreshS
    )
    val pushNotificationsS = notificationsOutput.streamS
        .replayLatest()

    // Shared, so the chosen id and the navigation command both come from one subscription to the
    // event stream.
    val chooseNotificationDetailsS = eventS.ofType(AppEvent.User.Notifications.ChooseNotificationDetails::class.java)
        .publishLatest()
    val chosenNotificationS = chooseNotificationDetailsS
        .map { it.id }
        .replayLatest()
    val chosenNotificationActionS = chooseNotificationDetailsS
        .map { NavigateCommand(Screen.NOTIFICATION_DETAILS) }
        .publishLatest()

    // Completion emits nothing, and an error becomes a SimpleFailure value instead of ending the
    // stream. Only those failures therefore reach the merge below.
    val notificationDetailsResultS = chosenNotificationS
        .flatMap { (dbLoadBookingOverlappingTrainingsResult(it) as Completable).toObservable<Any>().onErrorReturn { SimpleFailure(it) } }
        .publishLatest()

    val markAllNotificationsAsReadS = eventS.ofType(AppEvent.User.Notifications.MarkAllNotificationsAsRead::class.java)
        .map { Unit }
        .publishLatest()
    val markAllNotificationsAsReadResultS = Observable.merge(
        markAllNotificationsAsReadS
            .flatMap { (callbackInvoker() as Completable).toObservable<Any>().onErrorReturn { SimpleFailure(it) } }
            .publishLatest(),
        notificationDetailsResultS
    ).publishLatest()

    // switchMap drops the result stream of a previously chosen notification once another one is
    // chosen.
    val savedNotificationS = chosenNotificationS
        .switchMap { dbSaveDbPushNotifications(it) as Observable<*> }
        .replayLatest()
    // ValueHolder results are split into non-null details and empty details. Any other result type
    // is left for failuresS to check against Failure.
    val notificationDetailsS = savedNotificationS.ofType(ValueHolder::class.java)
        .filter { it.value != null }
        .replayLatest()
    val emptyNotificationDetailsS = savedNotificationS.ofType(ValueHolder::class.java)
        .filter { it.value == null }
        .publishLatest()

    // Seeded with an empty list, so the unread count is 0 until the database emits.
    val notificationsS = dbLoadDbPushNotifications
        .startWithArray(emptyList<DbPushNotification>())
        .replayLatest()
    // Counts the notifications whose isRead is false; for example, one read and two unread give 2.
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

    val failuresS = Observable.merge(
        listOf(
            dbLoadDbPushNotifications.ofType(Failure::class.java),
            savedNotificationS.ofType(Failure::class.java),
            markAllNotificationsAsReadResultS.ofType(Failure::class.java),
            pushNotificationsS.ofType(Failure::class.java)
        )
    )
    // FailureToErrorMapper.FIRST returns a ValueHolder per failure, and only those that pass
    // filterValues become actions.
    val notificationsActionS = Observable.merge(
        chosenNotificationActionS,
        failuresS
            .map { FailureToErrorMapper.FIRST(it) as ValueHolder<*> }
            .filterValues()
    )

    return NotificationsAppModelOutput(
        output,
        notificationsActionS
    )
}
