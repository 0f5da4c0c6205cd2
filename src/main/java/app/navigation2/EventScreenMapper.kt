/*
 * Turns app events, screens, flags and request results into navigation commands or Booleans, with
 * the constructor's kind picking the branch. Most branches only check the input's type and
 * navigate to a fixed Screen without reading the event. A few read data instead: the chosen module
 * or screen and its flags, the fromReceiver flag, a held Boolean, or a verify-email action. Inputs
 * of the wrong type throw ClassCastException. FunctionPredicateAdapter casts the results to
 * NavigateCommand or Boolean depending on its own kind.
 */
package app.navigation2

import app.mapping.NavigateCommand
import app.model.AppProviders
import app.model.requests.BookingStatus
import app.model.requests.ContractEntry
import app.model.requests.Success
import app.support.ScreenActivityMap
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto

/** Merged navigation lambdas; [kind] selects which mapping is applied. */
class EventScreenMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds above 28 or below 0 fall into the final branch, which expects a PtChooseTrainerDetails
     * event.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> {
                val current = v as Boolean
                current
            }
            1 -> {
                val screen = v as Screen
                NavigateCommand(screen, false, true)
            }
            2 -> {
                val entry = v as ContractEntry<*>
                // Reads the entry's value as a String and converts it with fromValue; a non-String
                // value throws ClassCastException.
                ValueHolder(VerifyEmailGoApiDto.Action.fromValue(entry.value as String))
            }
            3 -> {
                val action = v as VerifyEmailGoApiDto.Action
                // LOG_IN leads to the password login, PASSWORD_FB and SIGN_UP lead to
                // FIRST_PASSWORD, and ON_LINE_JOIN yields a holder with null, so no screen
                // follows. The when has no else branch, so a new enum constant stops this from
                // compiling until it is handled.
                ValueHolder(
                    when (action) {
                        VerifyEmailGoApiDto.Action.LOG_IN -> NavigateCommand(Screen.LOGIN_PASSWORD)
                        VerifyEmailGoApiDto.Action.PASSWORD_FB -> {
                            // The config result is discarded; only the call happens before the
                            // navigation command is built.
                            AppProviders.provideConfig()
                            NavigateCommand(Screen.FIRST_PASSWORD)
                        }
                        VerifyEmailGoApiDto.Action.SIGN_UP -> {
                            AppProviders.provideConfig()
                            NavigateCommand(Screen.FIRST_PASSWORD)
                        }
                        VerifyEmailGoApiDto.Action.ON_LINE_JOIN -> {
                            AppProviders.provideConfig()
                            null
                        }
                    }
                )
            }
            4 -> {
                val result = (v as Boolean)
                !result
            }
            5 -> {
                val status = v as BookingStatus
                // True only for the Success subtype; every other BookingStatus gives false.
                status is Success
            }
            6 -> {
                v as Boolean
                // The Boolean's value is not read; any Boolean navigates to MEMBERSHIP with the
                // false, true flags.
                NavigateCommand(Screen.MEMBERSHIP, false, true)
            }
            7 -> {
                val holder = v as ValueHolder<Boolean?>
                // Compares with false, so a held null gives false, just as a held true does.
                holder.value == false
            }
            8 -> {
                v as ValueHolder<Boolean?>
                NavigateCommand(Screen.MEMBERSHIP)
            }
            9 -> {
                v as AppEvent.User.Clubs.ChoosePhoto
                NavigateCommand(Screen.FULLSCREEN_PHOTO)
            }
            10 -> {
                v as AppEvent.User.Classes.ChooseClubClasses
                NavigateCommand(Screen.CLASSES_OF_TYPE)
            }
            11 -> {
                v as AppEvent.User.Clubs.ChooseClubDetails
                NavigateCommand(Screen.CLUB_DETAILS)
            }
            12 -> {
                val start = v as AppEvent.System.StartApplication
                // Yields the start event's fromReceiver flag.
                start.fromReceiver
            }
            13 -> {
                v as AppEvent.User.Classes.ChooseQuanoVio
                NavigateCommand(Screen.CLASSES_DETAILS)
            }
            14 -> {
                v as AppEvent.User.Classes.ChooseClassesForSignup
                NavigateCommand(Screen.CLASSES_SIGNUP)
            }
            15 -> {
                v as AppEvent.User.Classes.ChooseClassesOfTypeDetails
                NavigateCommand(Screen.CLASSES_OF_TYPE_DETAILS)
            }
            16 -> {
                v as AppEvent.User.Referrals.ChooseReferralPrizeDetails
                NavigateCommand(Screen.REFERRALS_PRIZE_DETAILS)
            }
            17 -> {
                v as Unit
                NavigateCommand(Screen.INTEGRATIONS)
            }
            18 -> {
                v as AppEvent.User.Activities.ChooseActivityDetails
                NavigateCommand(Screen.ACTIVITY_DETAILS)
            }
            19 -> {
                v as AppEvent.User.Activities.SelectActivityTypes
                NavigateCommand(ScreenActivityMap.defaultScreen)
            }
            20 -> {
                val result = (v as Boolean)
                !result
            }
            21 -> {
                v as Unit
                NavigateCommand(Screen.GOAL)
            }
            22 -> {
                v as AppEvent.User.RateClasses
                NavigateCommand(Screen.CLASSES_RATING)
            }
            23 -> {
                v as AppEvent.User.Account.ChooseMembershipCompany
                NavigateCommand(Screen.FIND_MEMBERSHIP_EMAIL)
            }
            24 -> {
                val p = v as Pair<Boolean, Boolean>
                // True only for (false, true): a true first value overrides the second. For
                // example, (true, true) gives false.
                if (p.first) false else p.second
            }
            25 -> {
                val choose = v as AppEvent.User.ChooseModule
                // Rejects UNKNOWN modules; identity comparison is enough because enum constants
                // are single instances.
                choose.module !== Module.UNKNOWN
            }
            26 -> {
                val module = v as AppEvent.User.ChooseModule
                NavigateCommand(
                    when (module.module) {
                        // DISCOVER maps to MAP and PERSONAL_TRAININGS to the booked-trainings
                        // screen. UNKNOWN still maps to Screen.UNKNOWN when this branch is reached
                        // without the kind 25 filter.
                        Module.HOME -> Screen.HOME
                        Module.CLASSES -> Screen.CLASSES
                        Module.DISCOVER -> Screen.MAP
                        Module.PERSONAL_TRAININGS -> Screen.PT_BOOKED_TRAININGS
                        Module.PROFILE -> Screen.PROFILE
                        Module.UNKNOWN -> Screen.UNKNOWN
                    },
                    false,
                    true
                )
            }
            27 -> {
                val choose = v as AppEvent.User.ChooseScreen
                // Copies the event's screen and both flags, so the event decides how navigation
                // behaves.
                NavigateCommand(choose.screen, choose.stack, choose.clear)
            }
            28 -> {
                v as AppEvent.User.Trainers.ChooseTrainerDetails
                NavigateCommand(Screen.TRAINER_DETAILS)
            }
            else -> {
                v as AppEvent.User.Trainers.PtChooseTrainerDetails
                NavigateCommand(Screen.PT_TRAINER_DETAILS)
            }
        }
    }
}
