/*
 * Routes an invoke call, by an int fixed at construction, to one of thirty static helpers. The
 * lower eleven variants reach trainer, trainer skill and URL DAO implementations; the rest reach
 * helpers on RoomPerfectGymDb that take a DAO interface or a list. Each branch casts the argument
 * to its own expected type, so the caller must pass an input that matches the variant.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.db.unencrypted.RoomPerfectGymDb;

import fi.b_2;

import java.util.List;

public final class TrainerDaoDispatch implements b_2 {
    public final int variant;

    public TrainerDaoDispatch(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object input) {
        // No cast precedes the switch, because the argument type depends on the variant.
        int i = this.variant;
        switch (i) {
            // Variants 0 to 10 take the same argument type; 0 uses DbTrainerDao_DB_Impl, 1 and 2
            // its NewDB version, 3 to 6 the trainer skill DAOs and 7 to 10 the URL DAOs.
            case 0:
                return DbTrainerDao_DB_Impl.runClearDeleted__resume$lambda__((m3.a_2) input);
            case 1:
                return DbTrainerDao_NewDB_Impl.clearDeletedTransaction__convertStage$lambda__((m3.a_2) input);
            case 2:
                return DbTrainerDao_NewDB_Impl.clearTransaction__convertStage$lambda__((m3.a_2) input);
            case 3:
                return DbTrainerSkillDao_DB_Impl.clearTransaction__deathMarks$lambda__((m3.a_2) input);
            case 4:
                return DbTrainerSkillDao_DB_Impl.clearDeletedTransaction__deathMarks$lambda__((m3.a_2) input);
            case 5:
                return DbTrainerSkillDao_NewDB_Impl.clearDeletedStatement__reverseStrands$lambda__((m3.a_2) input);
            case 6:
                return DbTrainerSkillDao_NewDB_Impl.clearAllStatement__reverseStrands$lambda__((m3.a_2) input);
            case 7:
                return DbUrlDao_DB_Impl.clearStatement__r$lambda__((m3.a_2) input);
            case 8:
                return DbUrlDao_DB_Impl.clearDeletedStatement__r$lambda__((m3.a_2) input);
            case 9:
                return DbUrlDao_NewDB_Impl.clearStatement__defrost$lambda__((m3.a_2) input);
            case 10:
                return DbUrlDao_NewDB_Impl.clearDeletedStatement__defrost$lambda__((m3.a_2) input);
            // From variant 11 on, the argument is a DAO interface instance, and each branch casts
            // it to the one its RoomPerfectGymDb helper takes; for example, variant 11 given a
            // DbClubDao throws ClassCastException.
            case 11:
                return RoomPerfectGymDb.clearDbTrackingServicesActivitiesAction$lambda$138((DbTrackingServiceActivityDao) input);
            case 12:
                return RoomPerfectGymDb.classesTypeTagDaoAction$lambda$123((DbClassesTypeTagDao) input);
            case 13:
                return RoomPerfectGymDb.clearDbTrainers2$lambda$153((DbTrainerDao) input);
            case 14:
                return RoomPerfectGymDb.clearDbReferralsRules2$lambda$148((DbReferralsRuleDao) input);
            case 15:
                return RoomPerfectGymDb.clearDeletedDbGoalsProgresses2$lambda$158((DbGoalProgressDao) input);
            case 16:
                return RoomPerfectGymDb.markAllNotificationsAsRead2$lambda$153((DbPushNotificationDao) input);
            case 17:
                return RoomPerfectGymDb.clearDbClubsAction$lambda$148((DbClubDao) input);
            case 18:
                return RoomPerfectGymDb.clearDeletedDbBanners2$lambda$163((DbBannerDao) input);
            // Variant 19 is the only branch that expects a List argument instead of a DAO.
            case 19:
                return RoomPerfectGymDb.accountPrivacySettingsSingle$lambda$178((List) input);
            case 20:
                return RoomPerfectGymDb.clearFavouriteClubs$lambda$168((DbFavouriteClubDao) input);
            case 21:
                return RoomPerfectGymDb.clearClassesTags$lambda$133((DbClassesTagDao) input);
            case 22:
                return RoomPerfectGymDb.clearClassesVisits$lambda$143((DbClassesVisitDao) input);
            case 23:
                return RoomPerfectGymDb.clearDeletedDbProductsCategories2$lambda$173((DbProductCategoryDao) input);
            case 24:
                return RoomPerfectGymDb.clearDeletedDbTimelineActivitiesStats2$lambda$173((DbTimelineActivityStatDao) input);
            case 25:
                return RoomPerfectGymDb.clearDbClassReminders2$lambda$118((DbClassReminderDao) input);
            case 26:
                return RoomPerfectGymDb.clearDbClassesTypes2$lambda$118((DbClassesTypeDao) input);
            case 27:
                return RoomPerfectGymDb.clearDeletedDbProductPaymentPlans2$lambda$173((DbProductPaymentPlanDao) input);
            case 28:
                return RoomPerfectGymDb.clearDeletedDbTrackingServicesConnections2$lambda$163((DbTrackingServiceConnectionDao) input);
            // 29 is the last intended variant, but any value outside 0 to 28 also lands here and
            // expects a DbTimelineActivityStatDao, so an invalid variant shows up as a
            // ClassCastException unless the input happens to be that type.
            default:
                return RoomPerfectGymDb.loadDbTimelineActivitiesStatsMaxTimestamp2$lambda$168((DbTimelineActivityStatDao) input);
        }
    }
}
