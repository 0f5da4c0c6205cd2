/*
 * Routes one input value to one of thirty static helpers on RoomPerfectGymDb, chosen by an integer
 * stored at construction. invoke casts the value to the type the chosen helper takes and returns
 * the helper's result unchanged. Most branches take a DAO, but selectors 4, 10 and 11 take a List,
 * so callers must pair each selector with the matching input.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountProductDao;
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao;
import com.talsatro.perfectgym.db.dao.DbClassReminderDao;
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao;
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao;
import com.talsatro.perfectgym.db.dao.DbCompanyDao;
import com.talsatro.perfectgym.db.dao.DbEquipmentDao;
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao;
import com.talsatro.perfectgym.db.dao.DbGoalDao;
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao;
import com.talsatro.perfectgym.db.dao.DbProductClubDao;
import com.talsatro.perfectgym.db.dao.DbProductDao;
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao;

import java.util.List;

import fi.Mapper;

public final class ThirdDaoQueryDispatcher implements Mapper {

    /**
     * Fixed for the life of the instance. Values 0 to 28 select a listed case, and all other ints,
     * including negatives, use the default branch.
     */
    public final int selector;

    public ThirdDaoQueryDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * The cast for the selected branch is the only check on the input. A mismatched type throws
     * ClassCastException, and null reaches the helper as null.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            // Selectors 0 and 24 both take a DbEquipmentDao, so one DAO object passes the cast
            // under either, and the selector alone picks the helper.
            case 0:
                return RoomPerfectGymDb.clearDbEquipment2((DbEquipmentDao) value);
            case 1:
                return RoomPerfectGymDb.clearDbAccountProducts2((DbAccountProductDao) value);
            case 2:
                return RoomPerfectGymDb.loadDbReferralsRulesMaxTimestampQuery((DbReferralsRuleDao) value);
            case 3:
                return RoomPerfectGymDb.clearDeletedDbTorreRexBookings2((DbTorreRexBookingDao) value);
            // Example: selector 4 needs a List, which mapDaysWithBookedClasses receives. Selectors
            // 10 and 11 likewise take a List but call different helpers.
            case 4:
                return RoomPerfectGymDb.mapDaysWithBookedClasses((List) value);
            case 5:
                return RoomPerfectGymDb.loadAccountPrivacySettingsMaxTimestamp((DbAccountPrivacySettingsDao) value);
            case 6:
                return RoomPerfectGymDb.clearRemoteAccountContracts2((DbRemoteAccountContractDao) value);
            case 7:
                return RoomPerfectGymDb.loadDbProductsClubsMaxTimestamp((DbProductClubDao) value);
            case 8:
                return RoomPerfectGymDb.loadDbProductProductCategoriesMaxTimestamp2((DbProductProductCategoryDao) value);
            case 9:
                return RoomPerfectGymDb.clearDeletedDbClassesParticipants2((DbClassesParticipantsDao) value);
            case 10:
                return RoomPerfectGymDb.perfectScoreSettingsFromList((List) value);
            case 11:
                return RoomPerfectGymDb.mapQueryResult((List) value);
            case 12:
                return RoomPerfectGymDb.clearDeletedDbProducts2((DbProductDao) value);
            case 13:
                return RoomPerfectGymDb.clearDeletedOpeningHoursExceptions((DbOpeningHoursExceptionsDao) value);
            // Selector 14, selector 20 and the default branch all take a DbCompanyDao, so a
            // DbCompanyDao value never fails the cast under these three.
            case 14:
                return RoomPerfectGymDb.clearDeletedDbCompanies2((DbCompanyDao) value);
            case 15:
                return RoomPerfectGymDb.loadFavouriteTrainersMaxTimestamp2((DbFavouriteTrainerDao) value);
            case 16:
                return RoomPerfectGymDb.loadDbPerfectScoreLevelsMaxTimestamp2((DbPerfectScoreLevelDao) value);
            case 17:
                return RoomPerfectGymDb.clearFamilyMembers((DbFamilyMemberDao) value);
            case 18:
                return RoomPerfectGymDb.loadDbTrackingServicesConnectionsMaxTimestamp2((DbTrackingServiceConnectionDao) value);
            case 19:
                return RoomPerfectGymDb.loadDbGoalsProgressesMaxTimestamp2((DbGoalProgressDao) value);
            case 20:
                return RoomPerfectGymDb.clearCompanies((DbCompanyDao) value);
            case 21:
                return RoomPerfectGymDb.clearFavouriteClasses2((DbFavouriteClassesDao) value);
            case 22:
                return RoomPerfectGymDb.clearTrackingServices((DbTrackingServiceDao) value);
            case 23:
                return RoomPerfectGymDb.loadDbGoalsMaxTimestamp((DbGoalDao) value);
            case 24:
                return RoomPerfectGymDb.clearDeletedDbEquipment2((DbEquipmentDao) value);
            case 25:
                return RoomPerfectGymDb.loadDbClassesRatingsMaxTimestamp2((DbClassesRatingDao) value);
            case 26:
                return RoomPerfectGymDb.clearAccountNotificationSettings((DbAccountNotificationsSettingsDao) value);
            case 27:
                return RoomPerfectGymDb.loadDbClassReminders2((DbClassReminderDao) value);
            case 28:
                return RoomPerfectGymDb.loadDbActivitiesConfigurationsMaxTimestamp2((DbActivityConfigurationDao) value);
            // Any selector other than 0 to 28, for example 29 or 50, ends here and runs
            // loadDbCompaniesMaxTimestamp.
            default:
                return RoomPerfectGymDb.loadDbCompaniesMaxTimestamp((DbCompanyDao) value);
        }
    }

}
