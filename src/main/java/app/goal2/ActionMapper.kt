/*
 * Turns one untyped input into a goal-readiness flag, a registration check, an app event, a UI
 * action or a value wrapped in ValueHolder, depending on which case index the mapper was built
 * with. Each case casts its input to the one type it expects, so the wrong input type throws
 * ClassCastException, and an index outside 1 to 24 throws IllegalArgumentException. The
 * registration cases call CredentialChecks.prepare() before they check the email and password.
 */
package app.goal2

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.widget.FullscreenDialogViewEvent
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.FamilyMember
import family.FamilyMemberAction
import family.FamilyMemberDismiss
import family.FamilyMemberInfoAction
import family.FamilyMemberRequest
import app.classes.ClassesRatingEventEnd
import app.classes.GoalGaugeEvent
import app.classes.GoalGaugeEventEnd
import app.classes.UpcomingPtEvent
import app.classes.UpcomingPtEventEnd
import app.support.ValueHolder
import app.model.AppProviders as CredentialChecks
import app.registration.Register as RegisterRequest
import app.registration.RegistrationValidator
import registration.TermsClicked
import app.registration.Validate as ValidateRequest
import app.support.isValidEmail as isEmailValid
import app.support.isValidPassword as isPasswordValid

// Shared mapping function; the case index selects which input is mapped and how.
class ActionMapper(private val caseIndex: Int) : (Any) -> Any? {
    /**
     * The index is fixed when the mapper is built, so each instance always runs the same branch
     * for every input.
     */
    override fun invoke(input: Any): Any? = when (caseIndex) {
        1 -> {
            val data = input as GoalData
            // The goal counts as ready only when a tracking service is picked, the name has a
            // non-whitespace character and the target is positive; a null target is treated as 0,
            // so GoalData(name = "Run", trackingServiceId = 3) gives false.
            data.trackingServiceId != null && data.name.isNullOrBlank().not() && (data.targetValue ?: 0) > 0
        }
        // This version's wizard dialog (FullscreenDialog) only reports that it was closed; the other
        // version's case 2 (confirmed or dismissed) stays in ActionMapperRest.
        2 -> {
            input as FullscreenDialogViewEvent
            DismissDialog
        }
        3 -> {
            input as TermsClicked
            AppEvent.User.ShowTerms
        }
        4 -> {
            val data = input as RegisterRequest
            // prepare() runs before the validators in cases 4, 6 and 7 alike.
            CredentialChecks.prepare()
            // Because && short-circuits, the password is checked only when the email passes.
            data.email.isEmailValid() && data.password.isPasswordValid()
        }
        5 -> {
            val data = input as RegisterRequest
            AppEvent.User.Auth.Register(data.firstName, data.lastName, data.email, data.password)
        }
        6 -> {
            val data = input as RegisterRequest
            CredentialChecks.prepare()
            // The third argument is the negation of case 4's result: it is true when either the
            // email or the password fails.
            RegistrationValidator.create(
                    data.firstName,
                    data.lastName,
                    data.email.isEmailValid().not() || data.password.isPasswordValid().not(),
                    data.email,
                    data.password)
        }
        7 -> {
            val validateRequest = input as ValidateRequest
            CredentialChecks.prepare()
            // Same construction as case 6, built from a validate request instead of a register
            // request.
            RegistrationValidator.create(
                    validateRequest.firstName,
                    validateRequest.lastName,
                    validateRequest.email.isEmailValid().not() ||
                            validateRequest.password.isPasswordValid().not(),
                    validateRequest.email,
                    validateRequest.password)
        }
        8 -> {
            input as Unit
            TermsClicked
        }
        9 -> {
            // A holder whose value is null still yields a holder, ValueHolder(null), rather than
            // an exception.
            val dbAccount = (input as ValueHolder<*>).value as DbAccount?
            ValueHolder(dbAccount?.let {
                // First and last names are joined with a single space, so "Ann" and "Lee" give
                // "Ann Lee".
                listOf(it.firstName, it.lastName).joinToString(separator = " ")
            })
        }
        10 -> {
            val dbAccount = (input as ValueHolder<*>).value as DbAccount?
            ValueHolder(dbAccount?.photoUrl)
        }
        // The input must be a boxed Long; an Int of the same value fails the cast.
        11 ->
            AppEvent.User.CheckInUserGenerateQrCode(input as Long)
        12 -> {
            (input as List<*>).map {
                // Each element is cast separately, so one element of another type fails the whole
                // mapping; list order is kept and an empty list maps to an empty list.
                val dbFamilyMember = it as DbFamilyMember
                FamilyMember(
                        dbFamilyMember.id,
                        dbFamilyMember.remoteAccountId,
                        dbFamilyMember.firstName,
                        dbFamilyMember.lastName,
                        dbFamilyMember.photoUrl)
            }
        }
        13 -> {
            val pair = input as Pair<*, *>
            val request = pair.first as FamilyMemberRequest
            // This cast is unchecked, so a list holding other types fails only when find reads
            // relationId.
            val familyMembers = pair.second as List<FamilyMember>
            // The first member with a matching relationId wins; with no match the result is
            // ValueHolder(null).
            ValueHolder(familyMembers.find { it.relationId == request.relationId })
        }
        14 -> {
            // The action itself is discarded; cases 14 and 16 both produce an empty holder.
            input as FamilyMemberInfoAction
            ValueHolder(null)
        }
        15 -> {
            val f = input as Pair<FamilyMember, Long>
            // The Long from the pair goes first, followed by the member's relationId and remoteId.
            AppEvent.User.CheckInFamilyMemberGenerateQrCode(f.second, f.first.relationId, f.first.remoteId)
        }
        16 -> {
            input as FamilyMemberInfoAction
            ValueHolder(null)
        }
        17 -> {
            // Cases 17 to 24 each require Unit as input and return a fixed action or event object.
            input as Unit
            FamilyMemberAction
        }
        18 -> {
            input as Unit
            FamilyMemberInfoAction
        }
        19 -> {
            input as Unit
            FamilyMemberDismiss
        }
        20 -> {
            input as Unit
            GoalGaugeEventEnd
        }
        21 -> {
            input as Unit
            GoalGaugeEvent
        }
        22 -> {
            input as Unit
            ClassesRatingEventEnd
        }
        23 -> {
            input as Unit
            UpcomingPtEvent
        }
        24 -> {
            input as Unit
            UpcomingPtEventEnd
        }
        else -> throw IllegalArgumentException("no check-in mapping $caseIndex")
    }
}
