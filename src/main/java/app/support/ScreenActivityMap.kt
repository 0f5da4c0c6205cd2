/*
 * Maps Screen values to the Activity classes that display them, and answers the reverse question
 * of which Screen a running Activity represents. Both directions rely on the single table
 * `activityScreens`: `findScreen` scans its entries and compares each stored class with the
 * activity's runtime class. When nothing matches, the result depends on whether the activity's
 * Java package starts with the application's package name. Matching activities cause an exception,
 * and all others get the `UNKNOWN` default. A new Activity placed under the app's package
 * therefore needs an entry here before `findScreen` is called for it.
 */
package app.support

import android.app.Activity
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.perfectgym.checkin.qrcode.generator.CheckInGenerateQrCodeActivity
import com.talsatro.perfectgym.checkin.qrcode.scanner.CheckInScanQrCodeActivity
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.classes.ClassesOfTypeActivity
import com.talsatro.perfectgym.classes.details.QuanoVioActivity
import com.talsatro.perfectgym.classes.signup.ClassSignupActivity
import com.talsatro.perfectgym.classes.details.ClassesOfTypeDetailsActivity
import com.talsatro.perfectgym.classes.details.participants.ClassesParticipantsActivity
import com.talsatro.perfectgym.classes.filter.ClassesFilterActivity
import com.talsatro.perfectgym.classes.rating.RateClassActivity
import com.talsatro.perfectgym.clubs.ClubsActivity
import com.talsatro.perfectgym.clubs.details.ClubDetailsActivity
import com.talsatro.perfectgym.clubs.details.OpeningHoursActivity
import com.talsatro.perfectgym.clubs.filter.NorsaLiaActivity
import com.talsatro.perfectgym.clubs.map.MapActivity
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.home.notifications.NotificationsHistoryActivity
import com.talsatro.perfectgym.home.notifications.details.NotificationDetailsActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.login.noPassword.NoPasswordActivity
import com.talsatro.perfectgym.login.password.PasswordActivity
import com.talsatro.perfectgym.login.resetPassword.ResetPasswordActivity
import com.talsatro.perfectgym.login.resetPasswordFacebook.ResetPasswordFacebookActivity
import com.talsatro.perfectgym.login.resetPasswordSuccess.ResetPasswordSuccessActivity
import com.talsatro.perfectgym.login.twofactor.TwoFactorCodeActivity
import com.talsatro.perfectgym.login.twofactor.TwoFactorSetupActivity
import com.talsatro.perfectgym.membership.MembershipActivity
import com.talsatro.perfectgym.membership.find.companies.FindMembershipCompaniesActivity
import com.talsatro.perfectgym.membership.find.confirm.FindMembershipConfirmEmailActivity
import com.talsatro.perfectgym.membership.find.email.FindMembershipEmailActivity
import com.talsatro.perfectgym.photo.FullscreenPhotoActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.profile.activities.ActivitiesActivity
import com.talsatro.perfectgym.profile.activities.details.ActivityDetailsActivity
import com.talsatro.perfectgym.profile.activities.filter.ActivitiesFilterActivity
import com.talsatro.perfectgym.profile.contracts.ContractsActivity
import com.talsatro.perfectgym.profile.contracts.details.ContractDetailsActivity
import com.talsatro.perfectgym.profile.delete.DeleteAccountActivity
import com.talsatro.perfectgym.profile.edit.EditProfileActivity
import com.talsatro.perfectgym.profile.goal.GoalActivity
import com.talsatro.perfectgym.profile.goal.wizard.GoalWizardActivity
import com.talsatro.perfectgym.profile.integrations.IntegrationsActivity
import com.talsatro.perfectgym.profile.integrations.details.IntegrationDetailsActivity
import com.talsatro.perfectgym.profile.membercard.MemberCardActivity
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreActivity
import com.talsatro.perfectgym.profile.products.ProductsActivity
import com.talsatro.perfectgym.profile.products.filter.FilterClubActivity
import com.talsatro.perfectgym.profile.referrals.ReferralsActivity
import com.talsatro.perfectgym.profile.referrals.prizedetails.ReferralPrizeDetailsActivity
import com.talsatro.perfectgym.profile.settings.SettingsActivity
import com.talsatro.perfectgym.profile.settings.notifications.NotificationsSettingsActivity
import com.talsatro.perfectgym.profile.settings.password.ChangePasswordActivity
import com.talsatro.perfectgym.profile.settings.privacy.PrivacySettingsActivity
import com.talsatro.perfectgym.profile.settings.reminders.ClassReminderSettingsActivity
import com.talsatro.perfectgym.registration.RegistrationActivity
import com.talsatro.perfectgym.pt.booked.BookedTrainingsActivity
import com.talsatro.perfectgym.pt.filter.PtTrainersFilterActivity
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import com.talsatro.perfectgym.pt.trainer.book.BookTorreRexActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import com.talsatro.perfectgym.splash.SplashActivity
import com.talsatro.perfectgym.trainers.details.TrainerDetailsActivity
import com.talsatro.perfectgym.welcome.WelcomeActivity
import kotlin.reflect.KClass

/**
 * As a Kotlin object this is a process-wide singleton, so the map below is built once, when the
 * object is first accessed, and is then shared by every caller.
 */
object ScreenActivityMap {
    /**
     * `mapOf` keeps insertion order, and `findScreen` walks the entries in that order. If two
     * Screens were listed with the same Activity class, the reverse lookup would return the one
     * listed first. A repeated Screen key would keep only the later pair. Matching compares exact
     * classes, so a subclass of a listed Activity does not match its parent's entry.
     * Screen.UNKNOWN has no entry, so it can only come back through the fallback branch.
     */
    val activityScreens: Map<Screen, KClass<out Activity>> = mapOf(
            Screen.ACTIVITY_DETAILS to ActivityDetailsActivity::class,
            Screen.ACTIVITIES to ActivitiesActivity::class,
            Screen.ACTIVITIES_FILTER to ActivitiesFilterActivity::class,
            Screen.CHANGE_PASSWORD to ChangePasswordActivity::class,
            Screen.CHECK_IN_CLUB_SELECTION to CheckInClubSelectionActivity::class,
            Screen.CHECK_IN_GENERATE_QR_CODE to CheckInGenerateQrCodeActivity::class,
            Screen.CHECK_IN_SCAN_QR_CODE to CheckInScanQrCodeActivity::class,
            Screen.SETTINGS_CLASS_REMINDER to ClassReminderSettingsActivity::class,
            Screen.CLASSES to ClassesActivity::class,
            Screen.CLASSES_DETAILS to QuanoVioActivity::class,
            Screen.CLASSES_FILTER to ClassesFilterActivity::class,
            Screen.CLASSES_OF_TYPE to ClassesOfTypeActivity::class,
            Screen.CLASSES_OF_TYPE_DETAILS to ClassesOfTypeDetailsActivity::class,
            Screen.CLASSES_PARTICIPANTS to ClassesParticipantsActivity::class,
            Screen.CLASSES_RATING to RateClassActivity::class,
            Screen.CLASSES_SIGNUP to ClassSignupActivity::class,
            Screen.CLUB_DETAILS to ClubDetailsActivity::class,
            Screen.CLUB_FILTER to FilterClubActivity::class,
            Screen.CLUBS to ClubsActivity::class,
            Screen.CLUBS_FILTER to NorsaLiaActivity::class,
            Screen.CONTRACT_DETAILS to ContractDetailsActivity::class,
            Screen.CONTRACTS to ContractsActivity::class,
            Screen.DELETE_ACCOUNT to DeleteAccountActivity::class,
            Screen.FIRST_PASSWORD to NoPasswordActivity::class,
            Screen.FIND_MEMBERSHIP_CONFIRM_EMAIL to FindMembershipConfirmEmailActivity::class,
            Screen.FIND_MEMBERSHIP_COMPANIES to FindMembershipCompaniesActivity::class,
            Screen.FIND_MEMBERSHIP_EMAIL to FindMembershipEmailActivity::class,
            Screen.GOAL to GoalActivity::class,
            Screen.GOAL_WIZARD to GoalWizardActivity::class,
            Screen.FULLSCREEN_PHOTO to FullscreenPhotoActivity::class,
            Screen.HOME to HomeActivity::class,
            Screen.INTEGRATIONS to IntegrationsActivity::class,
            Screen.INTEGRATION_DETAILS to IntegrationDetailsActivity::class,
            Screen.LOGIN to EmailActivity::class,
            Screen.LOGIN_PASSWORD to PasswordActivity::class,
            Screen.MAP to MapActivity::class,
            Screen.MEMBER_CARD to MemberCardActivity::class,
            Screen.MEMBERSHIP to MembershipActivity::class,
            Screen.NOTIFICATION_DETAILS to NotificationDetailsActivity::class,
            Screen.NOTIFICATIONS to NotificationsHistoryActivity::class,
            Screen.OPENING_HOURS to OpeningHoursActivity::class,
            Screen.PERFECT_SCORE to PerfectScoreActivity::class,
            Screen.PRODUCTS to ProductsActivity::class,
            Screen.PROFILE to ProfileActivity::class,
            Screen.PROFILE_EDIT to EditProfileActivity::class,
            Screen.PT_BOOKED_TRAININGS to BookedTrainingsActivity::class,
            Screen.PT_TRAINER_DETAILS to TrainerActivity::class,
            Screen.PT_TRAINERS to PtTrainersActivity::class,
            Screen.PT_TRAINERS_FILTER to PtTrainersFilterActivity::class,
            Screen.PT_TRAININGS to BookTorreRexActivity::class,
            Screen.REFERRALS to ReferralsActivity::class,
            Screen.REFERRALS_PRIZE_DETAILS to ReferralPrizeDetailsActivity::class,
            Screen.REGISTRATION to RegistrationActivity::class,
            Screen.RESET_PASSWORD to ResetPasswordActivity::class,
            Screen.RESET_PASSWORD_FB to ResetPasswordFacebookActivity::class,
            Screen.RESET_PASSWORD_SUCCESS to ResetPasswordSuccessActivity::class,
            Screen.SETTINGS to SettingsActivity::class,
            Screen.SETTINGS_NOTIFICATIONS to NotificationsSettingsActivity::class,
            Screen.SETTINGS_PRIVACY to PrivacySettingsActivity::class,
            Screen.SPLASH to SplashActivity::class,
            Screen.TRAINER_DETAILS to TrainerDetailsActivity::class,
            Screen.TWO_FACTOR_SETUP to TwoFactorSetupActivity::class,
            Screen.TWO_FACTOR_CODE to TwoFactorCodeActivity::class,
            Screen.WELCOME to WelcomeActivity::class)

    /**
     * Returned by `findScreen` for activities whose package is not under the application's package
     * name, such as screens supplied by other libraries.
     */
    val defaultScreen: Screen = Screen.UNKNOWN

    /**
     * Resolves the Screen for an activity instance by a linear search of the table. For example, a
     * running HomeActivity has `activity::class` equal to `HomeActivity::class`, so the search
     * stops at that entry and returns Screen.HOME. If the instance's class is not in the table,
     * the fallback either throws or returns `defaultScreen`.
     */
    fun findScreen(activity: Activity): Screen {
        // `firstOrNull` yields null when no value equals the runtime class. The safe call then
        // skips `.key`, and the elvis operator runs the fallback block instead.
        return activityScreens.entries.firstOrNull {
            it.value == activity::class
        }?.key ?: run {
            // Activities of this app must be mapped; foreign ones fall back to the default screen
            if (activity.javaClass.`package`?.name?.startsWith(activity.application.packageName) == true) {
                // Thrown only when the class's package name is non-null and starts with the app's
                // package name. For example, with package name com.talsatro.perfectgym, an
                // unmapped activity in com.talsatro.perfectgym.home lands here. The check is a
                // plain string prefix test, so any package whose name begins with those characters
                // also counts as the app's own. If `getPackage()` returns null, `== true` is false
                // and execution falls through to the default instead of throwing.
                throw UnsupportedOperationException("Screen not set for ${activity.javaClass.simpleName}")
            }
            // Reached for unmapped activities outside the app's package prefix, or when the
            // package cannot be determined. These callers get Screen.UNKNOWN rather than an
            // exception.
            defaultScreen
        }
    }
}
