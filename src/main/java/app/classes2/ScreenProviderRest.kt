// Kinds of ScreenProvider (an R8 factory merged across all areas) whose views, activities or helpers are not in the build
// yet (each is in excluded-sources.txt with its reason), moved here unchanged; a kind goes back when its class builds.
package app.classes2

import android.app.AlarmManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import app.base.ReferenceHolder
import app.classes3.QuanoVioLayout
import app.classes.participants.ClassesParticipantsView
import app.classes.signup.ClassSignupView
import app.core.ApplicationHolder
import app.database.DatabaseHelperConfig
import app.database.DatabaseOpenHelper
import app.functional.ApiFactoryFunction
import app.membership.companies.FindMembershipCompaniesView
import app.membership.email.FindMembershipEmailView
import app.password.PasswordView
import ui.perfectscore.PerfectScoreView
import app.referrals.prize.ReferralPrizeDetailsView
import app.resetpassword.ResetPasswordView
import app.resetpasswordfacebook.ResetPasswordFacebookView
import app.support.ContextLazyHolder
import app.trainerdetails.TrainerDetailsView
import app.twofactor.TwoFactorSetupView
import app.util.LazyValue
import app.util.UnitValue
import app.views.ViewHolder
import com.talsatro.perfectgym.PerfectGymApplication
import com.talsatro.perfectgym.classes.ClassesOfTypeActivity
import com.talsatro.perfectgym.classes.details.QuanoVioActivity
import com.talsatro.perfectgym.classes.details.participants.ClassesParticipantsActivity
import com.talsatro.perfectgym.classes.signup.ClassSignupActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.login.resetPassword.ResetPasswordActivity
import com.talsatro.perfectgym.login.resetPasswordFacebook.ResetPasswordFacebookActivity
import com.talsatro.perfectgym.login.twofactor.TwoFactorSetupActivity
import com.talsatro.perfectgym.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.perfectgym.membership.find.email.FindMembershipEmailActivity
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreActivity
import com.talsatro.perfectgym.trainers.details.TrainerDetailsActivity
import com.google.android.material.tabs.TabLayout

/**
 * Each instance builds or does one thing chosen by kind, which is fixed at construction, and
 * target is what that thing is built from. invoke takes no argument, casts target to what the kind
 * expects and fails with ClassCastException on a mismatch.
 */
class ScreenProviderRest(private val kind: Int, private val target: Any): ApiFactoryFunction {
    override fun invoke(): Any? {
        // Kinds are matched by value, so the order of the branches, with 5 last, does not matter.
        // A kind with no branch falls through to the exception below.
        when(kind) {
            0 -> return ClassesScreenView(target as ClassesOfTypeActivity, 0)
            3 -> return TrainerDetailsView(target as TrainerDetailsActivity)
            4 -> return PasswordView(target as PasswordActivity)
            6 -> {
                // Builds the database helper from the stored configuration
                val config = target as DatabaseHelperConfig
                val context = config.context
                val name = config.name
                // The reference holder is emptied and then handed to the helper along with the
                // stored context, name and callback.
                val refHolder = ReferenceHolder(21, false)
                refHolder.value = null
                val callback = config.callback
                val helper: SQLiteOpenHelper = DatabaseOpenHelper(context, name, refHolder, callback)
                // Write-ahead logging is set on the helper before it is returned, so it is in
                // place before the database is first opened through it.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            7 -> return QuanoVioLayout(target as QuanoVioActivity, 0)
            8 -> return ResetPasswordView(target as ResetPasswordActivity)
            // as? gives null instead of throwing when the service is missing or is not an
            // AlarmManager. Kind 21 reaches the same service through the application rather than a
            // context holder.
            9 -> return (target as ContextLazyHolder).context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            10 -> return (target as LazyValue<*>).value
            11 -> {
                (target as View).visibility = View.INVISIBLE
                return UnitValue.instance
            }
            12 -> return ClassesParticipantsView(target as ClassesParticipantsActivity)
            13 -> return ResetPasswordFacebookView(target as ResetPasswordFacebookActivity)
            15 -> {
                ((target as ViewHolder<*>).view as TabLayout).visibility = View.GONE
                return UnitValue.instance
            }
            17 -> return TwoFactorSetupView(target as TwoFactorSetupActivity)
            // The application must be a PerfectGymApplication or the cast throws. A missing
            // service gives null, as in kind 9.
            21 -> return ((target as ApplicationHolder).application as PerfectGymApplication)
                .getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            22 -> return FindMembershipCompaniesView(target as FindMembershipCompaniesActivity)
            25 -> return ClassSignupView(target as ClassSignupActivity)
            27 -> return FindMembershipEmailView(target as FindMembershipEmailActivity)
            5 -> return PerfectScoreView(target as PerfectScoreActivity)
        }
        // The other kinds, and the notifications settings view that unlisted kinds build, are in ScreenProvider.
        throw IllegalArgumentException("ScreenProvider kind $kind is not one of these")
    }
}
