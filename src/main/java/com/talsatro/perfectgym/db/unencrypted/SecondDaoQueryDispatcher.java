/*
 * Routes one input value to one of thirty static helpers on RoomPerfectGymDb, chosen by a selector
 * fixed at construction. The instance holds no other state. invoke casts the value to the type the
 * chosen helper takes and returns that helper's result as given. Most branches expect a DAO, while
 * selectors 11, 16 and 20 expect a List, so each selector must be paired with the right input.
 */
package com.talsatro.perfectgym.db.unencrypted;

import com.talsatro.perfectgym.db.dao.DbAccountDao;
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao;
import com.talsatro.perfectgym.db.dao.DbClassBookingDao;
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao;
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao;
import com.talsatro.perfectgym.db.dao.DbClubDao;
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao;
import com.talsatro.perfectgym.db.dao.DbContractChargeDao;
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao;
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao;
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao;
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao;
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao;
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao;
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao;
import com.talsatro.perfectgym.db.dao.DbProductDao;
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao;
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao;
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao;
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao;
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao;
import com.talsatro.perfectgym.db.dao.DbTrainerDao;
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao;

import java.util.List;

import fi.Mapper;

public final class SecondDaoQueryDispatcher implements Mapper {

    /**
     * Set once, it decides the branch for every invoke call on this instance. Values 0 to 28 pick
     * a listed case, and every other int uses the default branch.
     */
    public final int selector;

    public SecondDaoQueryDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * A value whose type does not fit the chosen branch fails the cast with ClassCastException
     * before any helper runs. A null value passes the cast and reaches the helper as null.
     */
    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return RoomPerfectGymDb.clearDbPerfectScoreSettings2((DbPerfectScoreSettingsDao) value);
            case 1:
                return RoomPerfectGymDb.clearDbTrackingServicesConnections2((DbTrackingServiceConnectionDao) value);
            // Selectors 2, 7 and 15 all take a DbTimelineActivityDao, so that DAO passes the cast
            // under any of the three, and only the selector decides which helper runs.
            case 2:
                return RoomPerfectGymDb.loadDbTimelineActivitiesMaxTimestamp2((DbTimelineActivityDao) value);
            case 3:
                return RoomPerfectGymDb.loadFamilyMembersMaxTimestamp((DbFamilyMemberDao) value);
            case 4:
                return RoomPerfectGymDb.clearTorreRexBookings((DbTorreRexBookingDao) value);
            case 5:
                return RoomPerfectGymDb.clearDbProducts2((DbProductDao) value);
            // Selectors 6 and 18 share the DbPaymentPlanDao type in the same way.
            case 6:
                return RoomPerfectGymDb.clearDbPaymentPlans2((DbPaymentPlanDao) value);
            case 7:
                return RoomPerfectGymDb.clearDeletedTimelineActivities((DbTimelineActivityDao) value);
            case 8:
                return RoomPerfectGymDb.clearDbOpeningHoursExceptions2((DbOpeningHoursExceptionsDao) value);
            case 9:
                return RoomPerfectGymDb.clearDeletedDbActivitiesConfigurations2((DbActivityConfigurationDao) value);
            case 10:
                return RoomPerfectGymDb.clearDbFavouriteTrainers2((DbFavouriteTrainerDao) value);
            // Example: with selector 11 the value must be a List handed to
            // loadDbPerfectScoreSettingsMapper. A DbPerfectScoreSettingsDao here would fail the
            // cast, since that DAO belongs to selector 0.
            case 11:
                return RoomPerfectGymDb.loadDbPerfectScoreSettingsMapper((List) value);
            case 12:
                return RoomPerfectGymDb.clearDeletedDbReferralsRules2((DbReferralsRuleDao) value);
            case 13:
                return RoomPerfectGymDb.clearDbAccounts2((DbAccountDao) value);
            case 14:
                return RoomPerfectGymDb.loadDbClassesParticipantsMaxTimestamp2((DbClassesParticipantsDao) value);
            case 15:
                return RoomPerfectGymDb.clearDbTimelineActivities2((DbTimelineActivityDao) value);
            case 16:
                return RoomPerfectGymDb.loadClassReminderSettingsFromList((List) value);
            case 17:
                return RoomPerfectGymDb.clearTrainersSkills((DbTrainerSkillDao) value);
            case 18:
                return RoomPerfectGymDb.loadDbPaymentPlansMaxTimestampQuery((DbPaymentPlanDao) value);
            case 19:
                return RoomPerfectGymDb.loadDbTrackingServicesMaxTimestamp((DbTrackingServiceDao) value);
            case 20:
                return RoomPerfectGymDb.daysWithClassesSet((List) value);
            case 21:
                return RoomPerfectGymDb.loadDbClassBookingsMaxTimestamp((DbClassBookingDao) value);
            case 22:
                return RoomPerfectGymDb.loadDbTrainersClubsMaxTimestamp((DbTrainerClubDao) value);
            case 23:
                return RoomPerfectGymDb.clearDbClubs2((DbClubDao) value);
            case 24:
                return RoomPerfectGymDb.loadDbTrainersMaxTimestamp2((DbTrainerDao) value);
            case 25:
                return RoomPerfectGymDb.clearDbClassesTypesTags((DbClassesTypeTagDao) value);
            case 26:
                return RoomPerfectGymDb.clearPendingOrders((DbPendingOrderDao) value);
            case 27:
                return RoomPerfectGymDb.clearDbContractCharges2((DbContractChargeDao) value);
            case 28:
                return RoomPerfectGymDb.clearDeletedDbClubsPhotos2((DbClubPhotoDao) value);
            // Any selector outside 0 to 28, such as 29 or -1, ends here and needs a
            // DbReferralsPrizeDao.
            default:
                return RoomPerfectGymDb.clearDbReferralsPrizes2((DbReferralsPrizeDao) value);
        }
    }

}
