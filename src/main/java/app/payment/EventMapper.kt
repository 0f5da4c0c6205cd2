/*
 * Maps an input to an event or state object chosen by a kind number fixed at construction, so one
 * class backs many stream mapping steps. Kinds 0 to 10 and 17 to 22 ignore the input and return a
 * fixed object. Kinds 11 to 16 cast the input and either extract a value or wrap it. Kinds 23 to
 * 28 branch on whether the input is EnabledContractKind or DisabledContractKind, and any other
 * kind yields DefaultBookingState.
 */
package app.payment

import androidx.room.c_2
import bookingflags.ClassesFlag
import bookingflags.TrainingFlag
import bookingstate.BookingCompletionState
import bookingstate.BookingStateIdle
import bookingstate.BookingStateNone
import bookingstate.BookingStateReset
import bookingstate.BookingStateSelected
import bookingstate.BookingStateWithFlag
import bookingstate.ClassesStateIdle
import bookingstate.ClassesStateSelected
import bookingstate.ClassesStateWithFlag
import bookingstate.DefaultBookingState
import app.calendar.SelectDay
import com.talsatro.perfectgym.appmodel.AppEvent
import app.booking.BookingCompletion
import contractdetails.ContractDetailsRequest
import contractkind.ContractKind
import contractkind.DisabledContractKind
import contractkind.EnabledContractKind
import facebook.FacebookDisabledDialogDismissed
import java.time.LocalDate
import mapping.Mapper
import app.support.ScreenActivityMap
import torrerex.ClassesAction
import torrerex.SelectDayAction
import torrerex.SelectDayEvent
import torrerex.SelectSlotAction
import torrerex.SelectSlotEvent
import torrerex.SlotSelectionAction

/**
 * kind is a val read on every call, so each instance performs the same mapping throughout its
 * life.
 */
class EventMapper(val kind: Int) : Mapper {
        override fun invoke(i: Any?): Any? {
                // Several kinds share a result: 3 and 5 both give ReloadEvent, 2 and 6 give
                // ChargesDetailsEvent, and 4 and 7 give ChargesRetryEvent.
                return when (kind) {
                        0 -> ContractClicked
                        1 -> DialogDismissed
                        2 -> ChargesDetailsEvent
                        3 -> ReloadEvent
                        4 -> ChargesRetryEvent
                        5 -> ReloadEvent
                        6 -> ChargesDetailsEvent
                        7 -> ChargesRetryEvent
                        8 -> ChargesPaidEvent
                        9 -> ChargesOpenEvent
                        10 -> ManageContractEvent
                        11 -> SelectSlotAction((i as SlotSelectionAction).startDateTime)
                        // This returns a Boolean, so the kind suits a predicate: an input of 5
                        // gives true and -1 gives false, while a null or non-Int input makes the
                        // cast throw.
                        12 -> (i as Int) != -1
                        // Kinds 13 to 16 convert between day and slot selections: 13 and 15 pull
                        // the date out, and 14 and 16 wrap a date or start time in an event.
                        13 -> (i as SelectDay).date
                        14 -> SelectDayEvent(i as LocalDate)
                        15 -> (i as SelectDayAction).date
                        16 -> SelectSlotEvent((i as SelectSlotAction).startDateTime)
                        17 -> ClassesAction
                        18 -> AppEvent.User.EvlaBexDialogClicked
                        19 -> FacebookDisabledDialogDismissed
                        20 -> AppEvent.User.ChooseScreen(ScreenActivityMap.defaultScreen)
                        21 -> ContractDetailsRequest
                        22 -> BookingStateReset
                        // In this and the following ContractKind branches only the two named
                        // objects are handled, and any other value reaches the else and throws.
                        23 -> when (i as ContractKind) {
                            EnabledContractKind -> BookingStateWithFlag(TrainingFlag(true))
                            DisabledContractKind -> BookingStateWithFlag(TrainingFlag(false))
                            else -> throw c_2(13)
                        }
                        24 -> when (i as ContractKind) {
                            EnabledContractKind -> BookingStateIdle
                            DisabledContractKind -> BookingStateSelected
                            else -> throw c_2(13)
                        }
                        25 -> when (i as ContractKind) {
                            EnabledContractKind -> ClassesStateWithFlag(ClassesFlag(true))
                            DisabledContractKind -> ClassesStateWithFlag(ClassesFlag(false))
                            else -> throw c_2(13)
                        }
                        26 -> when (i as ContractKind) {
                            EnabledContractKind -> ClassesStateIdle
                            DisabledContractKind -> ClassesStateSelected
                            else -> throw c_2(13)
                        }
                        27 -> when (i as ContractKind) {
                            EnabledContractKind -> BookingCompletionState(BookingCompletion(true))
                            DisabledContractKind -> BookingCompletionState(BookingCompletion(false))
                            else -> throw c_2(13)
                        }
                        // Unlike the other branches, DisabledContractKind is checked first here,
                        // and it maps to DefaultBookingState, the same value the outer else
                        // returns.
                        28 -> when (i as ContractKind) {
                            DisabledContractKind -> DefaultBookingState
                            EnabledContractKind -> BookingStateNone
                            else -> throw c_2(13)
                        }
                        else -> DefaultBookingState
                }
        }

}
