/*
 * Adapts a single untyped delegate to RxJava's Consumer, Function and Predicate, so a stream step
 * can be built from one mapper object plus a kind code. ClassesFilterView and ClubItemViewHolder
 * wrap their mappers in it and pass it to ObservableMap, where apply runs for each event. Each
 * kind casts the delegate to the concrete mapper class that kind expects, so pairing a kind with a
 * different mapper class throws ClassCastException at the first event.
 */
package app.functions3

import app.adapters.ItemMapper
import app.support.ValueHolder
import app.trainer3.NorsaLiaUiState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.DbFavouritesSettings

// Lets one mapper serve as an Rx consumer, function or predicate; kind picks the cast of the result.
class CallbackAdapter(
    val delegate: (Any?) -> Any?,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?> {

    /**
     * The consumer path always treats the delegate as a FavouritesFilterMapper and drops its
     * result.
     */
    override fun accept(o: Any?) {
        (delegate as FavouritesFilterMapper).invoke(o)
    }

    /**
     * Kinds 1, 12, 16, 18, 20 and 24 run the delegate only for its side effect and emit a fixed
     * value instead. All other listed kinds pass the delegate's result on after a checked cast. A
     * kind with no branch here, such as 15 or 17, falls to the FavouritesFilterMapper branch.
     */
    override fun apply(o: Any): Any? = when (kind) {
        0 -> (delegate as ActionMapper).invoke(o) as List<*>
        1 -> {
            (delegate as ActionMapper).invoke(o)
            Unit
        }
        2 -> (delegate as ActionMapper).invoke(o) as Long
        3 -> (delegate as ActionMapper).invoke(o) as List<*>
        4 -> (delegate as ActionMapper).invoke(o) as DbFavouritesSettings
        5 -> (delegate as ActionMapper).invoke(o) as DbFavouritesSettings
        6 -> (delegate as ActionMapper).invoke(o) as DbFavouritesSettings
        7 -> (delegate as ActionMapper).invoke(o) as AppEvent.User.Classes.SetFavouritesFilter
        8 -> (delegate as ActionMapper).invoke(o) as AppEvent.User.SelectClubIdList
        9 -> (delegate as ActionMapper).invoke(o) as AppEvent.User.ChooseScreen
        10 -> (delegate as ActionMapper).invoke(o) as List<*>
        11 -> (delegate as ActionMapper).invoke(o) as Boolean
        12 -> {
            (delegate as ActionMapper).invoke(o)
            emptyList<Any?>()
        }
        13 -> (delegate as ActionMapper).invoke(o) as Boolean
        14 -> (delegate as ActionMapper).invoke(o) as Boolean
        16 -> {
            (delegate as ActionMapper).invoke(o)
            emptyList<Any?>()
        }
        18 -> {
            (delegate as ActionMapper).invoke(o)
            DateEvent
        }
        19 -> (delegate as ActionMapper).invoke(o) as BiInvoker
        20 -> {
            (delegate as ActionMapper).invoke(o)
            SaveFiltersClicked
        }
        21 -> (delegate as ActionMapper).invoke(o) as ApiFactoryFunction
        22 -> (delegate as ActionMapper).invoke(o) as BookingRequest
        23 -> (delegate as ActionMapper).invoke(o) as PasswordValidationSource
        24 -> {
            (delegate as ActionMapper).invoke(o)
            FilterEvent
        }
        25 -> (delegate as NorsaLiaMapper).invoke(o) as NorsaLiaUiState
        26 -> (delegate as ItemMapper).invoke(o) as FavouriteSelectionEvent
        // The incoming value must be a ValueHolder, and only its wrapped value reaches the
        // EventMapper.
        27 -> (delegate as EventMapper).invoke((o as ValueHolder<*>).value) as Boolean
        else -> (delegate as FavouritesFilterMapper).invoke(o) as ValueHolder<*>
    }

    override fun test(o: Any): Boolean {
        val mapper = delegate as ActionMapper
        return when (kind) {
            15 -> mapper.invoke(o) as Boolean
            else -> mapper.invoke(o) as Boolean
        }
    }
}
