/*
 * Builds the reactive model for verifying club entrance by scanned QR code, for the user and for a
 * family member. The appInstallationIdS stream supplies a contract value that both requests use,
 * and its SimpleFailure items also become a warning value and an error message. Each scan event is
 * combined with the token and that value, sent through its own PerfectGymApiBridge with
 * concatMapSingle, and split into ContractEntry and CodedFailure results. All four result streams
 * merge into one output, while requests and responses feed a counter that ends as a flag starting
 * at false.
 */
package com.talsatro.perfectgym.appmodel

import events.EventSubject

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import app.mapping.ApiEffectFunction
import app.mapping.CheckInScanQrCodeAppOutput as CheckInScanQrCodeOutput
import app.mapping.ErrorMessageMapper
import mapping.FunctionAdapter
import mapping.FunctionAdapter as MappingFunction
import app.mapping.PairMapFunction
import app.mapping.PerfectGymApiBridge
import app.mapping.TripleMapFunction
import app.mapping.VerificationAppModelOutput
import app.mapping.ClubEntranceMappers as VerificationMappers
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.model.requests.SimpleFailure
import app.support.RxExtensions
import app.support.ValueHolder
import io.reactivex.internal.operators.observable.ObservableMap

object VerificationModelFactory {
    @JvmStatic
    fun createVerificationModel(
        appEvents: EventSubject<AppEvent>,
        tokenS: Observable<*>,
        appInstallationIdS: Observable<*>,
        checkInScanQrCodeForUser: PerfectGymApiBridge,
        checkInScanQrCodeForFamilyMember: PerfectGymApiBridge,
        scheduler: Scheduler
    ): VerificationAppModelOutput {
        // Wraps each installation-id signal in a ListHolder before mapping; this stream and the
        // mapped SimpleFailure stream together form the value each scan request needs.
        val contract = RxExtensions.replayLatest(
            ObservableMap(RxExtensions.materializeOnSignal(appInstallationIdS as Observable<ValueHolder<Any?>>).map { ListHolder(it) }, FunctionAdapter(VerificationMappers(6), 17))
        )
        val checkInScanQrCodeForFamilyMemberWarningModal2 = RxExtensions.replayLatest(appInstallationIdS.ofType(SimpleFailure::class.java))
        val checkInScanQrCodeForFamilyMemberWarningModal = Observable.merge(
            contract,
            ObservableMap(checkInScanQrCodeForFamilyMemberWarningModal2, FunctionAdapter(VerificationMappers(10), 22))
        )

        val checkInUserScanQrCodePrimaryContract = RxExtensions.publishLatest(
            ObservableMap(
                appEvents.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser::class.java),
                FunctionAdapter(VerificationMappers(12), 23),
            )
        )
        // withLatestFrom drops user scans until both tokenS and the merged contract stream have
        // emitted.
        val userScanRequest = RxExtensions.publishLatest(checkInUserScanQrCodePrimaryContract.withLatestFrom(
            tokenS,
            checkInScanQrCodeForFamilyMemberWarningModal,
            FunctionAdapter(TripleMapFunction(1), 26)
        ))
        // concatMapSingle queues scans, so each API call starts only after the previous Single
        // finishes; responses keep request order, and unlike switchMapSingle none are discarded.
        val contract2 = RxExtensions.publishLatest(
            userScanRequest.concatMapSingle { ApiEffectFunction(7, scheduler, checkInScanQrCodeForUser)(it) as Single<Any> }
        )
        val contract3 = RxExtensions.publishLatest(
            ObservableMap(contract2.ofType(ContractEntry::class.java), FunctionAdapter(VerificationMappers(13), 24))
        )
        val checkInUserScanQrCodeFailure = RxExtensions.publishLatest(
            ObservableMap(contract2.ofType(CodedFailure::class.java), FunctionAdapter(VerificationMappers(14), 25))
        )
        // Family-member scans are joined with the contract stream through
        // RxExtensions.zipWithOther, and the token is added on the next line.
        val materializeOnSignal2 = RxExtensions.publishLatest(
            RxExtensions.zipWithOther(
                appEvents.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember::class.java),
                checkInScanQrCodeForFamilyMemberWarningModal,
                VerificationMappers(11)
            )
        )
        val familyMemberScanRequest = RxExtensions.publishLatest(materializeOnSignal2.withLatestFrom(tokenS, FunctionAdapter(PairMapFunction(8), 28)))
        // Family-member requests go to their own bridge, also one at a time and in order.
        val checkInScanQrCodeForFamilyMemberWarningModal5 = RxExtensions.publishLatest(
            familyMemberScanRequest.concatMapSingle { ApiEffectFunction(8, scheduler, checkInScanQrCodeForFamilyMember)(it) as Single<Any> }
        )
        val checkInScanQrCodeForFamilyMemberPrimaryContract2 = RxExtensions.publishLatest(
            ObservableMap(checkInScanQrCodeForFamilyMemberWarningModal5.ofType(ContractEntry::class.java), MappingFunction(VerificationMappers(15), 2))
        )
        val checkInScanQrCodeForFamilyMemberFailure = RxExtensions.publishLatest(
            ObservableMap(checkInScanQrCodeForFamilyMemberWarningModal5.ofType(CodedFailure::class.java), MappingFunction(VerificationMappers(21), 6))
        )
        // Successes and failures of both scan kinds merge into the result output.
        val materializeOnSignal3 = Observable.merge(
            contract3,
            checkInUserScanQrCodeFailure,
            checkInScanQrCodeForFamilyMemberPrimaryContract2,
            checkInScanQrCodeForFamilyMemberFailure
        )

        // Requests and responses of both scan kinds each produce one item for the scan below.
        val checkInScanQrCodeFailure2 = ObservableMap(userScanRequest, MappingFunction(VerificationMappers(22), 7))
        val checkInUserScanQrCodeFailure3 = ObservableMap(contract2, MappingFunction(VerificationMappers(23), 8))
        val checkInScanQrCodeForFamilyMemberWarningModal7 = ObservableMap(familyMemberScanRequest, FunctionAdapter(VerificationMappers(7), 18))
        val checkInScanQrCodeForFamilyMemberPrimaryContract4 = ObservableMap(checkInScanQrCodeForFamilyMemberWarningModal5, FunctionAdapter(VerificationMappers(8), 19))
        val loadingChanges = Observable.merge(
            checkInScanQrCodeFailure2,
            checkInUserScanQrCodeFailure3,
            checkInScanQrCodeForFamilyMemberWarningModal7,
            checkInScanQrCodeForFamilyMemberPrimaryContract4
        )
        // Running count of pending verification requests, starting at zero
        val failureMessageForVerification = loadingChanges.scan(0, FunctionAdapter(PairMapFunction(7), 20))
        // Subscribers first get false from startWith, then the mapped seed 0 that scan emits on
        // subscription, then one value per request or response.
        val contract5 = RxExtensions.replayLatest(
            ObservableMap(failureMessageForVerification, FunctionAdapter(VerificationMappers(9), 21))
                .startWith(false)
        )

        // The second argument maps installation failures through ErrorMessageMapper into the
        // message stream.
        return VerificationAppModelOutput(
            CheckInScanQrCodeOutput(materializeOnSignal3, contract5),
            RxExtensions.materializeOnSignal(
                ObservableMap(checkInScanQrCodeForFamilyMemberWarningModal2, ErrorMessageMapper(0))
            )
        )
    }
}
