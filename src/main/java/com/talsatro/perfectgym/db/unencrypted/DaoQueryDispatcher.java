/*
 * Routes one input value to one of thirty static helpers on RoomPerfectGymDb, chosen by an integer
 * fixed when the object is built. The constructor stores the selector. Each call to invoke
 * switches on it, casts the value to the type that helper takes and returns the helper's result
 * unchanged. Most branches expect a DAO object, but selectors 0, 4, 11 and 17 expect a List, so
 * the caller must pair each selector with the matching input type.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountDao;
import com.talsatro.perfectgym.db.dao.DbBannerDao;
import com.talsatro.perfectgym.db.dao.DbClassBookingDao;
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao;
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao;
import com.talsatro.perfectgym.db.dao.DbClassesTagDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao;
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao;
import com.talsatro.perfectgym.db.dao.DbContactDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao;
import com.talsatro.perfectgym.db.dao.DbGoalDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao;
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbProductClubDao;
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao;
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao;
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao;
import com.talsatro.perfectgym.db.dao.DbUrlDao;

import java.util.List;

import fi.Mapper;

public final class DaoQueryDispatcher implements Mapper {

    /**
     * Set once in the constructor, it picks the branch in invoke for every call on this instance,
     * so one instance always runs the same helper. Values 0 to 28 pick a listed case, and any
     * other int, including negatives, falls to the default branch.
     */
    public final int selector;

    public DaoQueryDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * Apart from the selector there is no state, so the result depends only on the selector and
     * the value. A value of the wrong type for the chosen branch fails the cast with
     * ClassCastException before any helper runs. A null value passes the cast and reaches the
     * helper as null.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            // Example: with selector 0 the value must be a List, which goes to
            // mapAccountNotificationSettings; passing a DAO here fails the cast.
            case 0:
                return RoomPerfectGymDb.mapAccountNotificationSettings((List) value);
            case 1:
                return RoomPerfectGymDb.loadDbPerfectScoresMaxTimestamp2((DbPerfectScoreDao) value);
            case 2:
                return RoomPerfectGymDb.clearDbPerfectScoreLevels2((DbPerfectScoreLevelDao) value);
            case 3:
                return RoomPerfectGymDb.clearBanners((DbBannerDao) value);
            case 4:
                return RoomPerfectGymDb.perfectScoreSingle((List) value);
            case 5:
                return RoomPerfectGymDb.clearRemoteAccounts((DbRemoteAccountDao) value);
            case 6:
                return RoomPerfectGymDb.clearPushNotifications((DbPushNotificationDao) value);
            case 7:
                return RoomPerfectGymDb.loadClassesTypesRatingSummariesMaxTimestamp((DbClassesTypesRatingSummaryDao) value);
            case 8:
                return RoomPerfectGymDb.clearDbClassesVisits((DbClassesVisitDao) value);
            case 9:
                return RoomPerfectGymDb.clearDbProductProductCategories2((DbProductProductCategoryDao) value);
            case 10:
                return RoomPerfectGymDb.clearDbClassBookings2((DbClassBookingDao) value);
            case 11:
                return RoomPerfectGymDb.appInstallationIdentifierMapper((List) value);
            case 12:
                return RoomPerfectGymDb.clearDbOpeningHours((DbOpeningHoursDao) value);
            // Selectors 13 and 22 both take a DbGoalDao, so the same DAO object passes the cast
            // under either, and only the selector decides which helper runs.
            case 13:
                return RoomPerfectGymDb.clearDbGoals2((DbGoalDao) value);
            case 14:
                return RoomPerfectGymDb.clearDeletedDbClassesTags2((DbClassesTagDao) value);
            case 15:
                return RoomPerfectGymDb.loadDbAccountsMaxTimestamp2((DbAccountDao) value);
            case 16:
                return RoomPerfectGymDb.clearRateAppPromptSettings((DbRateAppPromptSettingsDao) value);
            case 17:
                return RoomPerfectGymDb.mapClassDetails((List) value);
            case 18:
                return RoomPerfectGymDb.loadDbProductsCategoriesMaxTimestamp2((DbProductCategoryDao) value);
            case 19:
                return RoomPerfectGymDb.clearDbClassesParticipants((DbClassesParticipantsDao) value);
            case 20:
                return RoomPerfectGymDb.clearDbProductsClubs2((DbProductClubDao) value);
            case 21:
                return RoomPerfectGymDb.clearDeletedDbTrainersClubs2((DbTrainerClubDao) value);
            case 22:
                return RoomPerfectGymDb.clearDeletedDbGoals((DbGoalDao) value);
            case 23:
                return RoomPerfectGymDb.loadDbRemoteAccountContractsMaxTimestamp2((DbRemoteAccountContractDao) value);
            case 24:
                return RoomPerfectGymDb.clearDeletedDbProductProductCategories2((DbProductProductCategoryDao) value);
            // Selector 25 and the default branch both take a DbUrlDao, so a DbUrlDao value is
            // accepted by either, and the selector alone tells them apart.
            case 25:
                return RoomPerfectGymDb.clearDbUrls2((DbUrlDao) value);
            case 26:
                return RoomPerfectGymDb.clearDbClassesReminderSettings2((DbClassReminderSettingsDao) value);
            case 27:
                return RoomPerfectGymDb.clearDeletedDbFavouriteTrainers2((DbFavouriteTrainerDao) value);
            case 28:
                return RoomPerfectGymDb.clearDeletedDbContacts2((DbContactDao) value);
            // Catches every selector outside 0 to 28. For example, 29, 100 and -1 all go to
            // loadDbUrlsMaxTimestamp2, so a wrong selector does not throw by itself, only when the
            // value is not a DbUrlDao.
            default:
                return RoomPerfectGymDb.loadDbUrlsMaxTimestamp2((DbUrlDao) value);
        }
    }

}
