/*
 * Routes one Kotlin single-argument function call to one of thirty static RoomPerfectGymDb
 * helpers, chosen by an integer fixed at construction. Callers build an instance with an id and
 * pass it wherever a Function1 is expected. Each invoke casts its argument to the type that branch
 * needs and returns the helper's result unchanged as an Object. The instance holds no state
 * besides the id, so one object can be invoked any number of times.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountDao;
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao;
import com.talsatro.perfectgym.db.dao.DbAccountProductDao;
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao;
import com.talsatro.perfectgym.db.dao.DbClassesTagDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao;
import com.talsatro.perfectgym.db.dao.DbClubLimitDao;
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao;
import com.talsatro.perfectgym.db.dao.DbContactDao;
import com.talsatro.perfectgym.db.dao.DbContractChargeDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao;
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao;
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao;
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao;
import com.talsatro.perfectgym.db.dao.DbProductClubDao;
import com.talsatro.perfectgym.db.dao.DbProductDao;
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao;
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao;
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao;
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao;
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Applies the RoomPerfectGymDb helper selected by id to the given dao or list.
public final class PerfectGymDbDaoFunction implements Function1 {
    /**
     * Branch selector, set once. The values 0 to 28 pick the explicit cases, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int id;

    /**
     * No range check is done here, so a bad id only shows up when invoke runs, either as a
     * ClassCastException or as a call to the default helper.
     */
    public PerfectGymDbDaoFunction(int i) {
        this.id = i;
    }

    /**
     * Raw Function1, so the argument arrives as Object and the result leaves as Object. The cast
     * in each branch is the only type check, and a null argument passes every cast and reaches the
     * helper as null.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Ids 0 and 10 take a raw List rather than a dao. This cast does not check the
                // element type, so a list holding the wrong elements fails only when the helper
                // reads them.
                return RoomPerfectGymDb.remoteAccountFromDbRemoteAccount((List) obj);

        case 1:
                return RoomPerfectGymDb.fromActivityConfigurationDao((DbActivityConfigurationDao) obj);
        case 2:
            return RoomPerfectGymDb.clearDeletedDbContractCharges2((DbContractChargeDao) obj);
        case 3:
            // Ids 3 and 20 both accept a DbFavouriteClassesDao, 4 and 25 a
            // DbProductPaymentPlanDao, and 13 and 26 a DbClubLimitDao. Mixing up either id of a
            // pair runs the other helper with no cast error.
            return RoomPerfectGymDb.clearFavouriteClasses((DbFavouriteClassesDao) obj);
        case 4:
            return RoomPerfectGymDb.clearProductPaymentPlans((DbProductPaymentPlanDao) obj);
            case 5:
                return RoomPerfectGymDb.clearDeletedAccounts((DbAccountDao) obj);
            case 6:
                return RoomPerfectGymDb.loadFeatureSettingsMaxTimestamp((DbFeatureSettingsDao) obj);
        case 7:
            return RoomPerfectGymDb.clearDbClubsPhotos2((DbClubPhotoDao) obj);
        case 8:
            return RoomPerfectGymDb.loadDbAccountProductsMaxTimestamp2((DbAccountProductDao) obj);
        case 9:
            return RoomPerfectGymDb.clearDbContacts2((DbContactDao) obj);
        case 10:
            return RoomPerfectGymDb.trainerMapper((List) obj);

        case 11:
            return RoomPerfectGymDb.clearDeletedDbTrainersSkills2((DbTrainerSkillDao) obj);
            case 12:
                return RoomPerfectGymDb.loadDbRemoteAccountsMaxTimestamp2((DbRemoteAccountDao) obj);
            case 13:
                return RoomPerfectGymDb.clearDeletedDbClubsLimits2((DbClubLimitDao) obj);
            case 14:
                return RoomPerfectGymDb.clearDbProducts2((DbProductDao) obj);
            case 15:
                return RoomPerfectGymDb.loadDbTorreRexBookingsMaxTimestampQuery((DbTorreRexBookingDao) obj);
            case 16:
                return RoomPerfectGymDb.loadClassesTypeTagMaxTimestamp((DbClassesTypeTagDao) obj);
        case 17:
            return RoomPerfectGymDb.clearTimelineActivitiesStats((DbTimelineActivityStatDao) obj);
        case 18:
            return RoomPerfectGymDb.clearDeletedDbRemoteAccountContracts2((DbRemoteAccountContractDao) obj);
        case 19:
            return RoomPerfectGymDb.clearDbFavouritesSettingsAction((DbFavouritesSettingsDao) obj);
            case 20:
                return RoomPerfectGymDb.loadDbFavouriteClassesMaxTimestamp2((DbFavouriteClassesDao) obj);
        case 21:
            return RoomPerfectGymDb.clearProductsCategories((DbProductCategoryDao) obj);
            case 22:
                return RoomPerfectGymDb.clearDbAccountNotificationsSettings2((DbAccountNotificationsSettingsDao) obj);
            case 23:
                return RoomPerfectGymDb.loadProductsClubsMaxTimestamp((DbProductClubDao) obj);
            case 24:
                return RoomPerfectGymDb.clearDbAccountPrivacySettings2((DbAccountPrivacySettingsDao) obj);
            case 25:
                return RoomPerfectGymDb.fromProductPaymentPlanDao((DbProductPaymentPlanDao) obj);
            case 26:
                return RoomPerfectGymDb.clearClubLimits((DbClubLimitDao) obj);
            case 27:
                return RoomPerfectGymDb.loadDbClassesTagMaxTimestampQuery((DbClassesTagDao) obj);
        case 28:
            return RoomPerfectGymDb.fromTrackingServiceActivityDao((DbTrackingServiceActivityDao) obj);
            default:
                // Reached for id 29 and for any id outside 0 to 28, such as -1 or 100. If the
                // argument is not a DbReferralsPrizeDao, the cast throws ClassCastException, so a
                // wrong id is only noticed when the argument type also differs.
                return RoomPerfectGymDb.clearDeletedDbReferralsPrizesAction((DbReferralsPrizeDao) obj);
        }
    }
}
