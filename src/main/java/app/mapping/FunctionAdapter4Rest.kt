/*
 * Turns one argument into a result chosen by kind, with the function reference's bound receiver as
 * the object the result is built for. Most kinds cast the argument to one screen's event type and
 * map each event to an analytics event, giving null for events that map to none. Other kinds build
 * a holder object around the given View, often together with the receiver's view. Kind 8 sends
 * changed table names to each observer's client, and kinds 22 and 23 move a slot list or a
 * calendar to a date. Any kind not listed, including 0 to 4, falls to the notifications mapping.
 */
package app.mapping

import account.*
import activities.*
import activitiesfilter.*
import activitydetails.*
import analytics.*
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.room.l_2
import androidx.room.r_2
import booking.*
import bookedtrainings.*
import com.talsatro.perfectgym.pt.trainer.availability.FreeSlotsList
import com.talsatro.perfectgym.widget.CalendarView
import com.talsatro.perfectgym.widget.StartLayoutManager
import contracts.*
import home.*
import java.time.LocalDate
import kotlin.math.abs
import notifications.*
import payment.*
import profile.*
import reminders.*
import slots.*
import trainer.*
import trainerfilter.*
import ui.firstVisiblePosition

// Moved unchanged out of FunctionAdapter4 (excluded): the kinds of another version, analytics events and view holders
// of screens whose classes exist under no name (AnalyticsMapper, ActivitiesView, ...) and Room's multi-instance
// invalidation through obfuscated Room internals; only excluded files (DispatchFunction2's view-holder kinds) name them.
class FunctionAdapter4Rest(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Each branch casts p1 and receiver to the types it needs, so a kind paired with the wrong
     * argument or receiver throws ClassCastException rather than returning null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Contract screen events: ContractsIdle, CheckPurchase and ContractsClosed give null, and
        // every other event gives a fixed analytics object.
        5 -> {
            val event = p1 as ContractEvent
            receiver as AnalyticsMapper
            when (event) {
                is ContractClicked -> ChooseContractDetails
                BuyContractClicked -> BuyContract
                RefreshContractList -> RefreshContracts
                ContractsIdle -> null
                AddMembershipClicked -> AddNewMembership
                CheckPurchase, ContractsClosed -> null
            }
        }
        // Refreshing and detail requests are counted, while filtering and scrolling give null.
        6 -> {
            val event = p1 as ActivitiesEvent
            receiver as AnalyticsMapper
            when (event) {
                RefreshActivities -> ActivitiesRefresh
                is ActivityDetailsRequest -> ActivityDetails
                FilterActivities, ActivitiesScrolled -> null
            }
        }
        // Pairs the inflated View with the ActivitiesView receiver; kinds 10, 12, 15, 17, 25 and
        // 27 follow the same pattern with their own screens' views.
        7 -> {
            val view = p1 as View
            val activitiesView = receiver as ActivitiesView
            ActivityViewHolder(activitiesView, view)
        }
        8 -> {
            // Notifies other processes about the invalidated tables of each observer.
            val tableIds = p1 as Set<Int>
            // The values of d are copied while e is locked and walked only after unlocking, so the
            // calls below run without holding it.
            val tracker = receiver as l_2
            val lock = tracker.e
            lock.lock()
            val observers = try {
                tracker.d.values.toList()
            } finally {
                lock.unlock()
            }
            for (observer in observers) {
                // Each id in b that is also in tableIds adds the entry of c at the same index;
                // e.g. b = [3, 7] with tableIds = {7} gives a set holding only c[1].
                val observedIds = observer.b
                val length = observedIds.size
                var tables: Collection<String> = emptySet()
                // An observer with no ids gets an empty set; with exactly one id, d is taken whole
                // if that id is in tableIds, otherwise the set stays empty.
                if (length != 0) {
                    if (length != 1) {
                        tables = buildSet {
                            observedIds.forEachIndexed { index, tableId ->
                                if (tableIds.contains(tableId)) {
                                    add(observer.c[index])
                                }
                            }
                        }
                    } else if (tableIds.contains(observedIds[0])) {
                        tables = observer.d
                    }
                }
                // Observers with no matching tables are skipped without any call.
                if (tables.isNotEmpty()) {
                    val client = observer.a.Z as r_2
                    // When the client's e flag is set, this observer is skipped and the loop moves
                    // on to the next one.
                    if (client.e.get()) {
                        continue
                    }
                    // A RemoteException for one observer is only logged, so the remaining
                    // observers are still handled.
                    try {
                        client.g?.M(tables.toTypedArray(), client.f)
                    } catch (exception: RemoteException) {
                        Log.w("ROOM", "Cannot broadcast invalidation", exception)
                    }
                }
            }
            Unit
        }
        // Each of the three account events maps to its own fixed event, and none gives null.
        9 -> {
            val event = p1 as AccountEvent
            receiver as AnalyticsMapper
            when (event) {
                LogoutClicked -> Logout
                DeleteAccountClicked -> DeleteAccount
                is TermsClicked -> ShowTerms
            }
        }
        10 -> {
            val view = p1 as View
            val accountView = receiver as AccountView
            AccountItemViewHolder(accountView, view)
        }
        // ClosePanel is the only activity details event that gives null.
        11 -> {
            val event = p1 as ActivityDetailsEvent
            receiver as AnalyticsMapper
            when (event) {
                StartActivity -> ActivityStart
                CancelActivity -> ActivityCancel
                ConfirmActivity -> ActivityConfirm
                ClosePanel -> null
            }
        }
        12 -> {
            val view = p1 as View
            val detailsView = receiver as ActivityDetailsView
            ActivityDetailsViewHolder(detailsView, view)
        }
        // ChooseBookingFlow is handed to AnalyticsMapper.bookingFlowEvent with its flow, so its
        // result depends on that flow; DismissFlow gives null.
        13 -> {
            val event = p1 as BookedTrainingsEvent
            receiver as AnalyticsMapper
            when (event) {
                RefreshBookedTrainings -> BookedTrainingsRefresh
                DismissFlow -> null
                is ChooseBookingFlow -> AnalyticsMapper.bookingFlowEvent(event.flow)
            }
        }
        // Unlike the other holder kinds, the receiver is only type-checked here, and the holder is
        // built from the View alone.
        14 -> {
            val view = p1 as View
            receiver as BookedTrainingsView
            DayHeaderViewHolder(view)
        }
        15 -> {
            val view = p1 as View
            val trainingsView = receiver as BookedTrainingsView
            BookedTrainingViewHolder(trainingsView, view)
        }
        // Every filter request gives the same ActivitiesFilter event, and the request's content is
        // not read; kind 18 works the same way for ChooseClubClicked.
        16 -> {
            p1 as ActivitiesFilterRequest
            receiver as AnalyticsMapper
            ActivitiesFilter
        }
        17 -> {
            val view = p1 as View
            val filterView = receiver as ActivitiesFilterView
            ActivitiesFilterViewHolder(filterView, view)
        }
        18 -> {
            p1 as ChooseClubClicked
            receiver as AnalyticsMapper
            TrainerFilterChooseClub
        }
        // ReminderIdle is the only reminder event that gives null.
        19 -> {
            val event = p1 as ReminderEvent
            receiver as AnalyticsMapper
            when (event) {
                is PeriodSelected -> ReminderPeriodSelected
                SaveReminderSettings -> ReminderSettingsSave
                OpenAlarmSettings -> ChooseAlarmSettings
                ReminderIdle -> null
            }
        }
        // OverlapDismissed and day selection give null, while favouriting, buying and picking a
        // slot are counted.
        20 -> {
            val event = p1 as TrainerEvent
            receiver as AnalyticsMapper
            when (event) {
                FavoriteToggled -> PtSetTrainerFavorite
                BuyTrainings -> PtBuyProduct
                is SelectSlot -> PtSelectSlot
                OverlapDismissed, is SelectDay -> null
            }
        }
        // Every payment event maps to its own event, so this kind never gives null.
        21 -> {
            val event = p1 as PaymentEvent
            receiver as AnalyticsMapper
            when (event) {
                PayClicked -> ContractDetailsPayClicked
                PayOutstanding -> ContractDetailsPayOutstanding
                PayOutstandingAndUpcoming -> ContractDetailsPayOutstandingAndUpcoming
                RetryPayment -> ContractDetailsRetryPayment
                DismissPayment -> ContractDetailsDismissPayment
                RedirectFromPaymentGate -> ContractDetailsRedirectFromPaymentGate
                RefreshContractDetails -> ContractDetailsRefresh
                HideDialog -> ContractDetailsHideDialog
                ManageContract -> ContractDetailsManageContract
            }
        }
        // Looks up the first DayHeaderItem with that date in the adapter's current list and
        // compares its index with the first visible position.
        22 -> {
            val date = p1 as LocalDate
            val freeSlotsList = receiver as FreeSlotsList
            val recyclerView = freeSlotsList.binding.recyclerView
            val currentPosition = firstVisiblePosition(recyclerView)
            val items = freeSlotsList.slotsAdapter.currentList
            val index = items.indexOfFirst { it is DayHeaderItem && it.date == date }
            // A date with no header (index -1) leaves the list where it is.
            if (index != -1) {
                // Within 32 items d0 is called; e.g. with the first visible position at 10, a
                // header at 30 differs by 20 and takes this branch, while a header at 50 differs
                // by 40 and goes to the else branch.
                if (abs(index - currentPosition) < 32) {
                    recyclerView.d0(index)
                } else {
                    // Distant days are jumped to directly instead of scrolling through every item.
                    val manager = recyclerView.layoutManager as StartLayoutManager
                    // u0, v0 and w0's X (when w0 is not null) are all set before y0() is called.
                    manager.u0 = index
                    manager.v0 = 0
                    manager.w0?.X = -1
                    manager.y0()
                }
            }
            Unit
        }
        // The date is passed straight to CalendarView.selectDate, with no check made here.
        23 -> {
            val date = p1 as LocalDate
            (receiver as CalendarView).selectDate(date)
            Unit
        }
        // Booking and subscription changes both give PtChooseBooking, and a slot click goes
        // through bookingFlowEvent with its flow. ClassBookingUnbooking counts only when
        // details.isBooking is true, and dismissing, ignoring and NoOp give null.
        24 -> {
            val event = p1 as SlotEvent
            receiver as AnalyticsMapper
            when (event) {
                BuyProduct -> PtBuyProduct
                is BookSlot -> PtChooseBooking
                is SubscriptionChanged -> PtChooseBooking
                is SlotDismissed -> null
                is CancelGalriDex -> PtCancelGalriDex
                is SlotClicked -> AnalyticsMapper.bookingFlowEvent(event.flow)
                is SlotIgnored -> null
                is CancelClassBooking -> PtCancelClassBooking
                is ClassBookingUnbooking -> if (event.details.isBooking) ClassBookingUnbookingDetails else null
                RefreshSlots -> RefreshPersonalTrainings
                NoOp -> null
            }
        }
        25 -> {
            val view = p1 as View
            val trainingsView = receiver as TrainingsView
            TrainingSlotViewHolder(trainingsView, view)
        }
        // Each home click maps to its own event, except news, wallet, challenges, banner shown,
        // profile and idle, which give null.
        26 -> {
            val event = p1 as HomeEvent
            receiver as AnalyticsMapper
            when (event) {
                ClassesClicked -> HomeChooseClasses
                MembershipsClicked -> HomeChooseMemberships
                AddMembershipTileClicked -> HomeAddNewMemberships
                BuyProductsClicked -> HomeChooseBuyProducts
                CheckInClicked -> HomeChooseCheckIn
                ClubDetailsClicked -> HomeChooseClubDetails
                is CompanyClicked -> HomeChooseCompany
                CoursesBookingClicked -> HomeChooseCoursesBooking
                is FacilityBookingClicked -> HomeChooseFacilityBooking
                TorreRexClicked -> HomeBookTorreRex
                BookedTrainingsClicked -> HomeChooseBookedTrainings
                TrainersClicked -> HomeChooseTrainers
                PerfectScoreClicked -> HomeChoosePerfectScore
                RateClassClicked -> HomeChooseRateClass
                GoalClicked -> HomeOpenGoal
                SetGoalClicked -> HomeOpenSetGoal
                NewsClicked, WalletClicked, ChallengesClicked -> null
                ReferralCodeClicked -> HomeSendReferralCode
                NotificationsClicked -> HomeChooseNotifications
                AlarmSettingsClicked -> HomeChooseAlarmSettings
                RefreshHome -> HomeRefreshDashboard
                BannerShown, ProfileClicked, HomeIdle -> null
            }
        }
        27 -> {
            val view = p1 as View
            val homeView = receiver as HomeScreenView
            HomeTileViewHolder(homeView, view)
        }
        28 -> {
            // Only SaveUserAccount is counted; Idle, Stop, Start and PhotoPicked give null.
            val event = p1 as ProfileEvent
            receiver as AnalyticsMapper
            when (event) {
                is SaveUserAccount -> UserAccountSaved
                Idle, Stop, is PhotoPicked, Start -> null
            }
        }
        else -> {
            // Any kind not matched above, such as 0 or 29, lands here and treats p1 as a
            // NotificationsEvent; each of its three events maps to an event.
            val event = p1 as NotificationsEvent
            receiver as AnalyticsMapper
            when (event) {
                is NotificationClicked -> ChooseNotification
                RefreshNotifications -> RefreshNotificationsHistory
                MarkAllAsRead -> MarkNotificationsAsRead
            }
        }
    }
}
