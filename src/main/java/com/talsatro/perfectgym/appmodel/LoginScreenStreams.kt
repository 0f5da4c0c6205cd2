/*
 * Decides where the login screen navigates to. On start, a logged-in user is sent to the home
 * screen, unless the login or home screen has been created more than once, which marks a
 * recreation. CREATE events for each screen are counted to detect that. Clicking the dialog always
 * sends the user to the login screen.
 */
package com.talsatro.perfectgym.appmodel

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap

import io.reactivex.Observable

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import injection.AppInjector
import app.mapping.EvlaBexDialogAppModelOutput as LoginScreenAppModelOutput
import io.reactivex.rxkotlin.withLatestFrom
import app.support.combineWithLatest as or
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState

/**
 * A null isLoggedIn counts as not logged in.
 */
fun buildLoginScreenStreams(
    events: Observable<AppEvent>,
    isLoggedIn: Boolean?
): LoginScreenAppModelOutput {
    // A single fixed value that the streams below read as the latest logged-in state.
    val isLoggedInS = Observable.just(isLoggedIn == true).shareState()
    AppInjector.prepare()
    val notLoggedInS = Observable.just(false).shareState()
    val type = LifecycleCallbackType.CREATE
    val loginCreateS = events.createScreenLifecycleStream(Screen.LOGIN, type)
    // Turns each CREATE into a running count: the first CREATE gives 1, the second gives 2.
    val loginCreateCountS = ObservableMap(loginCreateS, { 1 })
        .scan(0, { count: Int, one: Int -> count + one })
    // A second CREATE means the screen was recreated.
    val loginRecreatedS = ObservableMap(loginCreateCountS, { count: Int -> count > 1 })
    val distinctLoginRecreatedS = ObservableDistinctUntilChanged(loginRecreatedS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>())
    val homeCreateS = events.createScreenLifecycleStream(Screen.HOME, type)
    val homeCreateCountS = ObservableMap(homeCreateS, { 1 })
        .scan(0, { count: Int, one: Int -> count + one })
    val homeRecreatedS = ObservableMap(homeCreateCountS, { count: Int -> count > 1 })
    // The initial false lets a decision be made before any CREATE arrives.
    val isRecreatedS = distinctLoginRecreatedS.or(ObservableDistinctUntilChanged(homeRecreatedS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>())).startWith(false)
    // Each change of the recreated flag is paired with the logged-in value and the fixed false
    // value.
    val statesS = ObservableDistinctUntilChanged(isRecreatedS, Functions.identity<Any>(), ObjectHelper.equalsPredicate<Any>()).withLatestFrom(isLoggedInS, notLoggedInS)
    // For example, at start the flag is false, so a logged-in user gives true and is sent home;
    // after a second CREATE the flag is true and nothing is emitted.
    val shouldNavigateS = ObservableMap(
        statesS,
        { (recreated, loggedIn, _) -> !recreated && loggedIn })
    val navigateS = ObservableFilter(shouldNavigateS, { it })
    val homeS = ObservableMap(navigateS, { Screen.HOME }).shareEvents()
    val dialogClicksS = events.ofType(AppEvent.User.EvlaBexDialogClicked::class.java)
    // Home navigations from the logic above and a LOGIN navigation for every dialog click are
    // merged into one stream.
    val navigationS = Observable.merge(homeS, ObservableMap(dialogClicksS, { Screen.LOGIN }))
    return LoginScreenAppModelOutput(navigationS)
}
