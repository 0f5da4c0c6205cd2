/*
 * Builds the profile screen state from eight streams through one combineLatest: loading, guest
 * flag, mapped user account, multi-club flag, CT/PT flag, remote accounts, navigation flag and
 * multi-profile flag. Output merges back, screen-choice, tab, and Activities/Integrations
 * screen-result events. Several imports are aliased to other names, so the local event names do
 * not match their classes.
 */
package app.model

import app.core.DispatchingFunction
import app.factory.FunctionFactory
import app.refresh.ClubContracts as ActivitiesFunction
import refresh.IntegrationsRefreshKey as IntegrationsFunction
import app.mapping.AppModelOutput
import app.mapping.DispatchMapper
import app.mapping.UserEventMapper
import app.navigation.ChooseScreenEvent as BackEvent
import app.navigation.DeleteAccountEvent as ChooseScreenEvent
import app.navigation.EventMapper
import app.navigation.FunctionDispatcher
import app.navigation.BiInvoker as NavigateEvent
import app.navigation.FilterEvent as ResetEvent
import app.navigation.ListItem as TabChangedEvent
import app.navigation.OverlappingEvent as TabSelectedEvent
import app.navigation.ScreenRouting.buildScreenFlow as screenResults
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import com.talsatro.perfectgym.appmodel.navigation.Screen
import io.reactivex.Observable

/** Builds the profile state and output streams from the app model and the user actions. */
object ProfileModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>,
    ): Pair<Any, Any> {
        val isLoading = modelOutput.isBusyS
        val accountOutput = modelOutput.account
        val accountStatus = accountOutput.isGuestS
        val userAccount = accountOutput.userAccountS
        val settings = modelOutput.settings.featureSettingsS
        val appType = modelOutput.appType.isUniversalS
        val accountDetails = accountOutput.activeRemoteAccountsS
        val deleteAccountActions = modelOutput.auth.deleteAccountRequestFinishedS

        // True only as computed from both the universal-app flag and the feature settings; seeded
        // with false so state does not wait on settings.
        val isCtPt = Observable.combineLatest(appType, settings, FunctionFactory(1))
            .startWith(false)
            .shareState()
        // Both settings-derived flags start at false so state can emit before feature settings
        // arrive.
        val isMultiClubsEnabledS = settings.map(DispatchMapper(UserEventMapper(22), 28)).startWith(false)
        val isMultiProfileEnabledS = settings.map(FunctionDispatcher(UserEventMapper(28), 3)).startWith(false)

        val accountData = accountDetails.map(FunctionDispatcher(UserEventMapper(29), 4))
        val accountsS = accountData.map(FunctionDispatcher(EventMapper(0), 5)).shareState()

        val navigateS = actions.ofType(NavigateEvent::class.java)
            .map(FunctionDispatcher(EventMapper(1), 6))
        val deleteAccountS = deleteAccountActions.map(FunctionDispatcher(UserEventMapper(27), 8))
        val resetS = actions.ofType(ResetEvent::class.java)
            .map(FunctionDispatcher(EventMapper(2), 10))
        // Navigate actions, a finished delete-account request and reset actions all set this flag;
        // it starts at false.
        val navigationFlagS = Observable.merge(navigateS, deleteAccountS, resetS).startWith(false)

        // Emits only after isLoading, accountStatus, userAccount and accountsS have each emitted
        // at least once; the other four sources are seeded.
        val state = Observable.combineLatest(
            isLoading,
            accountStatus,
            userAccount.map(FunctionDispatcher(EventMapper(3), 11)),
            isMultiClubsEnabledS,
            isCtPt,
            accountsS,
            navigationFlagS,
            isMultiProfileEnabledS,
            DispatchingFunction(1)
        )

        // ChooseScreenEvent here aliases app.navigation.DeleteAccountEvent. Each such action is
        // mapped twice, at 381 and 382, so it yields two output events.
        val chooseScreenS = actions.ofType(ChooseScreenEvent::class.java).shareEvents()
        val chooseScreenFirstS = chooseScreenS.map(FunctionDispatcher(EventMapper(4), 12)).shareEvents()
        val chooseScreenSecondS = chooseScreenS.map(DispatchMapper(EventMapper(5), 27)).shareEvents()
        // Screen results are built from the actions for the ACTIVITIES and INTEGRATIONS screens,
        // each with its own function, then merged into one stream.
        val screenResultsS = Observable.mergeArray(
            screenResults(actions, Screen.ACTIVITIES, ActivitiesFunction).shareEvents(),
            screenResults(actions, Screen.INTEGRATIONS, IntegrationsFunction).shareEvents()
        )
        val screenResultOutputS = screenResultsS.map(DispatchMapper(UserEventMapper(23), 29)).shareEvents()
        val tabSelectedS = actions.ofType(TabSelectedEvent::class.java)
            .map(FunctionDispatcher(UserEventMapper(24), 0))
        val tabChangedS = actions.ofType(TabChangedEvent::class.java)
            .map(FunctionDispatcher(UserEventMapper(25), 1))
            .shareEvents()
        // BackEvent aliases app.navigation.ChooseScreenEvent, so these are actions of that class.
        val backS = actions.ofType(BackEvent::class.java)
            .map(FunctionDispatcher(UserEventMapper(26), 2))

        val output = Observable.mergeArray(
            backS,
            chooseScreenSecondS,
            chooseScreenFirstS,
            tabChangedS,
            tabSelectedS,
            screenResultOutputS
        )

        return state to output
    }
}
