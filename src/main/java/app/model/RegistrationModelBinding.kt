/*
 * Runs the registration form. The button state comes from the busy flag and the auth-in-progress
 * flag via createButtonState. Each Register event produces a validation action, and a primary
 * action too when canTriggerPrimaryAction allows it. Validate events become form updates, and
 * TermsClicked becomes the secondary action. The state stream merges button and form updates; the
 * command stream merges primary and secondary actions.
 */
package app.model

import com.talsatro.perfectgym.appmodel.AppEvent
import app.mapping.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.registration.Register as TriggerPrimaryAction
import app.registration.Validate as FieldsWereValidated
import registration.TermsClicked as TriggerSecondaryAction

fun registrationModelImpl(
        appModel: AppModelOutput,
        events: Observable<AppEvent>): Pair<Observable<Any>, Observable<Any>> {

    val isUploading = appModel.isBusyS
    val registrationError = appModel.auth.authInProgressS
    // combineLatest gives no button state until both isBusyS and authInProgressS have emitted; the
    // error argument is the auth-in-progress value.
    val isButtonEnabled = Observable.combineLatest(isUploading, registrationError, BiFunction { uploading, error -> createButtonState(uploading, error) })

    // Validation actions from Register and form updates from Validate share one stream, which the
    // state then gates.
    val fieldsValidation =
            Observable.merge(events
                    .ofType(TriggerPrimaryAction::class.java)
                    .map { createFieldsValidatedAction(it) },

                    events
                            .ofType(FieldsWereValidated::class.java)
                            .map { createFormStateUpdate(it) })

    // validation results are shown only after the first primary action
    val state =
            Observable.merge<Any>(
                    isButtonEnabled,
                    fieldsValidation.skipUntil(events.ofType(TriggerPrimaryAction::class.java)))

    // A Register event rejected by canTriggerPrimaryAction still produces its validation action,
    // so errors show without registering.
    val primaryAction =
            events
                    .ofType(TriggerPrimaryAction::class.java)
                    .filter { canTriggerPrimaryAction(it) }
                    .map { createPrimaryAction(it) }

    val secondaryAction =
            events
                    .ofType(TriggerSecondaryAction::class.java)
                    .map { createSecondaryAction(it) }

    // Both elements are typed Any: the state mixes button states with form updates, and the
    // commands mix primary and secondary actions.
    return Pair(state, Observable.merge<Any>(primaryAction, secondaryAction))
}
