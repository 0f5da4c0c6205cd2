package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.db.dao.DbAccountDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountProductDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbBannerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassBookingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTagDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubLimitDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbCompanyDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbContactDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbContractChargeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbEquipmentDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbUrlDao_DB_Impl

/**
 * Holds one lazily built DAO per table group, each bound to this database instance. A DAO object
 * is created the first time its holder's value is read, and the same object is returned on every
 * later read for the life of this DB_Impl. A second DB_Impl gets its own, separate set of DAOs.
 */
class DB_Impl : DB() {

    /**
     * Kotlin's plain lazy uses the synchronized mode, so concurrent first reads from several
     * threads still produce a single DAO per holder. The lock is held only while that one DAO is
     * built; later reads skip it.
     */
    private val _dbAccountDao = lazy { DbAccountDao_DB_Impl(this) }
    private val _dbAccountNotificationsSettingsDao = lazy { DbAccountNotificationsSettingsDao_DB_Impl(this) }
    private val _dbAccountPrivacySettingsDao = lazy { DbAccountPrivacySettingsDao_DB_Impl(this) }
    private val _dbAccountProductDao = lazy { DbAccountProductDao_DB_Impl(this) }
    private val _dbActivityConfigurationDao = lazy { DbActivityConfigurationDao_DB_Impl(this) }
    private val _dbAppInstallationIdentifierDao = lazy { DbAppInstallationIdentifierDao_DB_Impl(this) }
    private val _dbBannerDao = lazy { DbBannerDao_DB_Impl(this) }
    private val _dbClassBookingDao = lazy { DbClassBookingDao_DB_Impl(this) }
    /**
     * The Classes holders are grouped together but built independently. Reading one never forces
     * construction of another, even where the tables are related.
     */
    private val _dbClassesDao = lazy { DbClassesDao_DB_Impl(this) }
    private val _dbClassesParticipantsDao = lazy { DbClassesParticipantsDao_DB_Impl(this) }
    private val _dbClassesTagDao = lazy { DbClassesTagDao_DB_Impl(this) }
    private val _dbClassesTypeDao = lazy { DbClassesTypeDao_DB_Impl(this) }
    private val _dbClassesTypeTagDao = lazy { DbClassesTypeTagDao_DB_Impl(this) }
    private val _dbClassesVisitDao = lazy { DbClassesVisitDao_DB_Impl(this) }
    private val _dbClassesRatingDao = lazy { DbClassesRatingDao_DB_Impl(this) }
    private val _dbClassesTypesRatingSummaryDao = lazy { DbClassesTypesRatingSummaryDao_DB_Impl(this) }
    private val _dbClassReminderDao = lazy { DbClassReminderDao_DB_Impl(this) }
    private val _dbClassReminderSettingsDao = lazy { DbClassReminderSettingsDao_DB_Impl(this) }
    private val _dbCompanyDao = lazy { DbCompanyDao_DB_Impl(this) }
    private val _dbContactDao = lazy { DbContactDao_DB_Impl(this) }
    private val _dbContractChargeDao = lazy { DbContractChargeDao_DB_Impl(this) }
    private val _dbClubDao = lazy { DbClubDao_DB_Impl(this) }
    private val _dbClubLimitDao = lazy { DbClubLimitDao_DB_Impl(this) }
    private val _dbClubPhotoDao = lazy { DbClubPhotoDao_DB_Impl(this) }
    private val _dbEquipmentDao = lazy { DbEquipmentDao_DB_Impl(this) }
    private val _dbFamilyMemberDao = lazy { DbFamilyMemberDao_DB_Impl(this) }
    private val _dbFavouriteClassesDao = lazy { DbFavouriteClassesDao_DB_Impl(this) }
    private val _dbFavouriteClubDao = lazy { DbFavouriteClubDao_DB_Impl(this) }
    private val _dbFavouriteTrainerDao = lazy { DbFavouriteTrainerDao_DB_Impl(this) }
    private val _dbFavouritesSettingsDao = lazy { DbFavouritesSettingsDao_DB_Impl(this) }
    private val _dbFeatureSettingsDao = lazy { DbFeatureSettingsDao_DB_Impl(this) }
    private val _dbGoalDao = lazy { DbGoalDao_DB_Impl(this) }
    private val _dbGoalProgressDao = lazy { DbGoalProgressDao_DB_Impl(this) }
    /**
     * The exceptions DAO is declared before the opening-hours DAO. Because both are lazy, neither
     * depends on the other being built first.
     */
    private val _dbOpeningHoursExceptionsDao = lazy { DbOpeningHoursExceptionsDao_DB_Impl(this) }
    private val _dbOpeningHoursDao = lazy { DbOpeningHoursDao_DB_Impl(this) }
    private val _dbPaymentPlanDao = lazy { DbPaymentPlanDao_DB_Impl(this) }
    private val _dbPendingOrderDao = lazy { DbPendingOrderDao_DB_Impl(this) }
    private val _dbPerfectScoreDao = lazy { DbPerfectScoreDao_DB_Impl(this) }
    private val _dbPerfectScoreLevelDao = lazy { DbPerfectScoreLevelDao_DB_Impl(this) }
    private val _dbPerfectScoreSettingsDao = lazy { DbPerfectScoreSettingsDao_DB_Impl(this) }
    private val _dbTorreRexBookingDao = lazy { DbTorreRexBookingDao_DB_Impl(this) }
    private val _dbTorreRexTypeDao = lazy { DbTorreRexTypeDao_DB_Impl(this) }
    /**
     * The product-related holders, including the two join DAOs, each wrap a separate object.
     * Constructing the product DAO does not build the category, club or payment-plan DAOs.
     */
    private val _dbProductDao = lazy { DbProductDao_DB_Impl(this) }
    private val _dbProductCategoryDao = lazy { DbProductCategoryDao_DB_Impl(this) }
    private val _dbProductClubDao = lazy { DbProductClubDao_DB_Impl(this) }
    private val _dbProductProductCategoryDao = lazy { DbProductProductCategoryDao_DB_Impl(this) }
    private val _dbProductPaymentPlanDao = lazy { DbProductPaymentPlanDao_DB_Impl(this) }
    private val _dbPushNotificationDao = lazy { DbPushNotificationDao_DB_Impl(this) }
    private val _dbRateAppPromptSettingsDao = lazy { DbRateAppPromptSettingsDao_DB_Impl(this) }
    private val _dbReferralsPrizeDao = lazy { DbReferralsPrizeDao_DB_Impl(this) }
    private val _dbReferralsRuleDao = lazy { DbReferralsRuleDao_DB_Impl(this) }
    private val _dbRemoteAccountDao = lazy { DbRemoteAccountDao_DB_Impl(this) }
    private val _dbRemoteAccountContractDao = lazy { DbRemoteAccountContractDao_DB_Impl(this) }
    private val _dbTimelineActivityDao = lazy { DbTimelineActivityDao_DB_Impl(this) }
    private val _dbTimelineActivityStatDao = lazy { DbTimelineActivityStatDao_DB_Impl(this) }
    private val _dbTrackingServiceActivityDao = lazy { DbTrackingServiceActivityDao_DB_Impl(this) }
    private val _dbTrackingServiceConnectionDao = lazy { DbTrackingServiceConnectionDao_DB_Impl(this) }
    private val _dbTrackingServiceDao = lazy { DbTrackingServiceDao_DB_Impl(this) }
    private val _dbTrainerDao = lazy { DbTrainerDao_DB_Impl(this) }
    private val _dbTrainerClubDao = lazy { DbTrainerClubDao_DB_Impl(this) }
    private val _dbTrainerSkillDao = lazy { DbTrainerSkillDao_DB_Impl(this) }
    /**
     * When adding a new DAO, follow the same pattern: a private lazy holder constructed with this.
     * That keeps the one-instance-per-database rule and the deferred construction described above.
     */
    private val _dbUrlDao = lazy { DbUrlDao_DB_Impl(this) }
}
