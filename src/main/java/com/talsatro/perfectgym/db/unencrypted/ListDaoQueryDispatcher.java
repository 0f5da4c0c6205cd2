/*
 * Holds a list of records and, when invoked with a DAO, hands both to one of twenty-eight static
 * save helpers on RoomPerfectGymDb chosen by the selector. The list is fixed at construction,
 * while the DAO arrives later as the invoke argument. The stored list is therefore saved through
 * whichever DAO the caller supplies. Each branch casts the argument to its own DAO type and
 * returns the helper's result as given.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountDao;
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao;
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao;
import com.talsatro.perfectgym.db.dao.DbBannerDao;
import com.talsatro.perfectgym.db.dao.DbClassBookingDao;
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao;
import com.talsatro.perfectgym.db.dao.DbClubDao;
import com.talsatro.perfectgym.db.dao.DbClubLimitDao;
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao;
import com.talsatro.perfectgym.db.dao.DbContactDao;
import com.talsatro.perfectgym.db.dao.DbContractChargeDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao;
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao;
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao;
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao;
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao;
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao;
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao;
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao;

import java.util.List;

import fi.Mapper;

public final class ListDaoQueryDispatcher implements Mapper {

    /**
     * Fixed at construction. Values 0 to 26 pick a listed case, and any other int, including
     * negatives, uses the default branch.
     */
    public final int selector;
    /**
     * The list given to every save call of this instance. The reference is stored as passed, so
     * the helper receives the same list object the caller built, including any changes made to it
     * before invoke.
     */
    public final List list;

    public ListDaoQueryDispatcher(List list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    /**
     * The argument's runtime type must match the DAO of the chosen branch. With selector 5 it must
     * be a DbClubDao, and a DbClubPhotoDao there would throw ClassCastException. A null argument
     * passes the cast and reaches the helper as null.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            // Example: selector 0 with a DbAccountDao saves the stored list through
            // saveDbAccounts, and the helper's return value comes back from invoke unchanged.
            case 0:
                return RoomPerfectGymDb.saveDbAccounts(list, (DbAccountDao) value);
            case 1:
                return RoomPerfectGymDb.saveDbFavouriteTrainers(list, (DbFavouriteTrainerDao) value);
            case 2:
                return RoomPerfectGymDb.saveDbAccountPrivacySettings(list, (DbAccountPrivacySettingsDao) value);
            case 3:
                return RoomPerfectGymDb.saveDbContacts(list, (DbContactDao) value);
            case 4:
                return RoomPerfectGymDb.saveDbClassesTypes(list, (DbClassesTypeDao) value);
            case 5:
                return RoomPerfectGymDb.saveDbClubs(list, (DbClubDao) value);
            case 6:
                return RoomPerfectGymDb.saveDbClassBookings(list, (DbClassBookingDao) value);
            case 7:
                return RoomPerfectGymDb.saveDbFavouriteClubs(list, (DbFavouriteClubDao) value);
            case 8:
                return RoomPerfectGymDb.saveDbPendingOrders(list, (DbPendingOrderDao) value);
            case 9:
                return RoomPerfectGymDb.saveDbProductProductCategories(list, (DbProductProductCategoryDao) value);
            case 10:
                return RoomPerfectGymDb.saveDbTrainersClubs(list, (DbTrainerClubDao) value);
            case 11:
                return RoomPerfectGymDb.saveDbClubsLimits(list, (DbClubLimitDao) value);
            case 12:
                return RoomPerfectGymDb.saveDbClassesRatings(list, (DbClassesRatingDao) value);
            case 13:
                return RoomPerfectGymDb.saveDbTimelineActivitiesStats(list, (DbTimelineActivityStatDao) value);
            case 14:
                return RoomPerfectGymDb.saveDbOpeningHours(list, (DbOpeningHoursDao) value);
            case 15:
                return RoomPerfectGymDb.saveDbActivitiesConfigurations(list, (DbActivityConfigurationDao) value);
            case 16:
                return RoomPerfectGymDb.saveDbProductPaymentPlans(list, (DbProductPaymentPlanDao) value);
            case 17:
                return RoomPerfectGymDb.saveDbClubsPhotos(list, (DbClubPhotoDao) value);
            case 18:
                return RoomPerfectGymDb.saveDbTimelineActivities(list, (DbTimelineActivityDao) value);
            case 19:
                return RoomPerfectGymDb.saveDbPushNotifications(list, (DbPushNotificationDao) value);
            case 20:
                return RoomPerfectGymDb.saveDbBanners(list, (DbBannerDao) value);
            case 21:
                return RoomPerfectGymDb.saveDbProductsCategories(list, (DbProductCategoryDao) value);
            case 22:
                return RoomPerfectGymDb.saveDbTrackingServices(list, (DbTrackingServiceDao) value);
            case 23:
                return RoomPerfectGymDb.saveDbRemoteAccountContracts(list, (DbRemoteAccountContractDao) value);
            case 24:
                return RoomPerfectGymDb.saveDbTorreRexTypes(list, (DbTorreRexTypeDao) value);
            case 25:
                return RoomPerfectGymDb.saveDbContractCharges(list, (DbContractChargeDao) value);
            // Selectors outside 0 to 26 all save through saveDbReferralsRules, so 27 and -1 behave
            // the same and expect a DbReferralsRuleDao.
            default:
                return RoomPerfectGymDb.saveDbReferralsRules(list, (DbReferralsRuleDao) value);
        }
    }

}
