/*
 * Builds an object or performs an action chosen by an integer index, taking one untyped object as
 * input. Most indices cast apiInstance to a specific activity and wrap it in the matching view or
 * screen object. The others run a Runnable or Callable, hide an ImageView, create a MediaPlayer
 * for the shutter sound, register a RegistryObserver, or build a QrCodeAnalyzer from the scan
 * view's geometry. The class implements a no-argument function type, so an instance can go
 * anywhere a lambda returning Any? is expected, and it does its work only when invoked.
 */
package app.navigation

import activitiesfilter.ActivitiesFilterView
import android.graphics.RectF
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.l0_2
import androidx.lifecycle.u0_2

import app.activities.ActivitiesView
import app.checkin.QrCodeAnalyzer
import app.checkin.QrScanController
import app.classes2.ClassesScreenView
import app.goal.GoalScreenLayout
import app.goal2.GoalWizardScreen
import app.integrations.IntegrationsScreen
import app.login.EmailScreenView
import app.notifications.NotificationsHistoryView
import app.payment.ContractDetailsView
import app.registration.RegistrationView
import app.reminders.ui.ReminderSettingsView
import app.trainer.TrainerView
import booking.cancel.ui.BookedTrainingsView
import booktraining.BookTorreRexView
import clubselection.ClubSelectionView
import com.talsatro.perfectgym.checkin.clubselection.CheckInClubSelectionActivity
import com.talsatro.perfectgym.classes.ClassesActivity
import com.talsatro.perfectgym.home.HomeActivity
import com.talsatro.perfectgym.home.notifications.NotificationsHistoryActivity
import com.talsatro.perfectgym.home.notifications.details.NotificationDetailsActivity
import com.talsatro.perfectgym.login.email.EmailActivity
import com.talsatro.perfectgym.profile.ProfileActivity
import com.talsatro.perfectgym.profile.activities.ActivitiesActivity
import com.talsatro.perfectgym.profile.activities.filter.ActivitiesFilterActivity
import com.talsatro.perfectgym.profile.contracts.ContractsActivity
import com.talsatro.perfectgym.profile.contracts.details.ContractDetailsActivity
import com.talsatro.perfectgym.profile.delete.DeleteAccountActivity
import com.talsatro.perfectgym.profile.edit.CameraActivity
import com.talsatro.perfectgym.profile.goal.GoalActivity
import com.talsatro.perfectgym.profile.goal.wizard.GoalWizardActivity
import com.talsatro.perfectgym.profile.integrations.IntegrationsActivity
import com.talsatro.perfectgym.profile.settings.reminders.ClassReminderSettingsActivity
import com.talsatro.perfectgym.pt.booked.BookedTrainingsActivity
import com.talsatro.perfectgym.pt.filter.PtTrainersFilterActivity
import com.talsatro.perfectgym.pt.trainer.TrainerActivity
import com.talsatro.perfectgym.pt.trainer.book.BookTorreRexActivity
import com.talsatro.perfectgym.pt.trainers.PtTrainersActivity
import com.talsatro.perfectgym.registration.RegistrationActivity
import com.perfectgym.perfectgymgo2.oktopus.R
import contracts.ContractsView
import database.DatabaseFactory
import deleteaccount.DeleteAccountView
import home.HomeView
import notificationdetails.NotificationDetailsView
import pttrainers.PtTrainersView
import state.RegistryObserver
import state.RegistryOwner
import trainersfilter.PtTrainersFilterView
import java.util.concurrent.Callable

/**
 * apiTypeIndex picks the branch, and apiInstance must be of the type that branch casts it to. A
 * mismatched or null instance makes the cast throw when invoke runs, not when the dispatcher is
 * constructed.
 */
class FactoryDispatcher(
    val apiTypeIndex: Int,
    val apiInstance: Any?
) : () -> Any? {
    /**
     * Each call repeats the work: view branches build a new object on every invoke, and
     * side-effect branches repeat their effect. Any index other than 0 to 28, negative ones
     * included, falls to the last branch, which builds a ClassesScreenView with 0 as its second
     * argument.
     */
    override fun invoke(): Any? = when (apiTypeIndex) {
        0 -> ProfileView(apiInstance as ProfileActivity)
        1 -> ReminderSettingsView(apiInstance as ClassReminderSettingsActivity)
        2 -> l0_2.e(apiInstance as u0_2)
        // Runs the Runnable on the calling thread and returns Unit, so callers get a non-null
        // result for this index.
        3 -> {
            (apiInstance as Runnable).run()
            Unit
        }
        // Returns whatever the Callable returns, which may be null, and any exception it throws
        // propagates out of invoke.
        4 -> (apiInstance as Callable<*>).call()
        5 -> ActivitiesView(apiInstance as ActivitiesActivity)
        6 -> BookedTrainingsView(apiInstance as BookedTrainingsActivity)
        7 -> ActivitiesFilterView(apiInstance as ActivitiesFilterActivity)
        8 -> PtTrainersFilterView(apiInstance as PtTrainersFilterActivity)
        9 -> (apiInstance as DatabaseFactory).open(":memory:")
        10 -> ContractsView(apiInstance as ContractsActivity)
        11 -> TrainerView(apiInstance as TrainerActivity)
        12 -> ContractDetailsView(apiInstance as ContractDetailsActivity)
        13 -> DeleteAccountView(apiInstance as DeleteAccountActivity)
        14 -> BookTorreRexView(apiInstance as BookTorreRexActivity)
        15 -> HomeView(apiInstance as HomeActivity)
        // GONE hides the ImageView and also removes it from layout, unlike INVISIBLE. Unit is
        // returned to give a non-null result.
        16 -> {
            (apiInstance as ImageView).visibility = View.GONE
            Unit
        }
        // The activity serves as the Context that loads the raw resource. MediaPlayer.create
        // returns null when the player cannot be created, so this branch can yield null.
        17 -> MediaPlayer.create(
            apiInstance as CameraActivity,
            R.raw.shutter_click
        )
        18 -> NotificationsHistoryView(apiInstance as NotificationsHistoryActivity)
        19 -> GoalScreenLayout(apiInstance as GoalActivity)
        20 -> PtTrainersView(apiInstance as PtTrainersActivity)
        21 -> {
            // On every invoke, a new RegistryObserver bound to this same owner is built and passed
            // to a() on the object that g() returns.
            val owner = apiInstance as RegistryOwner
            owner.g().a(RegistryObserver(0, owner))
            Unit
        }
        22 -> ClubSelectionView(apiInstance as CheckInClubSelectionActivity)
        23 -> NotificationDetailsView(apiInstance as NotificationDetailsActivity)
        24 -> GoalWizardScreen(apiInstance as GoalWizardActivity)
        25 -> RegistrationView(apiInstance as RegistrationActivity)
        26 -> IntegrationsScreen(apiInstance as IntegrationsActivity)
        27 -> {
            val scanner = apiInstance as QrScanController
            val scanView = scanner.scanView
            val viewFinder = scanView.viewFinder
            // Copies the view finder's integer edges into floats so that the divisions below are
            // floating-point.
            val viewFinderRect = RectF(
                viewFinder.left.toFloat(),
                viewFinder.top.toFloat(),
                viewFinder.right.toFloat(),
                viewFinder.bottom.toFloat()
            )
            // For a 1000 by 2000 scan view with view finder edges 100, 200, 500 and 600, the
            // relative rectangle is (0.1, 0.1, 0.5, 0.3). A zero width or height gives Infinity or
            // NaN instead of throwing.
            val height = scanView.height
            val width = scanView.width
            // View finder bounds relative to the scan view size
            val relativeRect = RectF(
                viewFinderRect.left / width,
                viewFinderRect.top / height,
                viewFinderRect.right / width,
                viewFinderRect.bottom / height
            )
            // The rectangle is computed once, here, so the analyzer keeps these proportions even
            // if the views change size later.
            QrCodeAnalyzer(relativeRect, scanner.resultHandler)
        }
        28 -> EmailScreenView(apiInstance as EmailActivity)
        else -> ClassesScreenView(apiInstance as ClassesActivity, 0)
    }
}
