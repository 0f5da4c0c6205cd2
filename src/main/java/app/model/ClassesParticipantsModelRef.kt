package app.model

import app.mapping.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.RxExtensions
import classes.participants.ClassesParticipantsModel
import classes.participants.ClassesParticipantsUiAction
import classes.participants.ShowInstagramProfile

/**
 * Function reference whose metadata names classesParticipantsModelImpl; invoke turns app state and
 * UI events into a state stream and an event stream.
 */
class ClassesParticipantsModelRef(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (AppModelOutput, qg.g_2<Any>) -> Pair<Any, Any> {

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

    companion object {
        @JvmField
        val INSTANCE = ClassesParticipantsModelRef(
            2, ClassesParticipantsModel::class.java, "classesParticipantsModelImpl",
            "classesParticipantsModelImpl(Lcom/talsatro/perfectgym/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }
}
