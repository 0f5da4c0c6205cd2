/*
 * Builds the clubs filter screen's state stream and its outgoing app event stream from the app's
 * current filter and the screen's events.
 */
package norsalia

import app.mapping.AppModelOutput
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.NorsaLiaType
import io.reactivex.Observable

/** The clubs filter screen's pick. */
internal typealias ChooseFilterClubs = ChooseClubs

/** The clubs filter screen's model: the app's clubs filter is its state, and a pick becomes the app's choice. */
internal object NorsaLiaModel {
    fun norsaLiaModelImpl(s: AppModelOutput, events: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // The filter may arrive wrapped in a ValueHolder or bare. An empty holder, or any value
        // that is not a NorsaLiaType, falls back to ALL_CLUBS.
        val stateS = s.clubs.currentFilterS
            .map { (if (it is ValueHolder<*>) it.value else it) as? NorsaLiaType ?: NorsaLiaType.ALL_CLUBS }
            .map { State(it) }
        // Only ChooseFilterClubs events pass, and each becomes the app's ChooseNorsaLia event with
        // the picked filter.
        val appEventS = events.ofType(ChooseFilterClubs::class.java).map { AppEvent.User.Clubs.ChooseNorsaLia(it.filter) }
        return Pair(stateS, appEventS)
    }
}
