package app.model

import adapters.IndexedFunction
import app.mapping.AppModelOutput
import checkin.CheckInFunction
import checkin.CheckInLambda
import checkin.CloseClicked
import checkin.CodeScanned
import checkin.ErrorDismissed
import checkin.ErrorShown
import checkin.HelpClicked
import checkin.MemberSelected
import checkin.NoResult
import checkin.ScanToggled
import checkin.ScannerReady
import combiners.PairingLambda
import combining.CombineLambda
import eventlambdas.EventLambda
import io.reactivex.Observable
import merging.MergeCombiner
import pairing.PairingCombiner
import app.support.RxExtensions
import statecombining.StateCombineLambda
import tuplecombining.TupleCombineLambda
import tuples.ToPair

object CheckInScanQrCodeModelFunction : Function2<AppModelOutput, Observable<Any>, Pair<Observable<*>, Observable<*>>> {

    // Builds the check-in scan screen's view states paired with its outgoing events.
    override fun invoke(state: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        val familyMembers = state.familyMembers.members
        val loggedIn = state.account.user
        val location = state.location.currentLocation
        val scanState = state.checkInScanQrCode
        val checkInLoading = scanState.checkInLoading
        val checkInResult = scanState.checkInResult

        // Loading starts false so the combined view state can emit before any check-in has begun.
        val loading = RxExtensions.replayLatest(checkInLoading.I(false))
        // Scanner readiness defaults to false until the ready event arrives.
        val scannerReady = RxExtensions.replayLatest(eh.f0_2(events.F(ScannerReady::class.java), IndexedFunction(28, EventLambda(29)), 3).I(false))
        val scanToggles = eh.f0_2(events.F(ScanToggled::class.java), CheckInFunction(10, CheckInLambda(6)), 3)
        // The scan toggle is folded over a seed of false, so each toggle event is applied on top
        // of the previous result.
        val scanProgress = scanToggles.G(Pair(false, Unit), CheckInFunction(15, PairingLambda(8)))
        val scanning = RxExtensions.replayLatest(Observable.l(scannerReady, RxExtensions.replayLatest(eh.f0_2(scanProgress, CheckInFunction(16, CheckInLambda(17)), 3)), PairingCombiner(19)))
        val locationState = RxExtensions.replayLatest(eh.f0_2(location, CheckInFunction(17, CheckInLambda(18)), 3))
        val members = eh.f0_2(familyMembers, CheckInFunction(7, CheckInLambda(4)), 3)
        // Starting the member list empty lets the family list emit when members have not yet
        // loaded.
        val familyList = RxExtensions.replayLatest(Observable.l(RxExtensions.replayLatest(eh.f0_2(members, CheckInFunction(18, CheckInLambda(15)), 3).I(emptyList<Any>())), locationState, MergeCombiner(19)))
        // Only a logged-in user yields an id, and repeated equal ids are dropped.
        val userIds = RxExtensions.replayLatest(eh.p_2(eh.f0_2(RxExtensions.materializeOnSignal(loggedIn), CheckInFunction(19, CheckInLambda(19)), 3), xg.c_2.a, xg.c_2.g, 0))
        val userWithFamily = RxExtensions.replayLatest(Observable.l(userIds, familyList, CombineLambda(19)))
        // The selection starts from the user's own id and can be replaced by a picked member;
        // empty resolutions are filtered out.
        val selectedMember = RxExtensions.replayLatest(RxExtensions.materializeOnSignal(Observable.l(
                Observable.B(
                        eh.f0_2(userIds, CheckInFunction(20, CheckInLambda(20)), 3),
                        eh.f0_2(events.F(MemberSelected::class.java), IndexedFunction(27, CheckInLambda(21)), 3)),
                userWithFamily,
                TupleCombineLambda(20))))
        // Each scanned code is paired with the latest selected member, so a scan made before any
        // member resolves has nothing to pair with.
        val scannedCodes = RxExtensions.publishLatest(RxExtensions.ignoreUntil(RxExtensions.publishLatest(eh.f0_2(events.F(CodeScanned::class.java), IndexedFunction(29, CheckInLambda(0)), 3)), selectedMember))
        // The same scans split two ways, into check-in requests and invalid codes; sharing keeps
        // them from scanning the event stream twice.
        val checkInRequests = RxExtensions.publishLatest(eh.f0_2(eh.a0_2(scannedCodes, CheckInFunction(0, CheckInLambda(1)), 0), CheckInFunction(1, CheckInLambda(2)), 3))
        val invalidCodes = RxExtensions.publishLatest(eh.f0_2(eh.a0_2(scannedCodes, CheckInFunction(2, CheckInLambda(3)), 0), CheckInFunction(3, CheckInLambda(5)), 3))
        val errorDismissals = events.F(ErrorDismissed::class.java)
        // The result shows either outcome of the check-in or is cleared on dismissal, and starts
        // as no result.
        val result = RxExtensions.replayLatest(Observable.C(
                eh.f0_2(eh.a0_2(checkInResult, CheckInFunction(4, CheckInLambda(7)), 0), CheckInFunction(6, CheckInLambda(9)), 3),
                eh.f0_2(eh.a0_2(checkInResult, CheckInFunction(5, CheckInLambda(8)), 0), CheckInFunction(8, CheckInLambda(10)), 3),
                eh.f0_2(errorDismissals, CheckInFunction(9, CheckInLambda(11)), 3)).I(NoResult.INSTANCE))
        val errorVisible = RxExtensions.replayLatest(Observable.B(
                eh.f0_2(events.F(ErrorShown::class.java), CheckInFunction(11, CheckInLambda(12)), 3),
                eh.f0_2(errorDismissals, CheckInFunction(12, CheckInLambda(13)), 3)).I(false))
        val closeClicks = RxExtensions.publishLatest(eh.f0_2(events.F(CloseClicked::class.java), CheckInFunction(13, CheckInLambda(14)), 3))
        val helpClicks = RxExtensions.publishLatest(eh.f0_2(events.F(HelpClicked::class.java), CheckInFunction(14, CheckInLambda(16)), 3))

        // View states require every grouped stream to have emitted once; each has a start value or
        // replay except user ids and selected member, which wait for a logged-in user.
        val viewStates = Observable.k(
                RxExtensions.combineThree(userWithFamily, loading, scanning),
                RxExtensions.combineThree(userIds, locationState, selectedMember),
                Observable.l(result, errorVisible, ToPair.INSTANCE),
                StateCombineLambda(20))
        // Outputs merge close, help, check-in requests and invalid codes into one stream.
        val outputs = Observable.A(closeClicks, helpClicks, checkInRequests, invalidCodes)
        return Pair(viewStates, outputs)
    }
}
