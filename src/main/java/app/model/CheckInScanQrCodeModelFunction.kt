/*
 * Turns the app model's account, family-member, feature-setting and check-in streams, plus the
 * screen's UI events, into a stream of CheckInScanQrCodeState and a stream of outgoing events.
 * Events are split by type with ofType, and scanner readiness, scan toggling, member choice, the
 * check-in result and the error dialog each become their own value stream, most seeded with a
 * start value. These are joined with combineLatest into one state, while scanned codes and the
 * close and help clicks go to the second stream.
 */
package app.model

import app.checkin.AccessDeniedMessage
import app.checkin.AccessGrantedMessage
import app.checkin.CheckInOperator as CheckInFunction
import app.checkin.CheckInMapper as CheckInLambda
import app.checkin.CheckInScanQrCodeState
import app.checkin.CloseClicked as ErrorDismissed
import app.checkin.Closed as NoResult
import app.checkin.HomeState
import app.checkin.MemberIdWrapper as MemberSelected
import app.checkin.OpenClicked as ErrorShown
import app.checkin.ScanResult as CodeScanned
import app.checkin.ScreenClicked as CloseClicked
import app.checkin.SettingsClicked as HelpClicked
import app.checkin.Trigger as ScanToggled
import app.mapping.AppModelOutput
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbFeatureSetting
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import app.support.RxExtensions
import qrscannerui.ScannerReady

object CheckInScanQrCodeModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the check-in scan screen's view states paired with its outgoing events.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val familyMembers = state.familyMembers.familyMembersS as Observable<Any>
        val loggedIn = state.account.userAccountS as Observable<ValueHolder<Any?>>
        // The company's switched-on features (stored as feature settings), which tell whether family members check in.
        val location = (state.settings.featureSettingsS as Observable<Any>).map { ((it as? ValueHolder<*>)?.value ?: it) as List<*> }
            .map { features -> features.mapNotNull { if (it is DbFeatureSetting) it.featureName.takeIf { _ -> it.isAvailable } else it } }
        val scanState = state.checkInScanQrCode
        val checkInLoading = scanState.isBusyS as Observable<Any>
        val checkInResult = scanState.checkInResultS as Observable<Any>

        // Seeding false gives the state a busy value before the first busy flag arrives; without
        // it, the combineLatest at the end would not emit.
        val loading = RxExtensions.replayLatest(checkInLoading.startWith(false))
        // Each ScannerReady event maps to true, and nothing here maps back to false.
        val scannerReady = RxExtensions.replayLatest(events.ofType(ScannerReady::class.java).map { true }.startWith(false))
        val scanToggles = events.ofType(ScanToggled::class.java).map<Any>(CheckInFunction(10, CheckInLambda(6)))
        // The toggle counter flips its Boolean on every toggle: seed false, then true after the
        // first toggle and false after the second; scan emits the seed first.
        val scanProgress = scanToggles.scan(Pair(false, Unit) as Any, CheckInFunction(15, { pair: Pair<*, *>, _: Any -> Pair(!(pair.first as Boolean), Unit) }))
        // Scanning is true only while the scanner is ready and the mapped toggle value is not
        // true, e.g. ready true and value false gives true.
        val scanning = RxExtensions.replayLatest(Observable.combineLatest(scannerReady, RxExtensions.replayLatest(scanProgress.map<Any>(CheckInFunction(16, CheckInLambda(17)))), BiFunction { ready: Boolean, paused: Any -> ready && paused != true }))
        val locationState = RxExtensions.replayLatest(location.map<Any>(CheckInFunction(17, CheckInLambda(18))))
        val members = familyMembers.map<Any>(CheckInFunction(7, CheckInLambda(4)))
        // The member list starts empty and is used only when the mapped feature value is exactly
        // true; any other value yields an empty list.
        val familyList = RxExtensions.replayLatest(Observable.combineLatest(RxExtensions.replayLatest(members.map<Any>(CheckInFunction(18, CheckInLambda(15))).startWithArray(emptyList<Any>())), locationState, BiFunction { list: Any, familyBooking: Any -> if (familyBooking == true) list as List<HomeState> else emptyList() }))
        // distinctUntilChanged stops repeated equal user values from rebuilding the list and
        // selection below.
        val userIds = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(loggedIn).map<Any>(CheckInFunction(19, CheckInLambda(19))).distinctUntilChanged())
        // The user always comes first, followed by the family members.
        val userWithFamily = RxExtensions.replayLatest(Observable.combineLatest(userIds, familyList, BiFunction { user: Any, family: List<HomeState> -> listOf(user as HomeState) + family }))
        // The id comes from the user value or a MemberSelected event, whichever is latest, and is
        // looked up by id in the combined list; with no match the holder wraps null.
        val selectedMember = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(Observable.combineLatest(
                Observable.merge(
                        userIds.map<Any>(CheckInFunction(20, CheckInLambda(20))),
                        events.ofType(MemberSelected::class.java).map<Any>(CheckInFunction(28, CheckInLambda(21)))),
                userWithFamily,
                BiFunction { id: Any, people: List<HomeState> -> ValueHolder(people.find { it.id == (id as ValueHolder<*>).value }) })))
        // Scanned codes are later split by two filters into check-in requests and invalid-code
        // events, both sent as outputs.
        val scannedCodes = RxExtensions.publishLatest(RxExtensions.ignoreUntil(RxExtensions.publishLatest(events.ofType(CodeScanned::class.java).map<Any>(CheckInFunction(27, CheckInLambda(0)))), selectedMember))
        val checkInRequests = RxExtensions.publishLatest(scannedCodes.filter(CheckInFunction(0, CheckInLambda(1))).map<Any>(CheckInFunction(1, CheckInLambda(2))))
        val invalidCodes = RxExtensions.publishLatest(scannedCodes.filter(CheckInFunction(2, CheckInLambda(3))).map<Any>(CheckInFunction(3, CheckInLambda(5))))
        val errorDismissals = events.ofType(ErrorDismissed::class.java)
        // Starts as NoResult; ErrorDismissed feeds this result and the error flag below.
        val result = RxExtensions.replayLatest(Observable.merge(
                checkInResult.filter(CheckInFunction(4, CheckInLambda(7))).map<Any>(CheckInFunction(6, CheckInLambda(9))),
                checkInResult.filter(CheckInFunction(5, CheckInLambda(8))).map<Any>(CheckInFunction(8, CheckInLambda(10))),
                errorDismissals.map<Any>(CheckInFunction(9, CheckInLambda(11)))).startWith(NoResult))
        // Starts false, so the state can be built before any error event.
        val errorVisible = RxExtensions.replayLatest(Observable.merge(
                events.ofType(ErrorShown::class.java).map<Any>(CheckInFunction(11, CheckInLambda(12))),
                errorDismissals.map<Any>(CheckInFunction(12, CheckInLambda(13)))).startWith(false))
        val closeClicks = RxExtensions.publishLatest(events.ofType(CloseClicked::class.java).map<Any>(CheckInFunction(13, CheckInLambda(14))))
        val helpClicks = RxExtensions.publishLatest(events.ofType(HelpClicked::class.java).map<Any>(CheckInFunction(14, CheckInLambda(16))))

        // No state is emitted until each of the nine inner sources has a value; of the second
        // triple only the selected member is used.
        val viewStates = Observable.combineLatest(
                RxExtensions.combineThree(userWithFamily, loading, scanning),
                RxExtensions.combineThree(userIds, locationState, selectedMember),
                Observable.combineLatest(result, errorVisible, BiFunction { shown: Any, error: Any -> Pair(shown, error) }),
                Function3 { (people, busy, scans): Triple<List<HomeState>, Any, Boolean>, (_, _, selected): Triple<Any, Any, Any>, (shown, error): Pair<Any, Any> ->
                    CheckInScanQrCodeState(people, selected as HomeState, busy as Boolean, scans, shown, error as Boolean) })
        // These events go out separately and never change the view state.
        val outputs = Observable.merge(closeClicks, helpClicks, checkInRequests, invalidCodes)
        return Pair(viewStates, outputs)
    }
}
