package app.adapters

import app.functions3.ClassesFilterClubItem
import classesfilter.ClubSelected
import android.view.View
import app.calendar.CalendarItem
import app.calendar.SelectDay
import com.talsatro.perfectgym.data.ReferralPrize
import com.talsatro.perfectgym.profile.referrals.tab.ReferralsPrizesView
import com.perfectgym.perfectgymgo2.oktopus.R
import app.ui.binding.PrizeViewHolder
import app.referrals.ReferralsStore
import com.talsatro.perfectgym.membership.views.MultipleMembershipsFoundView
import app.ui.mapping.MembershipViewHolder
import databinding.ResetPasswordBinding
import app.model.EmailProvided
import app.trainer3.getTextString

/**
 * Single-argument function whose behaviour is selected by [type]; [wrapper] holds the captured value.
 * Layout cases return the item layout paired with a factory building its view holder.
 */
class ItemMapper(@JvmField val type: Int, @JvmField val wrapper: Any?) : (Any?) -> Any? {

    /**
     * Wraps a no-argument function as type 11, which ignores the input and calls it.
     */
    constructor(function: () -> Any?) : this(11, function)

    /**
     * Each case casts wrapper, and sometimes input, to the type that case expects; a mismatched
     * type and wrapper pair throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (type) {
            // Reads the current email text at call time, so each event carries what the field held
            // when it fired.
            0 -> with(wrapper as ResetPasswordBinding) { return EmailProvided(resendPasswordEmail.getTextString()) }
            2 -> { return ClubSelected((wrapper as ClassesFilterClubItem).id) }
            15 -> {
                val prizesView = wrapper as ReferralsPrizesView
                return R.layout.prize_item to { itemView: View -> PrizeViewHolder(prizesView, itemView) }
            }
            16 -> { return ReferralsStore((wrapper as ReferralPrize).id) }
            23 -> { return SelectDay((wrapper as CalendarItem).localDate) }
            21 -> {
                val membershipsView = wrapper as MultipleMembershipsFoundView
                return R.layout.multiple_memberships_found_item to { itemView: View -> MembershipViewHolder(membershipsView, itemView) }
            }
        }
        // The contacts-layout fall-through waits in ItemMapperRest with the club details contacts tab.
        throw IllegalArgumentException("ItemMapper kind $type is not in the build")
    }
}
