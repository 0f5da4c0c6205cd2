/*
 * Declares the Room database entry point for this package as an abstract class whose only members
 * are sixty-two parameterless abstract getters, one for each DAO type imported above. The class
 * holds no state or logic of its own. Callers keep a database instance and ask it for the DAO they
 * need, so every DAO reached through one instance works against the same underlying database. No
 * two getters return the same DAO type.
 */
package com.talsatro.perfectgym.db.unencrypted

import androidx.room.RoomDatabase

import com.talsatro.perfectgym.db.dao.DbAccountDao
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountProductDao
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.perfectgym.db.dao.DbBannerDao
import com.talsatro.perfectgym.db.dao.DbClassBookingDao
import com.talsatro.perfectgym.db.dao.DbClassReminderDao
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao
import com.talsatro.perfectgym.db.dao.DbClassesDao
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao
import com.talsatro.perfectgym.db.dao.DbClassesTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao
import com.talsatro.perfectgym.db.dao.DbClubDao
import com.talsatro.perfectgym.db.dao.DbClubLimitDao
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao
import com.talsatro.perfectgym.db.dao.DbCompanyDao
import com.talsatro.perfectgym.db.dao.DbContactDao
import com.talsatro.perfectgym.db.dao.DbContractChargeDao
import com.talsatro.perfectgym.db.dao.DbEquipmentDao
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao
import com.talsatro.perfectgym.db.dao.DbGoalDao
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbProductClubDao
import com.talsatro.perfectgym.db.dao.DbProductDao
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao
import com.talsatro.perfectgym.db.dao.DbTrainerDao
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao
import com.talsatro.perfectgym.db.dao.DbUrlDao

/**
 * DB is abstract and cannot be constructed directly. Room's generated implementation supplies the
 * bodies of these getters, which is why each one must stay abstract, take no parameters and return
 * a DAO type.
 */
abstract class DB : RoomDatabase() {

    /**
     * Most getter names drop the Db prefix from the DAO type and lowercase the first letter, so
     * DbCompanyDao becomes companyDao. Callers must still use the names exactly as written,
     * including the plural exceptions noted further down.
     */
    abstract fun companyDao(): DbCompanyDao
    abstract fun urlDao(): DbUrlDao
    abstract fun clubDao(): DbClubDao
    abstract fun clubLimitDao(): DbClubLimitDao
    abstract fun equipmentDao(): DbEquipmentDao
    /**
     * Opening hours and opening-hours exceptions have separate DAOs, so code that reads a club's
     * schedule may need to query both.
     */
    abstract fun openingHoursDao(): DbOpeningHoursDao
    abstract fun openingHoursExceptionsDao(): DbOpeningHoursExceptionsDao
    abstract fun contactDao(): DbContactDao
    abstract fun clubPhotoDao(): DbClubPhotoDao
    /**
     * favouriteClubDao and favouritesSettingsDao differ by a single letter, as do the later
     * favouriteTrainerDao and favouriteClassesDao. Choose between them by return type, not by how
     * the name reads.
     */
    abstract fun favouriteClubDao(): DbFavouriteClubDao
    abstract fun featureSettingsDao(): DbFeatureSettingsDao
    abstract fun favouritesSettingsDao(): DbFavouritesSettingsDao
    abstract fun paymentPlanDao(): DbPaymentPlanDao
    abstract fun perfectScoreDao(): DbPerfectScoreDao
    abstract fun perfectScoreLevelDao(): DbPerfectScoreLevelDao
    abstract fun perfectScoreSettingsDao(): DbPerfectScoreSettingsDao
    abstract fun productCategoryDao(): DbProductCategoryDao
    abstract fun productDao(): DbProductDao
    abstract fun productClubDao(): DbProductClubDao
    abstract fun productProductCategoryDao(): DbProductProductCategoryDao
    /**
     * Writes that span several of these DAOs can be wrapped in the database instance's
     * runInTransaction so that they commit or roll back together.
     */
    abstract fun accountDao(): DbAccountDao
    abstract fun accountPrivacySettingsDao(): DbAccountPrivacySettingsDao
    abstract fun accountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao
    abstract fun productPaymentPlanDao(): DbProductPaymentPlanDao
    abstract fun appInstallationIdentifierDao(): DbAppInstallationIdentifierDao
    abstract fun bannerDao(): DbBannerDao
    abstract fun pushNotificationDao(): DbPushNotificationDao
    /**
     * This name departs from the pattern: the getter is plural timelineActivitiesDao while its
     * type is the singular DbTimelineActivityDao. In the same way, timelineActivitiesStatsDao on
     * the next line returns DbTimelineActivityStatDao.
     */
    abstract fun timelineActivitiesDao(): DbTimelineActivityDao
    abstract fun timelineActivitiesStatsDao(): DbTimelineActivityStatDao
    abstract fun pendingOrderDao(): DbPendingOrderDao
    abstract fun trainerDao(): DbTrainerDao
    abstract fun trainerClubDao(): DbTrainerClubDao
    abstract fun trainerSkillDao(): DbTrainerSkillDao
    abstract fun favouriteTrainerDao(): DbFavouriteTrainerDao
    abstract fun classesDao(): DbClassesDao
    abstract fun classesTagDao(): DbClassesTagDao
    abstract fun classesTypeDao(): DbClassesTypeDao
    abstract fun classesTypeTagDao(): DbClassesTypeTagDao
    abstract fun classesRatingDao(): DbClassesRatingDao
    /**
     * This is another plural name over a singular type: classesTypesRatingSummariesDao returns
     * DbClassesTypesRatingSummaryDao, and classesVisitsDao on the next line returns
     * DbClassesVisitDao.
     */
    abstract fun classesTypesRatingSummariesDao(): DbClassesTypesRatingSummaryDao
    abstract fun classesVisitsDao(): DbClassesVisitDao
    abstract fun classesParticipantsDao(): DbClassesParticipantsDao
    abstract fun favouriteClassesDao(): DbFavouriteClassesDao
    abstract fun familyMemberDao(): DbFamilyMemberDao
    abstract fun trackingServiceConnectionDao(): DbTrackingServiceConnectionDao
    abstract fun trackingServiceDao(): DbTrackingServiceDao
    abstract fun trackingServiceActivityDao(): DbTrackingServiceActivityDao
    abstract fun accountProductDao(): DbAccountProductDao
    abstract fun contractChargeDao(): DbContractChargeDao
    abstract fun remoteAccountDao(): DbRemoteAccountDao
    abstract fun remoteAccountContractDao(): DbRemoteAccountContractDao
    abstract fun goalDao(): DbGoalDao
    abstract fun goalProgressDao(): DbGoalProgressDao
    abstract fun referralsPrizeDao(): DbReferralsPrizeDao
    abstract fun referralsRuleDao(): DbReferralsRuleDao
    abstract fun activityConfigurationDao(): DbActivityConfigurationDao
    abstract fun rateAppPromptSettingsDao(): DbRateAppPromptSettingsDao
    abstract fun classReminderDao(): DbClassReminderDao
    abstract fun classReminderSettingsDao(): DbClassReminderSettingsDao
    /**
     * torreRexTypesDao and torreRexBookingsDao also pluralise their names while returning
     * DbTorreRexTypeDao and DbTorreRexBookingDao.
     */
    abstract fun torreRexTypesDao(): DbTorreRexTypeDao
    abstract fun torreRexBookingsDao(): DbTorreRexBookingDao
    /**
     * Declaration order has no effect on behaviour, so a new DAO getter can be added anywhere in
     * the class. It only has to be abstract, take no parameters and return a DAO type Room can
     * implement.
     */
    abstract fun classBookingDao(): DbClassBookingDao
}
