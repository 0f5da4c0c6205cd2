/*
 * Builds, on each call, the object that a numbered kind asks for from one stored target. Most
 * kinds wrap the target activity in its matching view. Kinds 19 and 20 give an iterator over an
 * array or an iterable, and kind 24 returns the target unchanged. Any kind without a case builds a
 * notifications settings view.
 */
package app.classes2

import functions.ApiFactoryFunction
import app.membercard.MemberCardView
import ui.nopassword.NoPasswordView
import app.products.ProductsView
import app.quasarel.FilterClubView
import app.referrals.ReferralsScreen as ReferralsView
import app.referrals.prize.ReferralsPrizeDetailsView as ReferralPrizeDetailsView
import app.settings.SettingsView
import app.settings.notifications.NotificationsSettingsView
import app.auth.TwoFactorCodeView
import com.talsatro.perfectgym.login.noPassword.NoPasswordActivity
import com.talsatro.perfectgym.login.twofactor.TwoFactorCodeActivity
import com.talsatro.perfectgym.profile.membercard.MemberCardActivity
import com.talsatro.perfectgym.profile.products.ProductsActivity
import com.talsatro.perfectgym.profile.products.filter.FilterClubActivity
import com.talsatro.perfectgym.profile.referrals.ReferralsActivity
import com.talsatro.perfectgym.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import com.talsatro.perfectgym.profile.settings.SettingsActivity
import com.talsatro.perfectgym.profile.settings.notifications.NotificationsSettingsActivity

class ScreenProvider(private val kind: Int, private val target: Any): ApiFactoryFunction {
    override fun invoke(): Any {
        when(kind) {
            1 -> return NoPasswordView(target as NoPasswordActivity)
            2 -> return MemberCardView(target as MemberCardActivity)
            14 -> return ProductsView(target as ProductsActivity)
            16 -> return TwoFactorCodeView(target as TwoFactorCodeActivity)
            18 -> return FilterClubView(target as FilterClubActivity)
            // A new iterator is made on each call, so each call starts again from the first
            // element.
            19 -> return (target as Array<*>).iterator()
            20 -> return (target as Iterable<*>).iterator()
            23 -> return ReferralsView(target as ReferralsActivity)
            24 -> return target
            26 -> return ReferralPrizeDetailsView(target as ReferralPrizeDetailsActivity)
            28 -> return SettingsView(target as SettingsActivity)
        }
        // This is reached for every unlisted kind, so the target must then be a
        // NotificationsSettingsActivity or the cast throws.
        return NotificationsSettingsView(target as NotificationsSettingsActivity)
    }
}
