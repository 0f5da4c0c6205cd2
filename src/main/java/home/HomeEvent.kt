/*
 * Lists every input that the home screen's view can send. All cases except CompanySelected are
 * singletons with no data, and they compare by identity. HomeEventMapper turns each case into an
 * app event. Some cases, such as CompanySelected with a company that is not a CompanyItem, map to
 * no event at all.
 */
package home

/**
 * What the home screen's view sends to its model: taps on the tiles, the banner, the companies
 * drawer and the notifications button, pull to refresh and the reminder permission dialog's answer.
 */
sealed class HomeEvent {
    /**
     * company is untyped, and the mapper uses it only when it is a CompanyItem.
     */
    data class CompanySelected(val company: Any?) : HomeEvent()
    object ChangeCompanyClicked : HomeEvent()
    object PersonalDataClicked : HomeEvent()
    object MyMembershipsClicked : HomeEvent()
    object CameraClicked : HomeEvent()
    object TorreRexClicked : HomeEvent()
    object OpenGroupClassDialog : HomeEvent()
    /**
     * The mapper sends this event to the check-in club selection screen.
     */
    object EmptyEvent : HomeEvent()
    object ClassesRating : HomeEvent()
    object ClassesRatingEndEvent : HomeEvent()
    object GoalGaugeEvent : HomeEvent()
    object GoalGaugeEventEnd : HomeEvent()
    object UpcomingPtEvent : HomeEvent()
    object UpcomingPtEventEnd : HomeEvent()
    object BannerClicked : HomeEvent()
    object AddNewMemberships : HomeEvent()
    object ClassesRatingSwiped : HomeEvent()
    object HomeClubSwiped : HomeEvent()
    object PerfectScoreSwiped : HomeEvent()
    object SwipeToRefresh : HomeEvent()
    object NotificationsButtonClicked : HomeEvent()
    object ReferralsButtonClicked : HomeEvent()
    /**
     * The two dialog answers map to different app events, one opening the alarm settings and one
     * updating the reminder dialog settings.
     */
    object ClassesReminderPermissionDialogPositiveAction : HomeEvent()
    object ClassesReminderPermissionDialogCancelAction : HomeEvent()
}
