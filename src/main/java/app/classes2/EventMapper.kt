/*
 * Converts one untyped argument into an event, state object, predicate result or transformed
 * value, according to the site number fixed when the mapper is built. Each branch first casts the
 * argument to the type that site expects, so passing the wrong type throws ClassCastException
 * rather than returning null. Any site outside 0 to 28 falls through to the cancel-booking branch,
 * which expects a Triple.
 */
package app.classes2

import android.content.ContextWrapper
import app.classes.list.ChooseDay
import app.classes.list.ChooseDetails
import app.support.ActivityHolder
import app.support.ScreenActivityMap
import app.support.ValueHolder
import app.training.FlagState
import app.model.AppProviders
import app.mapping.ComparatorAdapter
import app.membercard.MemberCardItem
import app.membercard.RefreshRequest
import app.membercard.TrainersRequest
import app.trainer2.TrainerDetailsState
import app.trainer3.isFavourite
import app.functions2.ContractRequest
import app.contracts.ContractKind
import app.contracts.ContractKindA
import app.contracts.ContractKindB
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.Trainer
import com.perfectgym.perfectgymgo2.oktopus.R

// Groups several single-argument mappings; [site] selects which one runs.
class EventMapper(private val site: Int) : (Any?) -> Any? {

    /**
     * The generic casts to List, Set and Comparator cannot be checked at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any?= when(site) {
        0 -> SearchQuery((arg as CharSequence).toString())
        // With no else branch the compiler needs these two cases to cover every ContractKind, so
        // adding a kind forces sites 1 to 4 to be extended.
        1 -> when(arg as ContractKind) {
            ContractKindB -> ToggleState(true)
            ContractKindA -> ToggleState(false)
        }
        2 -> when(arg as ContractKind) {
            ContractKindB -> LoadedState(FlagState(true))
            ContractKindA -> LoadedState(FlagState(false))
        }
        3 -> when(arg as ContractKind) {
            ContractKindB -> QuanoVioHolder
            ContractKindA -> TrainerSelectionA
        }
        4 -> when(arg as ContractKind) {
            ContractKindB -> ActiveState
            ContractKindA -> IdleState
        }
        5 -> TrainerSelectionB
        6 -> ChooseDetailsEvent(arg.let { screen -> screen as ChooseDetails }.classes)
        7 -> SelectDay(arg.let { screen -> screen as ChooseDay }.date)
        // Builds a new Register event from the four fields of the incoming one.
        8 -> arg.let { event -> event as AppEvent.User.Auth.Register }.run { AppEvent.User.Auth.Register(firstName, lastName, email, password) }
        9 -> AppEvent.User.ChooseScreen(ScreenActivityMap.defaultScreen)
        10 -> ValueHolder(arg.let { predicateInput -> predicateInput as Pair<*, *> } .second)
        // Pairs with site 10: true when the pair's second element is null, the value site 10 would
        // otherwise wrap.
        11 -> arg.let { predicateInput -> predicateInput as Pair<*, *> } .second == null
        12 -> arg.let { input -> input as Pair<*, *> } .first.let { event -> event as AppEvent.User.Auth.Register }
        // True only when the status equals 6.
        13 -> arg.let { status -> status as Int } == 6
        // Any Int maps to Unit, but a non-Int argument still fails the cast.
        14 -> arg.let { accountPropertyCode -> accountPropertyCode as Int }.let { Unit }
        // Picks the first account whose status is "Current" and that is not additional; with no
        // match the holder wraps null.
        15 -> ValueHolder(arg.let { accounts -> accounts as List<RemoteAccountContract> }.firstOrNull { account -> account.status == "Current" && !account.isAdditional })
        16 -> AppEvent.User.ChooseScreen(ScreenActivityMap.defaultScreen)
        17 -> AppEvent.User.Refresh(ContractRequest)
        // Keeps every field of the previous item except the name, which becomes the localized
        // glossary_you string, and the third field, which becomes null.
        18 -> arg.let { input -> input as MemberCardItem }.let { previous ->
            AppProviders.provideTranslator()
            val args = arrayOf<Any>()
            // Prefer the current activity context, fall back to the application.
            val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
            MemberCardItem(previous.relationId, context.getString(R.string.glossary_you, *args), null, previous.photoUrl, previous.businessNumber, previous.homeClubName, previous.companyLogoUrl, previous.contractName, previous.contractExpirationDate)
        }        
        // sortedWith returns a new sorted list and leaves the input list unchanged.
        19 -> arg.let { items -> items as List<Any?> }.sortedWith(ComparatorAdapter(AppProviders.provideCollator().invoke() as Comparator<*>, 4))
        // Any RefreshRequest maps to true.
        20 -> arg.let { e -> e as RefreshRequest }.let { true }
        21 -> arg.let { e -> e as Unit }.let {
            TrainersRequest
        }
        22 -> arg.let { e -> e as Unit }.let {
            RefreshRequest
        }
        // True only for a non-null trainer that is not in the favourites set; a null trainer gives
        // false here and at site 25.
        23 -> arg.let { pair -> pair as Pair<*, *> }.let { (trainer, selected) ->
            (trainer as Trainer?)?.let { t ->
                !(isFavourite(t, selected as Set<Trainer>))
            } ?: false
        }
        24 -> arg.let {  pair -> pair as Pair<*, *> } .run {
            // The !! throws NullPointerException when the pair holds a null trainer.
            val e = AppEvent.User.Trainers.AddToFavourites((
                    first as Trainer?
                )!!.id)
            e
        }
        25 -> arg.let { pair -> pair as Pair<*, *> }.let { (trainer, selected) ->
            (trainer as Trainer?)?.let {
                isFavourite(it, selected as Set<Trainer>)
            } ?: false
        }
        26 -> arg.let {  pair -> pair as Pair<*, *> } .run {
            val e = AppEvent.User.Trainers.RemoveFromFavourites((
                    first as Trainer?
                )!!.id)
            e
        }
        27 -> arg.let { pair -> pair as Pair<*, *> }.let { (first, second) ->
            val trainer = first as Trainer?
            val selected = second as Set<Trainer>
            // A null trainer yields a state with null display fields, and isFavourite then
            // receives null.
            TrainerDetailsState(
                photoUrl = trainer?.photoUrl,
                name = trainer?.displayName,
                isFavourite = isFavourite(trainer, selected),
                position = trainer?.position,
                description = trainer?.description,
            )
        }
        // True only when the argument is false.
        28 -> arg.let { bool -> bool as Boolean } == false
        else -> arg.let { triple -> triple as Triple<*, *, *> } .let { (classesId, scheduledClassId, relationId) -> AppEvent.User.Classes.CancelBooking(
            classesId = (classesId as Number).toLong(),
            scheduledClassId = (scheduledClassId!! as Number).toLong(),
            relationId = relationId as Long?
        ) }
    }
}
