/*
 * Converts one value into another, choosing the conversion from the kind given at construction.
 * Kinds 0 to 7 and 10 turn home-screen events or data into AppEvent values. Kinds 11 to 28 and the
 * fallback turn tile and click inputs into home events. Kinds 8 and 9 reshape held data values.
 * Most branches only cast the input and return a fixed object, so each instance is meant for one
 * input type. A mismatched input throws ClassCastException rather than returning null.
 */
package home

import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.HomeClubInfo
import rating.DismissRatingClick
import rating.RateClassClick
import refresh.HomeRefreshScope
import tiles.ClassesTile
import tiles.CoursesTile
import tiles.FacilityBookingTile
import tiles.PersonalTrainingsTile
import upcoming.ScheduleClick
import upcoming.SeeAllClassesClick
import upcoming.SeeAllTrainingsClick
import upcoming.UpcomingClassClick
import upcoming.UpcomingTrainingClick

// kind selects which of the mappings below is applied
class AppEventMapper(
    private val kind: Int
) : fi.b_2<Any?, Any?> {
    /**
     * The cast in each branch is its only check. No branch returns null except kind 8, and only as
     * the content of a ValueHolder.
     */
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                input as PersonalTrainingsClicked
                AppEvent.User.ChooseScreen(Screen.PT_BOOKED_TRAININGS)
            }
            1 -> {
                input as UpdateRequested
                AppEvent.System.InAppUpdate.ValidateUpdateRequest
            }
            2 -> {
                input as UpdateFailedEvent
                AppEvent.System.InAppUpdate.InAppUpdateFailed
            }
            3 -> {
                input as BannerClicked
                AppEvent.User.OpenBanner
            }
            4 -> {
                input as RefreshRequested
                AppEvent.User.Refresh(HomeRefreshScope)
            }
            5 -> {
                input as ScanQrCodeClicked
                AppEvent.User.ChooseScreen(Screen.CHECK_IN_SCAN_QR_CODE)
            }
            6 -> {
                // Only the type is checked. true and false both produce the same settings event,
                // so the flag's value is dropped here.
                input as Boolean
                AppEvent.User.Settings.UpdateClassReminderDialogSettings
            }
            7 -> {
                // Only the club id is passed on. Other HomeClubInfo fields do not affect the
                // event.
                val info = input as HomeClubInfo
                AppEvent.User.Clubs.ChooseClubDetails(info.id)
            }
            8 -> {
                // A holder with a null banner and a banner whose photoUrl is null both yield
                // ValueHolder(null), so the result never tells these two cases apart.
                val banner = (input as ValueHolder<*>).value as DbBanner?
                ValueHolder(banner?.photoUrl)
            }
            9 -> {
                // Example: a holder with null gives false, and settings with isClassReminderActive
                // false also give false. The result is true only for non-null settings with the
                // flag set.
                val settings = (input as ValueHolder<*>).value as DbAccountNotificationsSettings?
                settings != null && settings.isClassReminderActive
            }
            10 -> {
                input as FindCompaniesEvent
                AppEvent.User.ChooseScreen(Screen.FIND_MEMBERSHIP_COMPANIES)
            }
            11 -> {
                input as ClassesTile
                ClassesClicked
            }
            12 -> {
                input as FacilityBookingTile
                FacilityBookingClicked
            }
            13 -> {
                input as CoursesTile
                CoursesClicked
            }
            14 -> {
                input as PersonalTrainingsTile
                PersonalTrainingsClicked
            }
            15 -> {
                // Kinds 15 to 20, 22 and 23 take the same input type and differ only in the object
                // returned. The kind alone decides which home event a click becomes.
                input as rh.p_2
                BannerClicked
            }
            16 -> {
                input as rh.p_2
                FindCompaniesEvent
            }
            17 -> {
                input as rh.p_2
                NotificationsClicked
            }
            18 -> {
                input as rh.p_2
                ProfileClicked
            }
            19 -> {
                input as rh.p_2
                GoalClicked
            }
            20 -> {
                input as rh.p_2
                PerfectScoreClicked
            }
            21 -> {
                input as UpcomingClassClick
                UpcomingClassClicked
            }
            22 -> {
                input as rh.p_2
                GenerateQrCodeClicked
            }
            23 -> {
                input as rh.p_2
                ReferralsClicked
            }
            24 -> {
                input as UpcomingTrainingClick
                UpcomingTrainingClicked
            }
            25 -> {
                input as RateClassClick
                RateClassClicked
            }
            26 -> {
                input as DismissRatingClick
                RatingDismissed
            }
            27 -> {
                input as SeeAllClassesClick
                AllClassesClicked
            }
            28 -> {
                input as SeeAllTrainingsClick
                AllTrainingsClicked
            }
            else -> {
                // Catches every kind not listed, including negative values and values above 28. An
                // unknown kind therefore succeeds whenever the input happens to be a
                // ScheduleClick.
                input as ScheduleClick
                ScheduleClicked
            }
        }
}
