/*
 * Immutable snapshot of the home screen: feature switches, selected company and club data, banner,
 * goal and score values, upcoming items, dialog and update flags, and a progress flag.
 * HomeActionMapper kind 0 takes this State as its input.
 */
package home

import com.talsatro.perfectgym.data.GoalProgressData
import com.talsatro.perfectgym.data.HomeClubInfo
import com.talsatro.perfectgym.data.RatingItem
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

/**
 * As a data class, equality compares every property. Two snapshots differing only in isInProgress
 * are therefore unequal, and updates are made with copy.
 */
data class State(
    val checkInGenerateQrCodeEnabled: Boolean,
    val checkInScanQrCodeEnabled: Boolean,
    val classesEnabled: Boolean,
    val classRatingEnabled: Boolean,
    val coursesBookingEnabled: Boolean,
    val facilityBookingEnabled: Boolean,
    val goalEnabled: Boolean,
    val perfectScoreEnabled: Boolean,
    val personalTrainingsEnabled: Boolean,
    val productPaymentsEnabled: Boolean,
    val referralsEnabled: Boolean,
    val bannerUrl: String?,
    val companiesItems: List<Any>,
    val goalProgress: GoalProgressData?,
    val homeClubInfo: HomeClubInfo?,
    val newNotifications: Int,
    val perfectScore: Int,
    val perfectScoreLevelType: PerfectScoreLevelType?,
    val ratingItem: RatingItem?,
    val selectedCompanyName: String?,
    val selectedCompanyPhotoUrl: String?,
    val shouldShowClassesReminderPermissionDialog: Boolean,
    val shouldStartInAppUpdateFlow: Boolean,
    val upcomingClasses: List<Any>,
    val upcomingPersonalTrainings: List<Any>,
    val isInProgress: Boolean
)
