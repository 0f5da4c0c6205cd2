/*
 * Hosts the map and the club picker in one layout and merges both of their event streams into a
 * single event source. It also feeds each new State to both views. Events leave through eventS,
 * and states come in through accept, which casts its argument to State.
 */
package app.clubs.map

import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.clubs.map.MapActivity
import com.talsatro.perfectgym.membershipbar.MembershipBarView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.MapScreenBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import app.support.subscribeWith
import app.trainer3.inflate2

class ClubsMapScreen(activity: MapActivity) : ConstraintLayout(activity, null), StateEventHub {

    val eventSubject = EventSubject<Any>()

    val binding: MapScreenBinding

    override val eventS: EventSource<Any>
        get() = eventSubject

    val bottomNavigation: BottomNavigationBar
        get() = binding.bottomNavigation

    val clubsMapMembershipBar: MembershipBarView
        get() = binding.clubsMapMembershipBar

    init {
        // Inflation must come before bind, which looks up the child views. binding must also be
        // set before the merge below reads mapView and clubPicker from it.
        inflate2(R.layout.map_screen, true)
        binding = MapScreenBinding.bind(this)
        Observable2.merge(binding.mapView.eventS, binding.clubPicker.eventS).subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        with(state as State) {
            binding.mapView.render(this)
            binding.clubPicker.updateClubs(this)
        }
    }
}
