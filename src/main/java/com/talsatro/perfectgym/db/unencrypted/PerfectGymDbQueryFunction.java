/*
 * Turns an integer chosen at construction into one fixed call among thirty static RoomPerfectGymDb
 * helpers, exposed through the Kotlin Function1 interface so it can be handed to code expecting a
 * one-argument lambda. Five branches (3, 11, 12, 19 and the default) expect a List, and the rest
 * expect a specific dao type. invoke only casts and delegates, returning the helper's result as an
 * Object. The id is the only state, so instances can be reused freely.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountProductDao;
import com.talsatro.perfectgym.db.dao.DbClassBookingDao;
import com.talsatro.perfectgym.db.dao.DbClassesDao;
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao;
import com.talsatro.perfectgym.db.dao.DbClubDao;
import com.talsatro.perfectgym.db.dao.DbContractChargeDao;
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao;
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao;
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao;
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao;
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Applies the RoomPerfectGymDb helper selected by id to the given dao or list.
public final class PerfectGymDbQueryFunction implements Function1 {
    /**
     * Chooses the branch for every invoke. Ids 0 to 28 have their own case, and any other value,
     * for example 29 or -5, goes to the default branch.
     */
    public final int id;

    /**
     * Accepts any int without validation, so a wrong id is only noticed later, inside invoke.
     */
    public PerfectGymDbQueryFunction(int i) {
        this.id = i;
    }

    /**
     * Because the interface is raw, nothing checks the argument before the cast in the chosen
     * branch. A null argument is not rejected by any cast and is passed to the helper as null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return RoomPerfectGymDb.clearDbGoalsProgresses2((DbGoalProgressDao) obj);
            case 1:
                return RoomPerfectGymDb.clearDeletedDbTorreRexTypes2((DbTorreRexTypeDao) obj);
        case 2:
            return RoomPerfectGymDb.loadDbAccountNotificationsSettingsMaxTimestamp2((DbAccountNotificationsSettingsDao) obj);
        case 3:
            // For this and the other List branches, the raw cast checks only that the object is a
            // List, not what its elements are, so a list of the wrong elements fails later inside
            // the helper.
            return RoomPerfectGymDb.rateAppPromptSettingsFromList((List) obj);
        case 4:
            // Ids 4 and 8 both accept a DbClassesDao, and 22 and 27 both accept a
            // DbFavouriteClubDao. Confusing the ids within either pair calls the other helper
            // without any cast error.
            return RoomPerfectGymDb.clearDeletedDbClasses2((DbClassesDao) obj);
        case 5:
            return RoomPerfectGymDb.clearDeletedFamilyMembers((DbFamilyMemberDao) obj);

            case 6:
                // Ids 1 and 6 both take a DbTorreRexTypeDao, and ids 14 and 15 both take a
                // DbPushNotificationDao. In each pair one helper loads or clears deleted rows and
                // the other clears, so swapping the ids changes the behaviour without any cast
                // error.
                return RoomPerfectGymDb.clearDbTorreRexTypes2((DbTorreRexTypeDao) obj);
            case 7:
                return RoomPerfectGymDb.loadDbContractChargesMaxTimestamp2((DbContractChargeDao) obj);
            case 8:
                return RoomPerfectGymDb.clearClasses((DbClassesDao) obj);
        case 9:
            return RoomPerfectGymDb.clearDeletedDbRemoteAccounts2((DbRemoteAccountDao) obj);
        case 10:
            return RoomPerfectGymDb.clearDeletedDbPerfectScoreLevelsAction((DbPerfectScoreLevelDao) obj);
        case 11:
            return RoomPerfectGymDb.pushNotificationSingle((List) obj);
        case 12:
            return RoomPerfectGymDb.mapClubs((List) obj);
            case 13:
                return RoomPerfectGymDb.loadDbClassesRatingMaxTimestamp2((DbClassesRatingDao) obj);
        case 14:
            return RoomPerfectGymDb.loadPushNotificationsMaxTimestamp((DbPushNotificationDao) obj);
            case 15:
                return RoomPerfectGymDb.clearDbPushNotifications2((DbPushNotificationDao) obj);
            case 16:
                return RoomPerfectGymDb.clearDeletedDbOpeningHours2((DbOpeningHoursDao) obj);
            case 17:
                return RoomPerfectGymDb.clearDeletedDbTrackingServices2((DbTrackingServiceDao) obj);

            case 18:
                return RoomPerfectGymDb.clearDeletedDbAccountPrivacySettings2((DbAccountPrivacySettingsDao) obj);


            case 19:
                return RoomPerfectGymDb.mapClubDetails((List) obj);
            case 20:
                return RoomPerfectGymDb.clearDeletedDbClubs2((DbClubDao) obj);
        case 21:
            return RoomPerfectGymDb.clearDeletedDbClassesTypesAction((DbClassesTypeDao) obj);
            case 22:
                return RoomPerfectGymDb.loadFavouriteClubsMaxTimestamp((DbFavouriteClubDao) obj);
        case 23:
            return RoomPerfectGymDb.clearFeatureSettings((DbFeatureSettingsDao) obj);
            case 24:
                return RoomPerfectGymDb.clearDeletedBookings((DbClassBookingDao) obj);
            case 25:
                return RoomPerfectGymDb.loadDbReferralsPrizesMaxTimestamp2((DbReferralsPrizeDao) obj);


        case 26:
            return RoomPerfectGymDb.clearDeletedDbAccountProducts2((DbAccountProductDao) obj);
        case 27:
            return RoomPerfectGymDb.fromFavouriteClubDao((DbFavouriteClubDao) obj);
        case 28:
            return RoomPerfectGymDb.clearDeletedDbTrackingServicesActivities2((DbTrackingServiceActivityDao) obj);
            default:
                // Id 29 and every id outside 0 to 28 end here and cast the argument to List. A
                // caller that passes a dao with an out-of-range id gets a ClassCastException
                // before the helper runs.
                return RoomPerfectGymDb.loadAppInstallationIdentifier2((List) obj);
        }
    }
}
