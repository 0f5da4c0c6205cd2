/*
 * Sorts Screen constants into five fixed sets named after the app's navigation areas, so code can
 * tell which area a screen belongs to by testing set membership. No screen appears in two sets, so
 * a screen is in at most one area. A screen listed in none of them matches no area.
 */
package app.navigation2;

import com.talsatro.perfectgym.appmodel.navigation.Screen;

import java.util.Set;

public abstract class ScreenGroups {
    /**
     * The sets are raw java.util.Set values built by Kotlin's setOf, so elements come back as
     * Object and callers cast them to Screen. TRAINER_DETAILS sits here, while PT_TRAINER_DETAILS
     * sits in personalTrainings.
     */
    public static final Set classes = kotlin.collections.SetsKt.setOf(new Screen[]{Screen.CLASSES, Screen.CLASSES_DETAILS, Screen.CLASSES_FILTER, Screen.CLASSES_PARTICIPANTS, Screen.CLASSES_RATING, Screen.CLASSES_SIGNUP, Screen.TRAINER_DETAILS});
    public static final Set discover = kotlin.collections.SetsKt.setOf(new Screen[]{Screen.CLASSES_OF_TYPE_DETAILS, Screen.CLASSES_OF_TYPE, Screen.CLUBS, Screen.CLUB_DETAILS, Screen.CLUBS_FILTER, Screen.FULLSCREEN_PHOTO, Screen.MAP, Screen.OPENING_HOURS});
    public static final Set home = kotlin.collections.SetsKt.setOf(new Screen[]{Screen.CHECK_IN_GENERATE_QR_CODE, Screen.CHECK_IN_SCAN_QR_CODE, Screen.HOME, Screen.NOTIFICATIONS, Screen.NOTIFICATION_DETAILS, Screen.REFERRALS, Screen.REFERRALS_PRIZE_DETAILS});
    public static final Set personalTrainings = kotlin.collections.SetsKt.setOf(new Screen[]{Screen.PT_BOOKED_TRAININGS, Screen.PT_TRAINER_DETAILS, Screen.PT_TRAINERS, Screen.PT_TRAINERS_FILTER, Screen.PT_TRAININGS});
    /**
     * CLUB_FILTER belongs here and is distinct from CLUBS_FILTER in discover. With 21 screens,
     * this is the largest group.
     */
    public static final Set profile = kotlin.collections.SetsKt.setOf(new Screen[]{Screen.ACTIVITY_DETAILS, Screen.ACTIVITIES, Screen.ACTIVITIES_FILTER, Screen.CHANGE_PASSWORD, Screen.CLUB_FILTER, Screen.CONTRACT_DETAILS, Screen.CONTRACTS, Screen.DELETE_ACCOUNT, Screen.GOAL, Screen.GOAL_WIZARD, Screen.INTEGRATIONS, Screen.INTEGRATION_DETAILS, Screen.MEMBER_CARD, Screen.PERFECT_SCORE, Screen.PRODUCTS, Screen.PROFILE, Screen.PROFILE_EDIT, Screen.SETTINGS, Screen.SETTINGS_CLASS_REMINDER, Screen.SETTINGS_NOTIFICATIONS, Screen.SETTINGS_PRIVACY});
}
