package com.talsatro.perfectgym.db.unencrypted

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.talsatro.perfectgym.db.dao.DbAccountDao
import com.talsatro.perfectgym.db.dao.DbAccountDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountNotificationsSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao
import com.talsatro.perfectgym.db.dao.DbAccountPrivacySettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAccountProductDao
import com.talsatro.perfectgym.db.dao.DbAccountProductDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbBannerDao
import com.talsatro.perfectgym.db.dao.DbBannerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassBookingDao
import com.talsatro.perfectgym.db.dao.DbClassBookingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao
import com.talsatro.perfectgym.db.dao.DbClassReminderSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesDao
import com.talsatro.perfectgym.db.dao.DbClassesDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao
import com.talsatro.perfectgym.db.dao.DbClassesParticipantsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao
import com.talsatro.perfectgym.db.dao.DbClassesRatingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTagDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao
import com.talsatro.perfectgym.db.dao.DbClassesTypeTagDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao
import com.talsatro.perfectgym.db.dao.DbClassesTypesRatingSummaryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao
import com.talsatro.perfectgym.db.dao.DbClassesVisitDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubDao
import com.talsatro.perfectgym.db.dao.DbClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubLimitDao
import com.talsatro.perfectgym.db.dao.DbClubLimitDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao
import com.talsatro.perfectgym.db.dao.DbClubPhotoDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbCompanyDao
import com.talsatro.perfectgym.db.dao.DbCompanyDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbContactDao
import com.talsatro.perfectgym.db.dao.DbContactDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbContractChargeDao
import com.talsatro.perfectgym.db.dao.DbContractChargeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbEquipmentDao
import com.talsatro.perfectgym.db.dao.DbEquipmentDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao
import com.talsatro.perfectgym.db.dao.DbFamilyMemberDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClassesDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao
import com.talsatro.perfectgym.db.dao.DbFavouriteClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao
import com.talsatro.perfectgym.db.dao.DbFavouriteTrainerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao
import com.talsatro.perfectgym.db.dao.DbFavouritesSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao
import com.talsatro.perfectgym.db.dao.DbFeatureSettingsDao_DB_Impl
import kotlin.reflect.KClass

/**
 * The suppressions cover the unchecked generic casts and deprecated Room APIs used by this
 * implementation.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class DB_Impl : DB() {
    /**
     * Each DAO is built lazily on first request and then reused, so repeated calls to the same
     * accessor return one shared instance bound to this database. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create only one instance.
     */
    private val _dbAccountDao: Lazy<DbAccountDao> = lazy { DbAccountDao_DB_Impl(this) }
    private val _dbAccountNotificationsSettingsDao: Lazy<DbAccountNotificationsSettingsDao> = lazy { DbAccountNotificationsSettingsDao_DB_Impl(this) }
    private val _dbAccountPrivacySettingsDao: Lazy<DbAccountPrivacySettingsDao> = lazy { DbAccountPrivacySettingsDao_DB_Impl(this) }
    private val _dbAccountProductDao: Lazy<DbAccountProductDao> = lazy { DbAccountProductDao_DB_Impl(this) }
    private val _dbActivityConfigurationDao: Lazy<DbActivityConfigurationDao> = lazy { DbActivityConfigurationDao_DB_Impl(this) }
    private val _dbAppInstallationIdentifierDao: Lazy<DbAppInstallationIdentifierDao> = lazy { DbAppInstallationIdentifierDao_DB_Impl(this) }
    private val _dbBannerDao: Lazy<DbBannerDao> = lazy { DbBannerDao_DB_Impl(this) }
    private val _dbClassBookingDao: Lazy<DbClassBookingDao> = lazy { DbClassBookingDao_DB_Impl(this) }
    private val _dbClassesDao: Lazy<DbClassesDao> = lazy { DbClassesDao_DB_Impl(this) }
    private val _dbClassesParticipantsDao: Lazy<DbClassesParticipantsDao> = lazy { DbClassesParticipantsDao_DB_Impl(this) }
    private val _dbClassesTagDao: Lazy<DbClassesTagDao> = lazy { DbClassesTagDao_DB_Impl(this) }
    private val _dbClassesTypeDao: Lazy<DbClassesTypeDao> = lazy { DbClassesTypeDao_DB_Impl(this) }
    private val _dbClassesTypeTagDao: Lazy<DbClassesTypeTagDao> = lazy { DbClassesTypeTagDao_DB_Impl(this) }
    private val _dbClassesVisitDao: Lazy<DbClassesVisitDao> = lazy { DbClassesVisitDao_DB_Impl(this) }
    private val _dbClassesRatingDao: Lazy<DbClassesRatingDao> = lazy { DbClassesRatingDao_DB_Impl(this) }
    private val _dbClassesTypesRatingSummaryDao: Lazy<DbClassesTypesRatingSummaryDao> = lazy { DbClassesTypesRatingSummaryDao_DB_Impl(this) }
    private val _dbClassReminderDao: Lazy<DbClassReminderDao> = lazy { DbClassReminderDao_DB_Impl(this) }
    private val _dbClassReminderSettingsDao: Lazy<DbClassReminderSettingsDao> = lazy { DbClassReminderSettingsDao_DB_Impl(this) }
    private val _dbCompanyDao: Lazy<DbCompanyDao> = lazy { DbCompanyDao_DB_Impl(this) }
    private val _dbContactDao: Lazy<DbContactDao> = lazy { DbContactDao_DB_Impl(this) }
    private val _dbContractChargeDao: Lazy<DbContractChargeDao> = lazy { DbContractChargeDao_DB_Impl(this) }
    private val _dbClubDao: Lazy<DbClubDao> = lazy { DbClubDao_DB_Impl(this) }
    private val _dbClubLimitDao: Lazy<DbClubLimitDao> = lazy { DbClubLimitDao_DB_Impl(this) }
    private val _dbClubPhotoDao: Lazy<DbClubPhotoDao> = lazy { DbClubPhotoDao_DB_Impl(this) }
    private val _dbEquipmentDao: Lazy<DbEquipmentDao> = lazy { DbEquipmentDao_DB_Impl(this) }
    private val _dbFamilyMemberDao: Lazy<DbFamilyMemberDao> = lazy { DbFamilyMemberDao_DB_Impl(this) }
    private val _dbFavouriteClassesDao: Lazy<DbFavouriteClassesDao> = lazy { DbFavouriteClassesDao_DB_Impl(this) }
    private val _dbFavouriteClubDao: Lazy<DbFavouriteClubDao> = lazy { DbFavouriteClubDao_DB_Impl(this) }
    private val _dbFavouriteTrainerDao: Lazy<DbFavouriteTrainerDao> = lazy { DbFavouriteTrainerDao_DB_Impl(this) }
    private val _dbFavouritesSettingsDao: Lazy<DbFavouritesSettingsDao> = lazy { DbFavouritesSettingsDao_DB_Impl(this) }
    private val _dbFeatureSettingsDao: Lazy<DbFeatureSettingsDao> = lazy { DbFeatureSettingsDao_DB_Impl(this) }
    /**
     * Returns the same instance on every call; the DAO is created the first time this or another
     * caller asks for it.
     */
    override fun accountDao(): DbAccountDao = _dbAccountDao.value

    override fun accountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao =
            _dbAccountNotificationsSettingsDao.value

    override fun accountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _dbAccountPrivacySettingsDao.value

    override fun accountProductDao(): DbAccountProductDao = _dbAccountProductDao.value

    override fun activityConfigurationDao(): DbActivityConfigurationDao = _dbActivityConfigurationDao.value

    override fun appInstallationIdentifierDao(): DbAppInstallationIdentifierDao =
            _dbAppInstallationIdentifierDao.value

    override fun bannerDao(): DbBannerDao = _dbBannerDao.value

    override fun classBookingDao(): DbClassBookingDao = _dbClassBookingDao.value

    override fun classesDao(): DbClassesDao = _dbClassesDao.value

    override fun classesParticipantsDao(): DbClassesParticipantsDao = _dbClassesParticipantsDao.value

    override fun classesTagDao(): DbClassesTagDao = _dbClassesTagDao.value

    override fun classesTypeDao(): DbClassesTypeDao = _dbClassesTypeDao.value

    override fun classesTypeTagDao(): DbClassesTypeTagDao = _dbClassesTypeTagDao.value

    /**
     * The accessor name differs from the backing field name, but both refer to the single
     * DbClassesVisitDao instance.
     */
    override fun classesVisitsDao(): DbClassesVisitDao = _dbClassesVisitDao.value

    override fun classesRatingDao(): DbClassesRatingDao = _dbClassesRatingDao.value

    /**
     * The accessor name differs from the backing field name, but both refer to the single
     * DbClassesTypesRatingSummaryDao instance.
     */
    override fun classesTypesRatingSummariesDao(): DbClassesTypesRatingSummaryDao = _dbClassesTypesRatingSummaryDao.value

    override fun classReminderDao(): DbClassReminderDao = _dbClassReminderDao.value

    override fun classReminderSettingsDao(): DbClassReminderSettingsDao = _dbClassReminderSettingsDao.value

    override fun companyDao(): DbCompanyDao = _dbCompanyDao.value

    override fun contactDao(): DbContactDao = _dbContactDao.value

    override fun contractChargeDao(): DbContractChargeDao = _dbContractChargeDao.value

    override fun clubDao(): DbClubDao = _dbClubDao.value

    override fun clubLimitDao(): DbClubLimitDao = _dbClubLimitDao.value

    override fun clubPhotoDao(): DbClubPhotoDao = _dbClubPhotoDao.value

    override fun equipmentDao(): DbEquipmentDao = _dbEquipmentDao.value

    override fun familyMemberDao(): DbFamilyMemberDao = _dbFamilyMemberDao.value

    override fun favouriteClassesDao(): DbFavouriteClassesDao = _dbFavouriteClassesDao.value

    override fun favouriteClubDao(): DbFavouriteClubDao = _dbFavouriteClubDao.value

    override fun favouriteTrainerDao(): DbFavouriteTrainerDao = _dbFavouriteTrainerDao.value

    override fun favouritesSettingsDao(): DbFavouritesSettingsDao = _dbFavouritesSettingsDao.value

    override fun featureSettingsDao(): DbFeatureSettingsDao = _dbFeatureSettingsDao.value

    /**
     * Every table name listed here is emptied by performClear, so a new entity table must be added
     * here as well as to createInvalidationTracker, or its rows survive a clear. The false
     * argument means no table uses foreign key constraints, so no foreign key handling is done
     * during the clear.
     */
    override fun clearAllTables() {
        performClear(false, "DbAccount", "DbAccountNotificationsSettings", "DbAccountProduct",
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

    /**
     * No auto migrations are declared, so this always returns an empty list and any schema change
     * needs a manual Migration supplied elsewhere.
     */
    override fun createAutoMigrations(
            autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return mutableListOf()
    }

    /**
     * The table names passed here must match the entity table names exactly and stay in step with
     * the list in clearAllTables; a table missing from this list never triggers invalidation, so
     * observers of queries on it are not refreshed after writes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // No shadow tables or views are registered, so both maps stay empty; the tracker watches
        // only the plain tables named in the argument list that follows.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "DbAccount", "DbAccountNotificationsSettings", "DbAccountProduct",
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

    /**
     * Returns an empty set because no auto migration needs a spec; it must stay consistent with
     * createAutoMigrations, which receives the specs for the classes named here.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }
}
