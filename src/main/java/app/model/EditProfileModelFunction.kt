/*
 * Builds the edit profile state by combining the edited account, the busy flag, the picked photo
 * and a refresh flag driven by Start and Stop actions. That combined stream is subscribed into a
 * state holder seeded with a default EditProfileAppState. Output merges Idle events, save requests
 * paired with the latest state, and picked-photo events.
 */
package app.model

import app.dispatch2.EditProfileAppState
import app.dispatch2.Idle
import app.dispatch2.LambdaDispatcher
import app.dispatch2.PhotoPicked
import app.dispatch2.SaveUserAccount
import app.dispatch2.Start
import app.dispatch2.Stop
import app.factory.FunctionFactory
import app.mapping.AppModelOutput
import app.support.subscribeWith as bindTo
import app.support.publishLatest as shareEvents
import app.support.replayLatest as shareState
import eg.c_2
import home.FunctionAdapter
import home.Mapper
import io.reactivex.Observable

/** Builds the edit profile state and output streams from the app model and the user actions. */
object EditProfileModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(
        modelOutput: AppModelOutput,
        actions: Observable<Any>
    ): Pair<Any, Any> {
        val accountOutput = modelOutput.account
        val userAccount = accountOutput.userAccountS
        val selectedImage = accountOutput.pickedPhotoS
        val isLoading = modelOutput.isBusyS

        val state = c_2.R(EditProfileAppState())
        val saveUserAccountActions = actions.ofType(SaveUserAccount::class.java)
            .map(FunctionAdapter(12, Mapper(3)))
        val editedProfile = userAccount.map(FunctionAdapter(4, Mapper(4)))
        val editedProfileInput = editedProfile.map(FunctionAdapter(5, Mapper(5)))
        // Emits the mapped profile on every account update, and on every SaveUserAccount action
        // pairs it with the latest edited profile; saves arriving before any account value are
        // dropped by withLatestFrom.
        val actionsOrEdition = Observable.merge(
            editedProfileInput,
            saveUserAccountActions.withLatestFrom(editedProfile, FunctionAdapter(6, LambdaDispatcher(0)))
        )

        val refreshActions = actions.ofType(Start::class.java)
            .map(FunctionAdapter(7, Mapper(6)))
        val backgroundSync = actions.ofType(Stop::class.java)
        // Seeded with false so combineLatest below does not wait for a Start or Stop action before
        // building state.
        val shouldRefresh = Observable.merge(refreshActions, backgroundSync.map(FunctionAdapter(8, Mapper(7))))
            .startWith(false)
            .shareState()

        // combineLatest emits only after the edit stream, isLoading and selectedImage have each
        // emitted once; shouldRefresh is already seeded.
        Observable.combineLatest(
            actionsOrEdition, isLoading, selectedImage, shouldRefresh, FunctionFactory(13)
        ).bindTo(state)

        // A save that arrives before state has its first value is dropped, because withLatestFrom
        // has nothing to pair it with.
        val saveOutput = saveUserAccountActions.withLatestFrom(state, FunctionAdapter(9, LambdaDispatcher(1)))
        val idleOutput = actions.ofType(Idle::class.java)
            .map(FunctionAdapter(10, Mapper(8)))
        val photoPickedOutput = actions.ofType(PhotoPicked::class.java)
            .map(FunctionAdapter(11, Mapper(9)))
        val output = Observable.merge(idleOutput, saveOutput, photoPickedOutput.shareEvents())

        return state to output
    }
}
