/*
 * Maps a value to a new value, with the conversion chosen by a kind number fixed at construction.
 * Each branch casts its input to the type it expects, so a wrong input throws ClassCastException.
 * The branches turn view actions into events, events into AppEvent values, trainer and favourite
 * pairs into flags or favourite commands, and slot lists into grouped summaries. Unlisted kinds
 * fall into the else branch, which negates a Boolean just as kind 2 does.
 */
package app.functions2

import app.data.forCompanyId
import app.data.isFavourite
import app.di.Injector
import app.torrerex.HideOverlappingDialogEvent
import app.torrerex.RefreshTrainingsEvent
import torrerex.SelectDayEvent
import torrerex.SelectSlotEvent
import app.torrerex.view.SelectDayAction
import app.torrerex.view.SelectSlotAction
import app.sorting.DispatchingComparator
import app.support.ValueHolder
import app.time.TimeComponent
import app.utils.durationLabel
import app.utils.toLocalDate
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.TorreRexGroupedSlots
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.Trainer
import e7.BuyContractEvent
import e7.CheckPurchaseEvent
import e7.ChooseContractEvent
import e7.ContractIdHolder
import java.time.Instant
import java.time.LocalDate

@Suppress("UNCHECKED_CAST")
class MappingFunction(
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any =
        when (kind) {
            0 -> Unit
            1 -> {
                // An empty holder stays empty. Otherwise the value must be ClubDetails, and a null
                // club or companyId also yields a holder of null.
                val holder = value as ValueHolder<*>
                when {
                    holder.isEmpty() -> ValueHolder(null)
                    else -> ValueHolder((holder.value!! as ClubDetails).club?.companyId)
                }
            }
            2 -> !(value as Boolean)
            3 -> forCompanyId(value as Long)
            // Kinds 4 and 7 pass the same three events, in opposite order.
            4 -> qg.g_2.y(
                AppEvent.User.Account.Contract.CheckContractPurchaseAvailable,
                AppEvent.User.Refresh(ContractRefreshTarget),
                AppEvent.User.Refresh(PurchaseRefreshTarget),
            )
            5 -> (value as ChooseContractEvent).let { AppEvent.User.Account.Contract.ChooseContract(it.contractId) }
            6 -> AppEvent.User.Account.Contract.BuyContract
            7 -> qg.g_2.y(
                AppEvent.User.Refresh(PurchaseRefreshTarget),
                AppEvent.User.Refresh(ContractRefreshTarget),
                AppEvent.User.Account.Contract.CheckContractPurchaseAvailable,
            )
            8 -> BuyContractEvent
            9 -> CheckPurchaseEvent
            10 -> (value as ContractIdHolder).let { ChooseContractEvent(contractId = it.contractId) }
            11 -> qg.g_2.x(
                AppEvent.User.PersonalTrainings.RefreshTrainings,
                AppEvent.User.Refresh(TrainingsRefreshTarget),
            )
            12 -> (value as SelectDayEvent).date
            13 -> AppEvent.User.PersonalTrainings.LoadTrainingsForDate(value as LocalDate)
            14 -> (value as SelectSlotEvent).let { AppEvent.User.PersonalTrainings.SelectSlot(it.startDateTime) }
            15 -> {
                // True only when a trainer is present and not in the favourites set. Kind 18 is
                // the opposite test, and both give false for a null trainer.
                val (trainer, favourites) = value as Pair<Trainer?, Set<Long>>
                trainer != null && !isFavourite(trainer, favourites)
            }
            16 -> {
                // Throws NullPointerException when the pair holds no trainer, and kind 17 does the
                // same.
                val trainer = (value as Pair<Trainer?, Set<Long>>).first
                AppEvent.User.Trainers.RemoveFromFavourites(trainer!!.id)
            }
            17 -> {
                val trainer = (value as Pair<Trainer?, Set<Long>>).first
                AppEvent.User.Trainers.AddToFavourites(trainer!!.id)
            }
            18 -> {
                val (trainer, favourites) = value as Pair<Trainer?, Set<Long>>
                trainer != null && isFavourite(trainer, favourites)
            }
            19 -> AppEvent.User.Classes.HideOverlappingDialog
            // groupBy keeps start times in first-seen order and keeps the slots' order within each
            // group.
            20 -> (value as List<TorreRexSlot>).groupBy { it.startDateTime_2 }
            // One entry per start time, labelled with the shortest and longest slot duration
            21 -> (value as Map<String, List<TorreRexSlot>>).values
                .filter { it.isNotEmpty() }
                .map { slots ->
                    val shortest = slots.minByOrNull { it.durationInMinutes }
                    // For slots of 30, 60 and 45 minutes, the labels come from the 30 and 60
                    // minute slots. On ties, the first slot found is used.
                    val longest = slots.maxByOrNull { it.durationInMinutes }
                    val shortestLabel = shortest?.let { durationLabel(it) } ?: "0"
                    val longestLabel = longest?.let { durationLabel(it) } ?: "0"
                    // Start time, club name and club id come from the group's first slot. Every
                    // slot in a group shares the same start time.
                    val first = slots[0]
                    TorreRexGroupedSlots(
                        first.startDateTime_2,
                        shortestLabel,
                        longestLabel,
                        first.clubName,
                        first.clubId,
                    )
                }
                .sortedWith(DispatchingComparator(3))
            // The zone comes from the time component. The cast throws if that component is not a
            // TimeComponent, and the lazy zone id is computed on first access.
            22 -> toLocalDate(value as Instant, (Injector.timeComponent() as TimeComponent).lazyZoneId.value)
            23 -> RefreshTrainingsEvent
            24 -> (value as SelectSlotAction).let { SelectSlotEvent(it.startDateTime) }
            25 -> (value as SelectDayAction).let { SelectDayEvent(it.date) }
            26 -> HideOverlappingDialogEvent
            // Kind 27 is true for every module except DISCOVER, while kind 28 is true only for
            // CLASSES.
            27 -> (value as Module) != Module.DISCOVER
            28 -> (value as Module) == Module.CLASSES
            else -> !(value as Boolean)
        }
}
