/*
 * Wraps one Application, exposes it under several names, and asks for an in-app review through
 * Play's ReviewManager.
 */
package app.support

import android.app.Application
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The running application, for code that has no activity at hand.
 */
class ApplicationHolder(@JvmField val application: Application) {
    /**
     * context, appContext, value and invoke all return the same application instance.
     */
    val context: Application get() = application
    val appContext: Application get() = application
    val value: Application get() = application

    operator fun invoke(): Application = application

    /** Play's review service; where no Play Store is installed (tests) the caller hands in Play's own FakeReviewManager. */
    @JvmField var reviewManager: ReviewManager? = null

    /**
     * Asks the store whether an in-app review may be shown now (AppCommandHandler's
     * CheckInAppReviewAvailability) and, when it may, shows it over the current activity.
     */
    fun checkAppReview() {
        // While reviewManager is null, a new manager is created from the application on every
        // call.
        val manager = reviewManager ?: ReviewManagerFactory.create(application)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            val activity = ActivityHolder.currentActivity
            // The activity is read when the request completes, not when it starts. A failed
            // request, or no current activity at that moment, shows nothing.
            if (request.isSuccessful && activity != null) manager.launchReviewFlow(activity, request.result)
        }
    }
}
