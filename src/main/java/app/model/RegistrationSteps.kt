/*
 * Maps the registration form's inputs to its states and app events. createButtonState always
 * leaves email null and marks the form in progress when either flag is set. The other steps pass
 * their request to ActionMapper kinds and cast the result to State, Boolean or AppEvent, which
 * throws if a kind returns another type.
 */
package app.model

import app.goal2.ActionMapper
import app.registration.Register
import app.registration.State
import app.registration.Validate
import com.talsatro.perfectgym.appmodel.AppEvent
import registration.TermsClicked

// The steps of registrationModelImpl: the registration cases of the R8-merged app.goal2.ActionMapper.

/** The form is busy while the app is, or while the sign-up request runs. */
fun createButtonState(isBusy: Boolean, isAuthing: Boolean) = State(email = null, isInProgress = isBusy || isAuthing)

/** The fields checked on "Get started", their errors shown when one is wrong. */
fun createFieldsValidatedAction(request: Register) = ActionMapper(6)(request) as State

/** The fields checked again as they are typed. */
fun createFormStateUpdate(request: Validate) = ActionMapper(7)(request) as State

fun canTriggerPrimaryAction(request: Register) = ActionMapper(4)(request) as Boolean

fun createPrimaryAction(request: Register) = ActionMapper(5)(request) as AppEvent

/** The terms are opened in the browser. */
fun createSecondaryAction(click: TermsClicked) = ActionMapper(3)(click) as AppEvent
