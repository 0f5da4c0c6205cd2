package binding

import androidx.lifecycle.LifecycleOwner
import app.screen.ScreenBinder
import com.talsatro.perfectgym.membershipbar.MembershipBarView

/** The clubs map's membership bar shows the chosen membership, like every screen's bar (ScreenBinder.bindMembershipBar). */
fun LifecycleOwner.bindClubsMapUpperBar(membershipBar: MembershipBarView) = ScreenBinder.bindMembershipBar(this, membershipBar)
