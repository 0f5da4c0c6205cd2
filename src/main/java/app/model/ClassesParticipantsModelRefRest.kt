package app.model

// The participants model of another version (classesAppOutput.loadingDetails/errorDetails and accountModel.account:
// AppModelOutput fields this version lacks, through lambda groups that no file holds), moved here unchanged from
// ClassesParticipantsModelRef.invoke, which now hands on to classes.participants.ClassesParticipantsModel.
// Not built: see excluded-sources.txt.

import app.mapping.AppModelOutput
import app.support.RxExtensions
import classes.participants.ClassesParticipantsUiAction
import classes.participants.ShowInstagramProfile

class ClassesParticipantsModelRefRest : (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {
    override fun invoke(state: AppModelOutput, uiEvents: qg.g_2<Any>): Pair<Any, Any> {
        val classesModel = state.classesAppOutput

        // Shared with replay so each subscriber gets the latest combined state without
        // re-subscribing to the three sources.
        val newState = RxExtensions.replayLatest(
            qg.g_2.k(classesModel.loadingDetails, classesModel.errorDetails, state.accountModel.account, ff.a_2(26))
        )

        val participantsEvents = eh.f0_2(uiEvents.F(ClassesParticipantsUiAction::class.java), o8.e9(26, o6.d_2(29)), 3)
        val instagramEvents = eh.f0_2(uiEvents.F(ShowInstagramProfile::class.java), o8.e9(27, p5.h(0)), 3)
        // Participant actions and Instagram profile requests are merged into one event stream.
        val events = qg.g_2.B(participantsEvents, instagramEvents)

        return Pair(newState, events)
    }
}
