package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.util.LifecycleCallbackType
import injection.AppInjector
import model.LoginScreenAppModelOutput
import util.or
import util.shareEvents
import util.shareState

fun buildLoginScreenStreams(
    events: eh.f0_2<*, AppEvent>,
    isLoggedIn: Boolean?
): LoginScreenAppModelOutput {
    // A null login flag counts as not logged in.
    val isLoggedInS = qg.g_2.w(isLoggedIn == true).shareState()
    AppInjector.prepare()
    val notLoggedInS = qg.g_2.w(false).shareState()
    val type = LifecycleCallbackType.CREATE
    val loginCreateS = events.createScreenLifecycleStream(Screen.LOGIN, type)
    // Counts CREATE events for the login screen; the first one is 1.
    val loginCreateCountS = eh.f0_2(loginCreateS, { 1 }, 3)
        .G(0, { count: Int, one: Int -> count + one })
    // A second CREATE means the screen was recreated.
    val loginRecreatedS = eh.f0_2(loginCreateCountS, { count: Int -> count > 1 }, 3)
    val distinctLoginRecreatedS = eh.p_2(loginRecreatedS, xg.c_2.a, xg.c_2.g, 0)
    val homeCreateS = events.createScreenLifecycleStream(Screen.HOME, type)
    val homeCreateCountS = eh.f0_2(homeCreateS, { 1 }, 3)
        .G(0, { count: Int, one: Int -> count + one })
    val homeRecreatedS = eh.f0_2(homeCreateCountS, { count: Int -> count > 1 }, 3)
    // Before any CREATE arrives the screen counts as not recreated.
    val isRecreatedS = distinctLoginRecreatedS.or(eh.p_2(homeRecreatedS, xg.c_2.a, xg.c_2.g, 0)).I(false)
    val statesS = eh.p_2(isRecreatedS, xg.c_2.a, xg.c_2.g, 0).O(isLoggedInS, notLoggedInS, nh.a_2.b0)
    // Navigation to home happens only on a first creation while logged in, so recreating a screen
    // does not navigate again.
    val shouldNavigateS = eh.f0_2(
        statesS,
        { (recreated, loggedIn, _) -> !recreated && loggedIn },
        3
    )
    val navigateS = eh.a0_2(shouldNavigateS, { it }, 0)
    val homeS = eh.f0_2(navigateS, { Screen.HOME }, 3).shareEvents()
    val dialogClicksS = events.F(AppEvent.User.EvlaBexDialogClicked::class.java)
    // A click on the Facebook-disabled dialog sends the user back to login.
    val navigationS = qg.g_2.B(homeS, eh.f0_2(dialogClicksS, { Screen.LOGIN }, 3))
    return LoginScreenAppModelOutput(navigationS)
}
