/*
 * Turns values flowing between screens into other values, with the fixed constructor index
 * choosing one branch in invoke. Account data held in a ValueHolder is converted to app models,
 * Unit clicks become screen-choice or other fixed events, and dialog choices pick follow-up
 * events. Class-reminder settings are converted between a selected period, reminder settings and
 * the full notification settings. No state is kept besides the index, so each call depends only on
 * its argument.
 */
package app.navigation

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.ClassReminderPeriod
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.toAccount
import com.talsatro.perfectgym.data.toAccountNotificationsSettings
import app.quanovio.ClassReminderMapper
import ui.dialog.BookingDialogEvent as ContractKind
import ui.dialog.ContractKindA
import ui.dialog.ContractKindB
import app.reminders.ui.ClassReminderItem
import app.reminders.ui.ClassReminderSettings
import app.reminders.ui.PeriodSelected
import reminders.ReminderDismissEvent
import reminders.ReminderEvent
import app.support.ValueHolder

// Several small mapping functions in one class; index selects which one runs.
class EventMapper(val index: Int) : (Any?) -> Any? {
    /**
     * Every branch first casts arg to the type it expects, so a mismatched argument throws
     * ClassCastException instead of returning null. Any index outside 0 to 28 falls to the else
     * branch.
     */
    override fun invoke(arg: Any?): Any? {
        return when (index) {
            0 -> {
                arg as ValueHolder<*>
                // A null holder value or a null remoteId both yield ValueHolder(null), so callers
                // always get a holder back.
                ValueHolder((arg.value as RemoteAccountDetails?)?.remoteId)
            }

            // Branches 1 and 2 use the argument only for the cast and return a constant true or
            // false.
            1 -> {
                arg as BiInvoker
                true
            }

            2 -> {
                arg as FilterEvent
                false
            }

            3 -> {
                arg as ValueHolder<*>
                ValueHolder((arg.value as DbAccount?)?.toAccount())
            }

            4 -> {
                arg as DeleteAccountEvent
                AppEvent.User.Auth.RequestAccountDelete
            }

            5 -> {
                arg as DeleteAccountEvent
                AppEvent.User.ChooseScreen(Screen.DELETE_ACCOUNT)
            }

            6 -> {
                arg as Unit
                ChooseScreenEvent(Screen.ACTIVITIES)
            }

            7 -> {
                arg as Unit
                ChooseScreenEvent(Screen.SETTINGS)
            }

            8 -> {
                arg as ContractKind
                // Only ContractKindA and ContractKindB are mapped; any other ContractKind value
                // throws NoWhenBranchMatchedException.
                when (arg) {
                    ContractKindA -> FilterEvent
                    ContractKindB -> DeleteAccountEvent
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            9 -> {
                arg as Unit
                ChooseScreenEvent(Screen.PROFILE_EDIT)
            }

            10 -> {
                arg as Unit
                ChooseScreenEvent(Screen.GOAL)
            }

            11 -> {
                arg as Unit
                ListItem
            }

            12 -> {
                arg as Unit
                ChooseScreenEvent(Screen.CONTRACTS)
            }

            13 -> {
                arg as Unit
                ChooseScreenEvent(Screen.INTEGRATIONS)
            }

            14 -> {
                arg as Unit
                ChooseScreenEvent(Screen.MEMBER_CARD)
            }

            15 -> {
                arg as Unit
                OverlappingEvent
            }

            16 -> {
                arg as Unit
                ChooseScreenEvent(Screen.PRODUCTS)
            }

            17 -> {
                arg as Unit
                BiInvoker
            }

            18 -> {
                arg as ValueHolder<*>
                // As in branches 0 and 3, a missing value becomes ValueHolder(null) rather than a
                // conversion call on null.
                ValueHolder((arg.value as DbAccountNotificationsSettings?)?.toAccountNotificationsSettings())
            }

            19 -> {
                arg as PeriodSelected
                ValueHolder(arg.period)
            }

            20 -> {
                arg as ValueHolder<*>
                val settings = arg.value as AccountNotificationsSettings?
                if (settings != null) {
                    // ClassReminderMapper.map is reached only with non-null settings; null
                    // settings give ValueHolder(null).
                    ValueHolder(
                        ClassReminderMapper.map(
                            ClassReminderSettings(
                                settings.isClassReminderActive,
                                settings.minutesBeforeClassReminderConfiguration
                            )
                        )
                    )
                } else ValueHolder(null)
            }

            21 -> {
                arg as ValueHolder<*>
                val selected = arg.value as ClassReminderPeriod?
                ClassReminderPeriod.entries
                    .map {
                        ClassReminderItem(
                            it,
                            it == selected
                        )
                    }
            }

            // A null holder value counts as an inactive reminder and gives false.
            22 -> {
                arg as ValueHolder<*>
                (arg.value as AccountNotificationsSettings?)?.isClassReminderActive ?: false
            }

            23 -> {
                arg as ClassReminderPeriod
                // NONE gives false; every other period gives true.
                arg != ClassReminderPeriod.NONE
            }

            24 -> {
                arg as ReminderEvent
                AppEvent.User.ShowAlarmSettings
            }

            25 -> {
                arg as ValueHolder<*>
                val period = arg.value as ClassReminderPeriod?
                if (period == null || period == ClassReminderPeriod.NONE) {
                    ClassReminderSettings(
                        isClassReminderActive = false,
                        minutesBefore = -1
                    )
                } else {
                    ClassReminderSettings(
                        isClassReminderActive = true,
                        minutesBefore = period.minutes
                    )
                }
            }

            26 -> {
                // The pair must hold ClassReminderSettings first and AccountNotificationsSettings
                // second. The copy keeps every other field of the second element and overwrites
                // only the two reminder fields. A null second element fails the cast.
                arg as Pair<*, *>
                arg.first.let { first ->
                    first as ClassReminderSettings
                    arg.second.let { second ->
                        (second as AccountNotificationsSettings).copy(
                            isClassReminderActive = first.isClassReminderActive,
                            minutesBeforeClassReminderConfiguration = first.minutesBefore
                        )
                    }
                }
            }

            27 -> {
                arg as AccountNotificationsSettings
                // Wraps the merged settings from branch 26 in an update event.
                AppEvent.User.Settings.UpdateNotifications(arg)
            }

            28 -> {
                arg as Unit
                ReminderDismissEvent
            }

            else -> {
                // The fallback accepts only ContractKindB and always returns ReminderEvent, so an
                // unlisted index called with any other argument fails the cast.
                arg as ContractKindB
                ReminderEvent
            }
        }
    }
}
