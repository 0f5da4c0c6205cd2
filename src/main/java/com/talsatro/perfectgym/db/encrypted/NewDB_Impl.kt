package com.talsatro.perfectgym.db.encrypted

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import com.talsatro.perfectgym.db.dao.DbAccountDao
import com.talsatro.perfectgym.db.dao.DbAccountDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountProductDao
import com.talsatro.perfectgym.db.dao.DbAccountProductDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbBannerDao
import com.talsatro.perfectgym.db.dao.DbBannerDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassBookingDao
import com.talsatro.perfectgym.db.dao.DbClassBookingDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesDao
import com.talsatro.perfectgym.db.dao.DbClassesDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTagDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClubDao
import com.talsatro.perfectgym.db.dao.DbClubDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClubLimitDao
import com.talsatro.perfectgym.db.dao.DbClubLimitDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbCompanyDao
import com.talsatro.perfectgym.db.dao.DbCompanyDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbContactDao
import com.talsatro.perfectgym.db.dao.DbContactDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbContractChargeDao
import com.talsatro.perfectgym.db.dao.DbContractChargeDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbEquipmentDao
import com.talsatro.perfectgym.db.dao.DbEquipmentDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalDao
import com.talsatro.perfectgym.db.dao.DbGoalDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbProductClubDao
import com.talsatro.perfectgym.db.dao.DbProductClubDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbProductDao
import com.talsatro.perfectgym.db.dao.DbProductDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerDao
import com.talsatro.perfectgym.db.dao.DbTrainerDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao_NewDB_Impl
import com.talsatro.perfectgym.db.dao.DbUrlDao
import com.talsatro.perfectgym.db.dao.DbUrlDao_NewDB_Impl
import com.talsatro.perfectgym.db.unencrypted.DB_Impl

/**
 * Room's implementation of [NewDB]: the same tables as the old database, each DAO built on first use
 * over this database.
 */
class NewDB_Impl : NewDB() {
    private val _companyDao = lazy { DbCompanyDao_NewDB_Impl(this) }
    private val _urlDao = lazy { DbUrlDao_NewDB_Impl(this) }
    private val _clubDao = lazy { DbClubDao_NewDB_Impl(this) }
    private val _clubLimitDao = lazy { DbClubLimitDao_NewDB_Impl(this) }
    private val _equipmentDao = lazy { DbEquipmentDao_NewDB_Impl(this) }
    private val _openingHoursDao = lazy { DbOpeningHoursDao_NewDB_Impl(this) }
    private val _openingHoursExceptionsDao = lazy { DbOpeningHoursExceptionsDao_NewDB_Impl(this) }
    private val _contactDao = lazy { DbContactDao_NewDB_Impl(this) }
    private val _clubPhotoDao = lazy { DbClubPhotoDao_NewDB_Impl(this) }
    private val _favouriteClubDao = lazy { DbFavouriteClubDao_NewDB_Impl(this) }
    private val _featureSettingsDao = lazy { DbFeatureSettingsDao_NewDB_Impl(this) }
    private val _favouritesSettingsDao = lazy { DbFavouritesSettingsDao_NewDB_Impl(this) }
    private val _paymentPlanDao = lazy { DbPaymentPlanDao_NewDB_Impl(this) }
    private val _perfectScoreDao = lazy { DbPerfectScoreDao_NewDB_Impl(this) }
    private val _perfectScoreLevelDao = lazy { DbPerfectScoreLevelDao_NewDB_Impl(this) }
    private val _perfectScoreSettingsDao = lazy { DbPerfectScoreSettingsDao_NewDB_Impl(this) }
    private val _productCategoryDao = lazy { DbProductCategoryDao_NewDB_Impl(this) }
    private val _productDao = lazy { DbProductDao_NewDB_Impl(this) }
    private val _productClubDao = lazy { DbProductClubDao_NewDB_Impl(this) }
    private val _productProductCategoryDao = lazy { DbProductProductCategoryDao_NewDB_Impl(this) }
    private val _accountDao = lazy { DbAccountDao_NewDB_Impl(this) }
    private val _accountPrivacySettingsDao = lazy { DbAccountPrivacySettingsDao_NewDB_Impl(this) }
    private val _accountNotificationsSettingsDao = lazy { DbAccountNotificationsSettingsDao_NewDB_Impl(this) }
    private val _productPaymentPlanDao = lazy { DbProductPaymentPlanDao_NewDB_Impl(this) }
    private val _appInstallationIdentifierDao = lazy { DbAppInstallationIdentifierDao_NewDB_Impl(this) }
    private val _bannerDao = lazy { DbBannerDao_NewDB_Impl(this) }
    private val _pushNotificationDao = lazy { DbPushNotificationDao_NewDB_Impl(this) }
    private val _timelineActivitiesDao = lazy { DbTimelineActivityDao_NewDB_Impl(this) }
    private val _timelineActivitiesStatsDao = lazy { DbTimelineActivityStatDao_NewDB_Impl(this) }
    private val _pendingOrderDao = lazy { DbPendingOrderDao_NewDB_Impl(this) }
    private val _trainerDao = lazy { DbTrainerDao_NewDB_Impl(this) }
    private val _trainerClubDao = lazy { DbTrainerClubDao_NewDB_Impl(this) }
    private val _trainerSkillDao = lazy { DbTrainerSkillDao_NewDB_Impl(this) }
    private val _favouriteTrainerDao = lazy { DbFavouriteTrainerDao_NewDB_Impl(this) }
    private val _classesDao = lazy { DbClassesDao_NewDB_Impl(this) }
    private val _classesTagDao = lazy { DbClassesTagDao_NewDB_Impl(this) }
    private val _classesTypeDao = lazy { DbClassesTypeDao_NewDB_Impl(this) }
    private val _classesTypeTagDao = lazy { DbClassesTypeTagDao_NewDB_Impl(this) }
    private val _classesRatingDao = lazy { DbClassesRatingDao_NewDB_Impl(this) }
    private val _classesTypesRatingSummariesDao = lazy { DbClassesTypesRatingSummaryDao_NewDB_Impl(this) }
    private val _classesVisitsDao = lazy { DbClassesVisitDao_NewDB_Impl(this) }
    private val _classesParticipantsDao = lazy { DbClassesParticipantsDao_NewDB_Impl(this) }
    private val _favouriteClassesDao = lazy { DbFavouriteClassesDao_NewDB_Impl(this) }
    private val _familyMemberDao = lazy { DbFamilyMemberDao_NewDB_Impl(this) }
    private val _trackingServiceConnectionDao = lazy { DbTrackingServiceConnectionDao_NewDB_Impl(this) }
    private val _trackingServiceDao = lazy { DbTrackingServiceDao_NewDB_Impl(this) }
    private val _trackingServiceActivityDao = lazy { DbTrackingServiceActivityDao_NewDB_Impl(this) }
    private val _accountProductDao = lazy { DbAccountProductDao_NewDB_Impl(this) }
    private val _contractChargeDao = lazy { DbContractChargeDao_NewDB_Impl(this) }
    private val _remoteAccountDao = lazy { DbRemoteAccountDao_NewDB_Impl(this) }
    private val _remoteAccountContractDao = lazy { DbRemoteAccountContractDao_NewDB_Impl(this) }
    private val _goalDao = lazy { DbGoalDao_NewDB_Impl(this) }
    private val _goalProgressDao = lazy { DbGoalProgressDao_NewDB_Impl(this) }
    private val _referralsPrizeDao = lazy { DbReferralsPrizeDao_NewDB_Impl(this) }
    private val _referralsRuleDao = lazy { DbReferralsRuleDao_NewDB_Impl(this) }
    private val _activityConfigurationDao = lazy { DbActivityConfigurationDao_NewDB_Impl(this) }
    private val _rateAppPromptSettingsDao = lazy { DbRateAppPromptSettingsDao_NewDB_Impl(this) }
    private val _classReminderDao = lazy { DbClassReminderDao_NewDB_Impl(this) }
    private val _classReminderSettingsDao = lazy { DbClassReminderSettingsDao_NewDB_Impl(this) }
    private val _torreRexTypesDao = lazy { DbTorreRexTypeDao_NewDB_Impl(this) }
    private val _torreRexBookingsDao = lazy { DbTorreRexBookingDao_NewDB_Impl(this) }
    private val _classBookingDao = lazy { DbClassBookingDao_NewDB_Impl(this) }

    override fun companyDao(): DbCompanyDao = _companyDao.value
    override fun urlDao(): DbUrlDao = _urlDao.value
    override fun clubDao(): DbClubDao = _clubDao.value
    override fun clubLimitDao(): DbClubLimitDao = _clubLimitDao.value
    override fun equipmentDao(): DbEquipmentDao = _equipmentDao.value
    override fun openingHoursDao(): DbOpeningHoursDao = _openingHoursDao.value
    override fun openingHoursExceptionsDao(): DbOpeningHoursExceptionsDao = _openingHoursExceptionsDao.value
    override fun contactDao(): DbContactDao = _contactDao.value
    override fun clubPhotoDao(): DbClubPhotoDao = _clubPhotoDao.value
    override fun favouriteClubDao(): DbFavouriteClubDao = _favouriteClubDao.value
    override fun featureSettingsDao(): DbFeatureSettingsDao = _featureSettingsDao.value
    override fun favouritesSettingsDao(): DbFavouritesSettingsDao = _favouritesSettingsDao.value
    override fun paymentPlanDao(): DbPaymentPlanDao = _paymentPlanDao.value
    override fun perfectScoreDao(): DbPerfectScoreDao = _perfectScoreDao.value
    override fun perfectScoreLevelDao(): DbPerfectScoreLevelDao = _perfectScoreLevelDao.value
    override fun perfectScoreSettingsDao(): DbPerfectScoreSettingsDao = _perfectScoreSettingsDao.value
    override fun productCategoryDao(): DbProductCategoryDao = _productCategoryDao.value
    override fun productDao(): DbProductDao = _productDao.value
    override fun productClubDao(): DbProductClubDao = _productClubDao.value
    override fun productProductCategoryDao(): DbProductProductCategoryDao = _productProductCategoryDao.value
    override fun accountDao(): DbAccountDao = _accountDao.value
    override fun accountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _accountPrivacySettingsDao.value
    override fun accountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao = _accountNotificationsSettingsDao.value
    override fun productPaymentPlanDao(): DbProductPaymentPlanDao = _productPaymentPlanDao.value
    override fun appInstallationIdentifierDao(): DbAppInstallationIdentifierDao = _appInstallationIdentifierDao.value
    override fun bannerDao(): DbBannerDao = _bannerDao.value
    override fun pushNotificationDao(): DbPushNotificationDao = _pushNotificationDao.value
    override fun timelineActivitiesDao(): DbTimelineActivityDao = _timelineActivitiesDao.value
    override fun timelineActivitiesStatsDao(): DbTimelineActivityStatDao = _timelineActivitiesStatsDao.value
    override fun pendingOrderDao(): DbPendingOrderDao = _pendingOrderDao.value
    override fun trainerDao(): DbTrainerDao = _trainerDao.value
    override fun trainerClubDao(): DbTrainerClubDao = _trainerClubDao.value
    override fun trainerSkillDao(): DbTrainerSkillDao = _trainerSkillDao.value
    override fun favouriteTrainerDao(): DbFavouriteTrainerDao = _favouriteTrainerDao.value
    override fun classesDao(): DbClassesDao = _classesDao.value
    override fun classesTagDao(): DbClassesTagDao = _classesTagDao.value
    override fun classesTypeDao(): DbClassesTypeDao = _classesTypeDao.value
    override fun classesTypeTagDao(): DbClassesTypeTagDao = _classesTypeTagDao.value
    override fun classesRatingDao(): DbClassesRatingDao = _classesRatingDao.value
    override fun classesTypesRatingSummariesDao(): DbClassesTypesRatingSummaryDao = _classesTypesRatingSummariesDao.value
    override fun classesVisitsDao(): DbClassesVisitDao = _classesVisitsDao.value
    override fun classesParticipantsDao(): DbClassesParticipantsDao = _classesParticipantsDao.value
    override fun favouriteClassesDao(): DbFavouriteClassesDao = _favouriteClassesDao.value
    override fun familyMemberDao(): DbFamilyMemberDao = _familyMemberDao.value
    override fun trackingServiceConnectionDao(): DbTrackingServiceConnectionDao = _trackingServiceConnectionDao.value
    override fun trackingServiceDao(): DbTrackingServiceDao = _trackingServiceDao.value
    override fun trackingServiceActivityDao(): DbTrackingServiceActivityDao = _trackingServiceActivityDao.value
    override fun accountProductDao(): DbAccountProductDao = _accountProductDao.value
    override fun contractChargeDao(): DbContractChargeDao = _contractChargeDao.value
    override fun remoteAccountDao(): DbRemoteAccountDao = _remoteAccountDao.value
    override fun remoteAccountContractDao(): DbRemoteAccountContractDao = _remoteAccountContractDao.value
    override fun goalDao(): DbGoalDao = _goalDao.value
    override fun goalProgressDao(): DbGoalProgressDao = _goalProgressDao.value
    override fun referralsPrizeDao(): DbReferralsPrizeDao = _referralsPrizeDao.value
    override fun referralsRuleDao(): DbReferralsRuleDao = _referralsRuleDao.value
    override fun activityConfigurationDao(): DbActivityConfigurationDao = _activityConfigurationDao.value
    override fun rateAppPromptSettingsDao(): DbRateAppPromptSettingsDao = _rateAppPromptSettingsDao.value
    override fun classReminderDao(): DbClassReminderDao = _classReminderDao.value
    override fun classReminderSettingsDao(): DbClassReminderSettingsDao = _classReminderSettingsDao.value
    override fun torreRexTypesDao(): DbTorreRexTypeDao = _torreRexTypesDao.value
    override fun torreRexBookingsDao(): DbTorreRexBookingDao = _torreRexBookingsDao.value
    override fun classBookingDao(): DbClassBookingDao = _classBookingDao.value

    // The schema is the old database's (the encrypted copy holds the same tables); only opening
    // sets up this database's own invalidation tracker.
    override fun createOpenDelegate(): RoomOpenDelegate {
        val schema = DB_Impl().createOpenDelegate()
        return object : RoomOpenDelegate(schema.version, schema.identityHash, schema.legacyIdentityHash) {
            override fun createAllTables(connection: SQLiteConnection) = schema.createAllTables(connection)
            override fun dropAllTables(connection: SQLiteConnection) = schema.dropAllTables(connection)
            override fun onCreate(connection: SQLiteConnection) = schema.onCreate(connection)
            override fun onOpen(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
            override fun onPreMigrate(connection: SQLiteConnection) = schema.onPreMigrate(connection)
            override fun onPostMigrate(connection: SQLiteConnection) = schema.onPostMigrate(connection)
            override fun onValidateSchema(connection: SQLiteConnection) = schema.onValidateSchema(connection)
        }
    }

    override fun clearAllTables() {
        performClear(false, *TABLES)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

    private companion object {
        val TABLES = arrayOf("DbAccount", "DbAccountNotificationsSettings", "DbAccountProduct",
                "DbActivityConfiguration", "DbAccountPrivacySettings", "DbAppInstallationIdentifier", "DbBanner",
                "DbClassBooking", "DbClasses", "DbClassesParticipant", "DbClassesRating", "DbClassesReminder",
                "DbClassesReminderSettings", "DbClassesTag", "DbClassesType", "DbClassesTypesRatingSummary",
                "DbClassesTypeTag", "DbClassesVisit", "DbClub", "DbClubPhoto", "DbClubLimit", "DbCompany", "DbContact",
                "DbContractCharge", "DbEquipment", "DbFamilyMember", "DbFavouriteClassType", "DbFavouriteClub",
                "DbFavouriteTrainer", "DbFavouritesSettings", "DbFeatureSetting", "DbGoal", "DbGoalProgress",
                "DbOpeningHours", "DbOpeningHoursExceptions", "DbPaymentPlan", "DbPendingOrder", "DbPerfectScore",
                "DbPerfectScoreLevel", "DbPerfectScoreSettings", "DbTorreRexBooking", "DbTorreRexType",
                "DbProduct", "DbProductCategory", "DbProductPaymentPlan", "DbProductProductCategory", "DbProductClub",
                "DbTrainerSkill", "DbPushNotification", "DbRateAppPromptSettings", "DbReferralsPrize",
                "DbReferralsRule", "DbRemoteAccount", "DbRemoteAccountContract", "DbTrackingService",
                "DbTimelineActivity", "DbTimelineActivityStat", "DbTrackingServiceActivity",
                "DbTrackingServiceConnection", "DbTrainer", "DbTrainerClub", "DbUrl")
    }
}
