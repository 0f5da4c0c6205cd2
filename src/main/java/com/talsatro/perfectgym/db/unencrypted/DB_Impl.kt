/*
 * Backs the database with a concrete class that hands out data-access objects, names each table
 * for clearing and change tracking, and gives Room the SQL to create, drop and check the schema.
 * Instance accessors read lazy fields, so each DAO is built on first request and then reused,
 * while the companion's functions build a new one on every call. On open, Room uses the delegate
 * from createOpenDelegate either to create tables on a new file or to compare each existing table
 * with its expected columns and indexes, stopping at the first mismatch. Table names recur in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema,
 * so any schema change must touch all five.
 */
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
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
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
import kotlin.reflect.KClass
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
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The suppressions cover the unchecked generic casts and deprecated Room APIs used by this
 * implementation.
 */
// Each DAO is created lazily on first access through a provider and cast to its DAO type.
/**
 * Room opens the database through this class and checks on every open that the tables on disk
 * match the schema written out here.
 */
// Factory functions that create each DAO and static accessors that return them.
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class DB_Impl : DB() {

    /**
     * lazy uses Kotlin's default synchronized mode, so two threads that ask for the account DAO at
     * the same moment still share one DbAccountDao_DB_Impl. The this inside the lambda is the
     * DB_Impl instance. The lambda runs only on the first read of value, after construction has
     * finished, so the DAO never receives a half-built database object. If the constructor throws,
     * the lazy stays uninitialized and the next read tries again.
     */
    private val _dbAccountDao = lazy { DbAccountDao_DB_Impl(this) }
    /**
     * Read only by accountNotificationsSettingsDao(), so this object is not built until that
     * accessor is first called.
     */
    private val _dbAccountNotificationsSettingsDao = lazy { DbAccountNotificationsSettingsDao_DB_Impl(this) }
    /**
     * Read only by accountPrivacySettingsDao(); until that call no
     * DbAccountPrivacySettingsDao_DB_Impl exists for this database.
     */
    private val _dbAccountPrivacySettingsDao = lazy { DbAccountPrivacySettingsDao_DB_Impl(this) }
    /**
     * Read only by accountProductDao(). The companion's unAccountProductDao builds a separate
     * DbAccountProductDao_DB_Impl and never returns this cached one.
     */
    private val _dbAccountProductDao = lazy { DbAccountProductDao_DB_Impl(this) }
    /**
     * Cached for activityConfigurationDao(); unActivityConfigurationDao in the companion creates
     * its own instance instead of sharing this one.
     */
    private val _dbActivityConfigurationDao = lazy { DbActivityConfigurationDao_DB_Impl(this) }
    /**
     * Cached for appInstallationIdentifierDao(); the companion's unAppInstallationIdentifierDao
     * makes a distinct object on each call.
     */
    private val _dbAppInstallationIdentifierDao = lazy { DbAppInstallationIdentifierDao_DB_Impl(this) }
    /**
     * Read only by bannerDao(), which returns this same object for the whole life of the database
     * instance.
     */
    private val _dbBannerDao = lazy { DbBannerDao_DB_Impl(this) }
    /**
     * Cached for classBookingDao(); unClassBookingDao hands back a different object from the one
     * this lazy holds.
     */
    private val _dbClassBookingDao = lazy { DbClassBookingDao_DB_Impl(this) }
    /**
     * Cached for classesDao(); unClassesDao in the companion builds another instance around
     * whatever DB_Impl it is passed.
     */
    private val _dbClassesDao = lazy { DbClassesDao_DB_Impl(this) }
    /**
     * Read only by classesParticipantsDao(), built on that accessor's first call.
     */
    private val _dbClassesParticipantsDao = lazy { DbClassesParticipantsDao_DB_Impl(this) }
    /**
     * Read only by classesTagDao(); no tag DAO exists until then.
     */
    private val _dbClassesTagDao = lazy { DbClassesTagDao_DB_Impl(this) }
    /**
     * Cached for classesTypeDao(); unClassesTypeDao builds a separate instance rather than reading
     * this field.
     */
    private val _dbClassesTypeDao = lazy { DbClassesTypeDao_DB_Impl(this) }
    /**
     * Read only by classesTypeTagDao().
     */
    private val _dbClassesTypeTagDao = lazy { DbClassesTypeTagDao_DB_Impl(this) }
    /**
     * Read only by classesVisitsDao(), whose plural name differs from the singular field and class
     * names.
     */
    private val _dbClassesVisitDao = lazy { DbClassesVisitDao_DB_Impl(this) }
    /**
     * Read only by classesRatingDao().
     */
    private val _dbClassesRatingDao = lazy { DbClassesRatingDao_DB_Impl(this) }
    /**
     * Read only by classesTypesRatingSummariesDao(), another accessor whose name does not match
     * the field name.
     */
    private val _dbClassesTypesRatingSummaryDao = lazy { DbClassesTypesRatingSummaryDao_DB_Impl(this) }
    /**
     * Cached for classReminderDao(); unClassReminderDao returns a new object on each call instead.
     */
    private val _dbClassReminderDao = lazy { DbClassReminderDao_DB_Impl(this) }
    /**
     * Read only by classReminderSettingsDao().
     */
    private val _dbClassReminderSettingsDao = lazy { DbClassReminderSettingsDao_DB_Impl(this) }
    /**
     * Read only by companyDao().
     */
    private val _dbCompanyDao = lazy { DbCompanyDao_DB_Impl(this) }
    /**
     * Cached for contactDao(); the companion's unContactDao builds a separate one.
     */
    private val _dbContactDao = lazy { DbContactDao_DB_Impl(this) }
    /**
     * Cached for contractChargeDao(); unContractChargeDao builds a separate one.
     */
    private val _dbContractChargeDao = lazy { DbContractChargeDao_DB_Impl(this) }
    /**
     * Read only by clubDao().
     */
    private val _dbClubDao = lazy { DbClubDao_DB_Impl(this) }
    /**
     * Cached for clubLimitDao(); unClubLimitDao creates a distinct instance.
     */
    private val _dbClubLimitDao = lazy { DbClubLimitDao_DB_Impl(this) }
    /**
     * Read only by clubPhotoDao().
     */
    private val _dbClubPhotoDao = lazy { DbClubPhotoDao_DB_Impl(this) }
    /**
     * Cached for equipmentDao(); unEquipmentDao creates another instance.
     */
    private val _dbEquipmentDao = lazy { DbEquipmentDao_DB_Impl(this) }
    /**
     * Read only by familyMemberDao().
     */
    private val _dbFamilyMemberDao = lazy { DbFamilyMemberDao_DB_Impl(this) }
    /**
     * Cached for favouriteClassesDao(); unFavouriteClassesDao creates another instance.
     */
    private val _dbFavouriteClassesDao = lazy { DbFavouriteClassesDao_DB_Impl(this) }
    /**
     * Cached for favouriteClubDao(); unFavouriteClubDao creates another instance.
     */
    private val _dbFavouriteClubDao = lazy { DbFavouriteClubDao_DB_Impl(this) }
    /**
     * Read only by favouriteTrainerDao().
     */
    private val _dbFavouriteTrainerDao = lazy { DbFavouriteTrainerDao_DB_Impl(this) }
    /**
     * Cached for favouritesSettingsDao(); unFavouritesSettingsDao creates another instance.
     */
    private val _dbFavouritesSettingsDao = lazy { DbFavouritesSettingsDao_DB_Impl(this) }
    /**
     * Read only by featureSettingsDao().
     */
    private val _dbFeatureSettingsDao = lazy { DbFeatureSettingsDao_DB_Impl(this) }
    /**
     * Cached for goalDao(), which casts the value to DbGoalDao before returning it; unGoalDao
     * builds a separate instance.
     */
    private val _dbGoalDao = lazy { DbGoalDao_DB_Impl(this) }
    /**
     * Cached for goalProgressDao(); unGoalProgressDao builds a separate instance.
     */
    private val _dbGoalProgressDao = lazy { DbGoalProgressDao_DB_Impl(this) }
    /**
     * Cached for openingHoursExceptionsDao(); unOpeningHoursExceptionsDao builds a separate
     * instance. It is declared before the opening-hours field, but declaration order has no effect
     * because neither is built until read.
     */
    private val _dbOpeningHoursExceptionsDao = lazy { DbOpeningHoursExceptionsDao_DB_Impl(this) }
    /**
     * Cached for openingHoursDao(); unOpeningHoursDao builds a separate instance.
     */
    private val _dbOpeningHoursDao = lazy { DbOpeningHoursDao_DB_Impl(this) }
    /**
     * Cached for paymentPlanDao(); unPaymentPlanDao builds another instance.
     */
    private val _dbPaymentPlanDao = lazy { DbPaymentPlanDao_DB_Impl(this) }
    /**
     * Cached for pendingOrderDao(); unPendingOrderDao builds another instance.
     */
    private val _dbPendingOrderDao = lazy { DbPendingOrderDao_DB_Impl(this) }
    /**
     * Read only by perfectScoreDao().
     */
    private val _dbPerfectScoreDao = lazy { DbPerfectScoreDao_DB_Impl(this) }
    /**
     * Read only by perfectScoreLevelDao().
     */
    private val _dbPerfectScoreLevelDao = lazy { DbPerfectScoreLevelDao_DB_Impl(this) }
    /**
     * Read only by perfectScoreSettingsDao().
     */
    private val _dbPerfectScoreSettingsDao = lazy { DbPerfectScoreSettingsDao_DB_Impl(this) }
    /**
     * Cached for torreRexBookingsDao(); unTorreRexBookingDao builds another instance.
     */
    private val _dbTorreRexBookingDao = lazy { DbTorreRexBookingDao_DB_Impl(this) }
    /**
     * Read only by torreRexTypesDao().
     */
    private val _dbTorreRexTypeDao = lazy { DbTorreRexTypeDao_DB_Impl(this) }
    /**
     * Read only by productDao().
     */
    private val _dbProductDao = lazy { DbProductDao_DB_Impl(this) }
    /**
     * Read only by productCategoryDao().
     */
    private val _dbProductCategoryDao = lazy { DbProductCategoryDao_DB_Impl(this) }
    /**
     * Read only by productClubDao().
     */
    private val _dbProductClubDao = lazy { DbProductClubDao_DB_Impl(this) }
    /**
     * Cached for productProductCategoryDao(); unProductProductCategoryDao builds another instance.
     */
    private val _dbProductProductCategoryDao = lazy { DbProductProductCategoryDao_DB_Impl(this) }
    /**
     * Read only by productPaymentPlanDao().
     */
    private val _dbProductPaymentPlanDao = lazy { DbProductPaymentPlanDao_DB_Impl(this) }
    /**
     * Read only by pushNotificationDao().
     */
    private val _dbPushNotificationDao = lazy { DbPushNotificationDao_DB_Impl(this) }
    /**
     * Read only by rateAppPromptSettingsDao().
     */
    private val _dbRateAppPromptSettingsDao = lazy { DbRateAppPromptSettingsDao_DB_Impl(this) }
    /**
     * Read only by referralsPrizeDao().
     */
    private val _dbReferralsPrizeDao = lazy { DbReferralsPrizeDao_DB_Impl(this) }
    /**
     * Cached for referralsRuleDao(); unReferralsRuleDao builds another instance.
     */
    private val _dbReferralsRuleDao = lazy { DbReferralsRuleDao_DB_Impl(this) }
    /**
     * Cached for remoteAccountDao(); unRemoteAccountDao builds another instance.
     */
    private val _dbRemoteAccountDao = lazy { DbRemoteAccountDao_DB_Impl(this) }
    /**
     * Read only by remoteAccountContractDao().
     */
    private val _dbRemoteAccountContractDao = lazy { DbRemoteAccountContractDao_DB_Impl(this) }
    /**
     * Read only by timelineActivitiesDao().
     */
    private val _dbTimelineActivityDao = lazy { DbTimelineActivityDao_DB_Impl(this) }
    /**
     * Read only by timelineActivitiesStatsDao().
     */
    private val _dbTimelineActivityStatDao = lazy { DbTimelineActivityStatDao_DB_Impl(this) }
    /**
     * Read only by trackingServiceActivityDao().
     */
    private val _dbTrackingServiceActivityDao = lazy { DbTrackingServiceActivityDao_DB_Impl(this) }
    /**
     * Read only by trackingServiceConnectionDao().
     */
    private val _dbTrackingServiceConnectionDao = lazy { DbTrackingServiceConnectionDao_DB_Impl(this) }
    /**
     * Cached for trackingServiceDao(); unTrackingServiceDao builds another instance.
     */
    private val _dbTrackingServiceDao = lazy { DbTrackingServiceDao_DB_Impl(this) }
    /**
     * Read only by trainerDao().
     */
    private val _dbTrainerDao = lazy { DbTrainerDao_DB_Impl(this) }
    /**
     * Read only by trainerClubDao().
     */
    private val _dbTrainerClubDao = lazy { DbTrainerClubDao_DB_Impl(this) }
    /**
     * Cached for trainerSkillDao(); unTrainerSkillDao builds another instance.
     */
    private val _dbTrainerSkillDao = lazy { DbTrainerSkillDao_DB_Impl(this) }
    /**
     * Read only by urlDao(), the last of the lazily built DAO fields.
     */
    private val _dbUrlDao = lazy { DbUrlDao_DB_Impl(this) }

    /**
     * Returns the cached account DAO. The first call pays for construction and later calls only
     * read the lazy; the declared return type is the interface, so callers never depend on the
     * implementation class.
     */
    override fun accountDao(): DbAccountDao = _dbAccountDao.value

    /**
     * Built once on the first call, then the same notification-settings object for this database
     * instance.
     */
    override fun accountNotificationsSettingsDao(): DbAccountNotificationsSettingsDao =
            _dbAccountNotificationsSettingsDao.value

    /**
     * Same single-instance rule for privacy settings; a second DB_Impl would get its own separate
     * DAO.
     */
    override fun accountPrivacySettingsDao(): DbAccountPrivacySettingsDao = _dbAccountPrivacySettingsDao.value

    /**
     * Returns the lazily cached account-product DAO, not the fresh object the companion's
     * unAccountProductDao would create.
     */
    override fun accountProductDao(): DbAccountProductDao = _dbAccountProductDao.value

    /**
     * Returns the cached activity-configuration DAO.
     */
    override fun activityConfigurationDao(): DbActivityConfigurationDao = _dbActivityConfigurationDao.value

    /**
     * Returns the cached installation-identifier DAO; the expression continues on the next line.
     */
    override fun appInstallationIdentifierDao(): DbAppInstallationIdentifierDao =
            _dbAppInstallationIdentifierDao.value

    /**
     * Returns the cached banner DAO.
     */
    override fun bannerDao(): DbBannerDao = _dbBannerDao.value

    /**
     * Returns the cached class-booking DAO.
     */
    override fun classBookingDao(): DbClassBookingDao = _dbClassBookingDao.value

    /**
     * Returns the cached classes DAO.
     */
    override fun classesDao(): DbClassesDao = _dbClassesDao.value

    /**
     * Returns the cached participants DAO.
     */
    override fun classesParticipantsDao(): DbClassesParticipantsDao = _dbClassesParticipantsDao.value

    /**
     * Returns the cached tag DAO.
     */
    override fun classesTagDao(): DbClassesTagDao = _dbClassesTagDao.value

    /**
     * Returns the cached class-type DAO.
     */
    override fun classesTypeDao(): DbClassesTypeDao = _dbClassesTypeDao.value

    /**
     * Returns the cached type-tag DAO.
     */
    override fun classesTypeTagDao(): DbClassesTypeTagDao = _dbClassesTypeTagDao.value

    /**
     * Reads _dbClassesVisitDao; the accessor name is plural while the field and return type are
     * singular, so search by either name when tracing callers.
     */
    override fun classesVisitsDao(): DbClassesVisitDao = _dbClassesVisitDao.value

    /**
     * Returns the cached rating DAO.
     */
    override fun classesRatingDao(): DbClassesRatingDao = _dbClassesRatingDao.value

    /**
     * Reads _dbClassesTypesRatingSummaryDao even though the accessor name says Summaries.
     */
    override fun classesTypesRatingSummariesDao(): DbClassesTypesRatingSummaryDao = _dbClassesTypesRatingSummaryDao.value

    /**
     * Returns the cached class-reminder DAO.
     */
    override fun classReminderDao(): DbClassReminderDao = _dbClassReminderDao.value

    /**
     * Returns the cached reminder-settings DAO.
     */
    override fun classReminderSettingsDao(): DbClassReminderSettingsDao = _dbClassReminderSettingsDao.value

    /**
     * Returns the cached company DAO.
     */
    override fun companyDao(): DbCompanyDao = _dbCompanyDao.value

    /**
     * Returns the cached contact DAO.
     */
    override fun contactDao(): DbContactDao = _dbContactDao.value

    /**
     * Returns the cached contract-charge DAO.
     */
    override fun contractChargeDao(): DbContractChargeDao = _dbContractChargeDao.value

    /**
     * Returns the cached club DAO.
     */
    override fun clubDao(): DbClubDao = _dbClubDao.value

    /**
     * Returns the cached club-limit DAO.
     */
    override fun clubLimitDao(): DbClubLimitDao = _dbClubLimitDao.value

    /**
     * Returns the cached club-photo DAO.
     */
    override fun clubPhotoDao(): DbClubPhotoDao = _dbClubPhotoDao.value

    /**
     * Returns the cached equipment DAO.
     */
    override fun equipmentDao(): DbEquipmentDao = _dbEquipmentDao.value

    /**
     * Returns the cached family-member DAO.
     */
    override fun familyMemberDao(): DbFamilyMemberDao = _dbFamilyMemberDao.value

    /**
     * Returns the cached favourite-classes DAO.
     */
    override fun favouriteClassesDao(): DbFavouriteClassesDao = _dbFavouriteClassesDao.value

    /**
     * Returns the cached favourite-club DAO.
     */
    override fun favouriteClubDao(): DbFavouriteClubDao = _dbFavouriteClubDao.value

    /**
     * Returns the cached favourite-trainer DAO.
     */
    override fun favouriteTrainerDao(): DbFavouriteTrainerDao = _dbFavouriteTrainerDao.value

    /**
     * Returns the cached favourites-settings DAO.
     */
    override fun favouritesSettingsDao(): DbFavouritesSettingsDao = _dbFavouritesSettingsDao.value

    /**
     * Returns the cached feature-settings DAO.
     */
    override fun featureSettingsDao(): DbFeatureSettingsDao = _dbFeatureSettingsDao.value

    /**
     * Empties each listed table through the inherited performClear. Rows are deleted, but the
     * tables, their indexes and room_master_table stay, so the identity hash written at creation
     * survives a clear.
     */
    override fun clearAllTables() {
        // The list must name the same tables as createAllTables; a table left out here would keep
        // its rows after a clear. The first argument is false, and no table in this schema
        // declares a foreign key, so no foreign-key ordering has to be respected while deleting.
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
     * Supplies no automatic migrations and ignores the spec map it receives, so nothing in this
     * class can move an older on-disk schema to version 55.
     */
    override fun createAutoMigrations(
            autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        // mutableListOf() gives a fresh empty list on each call, so a caller that adds to it does
        // not affect later calls.
        return mutableListOf()
    }

    /**
     * Builds the tracker that records which of the named tables change, so that observers of
     * queries on those tables can be told to re-run. onOpen later binds it to each connection.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // Empty because no table in this schema is a full-text virtual table whose shadow tables
        // would need mapping back to their owner.
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        // Empty because the schema defines no SQL views, so no view has to be tied to the tables
        // it reads.
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The same names in the same order as clearAllTables. A table left out here could still be
        // written, but changes to it would never reach observers, so queries on it would not
        // refresh.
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
     * Returns an empty set, matching createAutoMigrations: no AutoMigrationSpec class has to be
     * supplied for this schema.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // A new empty set per call, so callers cannot change what later calls return.
        return mutableSetOf()
    }
































  /**
   * From here the accessors cast the lazily built implementation to its interface with as. The
   * cast does not copy or wrap anything: it yields the object the lazy holds, and repeated calls
   * return it unchanged.
   */
  public override fun goalDao(): DbGoalDao = _dbGoalDao.value as DbGoalDao

  /**
   * Returns the cached goal-progress DAO as its interface.
   */
  public override fun goalProgressDao(): DbGoalProgressDao = _dbGoalProgressDao.value as DbGoalProgressDao

  /**
   * Returns the cached opening-hours DAO as its interface.
   */
  public override fun openingHoursDao(): DbOpeningHoursDao = _dbOpeningHoursDao.value as DbOpeningHoursDao

  /**
   * Returns the cached exceptions DAO; the cast continues on the next line.
   */
  public override fun openingHoursExceptionsDao(): DbOpeningHoursExceptionsDao =
      _dbOpeningHoursExceptionsDao.value as DbOpeningHoursExceptionsDao

  /**
   * Returns the cached payment-plan DAO.
   */
  public override fun paymentPlanDao(): DbPaymentPlanDao = _dbPaymentPlanDao.value as DbPaymentPlanDao

  /**
   * Returns the cached pending-order DAO.
   */
  public override fun pendingOrderDao(): DbPendingOrderDao = _dbPendingOrderDao.value as DbPendingOrderDao

  /**
   * Returns the cached score DAO.
   */
  public override fun perfectScoreDao(): DbPerfectScoreDao = _dbPerfectScoreDao.value as DbPerfectScoreDao

  /**
   * Returns the cached score-level DAO.
   */
  public override fun perfectScoreLevelDao(): DbPerfectScoreLevelDao =
      _dbPerfectScoreLevelDao.value as DbPerfectScoreLevelDao

  /**
   * Returns the cached score-settings DAO.
   */
  public override fun perfectScoreSettingsDao(): DbPerfectScoreSettingsDao =
      _dbPerfectScoreSettingsDao.value as DbPerfectScoreSettingsDao

  /**
   * The accessor name is plural (Bookings) while the field and class are singular.
   */
  public override fun torreRexBookingsDao(): DbTorreRexBookingDao =
      _dbTorreRexBookingDao.value as DbTorreRexBookingDao

  /**
   * Plural accessor name, singular field and class, as with the booking accessor above.
   */
  public override fun torreRexTypesDao(): DbTorreRexTypeDao =
      _dbTorreRexTypeDao.value as DbTorreRexTypeDao

  /**
   * Returns the cached product DAO.
   */
  public override fun productDao(): DbProductDao = _dbProductDao.value as DbProductDao

  /**
   * Returns the cached product-category DAO; the type name after as wraps onto the next line.
   */
  public override fun productCategoryDao(): DbProductCategoryDao = _dbProductCategoryDao.value as
      DbProductCategoryDao

  /**
   * Returns the cached product-club DAO.
   */
  public override fun productClubDao(): DbProductClubDao = _dbProductClubDao.value as DbProductClubDao

  /**
   * Returns the cached product-to-category link DAO.
   */
  public override fun productProductCategoryDao(): DbProductProductCategoryDao =
      _dbProductProductCategoryDao.value as DbProductProductCategoryDao

  /**
   * Returns the cached product-payment-plan DAO.
   */
  public override fun productPaymentPlanDao(): DbProductPaymentPlanDao =
      _dbProductPaymentPlanDao.value as DbProductPaymentPlanDao

  /**
   * Returns the cached push-notification DAO.
   */
  public override fun pushNotificationDao(): DbPushNotificationDao =
      _dbPushNotificationDao.value as DbPushNotificationDao

  /**
   * Returns the cached rate-prompt settings DAO.
   */
  public override fun rateAppPromptSettingsDao(): DbRateAppPromptSettingsDao =
      _dbRateAppPromptSettingsDao.value as DbRateAppPromptSettingsDao

  /**
   * Returns the cached referral-prize DAO.
   */
  public override fun referralsPrizeDao(): DbReferralsPrizeDao = _dbReferralsPrizeDao.value as DbReferralsPrizeDao

  /**
   * Returns the cached referral-rule DAO.
   */
  public override fun referralsRuleDao(): DbReferralsRuleDao = _dbReferralsRuleDao.value as DbReferralsRuleDao

  /**
   * Returns the cached remote-account DAO.
   */
  public override fun remoteAccountDao(): DbRemoteAccountDao = _dbRemoteAccountDao.value as DbRemoteAccountDao

  /**
   * Returns the cached remote-account-contract DAO.
   */
  public override fun remoteAccountContractDao(): DbRemoteAccountContractDao =
      _dbRemoteAccountContractDao.value as DbRemoteAccountContractDao

  /**
   * Plural accessor name over the singular timeline-activity field.
   */
  public override fun timelineActivitiesDao(): DbTimelineActivityDao =
      _dbTimelineActivityDao.value as DbTimelineActivityDao

  /**
   * Plural accessor name over the singular timeline-activity-stat field.
   */
  public override fun timelineActivitiesStatsDao(): DbTimelineActivityStatDao =
      _dbTimelineActivityStatDao.value as DbTimelineActivityStatDao

  /**
   * Returns the cached tracking-service-activity DAO.
   */
  public override fun trackingServiceActivityDao(): DbTrackingServiceActivityDao =
      _dbTrackingServiceActivityDao.value as DbTrackingServiceActivityDao

  /**
   * Returns the cached tracking-service-connection DAO.
   */
  public override fun trackingServiceConnectionDao(): DbTrackingServiceConnectionDao =
      _dbTrackingServiceConnectionDao.value as DbTrackingServiceConnectionDao

  /**
   * Returns the cached tracking-service DAO.
   */
  public override fun trackingServiceDao(): DbTrackingServiceDao =
      _dbTrackingServiceDao.value as DbTrackingServiceDao

  /**
   * Returns the cached trainer DAO.
   */
  public override fun trainerDao(): DbTrainerDao = _dbTrainerDao.value as DbTrainerDao

  /**
   * Returns the cached trainer-club DAO.
   */
  public override fun trainerClubDao(): DbTrainerClubDao = _dbTrainerClubDao.value as DbTrainerClubDao

  /**
   * Returns the cached trainer-skill DAO.
   */
  public override fun trainerSkillDao(): DbTrainerSkillDao = _dbTrainerSkillDao.value as DbTrainerSkillDao

  /**
   * Returns the cached URL DAO, the last accessor in this class.
   */
  public override fun urlDao(): DbUrlDao = _dbUrlDao.value as DbUrlDao

    /**
     * Maps each DAO interface to the converter classes its implementation reports needing; Room
     * reads this map to learn which converter classes each DAO depends on. The map is rebuilt on
     * every call.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // A new mutable map per call; lookups go by the DAO's KClass, so the order of the puts
        // below does not matter.
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Keys are the interfaces, not the _DB_Impl classes, so a lookup by implementation class
        // finds no entry.
        _typeConvertersMap[DbAccountDao::class] = DbAccountDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountNotificationsSettingsDao::class] = DbAccountNotificationsSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountPrivacySettingsDao::class] = DbAccountPrivacySettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountProductDao::class] = DbAccountProductDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbActivityConfigurationDao::class] = DbActivityConfigurationDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAppInstallationIdentifierDao::class] = DbAppInstallationIdentifierDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbBannerDao::class] = DbBannerDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassBookingDao::class] = DbClassBookingDao_DB_Impl.getRequiredConverters()
        // The classes DAO entry reads requiredConverters as a property; the value stored is still
        // the list that implementation supplies.
        _typeConvertersMap[DbClassesDao::class] = DbClassesDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbClassesParticipantsDao::class] = DbClassesParticipantsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTagDao::class] = DbClassesTagDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypeDao::class] = DbClassesTypeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypeTagDao::class] = DbClassesTypeTagDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesVisitDao::class] = DbClassesVisitDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesRatingDao::class] = DbClassesRatingDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypesRatingSummaryDao::class] = DbClassesTypesRatingSummaryDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassReminderDao::class] = DbClassReminderDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassReminderSettingsDao::class] = DbClassReminderSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbCompanyDao::class] = DbCompanyDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbContactDao::class] = DbContactDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbContractChargeDao::class] = DbContractChargeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClubDao::class] = DbClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClubLimitDao::class] = DbClubLimitDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClubPhotoDao::class] = DbClubPhotoDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbEquipmentDao::class] = DbEquipmentDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFamilyMemberDao::class] = DbFamilyMemberDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFavouriteClassesDao::class] = DbFavouriteClassesDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFavouriteClubDao::class] = DbFavouriteClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFavouriteTrainerDao::class] = DbFavouriteTrainerDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFavouritesSettingsDao::class] = DbFavouritesSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbFeatureSettingsDao::class] = DbFeatureSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbGoalDao::class] = DbGoalDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbGoalProgressDao::class] = DbGoalProgressDao_DB_Impl.getRequiredConverters()
        // The exceptions entry is put before the plain opening-hours entry; each key is distinct,
        // so neither overwrites the other.
        _typeConvertersMap[DbOpeningHoursExceptionsDao::class] = DbOpeningHoursExceptionsDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbOpeningHoursDao::class] = DbOpeningHoursDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbPaymentPlanDao::class] = DbPaymentPlanDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPendingOrderDao::class] = DbPendingOrderDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreDao::class] = DbPerfectScoreDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreLevelDao::class] = DbPerfectScoreLevelDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreSettingsDao::class] = DbPerfectScoreSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTorreRexBookingDao::class] = DbTorreRexBookingDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTorreRexTypeDao::class] = DbTorreRexTypeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductDao::class] = DbProductDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductCategoryDao::class] = DbProductCategoryDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductClubDao::class] = DbProductClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductProductCategoryDao::class] = DbProductProductCategoryDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductPaymentPlanDao::class] = DbProductPaymentPlanDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPushNotificationDao::class] = DbPushNotificationDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbRateAppPromptSettingsDao::class] = DbRateAppPromptSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbReferralsPrizeDao::class] = DbReferralsPrizeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbReferralsRuleDao::class] = DbReferralsRuleDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbRemoteAccountDao::class] = DbRemoteAccountDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbRemoteAccountContractDao::class] = DbRemoteAccountContractDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTimelineActivityDao::class] = DbTimelineActivityDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbTimelineActivityStatDao::class] = DbTimelineActivityStatDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrackingServiceActivityDao::class] = DbTrackingServiceActivityDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrackingServiceConnectionDao::class] = DbTrackingServiceConnectionDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbTrackingServiceDao::class] = DbTrackingServiceDao_DB_Impl.requiredConverters
        _typeConvertersMap[DbTrainerDao::class] = DbTrainerDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrainerClubDao::class] = DbTrainerClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrainerSkillDao::class] = DbTrainerSkillDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbUrlDao::class] = DbUrlDao_DB_Impl.getRequiredConverters()
        // Each key is set once. If two lines used the same key, the later list would silently
        // replace the earlier one.
        return _typeConvertersMap
    }



  /**
   * Describes the schema to Room: the version, the identity hashes, how to create and drop tables,
   * and how to check that an existing file matches.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 55 is the schema version this class describes. The first hash is the same value that
    // createAllTables writes into room_master_table, and the second string is passed as the legacy
    // identity hash; any schema change has to keep these and the SQL below in agreement.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(55,
        "ad0ff23c490ab51ed6492cdb220d4308", "151c2054dd5b4dbbd96c7fa76e9104ac") {
      // Runs against a connection to a file that lacks the schema. Every CREATE statement uses IF
      // NOT EXISTS, so a table already present is skipped instead of raising an error, and each
      // index statement follows its table's CREATE TABLE because SQLite cannot index a table that
      // does not exist.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Account table. email and both names are NOT NULL, while birthDate, phoneNumber, gender,
        // photoUrl, instagramUrl and nickName may be NULL. Because id is declared INTEGER and is
        // the whole primary key, SQLite treats it as an alias for the rowid.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbAccount` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `email` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `birthDate` TEXT, `phoneNumber` TEXT, `gender` TEXT, `photoUrl` TEXT, `isEmailConfirmed` INTEGER NOT NULL, `instagramUrl` TEXT, `nickName` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Non-unique index on timestamp, matching the one index onValidateSchema expects for this
        // table.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbAccount_timestamp` ON `DbAccount` (`timestamp`)
        """.trimIndent()
        )
        // Notification settings: eight NOT NULL flag columns plus
        // minutesBeforeClassReminderConfiguration, which alone may be NULL, followed by timestamp
        // and isDeleted.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbAccountNotificationsSettings` (`id` INTEGER NOT NULL, `isClubNotificationsActive` INTEGER NOT NULL, `isBookingsNotificationsActive` INTEGER NOT NULL, `isClubGamesAndGoalsNotificationsActive` INTEGER NOT NULL, `isDealsAndOffersNotificationsActive` INTEGER NOT NULL, `isSmsNotificationsActive` INTEGER NOT NULL, `isEmailNotificationsActive` INTEGER NOT NULL, `isPushNotificationsChannelActive` INTEGER NOT NULL, `isClassReminderActive` INTEGER NOT NULL, `minutesBeforeClassReminderConfiguration` INTEGER, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Single timestamp index for the notification settings table.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbAccountNotificationsSettings_timestamp` ON `DbAccountNotificationsSettings` (`timestamp`)
        """.trimIndent()
        )
        // Account products. purchaseDateUtc is required, expireDateUtc and both quantities are
        // optional; productId and clubId are plain INTEGER columns with no foreign key, so SQLite
        // does not check that they name existing rows.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbAccountProduct` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `purchaseDateUtc` TEXT NOT NULL, `expireDateUtc` TEXT, `productId` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `initialQuantity` INTEGER, `currentQuantity` INTEGER, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // First of three single-column indexes on this table.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbAccountProduct_timestamp` ON `DbAccountProduct` (`timestamp`)
        """.trimIndent()
        )
        // productId gets its own index. With separate indexes, SQLite usually picks one of them
        // for a query that filters on both productId and clubId.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbAccountProduct_productId` ON `DbAccountProduct` (`productId`)
        """.trimIndent()
        )
        // Third index, on clubId.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbAccountProduct_clubId` ON `DbAccountProduct` (`clubId`)
        """.trimIndent()
        )
        // Activity configuration rows link to a tracking-service activity by
        // trackingServiceActivityId and carry an isTurnedOn flag; all columns are NOT NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbActivityConfiguration` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `trackingServiceActivityId` INTEGER NOT NULL, `isTurnedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for activity configuration.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbActivityConfiguration_timestamp` ON `DbActivityConfiguration` (`timestamp`)
        """.trimIndent()
        )
        // Index on trackingServiceActivityId, for lookups by the linked activity.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbActivityConfiguration_trackingServiceActivityId` ON `DbActivityConfiguration` (`trackingServiceActivityId`)
        """.trimIndent()
        )
        // Privacy settings: three NOT NULL flag columns plus timestamp and isDeleted. No index is
        // created, and onValidateSchema expects none.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbAccountPrivacySettings` (`id` INTEGER NOT NULL, `showUserClassBookings` INTEGER NOT NULL, `showUserOnPerfectScoreLeaderboard` INTEGER NOT NULL, `showUserOnClubGamesLeaderboards` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // installationId comes before id in the column list, and installationId may be NULL.
        // Column order here only has to agree with the validation code, which puts the columns in
        // the same order.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbAppInstallationIdentifier` (`installationId` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Banner table. Unlike most tables it has no isDeleted column; isEnabled, photoUrl and
        // targetUrl are all required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbBanner` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `targetUrl` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for banners.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbBanner_timestamp` ON `DbBanner` (`timestamp`)
        """.trimIndent()
        )
        // companyId index for banners.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbBanner_companyId` ON `DbBanner` (`companyId`)
        """.trimIndent()
        )
        // Class bookings. accountRelationId and standbyPosition may be NULL; isStandby and
        // isCanceled are required flags.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassBooking` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `classesId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isStandby` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `accountRelationId` INTEGER, `standbyPosition` INTEGER, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for bookings.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassBooking_timestamp` ON `DbClassBooking` (`timestamp`)
        """.trimIndent()
        )
        // classesId index, for finding the bookings of one class.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassBooking_classesId` ON `DbClassBooking` (`classesId`)
        """.trimIndent()
        )
        // Scheduled classes. attendeesLimit may be NULL while attendeesStandbyLimit may not; in
        // SQL, attendeesCount < attendeesLimit evaluates to NULL rather than true when the limit
        // is NULL, so such a row is not matched by that filter. trainerId and clubZone are also
        // optional.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClasses` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isReservationRequired` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `attendeesCount` INTEGER NOT NULL, `attendeesLimit` INTEGER, `attendeesStandbyLimit` INTEGER NOT NULL, `classesTypeId` INTEGER NOT NULL, `trainerId` INTEGER, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `clubZone` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for classes.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClasses_timestamp` ON `DbClasses` (`timestamp`)
        """.trimIndent()
        )
        // classesTypeId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClasses_classesTypeId` ON `DbClasses` (`classesTypeId`)
        """.trimIndent()
        )
        // trainerId index; NULL trainer ids are stored in it like any other value.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClasses_trainerId` ON `DbClasses` (`trainerId`)
        """.trimIndent()
        )
        // clubId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClasses_clubId` ON `DbClasses` (`clubId`)
        """.trimIndent()
        )
        // startDate is TEXT, so this index orders by characters: "2024-10-01" sorts after
        // "2024-09-30" only because both use the same fixed-width, year-first layout.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClasses_startDate` ON `DbClasses` (`startDate`)
        """.trimIndent()
        )
        // Class participants. Unlike the account table, firstName and lastName may be NULL here;
        // instagramUrl and photoUrl are optional too.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesParticipant` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `photoUrl` TEXT, `isStandby` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `classesId` INTEGER NOT NULL, `instagramUrl` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for participants.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesParticipant_timestamp` ON `DbClassesParticipant` (`timestamp`)
        """.trimIndent()
        )
        // classesId index, for listing the participants of one class.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesParticipant_classesId` ON `DbClassesParticipant` (`classesId`)
        """.trimIndent()
        )
        // Ratings. rating, classVisitId and companyId are all nullable, and this table gets no
        // timestamp index.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesRating` (`id` INTEGER NOT NULL, `rating` INTEGER, `classVisitId` INTEGER, `companyId` INTEGER, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // classVisitId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesRating_classVisitId` ON `DbClassesRating` (`classVisitId`)
        """.trimIndent()
        )
        // companyId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesRating_companyId` ON `DbClassesRating` (`companyId`)
        """.trimIndent()
        )
        // Reminders carry their own copies of clubName, className and startTime. The table has
        // neither timestamp nor isDeleted and no indexes.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesReminder` (`id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `clubName` TEXT NOT NULL, `className` TEXT NOT NULL, `clubZone` TEXT, `reminderPeriod` INTEGER NOT NULL, `isStandby` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Reminder settings hold one flag; the flag column is declared before the key column.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesReminderSettings` (`showReminderDialog` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Tags. name is required; type and photoUrl may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesTag` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT NOT NULL, `type` TEXT, `photoUrl` TEXT, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for tags.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTag_timestamp` ON `DbClassesTag` (`timestamp`)
        """.trimIndent()
        )
        // Class types. description and photoUrl are optional; isAvailableInMobileApp is required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesType` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `isDeleted` INTEGER NOT NULL, `photoUrl` TEXT, `isAvailableInMobileApp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for class types.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesType_companyId` ON `DbClassesType` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for class types.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesType_timestamp` ON `DbClassesType` (`timestamp`)
        """.trimIndent()
        )
        // Rating summaries store rating as REAL, the only floating-point column apart from the
        // club coordinates; clubId may be NULL while classTypeId and companyId may not.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesTypesRatingSummary` (`id` INTEGER NOT NULL, `rating` REAL NOT NULL, `ratingsCount` INTEGER NOT NULL, `classTypeId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `clubId` INTEGER, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for rating summaries.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTypesRatingSummary_timestamp` ON `DbClassesTypesRatingSummary` (`timestamp`)
        """.trimIndent()
        )
        // Links tags to class types. No unique constraint covers tagId and classesTypeId together,
        // so the same pair can appear in several rows with different ids.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesTypeTag` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, `classesTypeId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for type-tag links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTypeTag_companyId` ON `DbClassesTypeTag` (`companyId`)
        """.trimIndent()
        )
        // tagId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTypeTag_tagId` ON `DbClassesTypeTag` (`tagId`)
        """.trimIndent()
        )
        // classesTypeId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTypeTag_classesTypeId` ON `DbClassesTypeTag` (`classesTypeId`)
        """.trimIndent()
        )
        // Timestamp index for type-tag links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesTypeTag_timestamp` ON `DbClassesTypeTag` (`timestamp`)
        """.trimIndent()
        )
        // Class visits store className and clubName as text; classTagType alone may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClassesVisit` (`id` INTEGER NOT NULL, `remoteAccountId` INTEGER NOT NULL, `className` TEXT NOT NULL, `clubName` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `classTagType` TEXT, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for visits.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesVisit_timestamp` ON `DbClassesVisit` (`timestamp`)
        """.trimIndent()
        )
        // remoteAccountId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesVisit_remoteAccountId` ON `DbClassesVisit` (`remoteAccountId`)
        """.trimIndent()
        )
        // companyId index for visits.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClassesVisit_companyId` ON `DbClassesVisit` (`companyId`)
        """.trimIndent()
        )
        // Clubs. latitude and longitude are REAL NOT NULL, while the address fields country, city,
        // postalCode, line1 and line2 may all be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClub` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isHidden` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `description` TEXT, `addQrCodeEndLine` INTEGER NOT NULL, `country` TEXT, `city` TEXT, `postalCode` TEXT, `line1` TEXT, `line2` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for clubs.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClub_companyId` ON `DbClub` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for clubs.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClub_timestamp` ON `DbClub` (`timestamp`)
        """.trimIndent()
        )
        // Club photos: photoUrl is required, one row per photo.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClubPhoto` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for photos.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClubPhoto_clubId` ON `DbClubPhoto` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for photos.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClubPhoto_timestamp` ON `DbClubPhoto` (`timestamp`)
        """.trimIndent()
        )
        // The backticks around limit matter: limit is an SQL keyword, and without quoting, this
        // CREATE statement and any query naming that column would fail to parse. The column itself
        // may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbClubLimit` (`id` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `limit` INTEGER, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for club limits.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbClubLimit_timestamp` ON `DbClubLimit` (`timestamp`)
        """.trimIndent()
        )
        // Companies. photoUrl is optional; isActive and isVisibleInUniversal are required flags.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbCompany` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `name` TEXT NOT NULL, `photoUrl` TEXT, `isVisibleInUniversal` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for companies.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbCompany_timestamp` ON `DbCompany` (`timestamp`)
        """.trimIndent()
        )
        // Contacts: every column is NOT NULL, including email and phoneNumber.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbContact` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for contacts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbContact_clubId` ON `DbContact` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for contacts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbContact_timestamp` ON `DbContact` (`timestamp`)
        """.trimIndent()
        )
        // Contract charges keep amounts as TEXT beside their currency codes. SQLite compares TEXT
        // character by character, so "9.99" sorts after "10.00"; no index is created for this
        // table.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbContractCharge` (`id` INTEGER NOT NULL, `dueDate` TEXT, `amountGrossValue` TEXT NOT NULL, `amountGrossCurrency` TEXT NOT NULL, `toPayValue` TEXT NOT NULL, `toPayCurrency` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `contractId` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `remoteAccountId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Equipment rows hold a required name and an INTEGER quantity per club.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbEquipment` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for equipment.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbEquipment_clubId` ON `DbEquipment` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for equipment.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbEquipment_timestamp` ON `DbEquipment` (`timestamp`)
        """.trimIndent()
        )
        // Family members. dateFrom, names, relationType and homeClubId are required; birthDate,
        // dateUntil, photoUrl, businessNumber, membershipName and membershipExpirationDate may be
        // NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFamilyMember` (`id` INTEGER NOT NULL, `birthDate` TEXT, `companyId` INTEGER NOT NULL, `dateFrom` TEXT NOT NULL, `dateUntil` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `photoUrl` TEXT, `relationType` TEXT NOT NULL, `remoteAccountId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `businessNumber` TEXT, `membershipName` TEXT, `membershipExpirationDate` TEXT, `homeClubId` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for family members.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbFamilyMember_companyId` ON `DbFamilyMember` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for family members.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbFamilyMember_timestamp` ON `DbFamilyMember` (`timestamp`)
        """.trimIndent()
        )
        // classTypeId itself is the primary key, so the table holds at most one row per class
        // type; a plain INSERT of an id already present fails with a constraint error.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFavouriteClassType` (`classTypeId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`classTypeId`))
        """.trimIndent()
        )
        // Keyed by clubId, so one row per club.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFavouriteClub` (`clubId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`clubId`))
        """.trimIndent()
        )
        // Keyed by trainerId, so one row per trainer.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFavouriteTrainer` (`trainerId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`trainerId`))
        """.trimIndent()
        )
        // Favourites settings: three required flags and no timestamp.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFavouritesSettings` (`id` INTEGER NOT NULL, `isFavouriteClassesEnabled` INTEGER NOT NULL, `isFavouriteClubsEnabled` INTEGER NOT NULL, `isFavouriteTrainersEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Feature settings: featureName is required TEXT, and there is no isDeleted column.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbFeatureSetting` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `featureName` TEXT NOT NULL, `companyId` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for feature settings.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbFeatureSetting_companyId` ON `DbFeatureSetting` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for feature settings.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbFeatureSetting_timestamp` ON `DbFeatureSetting` (`timestamp`)
        """.trimIndent()
        )
        // Goals. status, targetActivityGoal, goalTimePeriod, activityType and targetValue are
        // stored as INTEGER; endDate and trackingServiceId may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbGoal` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `targetActivityGoal` INTEGER NOT NULL, `goalTimePeriod` INTEGER NOT NULL, `activityType` INTEGER NOT NULL, `targetValue` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT, `trackingServiceId` INTEGER, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // trackingServiceId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbGoal_trackingServiceId` ON `DbGoal` (`trackingServiceId`)
        """.trimIndent()
        )
        // Timestamp index for goals.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbGoal_timestamp` ON `DbGoal` (`timestamp`)
        """.trimIndent()
        )
        // startDate index; as TEXT it orders by characters, not by parsed date.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbGoal_startDate` ON `DbGoal` (`startDate`)
        """.trimIndent()
        )
        // Goal progress rows hold goalId, iteration and activityValue, all required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbGoalProgress` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `goalId` INTEGER NOT NULL, `iteration` INTEGER NOT NULL, `activityValue` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // goalId index, for reading the progress of one goal.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbGoalProgress_goalId` ON `DbGoalProgress` (`goalId`)
        """.trimIndent()
        )
        // Timestamp index for progress rows.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbGoalProgress_timestamp` ON `DbGoalProgress` (`timestamp`)
        """.trimIndent()
        )
        // Weekly opening hours. dayOfWeekOrHoliday is TEXT; openFrom and openUntil may be NULL,
        // alongside the isClosed and isOpen247 flags.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbOpeningHours` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `dayOfWeekOrHoliday` TEXT NOT NULL, `isClosed` INTEGER NOT NULL, `isOpen247` INTEGER NOT NULL, `openFrom` TEXT, `openUntil` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for opening hours.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbOpeningHours_clubId` ON `DbOpeningHours` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for opening hours.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbOpeningHours_timestamp` ON `DbOpeningHours` (`timestamp`)
        """.trimIndent()
        )
        // Exceptions to opening hours. Both dateFrom and dateUntil are required here, while the
        // times may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbOpeningHoursExceptions` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `dateFrom` TEXT NOT NULL, `dateUntil` TEXT NOT NULL, `isClosed` INTEGER NOT NULL, `openFrom` TEXT, `openUntil` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for exceptions.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbOpeningHoursExceptions_clubId` ON `DbOpeningHoursExceptions` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for exceptions.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbOpeningHoursExceptions_timestamp` ON `DbOpeningHoursExceptions` (`timestamp`)
        """.trimIndent()
        )
        // Payment plans. value is TEXT with a separate currencyIso, and the commitment and
        // interval columns split each period into months and days, all required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPaymentPlan` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `currencyIso` TEXT NOT NULL, `commitmentPeriodMonths` INTEGER NOT NULL, `commitmentPeriodDays` INTEGER NOT NULL, `paymentIntervalMonths` INTEGER NOT NULL, `paymentIntervalDays` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for payment plans.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbPaymentPlan_timestamp` ON `DbPaymentPlan` (`timestamp`)
        """.trimIndent()
        )
        // companyId index for payment plans.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbPaymentPlan_companyId` ON `DbPaymentPlan` (`companyId`)
        """.trimIndent()
        )
        // Pending orders are keyed by paymentId, a TEXT primary key, so this is not a rowid alias.
        // NOT NULL matters because SQLite otherwise lets a non-INTEGER primary key hold NULL;
        // error alone may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPendingOrder` (`paymentId` TEXT NOT NULL, `productId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `orderDate` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `error` TEXT, PRIMARY KEY(`paymentId`))
        """.trimIndent()
        )
        // Score table with only id and points.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPerfectScore` (`id` INTEGER NOT NULL, `points` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Score levels. demotionDate may be NULL, promotionDate may not; no index is created.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPerfectScoreLevel` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `points` INTEGER NOT NULL, `demotionDate` TEXT, `promotionDate` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Score settings with a single required flag.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPerfectScoreSettings` (`id` INTEGER NOT NULL, `showChangeCalculationModal` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Bookings of this type. trainerId and both dates are required, name may be NULL, and
        // isCanceled and isCompleted are separate flags.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTorreRexBooking` (`id` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `trainerId` INTEGER NOT NULL, `name` TEXT, `isCanceled` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `torreRexTypeId` INTEGER NOT NULL, `remoteAccountId` INTEGER NOT NULL, `endDate` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for these bookings.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTorreRexBooking_timestamp` ON `DbTorreRexBooking` (`timestamp`)
        """.trimIndent()
        )
        // clubId index for these bookings.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTorreRexBooking_clubId` ON `DbTorreRexBooking` (`clubId`)
        """.trimIndent()
        )
        // torreRexTypeId index, for finding the bookings of one type.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTorreRexBooking_torreRexTypeId` ON `DbTorreRexBooking` (`torreRexTypeId`)
        """.trimIndent()
        )
        // Types for those bookings: productId, companyId, duration and name are required, and no
        // index is created.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTorreRexType` (`id` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `name` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Products. description and validityInPeriodSeconds may be NULL; value and currencyIso are
        // required TEXT, so price comparisons in SQL follow character order.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbProduct` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `validityInPeriodSeconds` INTEGER, `validityTrigger` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `availableFor` TEXT NOT NULL, `value` TEXT NOT NULL, `currencyIso` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for products.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProduct_companyId` ON `DbProduct` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for products.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProduct_timestamp` ON `DbProduct` (`timestamp`)
        """.trimIndent()
        )
        // Product categories. parentCategoryId may be NULL and refers to another category by id
        // with no foreign key, so SQLite accepts an id that names no row.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbProductCategory` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `parentCategoryId` INTEGER, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for categories.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductCategory_companyId` ON `DbProductCategory` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for categories.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductCategory_timestamp` ON `DbProductCategory` (`timestamp`)
        """.trimIndent()
        )
        // parentCategoryId index, for listing the children of one category.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductCategory_parentCategoryId` ON `DbProductCategory` (`parentCategoryId`)
        """.trimIndent()
        )
        // Links products to payment plans; nothing stops the same product and plan pair from
        // appearing twice under different ids.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbProductPaymentPlan` (`id` INTEGER NOT NULL, `paymentPlanId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp is the only index on this link table.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductPaymentPlan_timestamp` ON `DbProductPaymentPlan` (`timestamp`)
        """.trimIndent()
        )
        // The backticks around order are required because ORDER is an SQL keyword; the column is
        // NOT NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbProductProductCategory` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `productCategoryId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for product-category links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductProductCategory_timestamp` ON `DbProductProductCategory` (`timestamp`)
        """.trimIndent()
        )
        // productCategoryId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductProductCategory_productCategoryId` ON `DbProductProductCategory` (`productCategoryId`)
        """.trimIndent()
        )
        // companyId index for product-category links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductProductCategory_companyId` ON `DbProductProductCategory` (`companyId`)
        """.trimIndent()
        )
        // Per-club product rows. value and currencyIso may be NULL here, unlike the NOT NULL pair
        // in the product table.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbProductClub` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `value` TEXT, `currencyIso` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for product-club rows.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductClub_companyId` ON `DbProductClub` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for product-club rows.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductClub_timestamp` ON `DbProductClub` (`timestamp`)
        """.trimIndent()
        )
        // productId index for product-club rows.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductClub_productId` ON `DbProductClub` (`productId`)
        """.trimIndent()
        )
        // clubId index for product-club rows.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbProductClub_clubId` ON `DbProductClub` (`clubId`)
        """.trimIndent()
        )
        // Trainer skills: categoryId, trainerId and levelId are required, and no index is created.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrainerSkill` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `levelId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Push notifications. companyId, content and subject may be NULL; sentDate and isRead are
        // required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbPushNotification` (`id` INTEGER NOT NULL, `companyId` INTEGER, `content` TEXT, `sentDate` TEXT NOT NULL, `subject` TEXT, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for notifications.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbPushNotification_timestamp` ON `DbPushNotification` (`timestamp`)
        """.trimIndent()
        )
        // Rate-prompt settings hold two required TEXT time values, a required counter and a
        // required flag, with no index.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbRateAppPromptSettings` (`id` INTEGER NOT NULL, `appInstallTime` TEXT NOT NULL, `nextDialogAppearance` TEXT NOT NULL, `classesBookingsToRating` INTEGER NOT NULL, `shouldShowRatingPrompt` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Referral prizes: description is required, photoUrl optional.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbReferralsPrize` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `photoUrl` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for prizes.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbReferralsPrize_timestamp` ON `DbReferralsPrize` (`timestamp`)
        """.trimIndent()
        )
        // Referral rules: title and description are both required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbReferralsRule` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for rules.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbReferralsRule_timestamp` ON `DbReferralsRule` (`timestamp`)
        """.trimIndent()
        )
        // Remote accounts. remoteId and isSelected are required, businessNumber optional. No
        // constraint limits how many rows have isSelected set.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbRemoteAccount` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `homeClubId` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `remoteId` INTEGER NOT NULL, `businessNumber` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for remote accounts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccount_companyId` ON `DbRemoteAccount` (`companyId`)
        """.trimIndent()
        )
        // homeClubId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccount_homeClubId` ON `DbRemoteAccount` (`homeClubId`)
        """.trimIndent()
        )
        // Timestamp index for remote accounts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccount_timestamp` ON `DbRemoteAccount` (`timestamp`)
        """.trimIndent()
        )
        // Remote account contracts. status is required TEXT, the three dates are nullable, and
        // isAdditional is a required flag.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbRemoteAccountContract` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `status` TEXT NOT NULL, `startDate` TEXT, `cancelDate` TEXT, `endDate` TEXT, `companyId` INTEGER NOT NULL, `paymentPlanId` INTEGER NOT NULL, `remoteAccountId` INTEGER NOT NULL, `isAdditional` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // remoteAccountId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccountContract_remoteAccountId` ON `DbRemoteAccountContract` (`remoteAccountId`)
        """.trimIndent()
        )
        // companyId index for contracts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccountContract_companyId` ON `DbRemoteAccountContract` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for contracts.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbRemoteAccountContract_timestamp` ON `DbRemoteAccountContract` (`timestamp`)
        """.trimIndent()
        )
        // Tracking services. type, description, color, iconUrl and logoUrl are required;
        // authMethod, authUrl and redirectUrl may be NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrackingService` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `type` TEXT NOT NULL, `description` TEXT NOT NULL, `color` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `authMethod` TEXT, `authUrl` TEXT, `redirectUrl` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for tracking services.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrackingService_timestamp` ON `DbTrackingService` (`timestamp`)
        """.trimIndent()
        )
        // Timeline activities store activityType as TEXT, while the tracking-service activity
        // table stores its activityType as INTEGER.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTimelineActivity` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `activityType` TEXT NOT NULL, `trackingServiceId` INTEGER NOT NULL, `startDate` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for timeline activities.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTimelineActivity_timestamp` ON `DbTimelineActivity` (`timestamp`)
        """.trimIndent()
        )
        // trackingServiceId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTimelineActivity_trackingServiceId` ON `DbTimelineActivity` (`trackingServiceId`)
        """.trimIndent()
        )
        // startDate index; being TEXT, its order is character order.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTimelineActivity_startDate` ON `DbTimelineActivity` (`startDate`)
        """.trimIndent()
        )
        // Activity stats keep value as TEXT with a separate valueType, all required.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTimelineActivityStat` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `activityId` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `valueType` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for stats.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTimelineActivityStat_timestamp` ON `DbTimelineActivityStat` (`timestamp`)
        """.trimIndent()
        )
        // activityId index, for reading all stats of one activity.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTimelineActivityStat_activityId` ON `DbTimelineActivityStat` (`activityId`)
        """.trimIndent()
        )
        // activityType is INTEGER here, unlike the TEXT column of the same name in the timeline
        // activity table.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrackingServiceActivity` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `activityType` INTEGER NOT NULL, `trackingServiceId` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for tracking-service activities.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrackingServiceActivity_timestamp` ON `DbTrackingServiceActivity` (`timestamp`)
        """.trimIndent()
        )
        // trackingServiceId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrackingServiceActivity_trackingServiceId` ON `DbTrackingServiceActivity` (`trackingServiceId`)
        """.trimIndent()
        )
        // Connections hold a required isConnected flag per tracking service.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrackingServiceConnection` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `trackingServiceId` INTEGER NOT NULL, `isConnected` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for connections.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrackingServiceConnection_timestamp` ON `DbTrackingServiceConnection` (`timestamp`)
        """.trimIndent()
        )
        // trackingServiceId index for connections.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrackingServiceConnection_trackingServiceId` ON `DbTrackingServiceConnection` (`trackingServiceId`)
        """.trimIndent()
        )
        // Trainers. displayName, position and sex are required; photoUrl and description may be
        // NULL.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrainer` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `displayName` TEXT NOT NULL, `photoUrl` TEXT, `position` TEXT NOT NULL, `sex` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // companyId index for trainers.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainer_companyId` ON `DbTrainer` (`companyId`)
        """.trimIndent()
        )
        // Timestamp index for trainers.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainer_timestamp` ON `DbTrainer` (`timestamp`)
        """.trimIndent()
        )
        // Links trainers to clubs, with no uniqueness on the trainerId and clubId pair.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbTrainerClub` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `trainerId` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // Timestamp index for trainer-club links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainerClub_timestamp` ON `DbTrainerClub` (`timestamp`)
        """.trimIndent()
        )
        // trainerId index.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainerClub_trainerId` ON `DbTrainerClub` (`trainerId`)
        """.trimIndent()
        )
        // clubId index for trainer-club links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainerClub_clubId` ON `DbTrainerClub` (`clubId`)
        """.trimIndent()
        )
        // companyId index for trainer-club links.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbTrainerClub_companyId` ON `DbTrainerClub` (`companyId`)
        """.trimIndent()
        )
        // URL rows: mediaType and url are both required TEXT per club.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS `DbUrl` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `mediaType` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))
        """.trimIndent()
        )
        // clubId index for URLs.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbUrl_clubId` ON `DbUrl` (`clubId`)
        """.trimIndent()
        )
        // Timestamp index for URLs, the last index created.
        connection.execSQL(
        """
        CREATE INDEX IF NOT EXISTS `index_DbUrl_timestamp` ON `DbUrl` (`timestamp`)
        """.trimIndent()
        )
        // Holds the identity hash that Room compares on later opens. This table is not in the
        // clear or drop lists, so it keeps its row through clearAllTables.
        connection.execSQL(
        """
        CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)
        """.trimIndent()
        )
        // INSERT OR REPLACE keyed on id 42 overwrites any earlier identity row instead of adding a
        // second one. The hash written must equal the identity hash passed to RoomOpenDelegate
        // above, or the stored and expected hashes will disagree on the next open.
        connection.execSQL(
        """
        INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad0ff23c490ab51ed6492cdb220d4308')
        """.trimIndent()
        )
      }

      // Drops every entity table; SQLite removes each table's indexes along with it.
      // room_master_table is left alone.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // IF EXISTS keeps the drop from failing when a table is absent, as on a file whose older
        // schema never had it.
        connection.execSQL("DROP TABLE IF EXISTS `DbAccount`")
        connection.execSQL("DROP TABLE IF EXISTS `DbAccountNotificationsSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbAccountProduct`")
        connection.execSQL("DROP TABLE IF EXISTS `DbActivityConfiguration`")
        connection.execSQL("DROP TABLE IF EXISTS `DbAccountPrivacySettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbAppInstallationIdentifier`")
        connection.execSQL("DROP TABLE IF EXISTS `DbBanner`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassBooking`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClasses`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesParticipant`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesRating`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesReminder`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesReminderSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesTag`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesType`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesTypesRatingSummary`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesTypeTag`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClassesVisit`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClub`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClubPhoto`")
        connection.execSQL("DROP TABLE IF EXISTS `DbClubLimit`")
        connection.execSQL("DROP TABLE IF EXISTS `DbCompany`")
        connection.execSQL("DROP TABLE IF EXISTS `DbContact`")
        connection.execSQL("DROP TABLE IF EXISTS `DbContractCharge`")
        connection.execSQL("DROP TABLE IF EXISTS `DbEquipment`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFamilyMember`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFavouriteClassType`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFavouriteClub`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFavouriteTrainer`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFavouritesSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbFeatureSetting`")
        connection.execSQL("DROP TABLE IF EXISTS `DbGoal`")
        connection.execSQL("DROP TABLE IF EXISTS `DbGoalProgress`")
        connection.execSQL("DROP TABLE IF EXISTS `DbOpeningHours`")
        connection.execSQL("DROP TABLE IF EXISTS `DbOpeningHoursExceptions`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPaymentPlan`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPendingOrder`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPerfectScore`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPerfectScoreLevel`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPerfectScoreSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTorreRexBooking`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTorreRexType`")
        connection.execSQL("DROP TABLE IF EXISTS `DbProduct`")
        connection.execSQL("DROP TABLE IF EXISTS `DbProductCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `DbProductPaymentPlan`")
        connection.execSQL("DROP TABLE IF EXISTS `DbProductProductCategory`")
        connection.execSQL("DROP TABLE IF EXISTS `DbProductClub`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrainerSkill`")
        connection.execSQL("DROP TABLE IF EXISTS `DbPushNotification`")
        connection.execSQL("DROP TABLE IF EXISTS `DbRateAppPromptSettings`")
        connection.execSQL("DROP TABLE IF EXISTS `DbReferralsPrize`")
        connection.execSQL("DROP TABLE IF EXISTS `DbReferralsRule`")
        connection.execSQL("DROP TABLE IF EXISTS `DbRemoteAccount`")
        connection.execSQL("DROP TABLE IF EXISTS `DbRemoteAccountContract`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrackingService`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTimelineActivity`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTimelineActivityStat`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrackingServiceActivity`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrackingServiceConnection`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrainer`")
        connection.execSQL("DROP TABLE IF EXISTS `DbTrainerClub`")
        // Last drop. The list has to name the same tables as createAllTables, or a leftover table
        // would keep its old layout after a rebuild.
        connection.execSQL("DROP TABLE IF EXISTS `DbUrl`")
      }

      // Nothing extra runs after the tables are first created; createAllTables has already written
      // the identity row.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after creation or migration has finished.
      public override fun onOpen(connection: SQLiteConnection) {
        // Binds the tracker from createInvalidationTracker to this connection, so changes made
        // through it are recorded from the first statement on.
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations are applied to an existing file.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before the schema changes; this schema itself
        // creates no such triggers.
        dropFtsSyncTriggers(connection)
      }

      // No work after migration; onValidateSchema does the checking.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table on disk against the layout this class expects. For each table it builds
      // an expected TableInfo, reads the actual one with read and compares the two with equals;
      // the first difference returns a failure describing that table, and only when every table
      // matches does it return success.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // A LinkedHashMap keeps columns in insertion order, which here follows the account table's
        // CREATE TABLE.
        val _columnsDbAccount: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        // Column arguments are name, SQL type, whether NOT NULL, position in the primary key (1
        // for the sole key column, 0 for the rest), default value (none here) and where the
        // description came from. So id is a required INTEGER and the whole primary key.
        _columnsDbAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // birthDate is the first nullable column: false here must agree with the missing NOT NULL
        // in createAllTables. If a device's table had birthDate TEXT NOT NULL, read would report
        // true, equals would fail and opening would stop.
        _columnsDbAccount.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("gender", TableInfo.Column("gender", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("isEmailConfirmed", TableInfo.Column("isEmailConfirmed", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("instagramUrl", TableInfo.Column("instagramUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccount.put("nickName", TableInfo.Column("nickName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema declares a foreign key, so this expected set stays empty; a
        // table on disk that had gained one would no longer match.
        val _foreignKeysDbAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        // Expected index: name, not unique, one column, ascending. It mirrors the CREATE INDEX on
        // timestamp; changing one side without the other breaks validation.
        _indicesDbAccount.add(TableInfo.Index("index_DbAccount_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        // Bundles the table name with the expected columns, foreign keys and indexes, the unit
        // that equals compares.
        val _infoDbAccount: TableInfo = TableInfo("DbAccount", _columnsDbAccount,
            _foreignKeysDbAccount, _indicesDbAccount)
        // read builds the same kind of description from what SQLite reports for this table on the
        // connection. A table that does not exist reads back with no columns, so it fails the
        // comparison too.
        val _existingDbAccount: TableInfo = read(connection, "DbAccount")
        // The first table that differs ends validation; tables after it in this method are not
        // read in that case.
        if (!_infoDbAccount.equals(_existingDbAccount)) {
          // trimMargin drops the blank first line and everything up to each bar, so the message is
          // the table name with its entity class in parentheses, a line " Expected:", the expected
          // description, then a line " Found:" and the description read from disk.
          return ValidationResult(false, """
              |DbAccount(com.talsatro.perfectgym.data.DbAccount).
              | Expected:
              |""".trimMargin() + _infoDbAccount + """
              |
              | Found:
              |""".trimMargin() + _existingDbAccount)
        }
        // Expected notification settings: the id key, eight required flags, one nullable
        // reminder-minutes column, then timestamp and isDeleted.
        val _columnsDbAccountNotificationsSettings: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        _columnsDbAccountNotificationsSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isClubNotificationsActive",
            TableInfo.Column("isClubNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isBookingsNotificationsActive",
            TableInfo.Column("isBookingsNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isClubGamesAndGoalsNotificationsActive",
            TableInfo.Column("isClubGamesAndGoalsNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isDealsAndOffersNotificationsActive",
            TableInfo.Column("isDealsAndOffersNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isSmsNotificationsActive",
            TableInfo.Column("isSmsNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isEmailNotificationsActive",
            TableInfo.Column("isEmailNotificationsActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isPushNotificationsChannelActive",
            TableInfo.Column("isPushNotificationsChannelActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isClassReminderActive",
            TableInfo.Column("isClassReminderActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The only nullable column here; a NULL in any flag column above would instead be rejected
        // by the NOT NULL constraint.
        _columnsDbAccountNotificationsSettings.put("minutesBeforeClassReminderConfiguration",
            TableInfo.Column("minutesBeforeClassReminderConfiguration", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("timestamp", TableInfo.Column("timestamp",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountNotificationsSettings.put("isDeleted", TableInfo.Column("isDeleted",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbAccountNotificationsSettings: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesDbAccountNotificationsSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        // The same single timestamp index that createAllTables builds for this table.
        _indicesDbAccountNotificationsSettings.add(TableInfo.Index(
            "index_DbAccountNotificationsSettings_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbAccountNotificationsSettings: TableInfo = TableInfo("DbAccountNotificationsSettings",
            _columnsDbAccountNotificationsSettings, _foreignKeysDbAccountNotificationsSettings,
            _indicesDbAccountNotificationsSettings)
        // Reads the notification settings table as SQLite reports it now.
        val _existingDbAccountNotificationsSettings: TableInfo = read(connection,
            "DbAccountNotificationsSettings")
        // A mismatch reports this table in the same Expected and Found layout as the account
        // table.
        if (!_infoDbAccountNotificationsSettings.equals(_existingDbAccountNotificationsSettings)) {
          return ValidationResult(false, """
              |DbAccountNotificationsSettings(com.talsatro.perfectgym.data.DbAccountNotificationsSettings).
              | Expected:
              |""".trimMargin() + _infoDbAccountNotificationsSettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbAccountNotificationsSettings)
        }
        // Expected account products: purchase date required, expiry date and both quantities
        // optional.
        val _columnsDbAccountProduct: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbAccountProduct.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // purchaseDateUtc and expireDateUtc are TEXT, so any SQL comparison between them is a
        // string comparison.
        _columnsDbAccountProduct.put("purchaseDateUtc", TableInfo.Column("purchaseDateUtc", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("expireDateUtc", TableInfo.Column("expireDateUtc", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("productId", TableInfo.Column("productId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // initialQuantity and currentQuantity are nullable. NULL and 0 differ in SQL, so a row
        // with NULL quantity does not match WHERE currentQuantity = 0.
        _columnsDbAccountProduct.put("initialQuantity", TableInfo.Column("initialQuantity",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountProduct.put("currentQuantity", TableInfo.Column("currentQuantity",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbAccountProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbAccountProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        // Three single-column indexes are expected here, on timestamp, productId and clubId,
        // matching the three CREATE INDEX statements for this table.
        _indicesDbAccountProduct.add(TableInfo.Index("index_DbAccountProduct_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbAccountProduct.add(TableInfo.Index("index_DbAccountProduct_productId", false,
            listOf("productId"), listOf("ASC")))
        _indicesDbAccountProduct.add(TableInfo.Index("index_DbAccountProduct_clubId", false,
            listOf("clubId"), listOf("ASC")))
        val _infoDbAccountProduct: TableInfo = TableInfo("DbAccountProduct", _columnsDbAccountProduct,
            _foreignKeysDbAccountProduct, _indicesDbAccountProduct)
        // Reads the account product table as it exists on disk.
        val _existingDbAccountProduct: TableInfo = read(connection, "DbAccountProduct")
        // Fails validation if columns, nullability or any of the three indexes differ.
        if (!_infoDbAccountProduct.equals(_existingDbAccountProduct)) {
          return ValidationResult(false, """
              |DbAccountProduct(com.talsatro.perfectgym.data.DbAccountProduct).
              | Expected:
              |""".trimMargin() + _infoDbAccountProduct + """
              |
              | Found:
              |""".trimMargin() + _existingDbAccountProduct)
        }
        // Expected activity configuration: five required columns.
        val _columnsDbActivityConfiguration: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbActivityConfiguration.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbActivityConfiguration.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbActivityConfiguration.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The link to a tracking-service activity is a required INTEGER with no foreign key behind
        // it.
        _columnsDbActivityConfiguration.put("trackingServiceActivityId", TableInfo.Column("trackingServiceActivityId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbActivityConfiguration.put("isTurnedOn", TableInfo.Column("isTurnedOn", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbActivityConfiguration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbActivityConfiguration: MutableSet<TableInfo.Index> = mutableSetOf()
        // Timestamp index, the first of two for this table.
        _indicesDbActivityConfiguration.add(TableInfo.Index(
            "index_DbActivityConfiguration_timestamp", false, listOf("timestamp"), listOf("ASC")))
        // Second index, on trackingServiceActivityId.
        _indicesDbActivityConfiguration.add(TableInfo.Index(
            "index_DbActivityConfiguration_trackingServiceActivityId", false,
            listOf("trackingServiceActivityId"), listOf("ASC")))
        val _infoDbActivityConfiguration: TableInfo = TableInfo("DbActivityConfiguration",
            _columnsDbActivityConfiguration, _foreignKeysDbActivityConfiguration,
            _indicesDbActivityConfiguration)
        val _existingDbActivityConfiguration: TableInfo = read(connection,
            "DbActivityConfiguration")
        // Fails validation on any difference in this table.
        if (!_infoDbActivityConfiguration.equals(_existingDbActivityConfiguration)) {
          return ValidationResult(false, """
              |DbActivityConfiguration(com.talsatro.perfectgym.data.DbActivityConfiguration).
              | Expected:
              |""".trimMargin() + _infoDbActivityConfiguration + """
              |
              | Found:
              |""".trimMargin() + _existingDbActivityConfiguration)
        }
        // Expected privacy settings: id, three required flags, timestamp and isDeleted.
        val _columnsDbAccountPrivacySettings: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbAccountPrivacySettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Each flag is a required INTEGER, so it must be non-NULL in every row.
        _columnsDbAccountPrivacySettings.put("showUserClassBookings",
            TableInfo.Column("showUserClassBookings", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountPrivacySettings.put("showUserOnPerfectScoreLeaderboard",
            TableInfo.Column("showUserOnPerfectScoreLeaderboard", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountPrivacySettings.put("showUserOnClubGamesLeaderboards",
            TableInfo.Column("showUserOnClubGamesLeaderboards", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountPrivacySettings.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbAccountPrivacySettings.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbAccountPrivacySettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Left empty because createAllTables builds no index for this table; an extra index on
        // disk would make equals fail.
        val _indicesDbAccountPrivacySettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbAccountPrivacySettings: TableInfo = TableInfo("DbAccountPrivacySettings",
            _columnsDbAccountPrivacySettings, _foreignKeysDbAccountPrivacySettings,
            _indicesDbAccountPrivacySettings)
        val _existingDbAccountPrivacySettings: TableInfo = read(connection,
            "DbAccountPrivacySettings")
        // Fails validation on any difference in the privacy settings table.
        if (!_infoDbAccountPrivacySettings.equals(_existingDbAccountPrivacySettings)) {
          return ValidationResult(false, """
              |DbAccountPrivacySettings(com.talsatro.perfectgym.data.DbAccountPrivacySettings).
              | Expected:
              |""".trimMargin() + _infoDbAccountPrivacySettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbAccountPrivacySettings)
        }
        // Expected installation identifier table, with installationId put before id to follow the
        // CREATE TABLE order.
        val _columnsDbAppInstallationIdentifier: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        // installationId is nullable TEXT and not part of the key.
        _columnsDbAppInstallationIdentifier.put("installationId", TableInfo.Column("installationId",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is the key even though it is put second; the primary key position argument, not
        // insertion order, marks it.
        _columnsDbAppInstallationIdentifier.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbAppInstallationIdentifier: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected for this table.
        val _indicesDbAppInstallationIdentifier: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbAppInstallationIdentifier: TableInfo = TableInfo("DbAppInstallationIdentifier",
            _columnsDbAppInstallationIdentifier, _foreignKeysDbAppInstallationIdentifier,
            _indicesDbAppInstallationIdentifier)
        val _existingDbAppInstallationIdentifier: TableInfo = read(connection,
            "DbAppInstallationIdentifier")
        if (!_infoDbAppInstallationIdentifier.equals(_existingDbAppInstallationIdentifier)) {
          return ValidationResult(false, """
              |DbAppInstallationIdentifier(com.talsatro.perfectgym.data.DbAppInstallationIdentifier).
              | Expected:
              |""".trimMargin() + _infoDbAppInstallationIdentifier + """
              |
              | Found:
              |""".trimMargin() + _existingDbAppInstallationIdentifier)
        }
        // Expected banner layout, which has no isDeleted column.
        val _columnsDbBanner: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbBanner.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbBanner.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // photoUrl and targetUrl are both required here.
        _columnsDbBanner.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbBanner.put("targetUrl", TableInfo.Column("targetUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbBanner.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isEnabled is a required flag.
        _columnsDbBanner.put("isEnabled", TableInfo.Column("isEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbBanner: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbBanner: MutableSet<TableInfo.Index> = mutableSetOf()
        // Two indexes expected, on timestamp and companyId.
        _indicesDbBanner.add(TableInfo.Index("index_DbBanner_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbBanner.add(TableInfo.Index("index_DbBanner_companyId", false,
            listOf("companyId"), listOf("ASC")))
        val _infoDbBanner: TableInfo = TableInfo("DbBanner", _columnsDbBanner, _foreignKeysDbBanner,
            _indicesDbBanner)
        val _existingDbBanner: TableInfo = read(connection, "DbBanner")
        if (!_infoDbBanner.equals(_existingDbBanner)) {
          return ValidationResult(false, """
              |DbBanner(com.talsatro.perfectgym.data.DbBanner).
              | Expected:
              |""".trimMargin() + _infoDbBanner + """
              |
              | Found:
              |""".trimMargin() + _existingDbBanner)
        }
        // Expected class booking layout.
        val _columnsDbClassBooking: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassBooking.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassBooking.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassBooking.put("classesId", TableInfo.Column("classesId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassBooking.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassBooking.put("isStandby", TableInfo.Column("isStandby", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassBooking.put("isCanceled", TableInfo.Column("isCanceled", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // accountRelationId may be NULL.
        _columnsDbClassBooking.put("accountRelationId", TableInfo.Column("accountRelationId",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // standbyPosition may be NULL, for example on a booking that is not on standby.
        _columnsDbClassBooking.put("standbyPosition", TableInfo.Column("standbyPosition", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassBooking: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassBooking: MutableSet<TableInfo.Index> = mutableSetOf()
        // Timestamp index for bookings.
        _indicesDbClassBooking.add(TableInfo.Index("index_DbClassBooking_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        // classesId index for bookings.
        _indicesDbClassBooking.add(TableInfo.Index("index_DbClassBooking_classesId", false,
            listOf("classesId"), listOf("ASC")))
        val _infoDbClassBooking: TableInfo = TableInfo("DbClassBooking", _columnsDbClassBooking,
            _foreignKeysDbClassBooking, _indicesDbClassBooking)
        val _existingDbClassBooking: TableInfo = read(connection, "DbClassBooking")
        if (!_infoDbClassBooking.equals(_existingDbClassBooking)) {
          return ValidationResult(false, """
              |DbClassBooking(com.talsatro.perfectgym.data.DbClassBooking).
              | Expected:
              |""".trimMargin() + _infoDbClassBooking + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassBooking)
        }
        // Expected classes layout: fourteen columns and five indexes.
        val _columnsDbClasses: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClasses.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isReservationRequired is a required flag.
        _columnsDbClasses.put("isReservationRequired", TableInfo.Column("isReservationRequired",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("endDate", TableInfo.Column("endDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("attendeesCount", TableInfo.Column("attendeesCount", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // attendeesLimit is nullable while the count beside it is required.
        _columnsDbClasses.put("attendeesLimit", TableInfo.Column("attendeesLimit", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // attendeesStandbyLimit is required, unlike attendeesLimit.
        _columnsDbClasses.put("attendeesStandbyLimit", TableInfo.Column("attendeesStandbyLimit",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("classesTypeId", TableInfo.Column("classesTypeId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // trainerId may be NULL, so a class can be stored with no trainer.
        _columnsDbClasses.put("trainerId", TableInfo.Column("trainerId", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClasses.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // clubZone is optional TEXT.
        _columnsDbClasses.put("clubZone", TableInfo.Column("clubZone", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClasses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClasses: MutableSet<TableInfo.Index> = mutableSetOf()
        // The first of five expected indexes for classes.
        _indicesDbClasses.add(TableInfo.Index("index_DbClasses_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        _indicesDbClasses.add(TableInfo.Index("index_DbClasses_classesTypeId", false,
            listOf("classesTypeId"), listOf("ASC")))
        _indicesDbClasses.add(TableInfo.Index("index_DbClasses_trainerId", false,
            listOf("trainerId"), listOf("ASC")))
        _indicesDbClasses.add(TableInfo.Index("index_DbClasses_clubId", false, listOf("clubId"),
            listOf("ASC")))
        // Expected startDate index, matching the last CREATE INDEX for this table.
        _indicesDbClasses.add(TableInfo.Index("index_DbClasses_startDate", false,
            listOf("startDate"), listOf("ASC")))
        val _infoDbClasses: TableInfo = TableInfo("DbClasses", _columnsDbClasses, _foreignKeysDbClasses,
            _indicesDbClasses)
        val _existingDbClasses: TableInfo = read(connection, "DbClasses")
        if (!_infoDbClasses.equals(_existingDbClasses)) {
          return ValidationResult(false, """
              |DbClasses(com.talsatro.perfectgym.data.DbClasses).
              | Expected:
              |""".trimMargin() + _infoDbClasses + """
              |
              | Found:
              |""".trimMargin() + _existingDbClasses)
        }
        // Expected participant layout.
        val _columnsDbClassesParticipant: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesParticipant.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // firstName and lastName are nullable here, unlike in the account table.
        _columnsDbClassesParticipant.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("isStandby", TableInfo.Column("isStandby", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("isCanceled", TableInfo.Column("isCanceled", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("classesId", TableInfo.Column("classesId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesParticipant.put("instagramUrl", TableInfo.Column("instagramUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesParticipant: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesParticipant: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on timestamp and classesId.
        _indicesDbClassesParticipant.add(TableInfo.Index("index_DbClassesParticipant_timestamp",
            false, listOf("timestamp"), listOf("ASC")))
        _indicesDbClassesParticipant.add(TableInfo.Index("index_DbClassesParticipant_classesId",
            false, listOf("classesId"), listOf("ASC")))
        val _infoDbClassesParticipant: TableInfo = TableInfo("DbClassesParticipant",
            _columnsDbClassesParticipant, _foreignKeysDbClassesParticipant,
            _indicesDbClassesParticipant)
        val _existingDbClassesParticipant: TableInfo = read(connection, "DbClassesParticipant")
        if (!_infoDbClassesParticipant.equals(_existingDbClassesParticipant)) {
          return ValidationResult(false, """
              |DbClassesParticipant(com.talsatro.perfectgym.data.DbClassesParticipant).
              | Expected:
              |""".trimMargin() + _infoDbClassesParticipant + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesParticipant)
        }
        // Expected rating layout, where most columns are optional.
        val _columnsDbClassesRating: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesRating.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // rating is a nullable INTEGER, so a stored row can hold no score at all.
        _columnsDbClassesRating.put("rating", TableInfo.Column("rating", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesRating.put("classVisitId", TableInfo.Column("classVisitId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesRating.put("companyId", TableInfo.Column("companyId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesRating.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesRating.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesRating: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesRating: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on classVisitId and companyId, with none on timestamp.
        _indicesDbClassesRating.add(TableInfo.Index("index_DbClassesRating_classVisitId", false,
            listOf("classVisitId"), listOf("ASC")))
        _indicesDbClassesRating.add(TableInfo.Index("index_DbClassesRating_companyId", false,
            listOf("companyId"), listOf("ASC")))
        val _infoDbClassesRating: TableInfo = TableInfo("DbClassesRating", _columnsDbClassesRating,
            _foreignKeysDbClassesRating, _indicesDbClassesRating)
        val _existingDbClassesRating: TableInfo = read(connection, "DbClassesRating")
        if (!_infoDbClassesRating.equals(_existingDbClassesRating)) {
          return ValidationResult(false, """
              |DbClassesRating(com.talsatro.perfectgym.data.DbClassesRating).
              | Expected:
              |""".trimMargin() + _infoDbClassesRating + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesRating)
        }
        // Expected reminder layout, without timestamp or isDeleted.
        val _columnsDbClassesReminder: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesReminder.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("startTime", TableInfo.Column("startTime", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("clubName", TableInfo.Column("clubName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("className", TableInfo.Column("className", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("clubZone", TableInfo.Column("clubZone", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("reminderPeriod", TableInfo.Column("reminderPeriod", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesReminder.put("isStandby", TableInfo.Column("isStandby", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesReminder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index is expected for reminders.
        val _indicesDbClassesReminder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbClassesReminder: TableInfo = TableInfo("DbClassesReminder",
            _columnsDbClassesReminder, _foreignKeysDbClassesReminder, _indicesDbClassesReminder)
        val _existingDbClassesReminder: TableInfo = read(connection, "DbClassesReminder")
        if (!_infoDbClassesReminder.equals(_existingDbClassesReminder)) {
          // The failure message names the entity class DbClassReminder while the table is
          // DbClassesReminder, so search for both names when tracing a mismatch.
          return ValidationResult(false, """
              |DbClassesReminder(com.talsatro.perfectgym.data.DbClassReminder).
              | Expected:
              |""".trimMargin() + _infoDbClassesReminder + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesReminder)
        }
        // Expected reminder settings, flag first and key second.
        val _columnsDbClassesReminderSettings: MutableMap<String, TableInfo.Column> =
            LinkedHashMap<String, TableInfo.Column>()
        // showReminderDialog is a required flag.
        _columnsDbClassesReminderSettings.put("showReminderDialog",
            TableInfo.Column("showReminderDialog", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // id is the key, marked by position 1.
        _columnsDbClassesReminderSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesReminderSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesReminderSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbClassesReminderSettings: TableInfo = TableInfo("DbClassesReminderSettings",
            _columnsDbClassesReminderSettings, _foreignKeysDbClassesReminderSettings,
            _indicesDbClassesReminderSettings)
        val _existingDbClassesReminderSettings: TableInfo = read(connection,
            "DbClassesReminderSettings")
        if (!_infoDbClassesReminderSettings.equals(_existingDbClassesReminderSettings)) {
          // The entity class named in the message is DbClassReminderDialogSettings, not the table
          // name.
          return ValidationResult(false, """
              |DbClassesReminderSettings(com.talsatro.perfectgym.data.DbClassReminderDialogSettings).
              | Expected:
              |""".trimMargin() + _infoDbClassesReminderSettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesReminderSettings)
        }
        // Expected tag layout.
        val _columnsDbClassesTag: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTag.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTag.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // type is optional TEXT.
        _columnsDbClassesTag.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTag.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTag.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesTag: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbClassesTag.add(TableInfo.Index("index_DbClassesTag_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbClassesTag: TableInfo = TableInfo("DbClassesTag", _columnsDbClassesTag,
            _foreignKeysDbClassesTag, _indicesDbClassesTag)
        val _existingDbClassesTag: TableInfo = read(connection, "DbClassesTag")
        if (!_infoDbClassesTag.equals(_existingDbClassesTag)) {
          return ValidationResult(false, """
              |DbClassesTag(com.talsatro.perfectgym.data.DbClassesTag).
              | Expected:
              |""".trimMargin() + _infoDbClassesTag + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesTag)
        }
        // Expected class type layout.
        val _columnsDbClassesType: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesType.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesType.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isAvailableInMobileApp is a required flag.
        _columnsDbClassesType.put("isAvailableInMobileApp", TableInfo.Column("isAvailableInMobileApp",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesType: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on companyId and timestamp.
        _indicesDbClassesType.add(TableInfo.Index("index_DbClassesType_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbClassesType.add(TableInfo.Index("index_DbClassesType_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbClassesType: TableInfo = TableInfo("DbClassesType", _columnsDbClassesType,
            _foreignKeysDbClassesType, _indicesDbClassesType)
        val _existingDbClassesType: TableInfo = read(connection, "DbClassesType")
        if (!_infoDbClassesType.equals(_existingDbClassesType)) {
          return ValidationResult(false, """
              |DbClassesType(com.talsatro.perfectgym.data.DbClassesType).
              | Expected:
              |""".trimMargin() + _infoDbClassesType + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesType)
        }
        // Expected rating summary layout.
        val _columnsDbClassesTypesRatingSummary: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesTypesRatingSummary.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        // rating is REAL NOT NULL, so averages keep their fractional part.
        _columnsDbClassesTypesRatingSummary.put("rating", TableInfo.Column("rating", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypesRatingSummary.put("ratingsCount", TableInfo.Column("ratingsCount",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypesRatingSummary.put("classTypeId", TableInfo.Column("classTypeId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypesRatingSummary.put("companyId", TableInfo.Column("companyId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // clubId is optional while classTypeId and companyId are required.
        _columnsDbClassesTypesRatingSummary.put("clubId", TableInfo.Column("clubId", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypesRatingSummary.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypesRatingSummary.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesTypesRatingSummary: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesTypesRatingSummary: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbClassesTypesRatingSummary.add(TableInfo.Index("index_DbClassesTypesRatingSummary_timestamp",
            false, listOf("timestamp"), listOf("ASC")))
        val _infoDbClassesTypesRatingSummary: TableInfo = TableInfo("DbClassesTypesRatingSummary",
            _columnsDbClassesTypesRatingSummary, _foreignKeysDbClassesTypesRatingSummary,
            _indicesDbClassesTypesRatingSummary)
        val _existingDbClassesTypesRatingSummary: TableInfo = read(connection,
            "DbClassesTypesRatingSummary")
        if (!_infoDbClassesTypesRatingSummary.equals(_existingDbClassesTypesRatingSummary)) {
          return ValidationResult(false, """
              |DbClassesTypesRatingSummary(com.talsatro.perfectgym.data.DbClassesTypesRatingSummary).
              | Expected:
              |""".trimMargin() + _infoDbClassesTypesRatingSummary + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesTypesRatingSummary)
        }
        // Expected type-tag link layout.
        val _columnsDbClassesTypeTag: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesTypeTag.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypeTag.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypeTag.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypeTag.put("tagId", TableInfo.Column("tagId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypeTag.put("classesTypeId", TableInfo.Column("classesTypeId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesTypeTag.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesTypeTag: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesTypeTag: MutableSet<TableInfo.Index> = mutableSetOf()
        // Four single-column indexes expected, on companyId, tagId, classesTypeId and timestamp.
        _indicesDbClassesTypeTag.add(TableInfo.Index("index_DbClassesTypeTag_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbClassesTypeTag.add(TableInfo.Index("index_DbClassesTypeTag_tagId", false,
            listOf("tagId"), listOf("ASC")))
        _indicesDbClassesTypeTag.add(TableInfo.Index("index_DbClassesTypeTag_classesTypeId", false,
            listOf("classesTypeId"), listOf("ASC")))
        _indicesDbClassesTypeTag.add(TableInfo.Index("index_DbClassesTypeTag_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbClassesTypeTag: TableInfo = TableInfo("DbClassesTypeTag",
            _columnsDbClassesTypeTag, _foreignKeysDbClassesTypeTag, _indicesDbClassesTypeTag)
        val _existingDbClassesTypeTag: TableInfo = read(connection, "DbClassesTypeTag")
        if (!_infoDbClassesTypeTag.equals(_existingDbClassesTypeTag)) {
          return ValidationResult(false, """
              |DbClassesTypeTag(com.talsatro.perfectgym.data.DbClassesTypeTag).
              | Expected:
              |""".trimMargin() + _infoDbClassesTypeTag + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesTypeTag)
        }
        // Expected visit layout.
        val _columnsDbClassesVisit: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClassesVisit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("remoteAccountId", TableInfo.Column("remoteAccountId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("className", TableInfo.Column("className", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("clubName", TableInfo.Column("clubName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // classTagType is the only optional column here.
        _columnsDbClassesVisit.put("classTagType", TableInfo.Column("classTagType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClassesVisit.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClassesVisit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClassesVisit: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbClassesVisit.add(TableInfo.Index("index_DbClassesVisit_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        // remoteAccountId index, the second of three.
        _indicesDbClassesVisit.add(TableInfo.Index("index_DbClassesVisit_remoteAccountId", false,
            listOf("remoteAccountId"), listOf("ASC")))
        _indicesDbClassesVisit.add(TableInfo.Index("index_DbClassesVisit_companyId", false,
            listOf("companyId"), listOf("ASC")))
        val _infoDbClassesVisit: TableInfo = TableInfo("DbClassesVisit", _columnsDbClassesVisit,
            _foreignKeysDbClassesVisit, _indicesDbClassesVisit)
        val _existingDbClassesVisit: TableInfo = read(connection, "DbClassesVisit")
        if (!_infoDbClassesVisit.equals(_existingDbClassesVisit)) {
          return ValidationResult(false, """
              |DbClassesVisit(com.talsatro.perfectgym.data.DbClassesVisit).
              | Expected:
              |""".trimMargin() + _infoDbClassesVisit + """
              |
              | Found:
              |""".trimMargin() + _existingDbClassesVisit)
        }
        // Expected club layout: fifteen columns.
        val _columnsDbClub: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClub.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // latitude and longitude are REAL and required.
        _columnsDbClub.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("isHidden", TableInfo.Column("isHidden", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // addQrCodeEndLine is a required flag.
        _columnsDbClub.put("addQrCodeEndLine", TableInfo.Column("addQrCodeEndLine", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // country and the other address parts are all optional.
        _columnsDbClub.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("city", TableInfo.Column("city", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("postalCode", TableInfo.Column("postalCode", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("line1", TableInfo.Column("line1", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClub.put("line2", TableInfo.Column("line2", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClub: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClub: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on companyId and timestamp.
        _indicesDbClub.add(TableInfo.Index("index_DbClub_companyId", false, listOf("companyId"),
            listOf("ASC")))
        _indicesDbClub.add(TableInfo.Index("index_DbClub_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbClub: TableInfo = TableInfo("DbClub", _columnsDbClub, _foreignKeysDbClub,
            _indicesDbClub)
        val _existingDbClub: TableInfo = read(connection, "DbClub")
        if (!_infoDbClub.equals(_existingDbClub)) {
          return ValidationResult(false, """
              |DbClub(com.talsatro.perfectgym.data.DbClub).
              | Expected:
              |""".trimMargin() + _infoDbClub + """
              |
              | Found:
              |""".trimMargin() + _existingDbClub)
        }
        // Expected club photo layout.
        val _columnsDbClubPhoto: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClubPhoto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubPhoto.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubPhoto.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubPhoto.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubPhoto.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubPhoto.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClubPhoto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClubPhoto: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on clubId and timestamp.
        _indicesDbClubPhoto.add(TableInfo.Index("index_DbClubPhoto_clubId", false, listOf("clubId"),
            listOf("ASC")))
        _indicesDbClubPhoto.add(TableInfo.Index("index_DbClubPhoto_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbClubPhoto: TableInfo = TableInfo("DbClubPhoto", _columnsDbClubPhoto,
            _foreignKeysDbClubPhoto, _indicesDbClubPhoto)
        val _existingDbClubPhoto: TableInfo = read(connection, "DbClubPhoto")
        if (!_infoDbClubPhoto.equals(_existingDbClubPhoto)) {
          return ValidationResult(false, """
              |DbClubPhoto(com.talsatro.perfectgym.data.DbClubPhoto).
              | Expected:
              |""".trimMargin() + _infoDbClubPhoto + """
              |
              | Found:
              |""".trimMargin() + _existingDbClubPhoto)
        }
        // Expected club limit layout.
        val _columnsDbClubLimit: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbClubLimit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubLimit.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubLimit.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The column named limit is nullable; its name needs quoting in SQL, but not in this map.
        _columnsDbClubLimit.put("limit", TableInfo.Column("limit", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubLimit.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbClubLimit.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbClubLimit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbClubLimit: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbClubLimit.add(TableInfo.Index("index_DbClubLimit_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbClubLimit: TableInfo = TableInfo("DbClubLimit", _columnsDbClubLimit,
            _foreignKeysDbClubLimit, _indicesDbClubLimit)
        val _existingDbClubLimit: TableInfo = read(connection, "DbClubLimit")
        if (!_infoDbClubLimit.equals(_existingDbClubLimit)) {
          return ValidationResult(false, """
              |DbClubLimit(com.talsatro.perfectgym.data.DbClubLimit).
              | Expected:
              |""".trimMargin() + _infoDbClubLimit + """
              |
              | Found:
              |""".trimMargin() + _existingDbClubLimit)
        }
        // Expected company layout.
        val _columnsDbCompany: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbCompany.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbCompany.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbCompany.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbCompany.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbCompany.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbCompany.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isVisibleInUniversal is a required flag.
        _columnsDbCompany.put("isVisibleInUniversal", TableInfo.Column("isVisibleInUniversal",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbCompany: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbCompany: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbCompany.add(TableInfo.Index("index_DbCompany_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbCompany: TableInfo = TableInfo("DbCompany", _columnsDbCompany, _foreignKeysDbCompany,
            _indicesDbCompany)
        val _existingDbCompany: TableInfo = read(connection, "DbCompany")
        if (!_infoDbCompany.equals(_existingDbCompany)) {
          return ValidationResult(false, """
              |DbCompany(com.talsatro.perfectgym.data.DbCompany).
              | Expected:
              |""".trimMargin() + _infoDbCompany + """
              |
              | Found:
              |""".trimMargin() + _existingDbCompany)
        }
        // Expected contact layout, with every column required.
        val _columnsDbContact: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbContact.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // email and phoneNumber are both required.
        _columnsDbContact.put("email", TableInfo.Column("email", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContact.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbContact: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbContact: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbContact.add(TableInfo.Index("index_DbContact_clubId", false, listOf("clubId"),
            listOf("ASC")))
        _indicesDbContact.add(TableInfo.Index("index_DbContact_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbContact: TableInfo = TableInfo("DbContact", _columnsDbContact, _foreignKeysDbContact,
            _indicesDbContact)
        val _existingDbContact: TableInfo = read(connection, "DbContact")
        if (!_infoDbContact.equals(_existingDbContact)) {
          return ValidationResult(false, """
              |DbContact(com.talsatro.perfectgym.data.DbContact).
              | Expected:
              |""".trimMargin() + _infoDbContact + """
              |
              | Found:
              |""".trimMargin() + _existingDbContact)
        }
        // Expected contract charge layout.
        val _columnsDbContractCharge: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbContractCharge.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("dueDate", TableInfo.Column("dueDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Amounts are required TEXT, each paired with a required currency column.
        _columnsDbContractCharge.put("amountGrossValue", TableInfo.Column("amountGrossValue", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("amountGrossCurrency", TableInfo.Column("amountGrossCurrency",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("toPayValue", TableInfo.Column("toPayValue", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("toPayCurrency", TableInfo.Column("toPayCurrency", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("contractId", TableInfo.Column("contractId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("accountId", TableInfo.Column("accountId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("remoteAccountId", TableInfo.Column("remoteAccountId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbContractCharge.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbContractCharge: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected for contract charges.
        val _indicesDbContractCharge: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbContractCharge: TableInfo = TableInfo("DbContractCharge",
            _columnsDbContractCharge, _foreignKeysDbContractCharge, _indicesDbContractCharge)
        val _existingDbContractCharge: TableInfo = read(connection, "DbContractCharge")
        if (!_infoDbContractCharge.equals(_existingDbContractCharge)) {
          return ValidationResult(false, """
              |DbContractCharge(com.talsatro.perfectgym.data.DbContractCharge).
              | Expected:
              |""".trimMargin() + _infoDbContractCharge + """
              |
              | Found:
              |""".trimMargin() + _existingDbContractCharge)
        }
        // Expected equipment layout.
        val _columnsDbEquipment: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbEquipment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbEquipment.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbEquipment.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbEquipment.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbEquipment.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbEquipment.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // quantity is a required INTEGER.
        _columnsDbEquipment.put("quantity", TableInfo.Column("quantity", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbEquipment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbEquipment: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbEquipment.add(TableInfo.Index("index_DbEquipment_clubId", false, listOf("clubId"),
            listOf("ASC")))
        _indicesDbEquipment.add(TableInfo.Index("index_DbEquipment_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbEquipment: TableInfo = TableInfo("DbEquipment", _columnsDbEquipment,
            _foreignKeysDbEquipment, _indicesDbEquipment)
        val _existingDbEquipment: TableInfo = read(connection, "DbEquipment")
        if (!_infoDbEquipment.equals(_existingDbEquipment)) {
          return ValidationResult(false, """
              |DbEquipment(com.talsatro.perfectgym.data.DbEquipment).
              | Expected:
              |""".trimMargin() + _infoDbEquipment + """
              |
              | Found:
              |""".trimMargin() + _existingDbEquipment)
        }
        // Expected family member layout: sixteen columns.
        val _columnsDbFamilyMember: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbFamilyMember.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // birthDate is optional.
        _columnsDbFamilyMember.put("birthDate", TableInfo.Column("birthDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("dateFrom", TableInfo.Column("dateFrom", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("dateUntil", TableInfo.Column("dateUntil", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("relationType", TableInfo.Column("relationType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("remoteAccountId", TableInfo.Column("remoteAccountId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("businessNumber", TableInfo.Column("businessNumber", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFamilyMember.put("membershipName", TableInfo.Column("membershipName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // membershipExpirationDate is optional TEXT.
        _columnsDbFamilyMember.put("membershipExpirationDate",
            TableInfo.Column("membershipExpirationDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // homeClubId is required.
        _columnsDbFamilyMember.put("homeClubId", TableInfo.Column("homeClubId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFamilyMember: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbFamilyMember: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbFamilyMember.add(TableInfo.Index("index_DbFamilyMember_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbFamilyMember.add(TableInfo.Index("index_DbFamilyMember_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbFamilyMember: TableInfo = TableInfo("DbFamilyMember", _columnsDbFamilyMember,
            _foreignKeysDbFamilyMember, _indicesDbFamilyMember)
        val _existingDbFamilyMember: TableInfo = read(connection, "DbFamilyMember")
        if (!_infoDbFamilyMember.equals(_existingDbFamilyMember)) {
          return ValidationResult(false, """
              |DbFamilyMember(com.talsatro.perfectgym.data.DbFamilyMember).
              | Expected:
              |""".trimMargin() + _infoDbFamilyMember + """
              |
              | Found:
              |""".trimMargin() + _existingDbFamilyMember)
        }
        // Expected favourite class type layout.
        val _columnsDbFavouriteClassType: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        // classTypeId is the key, so one row per class type.
        _columnsDbFavouriteClassType.put("classTypeId", TableInfo.Column("classTypeId", "INTEGER",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteClassType.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteClassType.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFavouriteClassType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected; the key already gives lookups by classTypeId.
        val _indicesDbFavouriteClassType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbFavouriteClassType: TableInfo = TableInfo("DbFavouriteClassType",
            _columnsDbFavouriteClassType, _foreignKeysDbFavouriteClassType,
            _indicesDbFavouriteClassType)
        val _existingDbFavouriteClassType: TableInfo = read(connection, "DbFavouriteClassType")
        if (!_infoDbFavouriteClassType.equals(_existingDbFavouriteClassType)) {
          return ValidationResult(false, """
              |DbFavouriteClassType(com.talsatro.perfectgym.data.DbFavouriteClassType).
              | Expected:
              |""".trimMargin() + _infoDbFavouriteClassType + """
              |
              | Found:
              |""".trimMargin() + _existingDbFavouriteClassType)
        }
        // Expected favourite club layout.
        val _columnsDbFavouriteClub: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        // clubId is the key.
        _columnsDbFavouriteClub.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteClub.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteClub.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFavouriteClub: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbFavouriteClub: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbFavouriteClub: TableInfo = TableInfo("DbFavouriteClub", _columnsDbFavouriteClub,
            _foreignKeysDbFavouriteClub, _indicesDbFavouriteClub)
        val _existingDbFavouriteClub: TableInfo = read(connection, "DbFavouriteClub")
        if (!_infoDbFavouriteClub.equals(_existingDbFavouriteClub)) {
          return ValidationResult(false, """
              |DbFavouriteClub(com.talsatro.perfectgym.data.DbFavouriteClub).
              | Expected:
              |""".trimMargin() + _infoDbFavouriteClub + """
              |
              | Found:
              |""".trimMargin() + _existingDbFavouriteClub)
        }
        // Expected favourite trainer layout.
        val _columnsDbFavouriteTrainer: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        // trainerId is the key.
        _columnsDbFavouriteTrainer.put("trainerId", TableInfo.Column("trainerId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteTrainer.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouriteTrainer.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFavouriteTrainer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbFavouriteTrainer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbFavouriteTrainer: TableInfo = TableInfo("DbFavouriteTrainer",
            _columnsDbFavouriteTrainer, _foreignKeysDbFavouriteTrainer, _indicesDbFavouriteTrainer)
        val _existingDbFavouriteTrainer: TableInfo = read(connection, "DbFavouriteTrainer")
        if (!_infoDbFavouriteTrainer.equals(_existingDbFavouriteTrainer)) {
          return ValidationResult(false, """
              |DbFavouriteTrainer(com.talsatro.perfectgym.data.DbFavouriteTrainer).
              | Expected:
              |""".trimMargin() + _infoDbFavouriteTrainer + """
              |
              | Found:
              |""".trimMargin() + _existingDbFavouriteTrainer)
        }
        // Expected favourites settings: id and three required flags, with no timestamp.
        val _columnsDbFavouritesSettings: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbFavouritesSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouritesSettings.put("isFavouriteClassesEnabled",
            TableInfo.Column("isFavouriteClassesEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouritesSettings.put("isFavouriteClubsEnabled",
            TableInfo.Column("isFavouriteClubsEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFavouritesSettings.put("isFavouriteTrainersEnabled",
            TableInfo.Column("isFavouriteTrainersEnabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFavouritesSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbFavouritesSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbFavouritesSettings: TableInfo = TableInfo("DbFavouritesSettings",
            _columnsDbFavouritesSettings, _foreignKeysDbFavouritesSettings,
            _indicesDbFavouritesSettings)
        val _existingDbFavouritesSettings: TableInfo = read(connection, "DbFavouritesSettings")
        if (!_infoDbFavouritesSettings.equals(_existingDbFavouritesSettings)) {
          return ValidationResult(false, """
              |DbFavouritesSettings(com.talsatro.perfectgym.data.DbFavouritesSettings).
              | Expected:
              |""".trimMargin() + _infoDbFavouritesSettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbFavouritesSettings)
        }
        // Expected feature setting layout, without isDeleted.
        val _columnsDbFeatureSetting: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbFeatureSetting.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFeatureSetting.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFeatureSetting.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // featureName is required TEXT.
        _columnsDbFeatureSetting.put("featureName", TableInfo.Column("featureName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbFeatureSetting.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbFeatureSetting: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbFeatureSetting: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbFeatureSetting.add(TableInfo.Index("index_DbFeatureSetting_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbFeatureSetting.add(TableInfo.Index("index_DbFeatureSetting_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbFeatureSetting: TableInfo = TableInfo("DbFeatureSetting",
            _columnsDbFeatureSetting, _foreignKeysDbFeatureSetting, _indicesDbFeatureSetting)
        val _existingDbFeatureSetting: TableInfo = read(connection, "DbFeatureSetting")
        if (!_infoDbFeatureSetting.equals(_existingDbFeatureSetting)) {
          return ValidationResult(false, """
              |DbFeatureSetting(com.talsatro.perfectgym.data.DbFeatureSetting).
              | Expected:
              |""".trimMargin() + _infoDbFeatureSetting + """
              |
              | Found:
              |""".trimMargin() + _existingDbFeatureSetting)
        }
        // Expected goal layout: twelve columns and three indexes.
        val _columnsDbGoal: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDbGoal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // status and the goal fields that follow are required INTEGERs.
        _columnsDbGoal.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("targetActivityGoal", TableInfo.Column("targetActivityGoal", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("goalTimePeriod", TableInfo.Column("goalTimePeriod", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("activityType", TableInfo.Column("activityType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("targetValue", TableInfo.Column("targetValue", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoal.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // endDate is optional, so a goal can be stored with no end.
        _columnsDbGoal.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // trackingServiceId is optional.
        _columnsDbGoal.put("trackingServiceId", TableInfo.Column("trackingServiceId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbGoal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbGoal: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on trackingServiceId, timestamp and startDate.
        _indicesDbGoal.add(TableInfo.Index("index_DbGoal_trackingServiceId", false,
            listOf("trackingServiceId"), listOf("ASC")))
        _indicesDbGoal.add(TableInfo.Index("index_DbGoal_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        _indicesDbGoal.add(TableInfo.Index("index_DbGoal_startDate", false, listOf("startDate"),
            listOf("ASC")))
        val _infoDbGoal: TableInfo = TableInfo("DbGoal", _columnsDbGoal, _foreignKeysDbGoal,
            _indicesDbGoal)
        val _existingDbGoal: TableInfo = read(connection, "DbGoal")
        if (!_infoDbGoal.equals(_existingDbGoal)) {
          return ValidationResult(false, """
              |DbGoal(com.talsatro.perfectgym.data.DbGoal).
              | Expected:
              |""".trimMargin() + _infoDbGoal + """
              |
              | Found:
              |""".trimMargin() + _existingDbGoal)
        }
        // Expected goal progress layout.
        val _columnsDbGoalProgress: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbGoalProgress.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoalProgress.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoalProgress.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoalProgress.put("goalId", TableInfo.Column("goalId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // iteration is required.
        _columnsDbGoalProgress.put("iteration", TableInfo.Column("iteration", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbGoalProgress.put("activityValue", TableInfo.Column("activityValue", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbGoalProgress: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbGoalProgress: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on goalId and timestamp.
        _indicesDbGoalProgress.add(TableInfo.Index("index_DbGoalProgress_goalId", false,
            listOf("goalId"), listOf("ASC")))
        _indicesDbGoalProgress.add(TableInfo.Index("index_DbGoalProgress_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbGoalProgress: TableInfo = TableInfo("DbGoalProgress", _columnsDbGoalProgress,
            _foreignKeysDbGoalProgress, _indicesDbGoalProgress)
        val _existingDbGoalProgress: TableInfo = read(connection, "DbGoalProgress")
        if (!_infoDbGoalProgress.equals(_existingDbGoalProgress)) {
          return ValidationResult(false, """
              |DbGoalProgress(com.talsatro.perfectgym.data.DbGoalProgress).
              | Expected:
              |""".trimMargin() + _infoDbGoalProgress + """
              |
              | Found:
              |""".trimMargin() + _existingDbGoalProgress)
        }
        // Expected opening hours layout.
        val _columnsDbOpeningHours: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbOpeningHours.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // dayOfWeekOrHoliday is required TEXT.
        _columnsDbOpeningHours.put("dayOfWeekOrHoliday", TableInfo.Column("dayOfWeekOrHoliday",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("isClosed", TableInfo.Column("isClosed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isOpen247 is a required flag alongside isClosed.
        _columnsDbOpeningHours.put("isOpen247", TableInfo.Column("isOpen247", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // openFrom and openUntil are optional.
        _columnsDbOpeningHours.put("openFrom", TableInfo.Column("openFrom", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHours.put("openUntil", TableInfo.Column("openUntil", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbOpeningHours: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbOpeningHours: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbOpeningHours.add(TableInfo.Index("index_DbOpeningHours_clubId", false,
            listOf("clubId"), listOf("ASC")))
        _indicesDbOpeningHours.add(TableInfo.Index("index_DbOpeningHours_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbOpeningHours: TableInfo = TableInfo("DbOpeningHours", _columnsDbOpeningHours,
            _foreignKeysDbOpeningHours, _indicesDbOpeningHours)
        val _existingDbOpeningHours: TableInfo = read(connection, "DbOpeningHours")
        if (!_infoDbOpeningHours.equals(_existingDbOpeningHours)) {
          return ValidationResult(false, """
              |DbOpeningHours(com.talsatro.perfectgym.data.DbOpeningHours).
              | Expected:
              |""".trimMargin() + _infoDbOpeningHours + """
              |
              | Found:
              |""".trimMargin() + _existingDbOpeningHours)
        }
        // Expected exception layout.
        val _columnsDbOpeningHoursExceptions: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbOpeningHoursExceptions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("companyId", TableInfo.Column("companyId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // dateFrom and dateUntil are both required here.
        _columnsDbOpeningHoursExceptions.put("dateFrom", TableInfo.Column("dateFrom", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("dateUntil", TableInfo.Column("dateUntil", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("isClosed", TableInfo.Column("isClosed", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("openFrom", TableInfo.Column("openFrom", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbOpeningHoursExceptions.put("openUntil", TableInfo.Column("openUntil", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbOpeningHoursExceptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbOpeningHoursExceptions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbOpeningHoursExceptions.add(TableInfo.Index(
            "index_DbOpeningHoursExceptions_clubId", false, listOf("clubId"), listOf("ASC")))
        _indicesDbOpeningHoursExceptions.add(TableInfo.Index(
            "index_DbOpeningHoursExceptions_timestamp", false, listOf("timestamp"), listOf("ASC")))
        val _infoDbOpeningHoursExceptions: TableInfo = TableInfo("DbOpeningHoursExceptions",
            _columnsDbOpeningHoursExceptions, _foreignKeysDbOpeningHoursExceptions,
            _indicesDbOpeningHoursExceptions)
        val _existingDbOpeningHoursExceptions: TableInfo = read(connection,
            "DbOpeningHoursExceptions")
        if (!_infoDbOpeningHoursExceptions.equals(_existingDbOpeningHoursExceptions)) {
          // The entity class in the message is DbOpeningHoursException, singular, while the table
          // name is plural.
          return ValidationResult(false, """
              |DbOpeningHoursExceptions(com.talsatro.perfectgym.data.DbOpeningHoursException).
              | Expected:
              |""".trimMargin() + _infoDbOpeningHoursExceptions + """
              |
              | Found:
              |""".trimMargin() + _existingDbOpeningHoursExceptions)
        }
        // Expected payment plan layout.
        val _columnsDbPaymentPlan: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbPaymentPlan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // value is required TEXT beside currencyIso.
        _columnsDbPaymentPlan.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("currencyIso", TableInfo.Column("currencyIso", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // Commitment and payment intervals are split into month and day columns, all required.
        _columnsDbPaymentPlan.put("commitmentPeriodMonths", TableInfo.Column("commitmentPeriodMonths",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("commitmentPeriodDays", TableInfo.Column("commitmentPeriodDays",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("paymentIntervalMonths", TableInfo.Column("paymentIntervalMonths",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("paymentIntervalDays", TableInfo.Column("paymentIntervalDays",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPaymentPlan.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPaymentPlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbPaymentPlan: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbPaymentPlan.add(TableInfo.Index("index_DbPaymentPlan_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbPaymentPlan.add(TableInfo.Index("index_DbPaymentPlan_companyId", false,
            listOf("companyId"), listOf("ASC")))
        val _infoDbPaymentPlan: TableInfo = TableInfo("DbPaymentPlan", _columnsDbPaymentPlan,
            _foreignKeysDbPaymentPlan, _indicesDbPaymentPlan)
        val _existingDbPaymentPlan: TableInfo = read(connection, "DbPaymentPlan")
        if (!_infoDbPaymentPlan.equals(_existingDbPaymentPlan)) {
          return ValidationResult(false, """
              |DbPaymentPlan(com.talsatro.perfectgym.data.DbPaymentPlan).
              | Expected:
              |""".trimMargin() + _infoDbPaymentPlan + """
              |
              | Found:
              |""".trimMargin() + _existingDbPaymentPlan)
        }
        // Expected pending order layout.
        val _columnsDbPendingOrder: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        // paymentId is a required TEXT key.
        _columnsDbPendingOrder.put("paymentId", TableInfo.Column("paymentId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPendingOrder.put("productId", TableInfo.Column("productId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPendingOrder.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPendingOrder.put("orderDate", TableInfo.Column("orderDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPendingOrder.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // error is optional TEXT.
        _columnsDbPendingOrder.put("error", TableInfo.Column("error", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPendingOrder: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected for pending orders.
        val _indicesDbPendingOrder: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbPendingOrder: TableInfo = TableInfo("DbPendingOrder", _columnsDbPendingOrder,
            _foreignKeysDbPendingOrder, _indicesDbPendingOrder)
        val _existingDbPendingOrder: TableInfo = read(connection, "DbPendingOrder")
        if (!_infoDbPendingOrder.equals(_existingDbPendingOrder)) {
          return ValidationResult(false, """
              |DbPendingOrder(com.talsatro.perfectgym.data.DbPendingOrder).
              | Expected:
              |""".trimMargin() + _infoDbPendingOrder + """
              |
              | Found:
              |""".trimMargin() + _existingDbPendingOrder)
        }
        // Expected score layout: id and points only.
        val _columnsDbPerfectScore: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbPerfectScore.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScore.put("points", TableInfo.Column("points", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPerfectScore: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbPerfectScore: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbPerfectScore: TableInfo = TableInfo("DbPerfectScore", _columnsDbPerfectScore,
            _foreignKeysDbPerfectScore, _indicesDbPerfectScore)
        val _existingDbPerfectScore: TableInfo = read(connection, "DbPerfectScore")
        if (!_infoDbPerfectScore.equals(_existingDbPerfectScore)) {
          return ValidationResult(false, """
              |DbPerfectScore(com.talsatro.perfectgym.data.DbPerfectScore).
              | Expected:
              |""".trimMargin() + _infoDbPerfectScore + """
              |
              | Found:
              |""".trimMargin() + _existingDbPerfectScore)
        }
        // Expected score level layout.
        val _columnsDbPerfectScoreLevel: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbPerfectScoreLevel.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreLevel.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreLevel.put("points", TableInfo.Column("points", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // demotionDate is optional while promotionDate is required.
        _columnsDbPerfectScoreLevel.put("demotionDate", TableInfo.Column("demotionDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreLevel.put("promotionDate", TableInfo.Column("promotionDate", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreLevel.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreLevel.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPerfectScoreLevel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected for score levels.
        val _indicesDbPerfectScoreLevel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbPerfectScoreLevel: TableInfo = TableInfo("DbPerfectScoreLevel",
            _columnsDbPerfectScoreLevel, _foreignKeysDbPerfectScoreLevel,
            _indicesDbPerfectScoreLevel)
        val _existingDbPerfectScoreLevel: TableInfo = read(connection, "DbPerfectScoreLevel")
        if (!_infoDbPerfectScoreLevel.equals(_existingDbPerfectScoreLevel)) {
          return ValidationResult(false, """
              |DbPerfectScoreLevel(com.talsatro.perfectgym.data.DbPerfectScoreLevel).
              | Expected:
              |""".trimMargin() + _infoDbPerfectScoreLevel + """
              |
              | Found:
              |""".trimMargin() + _existingDbPerfectScoreLevel)
        }
        // Expected score settings: id and one required flag.
        val _columnsDbPerfectScoreSettings: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbPerfectScoreSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPerfectScoreSettings.put("showChangeCalculationModal",
            TableInfo.Column("showChangeCalculationModal", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPerfectScoreSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbPerfectScoreSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbPerfectScoreSettings: TableInfo = TableInfo("DbPerfectScoreSettings",
            _columnsDbPerfectScoreSettings, _foreignKeysDbPerfectScoreSettings,
            _indicesDbPerfectScoreSettings)
        val _existingDbPerfectScoreSettings: TableInfo = read(connection, "DbPerfectScoreSettings")
        if (!_infoDbPerfectScoreSettings.equals(_existingDbPerfectScoreSettings)) {
          return ValidationResult(false, """
              |DbPerfectScoreSettings(com.talsatro.perfectgym.data.DbPerfectScoreSettings).
              | Expected:
              |""".trimMargin() + _infoDbPerfectScoreSettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbPerfectScoreSettings)
        }
        // Expected booking layout for this booking type.
        val _columnsDbTorreRexBooking: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTorreRexBooking.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("companyId", TableInfo.Column("companyId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("startDate", TableInfo.Column("startDate", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // trainerId is required here.
        _columnsDbTorreRexBooking.put("trainerId", TableInfo.Column("trainerId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // name is the only optional column.
        _columnsDbTorreRexBooking.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("isCanceled", TableInfo.Column("isCanceled", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("isCompleted", TableInfo.Column("isCompleted",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("torreRexTypeId",
            TableInfo.Column("torreRexTypeId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("remoteAccountId", TableInfo.Column("remoteAccountId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("endDate", TableInfo.Column("endDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexBooking.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTorreRexBooking: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTorreRexBooking: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on timestamp, clubId and torreRexTypeId.
        _indicesDbTorreRexBooking.add(TableInfo.Index(
            "index_DbTorreRexBooking_timestamp", false, listOf("timestamp"), listOf("ASC")))
        _indicesDbTorreRexBooking.add(TableInfo.Index(
            "index_DbTorreRexBooking_clubId", false, listOf("clubId"), listOf("ASC")))
        // torreRexTypeId index, the last of the three.
        _indicesDbTorreRexBooking.add(TableInfo.Index(
            "index_DbTorreRexBooking_torreRexTypeId", false,
            listOf("torreRexTypeId"), listOf("ASC")))
        val _infoDbTorreRexBooking: TableInfo = TableInfo("DbTorreRexBooking",
            _columnsDbTorreRexBooking, _foreignKeysDbTorreRexBooking,
            _indicesDbTorreRexBooking)
        val _existingDbTorreRexBooking: TableInfo = read(connection,
            "DbTorreRexBooking")
        if (!_infoDbTorreRexBooking.equals(_existingDbTorreRexBooking)) {
          return ValidationResult(false, """
              |DbTorreRexBooking(com.talsatro.perfectgym.data.DbTorreRexBooking).
              | Expected:
              |""".trimMargin() + _infoDbTorreRexBooking + """
              |
              | Found:
              |""".trimMargin() + _existingDbTorreRexBooking)
        }
        // Expected type layout.
        val _columnsDbTorreRexType: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTorreRexType.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexType.put("productId", TableInfo.Column("productId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexType.put("companyId", TableInfo.Column("companyId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // duration is a required INTEGER.
        _columnsDbTorreRexType.put("duration", TableInfo.Column("duration", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexType.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexType.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTorreRexType.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTorreRexType: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected.
        val _indicesDbTorreRexType: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbTorreRexType: TableInfo = TableInfo("DbTorreRexType",
            _columnsDbTorreRexType, _foreignKeysDbTorreRexType,
            _indicesDbTorreRexType)
        val _existingDbTorreRexType: TableInfo = read(connection, "DbTorreRexType")
        if (!_infoDbTorreRexType.equals(_existingDbTorreRexType)) {
          return ValidationResult(false, """
              |DbTorreRexType(com.talsatro.perfectgym.data.DbTorreRexType).
              | Expected:
              |""".trimMargin() + _infoDbTorreRexType + """
              |
              | Found:
              |""".trimMargin() + _existingDbTorreRexType)
        }
        // Expected product layout: thirteen columns.
        val _columnsDbProduct: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbProduct.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // validityInPeriodSeconds is optional.
        _columnsDbProduct.put("validityInPeriodSeconds", TableInfo.Column("validityInPeriodSeconds",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("validityTrigger", TableInfo.Column("validityTrigger", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // availableFor is required TEXT.
        _columnsDbProduct.put("availableFor", TableInfo.Column("availableFor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // value and currencyIso are required TEXT.
        _columnsDbProduct.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProduct.put("currencyIso", TableInfo.Column("currencyIso", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbProduct: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbProduct: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbProduct.add(TableInfo.Index("index_DbProduct_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbProduct.add(TableInfo.Index("index_DbProduct_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbProduct: TableInfo = TableInfo("DbProduct", _columnsDbProduct, _foreignKeysDbProduct,
            _indicesDbProduct)
        val _existingDbProduct: TableInfo = read(connection, "DbProduct")
        if (!_infoDbProduct.equals(_existingDbProduct)) {
          return ValidationResult(false, """
              |DbProduct(com.talsatro.perfectgym.data.DbProduct).
              | Expected:
              |""".trimMargin() + _infoDbProduct + """
              |
              | Found:
              |""".trimMargin() + _existingDbProduct)
        }
        // Expected category layout.
        val _columnsDbProductCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbProductCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductCategory.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductCategory.put("isAvailable", TableInfo.Column("isAvailable", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductCategory.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductCategory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // parentCategoryId is optional, so root categories can hold NULL.
        _columnsDbProductCategory.put("parentCategoryId", TableInfo.Column("parentCategoryId",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductCategory.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbProductCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbProductCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbProductCategory.add(TableInfo.Index("index_DbProductCategory_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbProductCategory.add(TableInfo.Index("index_DbProductCategory_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        // Index expected on parentCategoryId, the third for this table.
        _indicesDbProductCategory.add(TableInfo.Index("index_DbProductCategory_parentCategoryId",
            false, listOf("parentCategoryId"), listOf("ASC")))
        val _infoDbProductCategory: TableInfo = TableInfo("DbProductCategory",
            _columnsDbProductCategory, _foreignKeysDbProductCategory, _indicesDbProductCategory)
        val _existingDbProductCategory: TableInfo = read(connection, "DbProductCategory")
        if (!_infoDbProductCategory.equals(_existingDbProductCategory)) {
          return ValidationResult(false, """
              |DbProductCategory(com.talsatro.perfectgym.data.DbProductCategory).
              | Expected:
              |""".trimMargin() + _infoDbProductCategory + """
              |
              | Found:
              |""".trimMargin() + _existingDbProductCategory)
        }
        // Expected product payment plan link layout.
        val _columnsDbProductPaymentPlan: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbProductPaymentPlan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductPaymentPlan.put("paymentPlanId", TableInfo.Column("paymentPlanId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductPaymentPlan.put("productId", TableInfo.Column("productId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductPaymentPlan.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductPaymentPlan.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbProductPaymentPlan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbProductPaymentPlan: MutableSet<TableInfo.Index> = mutableSetOf()
        // Only a timestamp index is expected.
        _indicesDbProductPaymentPlan.add(TableInfo.Index("index_DbProductPaymentPlan_timestamp",
            false, listOf("timestamp"), listOf("ASC")))
        val _infoDbProductPaymentPlan: TableInfo = TableInfo("DbProductPaymentPlan",
            _columnsDbProductPaymentPlan, _foreignKeysDbProductPaymentPlan,
            _indicesDbProductPaymentPlan)
        val _existingDbProductPaymentPlan: TableInfo = read(connection, "DbProductPaymentPlan")
        if (!_infoDbProductPaymentPlan.equals(_existingDbProductPaymentPlan)) {
          return ValidationResult(false, """
              |DbProductPaymentPlan(com.talsatro.perfectgym.data.DbProductPaymentPlan).
              | Expected:
              |""".trimMargin() + _infoDbProductPaymentPlan + """
              |
              | Found:
              |""".trimMargin() + _existingDbProductPaymentPlan)
        }
        // Expected product-category link layout.
        val _columnsDbProductProductCategory: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbProductProductCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductProductCategory.put("companyId", TableInfo.Column("companyId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductProductCategory.put("productCategoryId",
            TableInfo.Column("productCategoryId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductProductCategory.put("productId", TableInfo.Column("productId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductProductCategory.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductProductCategory.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // order is required; in this map it needs no quoting.
        _columnsDbProductProductCategory.put("order", TableInfo.Column("order", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbProductProductCategory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbProductProductCategory: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on timestamp, productCategoryId and companyId.
        _indicesDbProductProductCategory.add(TableInfo.Index(
            "index_DbProductProductCategory_timestamp", false, listOf("timestamp"), listOf("ASC")))
        _indicesDbProductProductCategory.add(TableInfo.Index(
            "index_DbProductProductCategory_productCategoryId", false,
            listOf("productCategoryId"), listOf("ASC")))
        _indicesDbProductProductCategory.add(TableInfo.Index(
            "index_DbProductProductCategory_companyId", false, listOf("companyId"), listOf("ASC")))
        val _infoDbProductProductCategory: TableInfo = TableInfo("DbProductProductCategory",
            _columnsDbProductProductCategory, _foreignKeysDbProductProductCategory,
            _indicesDbProductProductCategory)
        val _existingDbProductProductCategory: TableInfo = read(connection,
            "DbProductProductCategory")
        if (!_infoDbProductProductCategory.equals(_existingDbProductProductCategory)) {
          return ValidationResult(false, """
              |DbProductProductCategory(com.talsatro.perfectgym.data.DbProductProductCategory).
              | Expected:
              |""".trimMargin() + _infoDbProductProductCategory + """
              |
              | Found:
              |""".trimMargin() + _existingDbProductProductCategory)
        }
        // Expected product club layout.
        val _columnsDbProductClub: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbProductClub.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("productId", TableInfo.Column("productId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // value and currencyIso are optional here.
        _columnsDbProductClub.put("value", TableInfo.Column("value", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbProductClub.put("currencyIso", TableInfo.Column("currencyIso", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbProductClub: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbProductClub: MutableSet<TableInfo.Index> = mutableSetOf()
        // Four indexes expected: companyId, timestamp, productId and clubId.
        _indicesDbProductClub.add(TableInfo.Index("index_DbProductClub_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbProductClub.add(TableInfo.Index("index_DbProductClub_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbProductClub.add(TableInfo.Index("index_DbProductClub_productId", false,
            listOf("productId"), listOf("ASC")))
        _indicesDbProductClub.add(TableInfo.Index("index_DbProductClub_clubId", false,
            listOf("clubId"), listOf("ASC")))
        val _infoDbProductClub: TableInfo = TableInfo("DbProductClub", _columnsDbProductClub,
            _foreignKeysDbProductClub, _indicesDbProductClub)
        val _existingDbProductClub: TableInfo = read(connection, "DbProductClub")
        if (!_infoDbProductClub.equals(_existingDbProductClub)) {
          return ValidationResult(false, """
              |DbProductClub(com.talsatro.perfectgym.data.DbProductClub).
              | Expected:
              |""".trimMargin() + _infoDbProductClub + """
              |
              | Found:
              |""".trimMargin() + _existingDbProductClub)
        }
        // Expected trainer skill layout.
        val _columnsDbTrainerSkill: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrainerSkill.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("categoryId", TableInfo.Column("categoryId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("trainerId", TableInfo.Column("trainerId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("levelId", TableInfo.Column("levelId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerSkill.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrainerSkill: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // No index expected.
        val _indicesDbTrainerSkill: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbTrainerSkill: TableInfo = TableInfo("DbTrainerSkill", _columnsDbTrainerSkill,
            _foreignKeysDbTrainerSkill, _indicesDbTrainerSkill)
        val _existingDbTrainerSkill: TableInfo = read(connection, "DbTrainerSkill")
        if (!_infoDbTrainerSkill.equals(_existingDbTrainerSkill)) {
          return ValidationResult(false, """
              |DbTrainerSkill(com.talsatro.perfectgym.data.DbTrainerSkill).
              | Expected:
              |""".trimMargin() + _infoDbTrainerSkill + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrainerSkill)
        }
        // Expected push notification layout.
        val _columnsDbPushNotification: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbPushNotification.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // companyId is optional.
        _columnsDbPushNotification.put("companyId", TableInfo.Column("companyId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPushNotification.put("content", TableInfo.Column("content", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPushNotification.put("sentDate", TableInfo.Column("sentDate", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPushNotification.put("subject", TableInfo.Column("subject", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPushNotification.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbPushNotification.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // isRead is a required flag.
        _columnsDbPushNotification.put("isRead", TableInfo.Column("isRead", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbPushNotification: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbPushNotification: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbPushNotification.add(TableInfo.Index("index_DbPushNotification_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbPushNotification: TableInfo = TableInfo("DbPushNotification",
            _columnsDbPushNotification, _foreignKeysDbPushNotification, _indicesDbPushNotification)
        val _existingDbPushNotification: TableInfo = read(connection, "DbPushNotification")
        if (!_infoDbPushNotification.equals(_existingDbPushNotification)) {
          return ValidationResult(false, """
              |DbPushNotification(com.talsatro.perfectgym.data.DbPushNotification).
              | Expected:
              |""".trimMargin() + _infoDbPushNotification + """
              |
              | Found:
              |""".trimMargin() + _existingDbPushNotification)
        }
        // Expected rate prompt settings layout.
        val _columnsDbRateAppPromptSettings: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbRateAppPromptSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // appInstallTime is required TEXT.
        _columnsDbRateAppPromptSettings.put("appInstallTime", TableInfo.Column("appInstallTime",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRateAppPromptSettings.put("nextDialogAppearance",
            TableInfo.Column("nextDialogAppearance", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // classesBookingsToRating is a required counter.
        _columnsDbRateAppPromptSettings.put("classesBookingsToRating",
            TableInfo.Column("classesBookingsToRating", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRateAppPromptSettings.put("shouldShowRatingPrompt",
            TableInfo.Column("shouldShowRatingPrompt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbRateAppPromptSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbRateAppPromptSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDbRateAppPromptSettings: TableInfo = TableInfo("DbRateAppPromptSettings",
            _columnsDbRateAppPromptSettings, _foreignKeysDbRateAppPromptSettings,
            _indicesDbRateAppPromptSettings)
        val _existingDbRateAppPromptSettings: TableInfo = read(connection, "DbRateAppPromptSettings")
        if (!_infoDbRateAppPromptSettings.equals(_existingDbRateAppPromptSettings)) {
          return ValidationResult(false, """
              |DbRateAppPromptSettings(com.talsatro.perfectgym.data.DbRateAppPromptSettings).
              | Expected:
              |""".trimMargin() + _infoDbRateAppPromptSettings + """
              |
              | Found:
              |""".trimMargin() + _existingDbRateAppPromptSettings)
        }
        // Expected prize layout.
        val _columnsDbReferralsPrize: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbReferralsPrize.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsPrize.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsPrize.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsPrize.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsPrize.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // photoUrl is optional.
        _columnsDbReferralsPrize.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbReferralsPrize: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbReferralsPrize: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbReferralsPrize.add(TableInfo.Index("index_DbReferralsPrize_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbReferralsPrize: TableInfo = TableInfo("DbReferralsPrize", _columnsDbReferralsPrize,
            _foreignKeysDbReferralsPrize, _indicesDbReferralsPrize)
        val _existingDbReferralsPrize: TableInfo = read(connection, "DbReferralsPrize")
        if (!_infoDbReferralsPrize.equals(_existingDbReferralsPrize)) {
          return ValidationResult(false, """
              |DbReferralsPrize(com.talsatro.perfectgym.data.DbReferralsPrize).
              | Expected:
              |""".trimMargin() + _infoDbReferralsPrize + """
              |
              | Found:
              |""".trimMargin() + _existingDbReferralsPrize)
        }
        // Expected rule layout, where every column is required.
        val _columnsDbReferralsRule: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbReferralsRule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsRule.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsRule.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsRule.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbReferralsRule.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbReferralsRule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbReferralsRule: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbReferralsRule.add(TableInfo.Index("index_DbReferralsRule_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbReferralsRule: TableInfo = TableInfo("DbReferralsRule", _columnsDbReferralsRule,
            _foreignKeysDbReferralsRule, _indicesDbReferralsRule)
        val _existingDbReferralsRule: TableInfo = read(connection, "DbReferralsRule")
        if (!_infoDbReferralsRule.equals(_existingDbReferralsRule)) {
          return ValidationResult(false, """
              |DbReferralsRule(com.talsatro.perfectgym.data.DbReferralsRule).
              | Expected:
              |""".trimMargin() + _infoDbReferralsRule + """
              |
              | Found:
              |""".trimMargin() + _existingDbReferralsRule)
        }
        // Expected remote account layout.
        val _columnsDbRemoteAccount: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbRemoteAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("homeClubId", TableInfo.Column("homeClubId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // isSelected is a required flag.
        _columnsDbRemoteAccount.put("isSelected", TableInfo.Column("isSelected", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("remoteId", TableInfo.Column("remoteId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccount.put("businessNumber", TableInfo.Column("businessNumber", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbRemoteAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbRemoteAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on companyId, homeClubId and timestamp.
        _indicesDbRemoteAccount.add(TableInfo.Index("index_DbRemoteAccount_companyId", false,
            listOf("companyId"), listOf("ASC")))
        _indicesDbRemoteAccount.add(TableInfo.Index("index_DbRemoteAccount_homeClubId", false,
            listOf("homeClubId"), listOf("ASC")))
        _indicesDbRemoteAccount.add(TableInfo.Index("index_DbRemoteAccount_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbRemoteAccount: TableInfo = TableInfo("DbRemoteAccount", _columnsDbRemoteAccount,
            _foreignKeysDbRemoteAccount, _indicesDbRemoteAccount)
        val _existingDbRemoteAccount: TableInfo = read(connection, "DbRemoteAccount")
        if (!_infoDbRemoteAccount.equals(_existingDbRemoteAccount)) {
          return ValidationResult(false, """
              |DbRemoteAccount(com.talsatro.perfectgym.data.DbRemoteAccount).
              | Expected:
              |""".trimMargin() + _infoDbRemoteAccount + """
              |
              | Found:
              |""".trimMargin() + _existingDbRemoteAccount)
        }
        // Expected remote account contract layout.
        val _columnsDbRemoteAccountContract: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbRemoteAccountContract.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // status is required TEXT.
        _columnsDbRemoteAccountContract.put("status", TableInfo.Column("status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // startDate, cancelDate and endDate are all optional.
        _columnsDbRemoteAccountContract.put("startDate", TableInfo.Column("startDate", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("cancelDate", TableInfo.Column("cancelDate", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("endDate", TableInfo.Column("endDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("companyId", TableInfo.Column("companyId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("paymentPlanId", TableInfo.Column("paymentPlanId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("remoteAccountId", TableInfo.Column("remoteAccountId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbRemoteAccountContract.put("isAdditional", TableInfo.Column("isAdditional",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbRemoteAccountContract: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbRemoteAccountContract: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on remoteAccountId, companyId and timestamp.
        _indicesDbRemoteAccountContract.add(TableInfo.Index(
            "index_DbRemoteAccountContract_remoteAccountId", false, listOf("remoteAccountId"),
            listOf("ASC")))
        _indicesDbRemoteAccountContract.add(TableInfo.Index(
            "index_DbRemoteAccountContract_companyId", false, listOf("companyId"), listOf("ASC")))
        _indicesDbRemoteAccountContract.add(TableInfo.Index(
            "index_DbRemoteAccountContract_timestamp", false, listOf("timestamp"), listOf("ASC")))
        val _infoDbRemoteAccountContract: TableInfo = TableInfo("DbRemoteAccountContract",
            _columnsDbRemoteAccountContract, _foreignKeysDbRemoteAccountContract,
            _indicesDbRemoteAccountContract)
        val _existingDbRemoteAccountContract: TableInfo = read(connection, "DbRemoteAccountContract")
        if (!_infoDbRemoteAccountContract.equals(_existingDbRemoteAccountContract)) {
          return ValidationResult(false, """
              |DbRemoteAccountContract(com.talsatro.perfectgym.data.DbRemoteAccountContract).
              | Expected:
              |""".trimMargin() + _infoDbRemoteAccountContract + """
              |
              | Found:
              |""".trimMargin() + _existingDbRemoteAccountContract)
        }
        // Expected tracking service layout.
        val _columnsDbTrackingService: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrackingService.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // color is required TEXT.
        _columnsDbTrackingService.put("color", TableInfo.Column("color", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("logoUrl", TableInfo.Column("logoUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // authMethod, authUrl and redirectUrl are optional.
        _columnsDbTrackingService.put("authMethod", TableInfo.Column("authMethod", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("authUrl", TableInfo.Column("authUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingService.put("redirectUrl", TableInfo.Column("redirectUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrackingService: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTrackingService: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTrackingService.add(TableInfo.Index("index_DbTrackingService_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoDbTrackingService: TableInfo = TableInfo("DbTrackingService",
            _columnsDbTrackingService, _foreignKeysDbTrackingService, _indicesDbTrackingService)
        val _existingDbTrackingService: TableInfo = read(connection, "DbTrackingService")
        if (!_infoDbTrackingService.equals(_existingDbTrackingService)) {
          return ValidationResult(false, """
              |DbTrackingService(com.talsatro.perfectgym.data.DbTrackingService).
              | Expected:
              |""".trimMargin() + _infoDbTrackingService + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrackingService)
        }
        // Expected timeline activity layout.
        val _columnsDbTimelineActivity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTimelineActivity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivity.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivity.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // activityType is TEXT here.
        _columnsDbTimelineActivity.put("activityType", TableInfo.Column("activityType", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivity.put("trackingServiceId", TableInfo.Column("trackingServiceId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivity.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTimelineActivity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTimelineActivity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTimelineActivity.add(TableInfo.Index("index_DbTimelineActivity_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbTimelineActivity.add(TableInfo.Index("index_DbTimelineActivity_trackingServiceId",
            false, listOf("trackingServiceId"), listOf("ASC")))
        // startDate index, the last of three.
        _indicesDbTimelineActivity.add(TableInfo.Index("index_DbTimelineActivity_startDate", false,
            listOf("startDate"), listOf("ASC")))
        val _infoDbTimelineActivity: TableInfo = TableInfo("DbTimelineActivity",
            _columnsDbTimelineActivity, _foreignKeysDbTimelineActivity, _indicesDbTimelineActivity)
        val _existingDbTimelineActivity: TableInfo = read(connection, "DbTimelineActivity")
        if (!_infoDbTimelineActivity.equals(_existingDbTimelineActivity)) {
          return ValidationResult(false, """
              |DbTimelineActivity(com.talsatro.perfectgym.data.DbTimelineActivity).
              | Expected:
              |""".trimMargin() + _infoDbTimelineActivity + """
              |
              | Found:
              |""".trimMargin() + _existingDbTimelineActivity)
        }
        // Expected activity stat layout.
        val _columnsDbTimelineActivityStat: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTimelineActivityStat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivityStat.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivityStat.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivityStat.put("activityId", TableInfo.Column("activityId", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivityStat.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // value is required TEXT, interpreted together with valueType.
        _columnsDbTimelineActivityStat.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTimelineActivityStat.put("valueType", TableInfo.Column("valueType", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTimelineActivityStat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTimelineActivityStat: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTimelineActivityStat.add(TableInfo.Index("index_DbTimelineActivityStat_timestamp",
            false, listOf("timestamp"), listOf("ASC")))
        // activityId index, the second for this table.
        _indicesDbTimelineActivityStat.add(TableInfo.Index("index_DbTimelineActivityStat_activityId",
            false, listOf("activityId"), listOf("ASC")))
        val _infoDbTimelineActivityStat: TableInfo = TableInfo("DbTimelineActivityStat",
            _columnsDbTimelineActivityStat, _foreignKeysDbTimelineActivityStat,
            _indicesDbTimelineActivityStat)
        val _existingDbTimelineActivityStat: TableInfo = read(connection, "DbTimelineActivityStat")
        if (!_infoDbTimelineActivityStat.equals(_existingDbTimelineActivityStat)) {
          return ValidationResult(false, """
              |DbTimelineActivityStat(com.talsatro.perfectgym.data.DbTimelineActivityStat).
              | Expected:
              |""".trimMargin() + _infoDbTimelineActivityStat + """
              |
              | Found:
              |""".trimMargin() + _existingDbTimelineActivityStat)
        }
        // Expected tracking service activity layout.
        val _columnsDbTrackingServiceActivity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrackingServiceActivity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceActivity.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceActivity.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // activityType is INTEGER here.
        _columnsDbTrackingServiceActivity.put("activityType", TableInfo.Column("activityType",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceActivity.put("trackingServiceId",
            TableInfo.Column("trackingServiceId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrackingServiceActivity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTrackingServiceActivity: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTrackingServiceActivity.add(TableInfo.Index(
            "index_DbTrackingServiceActivity_timestamp", false, listOf("timestamp"), listOf("ASC")))
        _indicesDbTrackingServiceActivity.add(TableInfo.Index(
            "index_DbTrackingServiceActivity_trackingServiceId", false, listOf("trackingServiceId"),
            listOf("ASC")))
        val _infoDbTrackingServiceActivity: TableInfo = TableInfo("DbTrackingServiceActivity",
            _columnsDbTrackingServiceActivity, _foreignKeysDbTrackingServiceActivity,
            _indicesDbTrackingServiceActivity)
        val _existingDbTrackingServiceActivity: TableInfo = read(connection,
            "DbTrackingServiceActivity")
        if (!_infoDbTrackingServiceActivity.equals(_existingDbTrackingServiceActivity)) {
          return ValidationResult(false, """
              |DbTrackingServiceActivity(com.talsatro.perfectgym.data.DbTrackingServiceActivity).
              | Expected:
              |""".trimMargin() + _infoDbTrackingServiceActivity + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrackingServiceActivity)
        }
        // Expected tracking service connection layout.
        val _columnsDbTrackingServiceConnection: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrackingServiceConnection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceConnection.put("timestamp", TableInfo.Column("timestamp", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceConnection.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrackingServiceConnection.put("trackingServiceId",
            TableInfo.Column("trackingServiceId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isConnected is a required flag.
        _columnsDbTrackingServiceConnection.put("isConnected", TableInfo.Column("isConnected",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrackingServiceConnection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTrackingServiceConnection: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTrackingServiceConnection.add(TableInfo.Index(
            "index_DbTrackingServiceConnection_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        _indicesDbTrackingServiceConnection.add(TableInfo.Index(
            "index_DbTrackingServiceConnection_trackingServiceId", false, listOf("trackingServiceId"),
            listOf("ASC")))
        val _infoDbTrackingServiceConnection: TableInfo = TableInfo("DbTrackingServiceConnection",
            _columnsDbTrackingServiceConnection, _foreignKeysDbTrackingServiceConnection,
            _indicesDbTrackingServiceConnection)
        val _existingDbTrackingServiceConnection: TableInfo = read(connection,
            "DbTrackingServiceConnection")
        if (!_infoDbTrackingServiceConnection.equals(_existingDbTrackingServiceConnection)) {
          return ValidationResult(false, """
              |DbTrackingServiceConnection(com.talsatro.perfectgym.data.DbTrackingServiceConnection).
              | Expected:
              |""".trimMargin() + _infoDbTrackingServiceConnection + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrackingServiceConnection)
        }
        // Expected trainer layout.
        val _columnsDbTrainer: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrainer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("firstName", TableInfo.Column("firstName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("lastName", TableInfo.Column("lastName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // position and sex are required TEXT.
        _columnsDbTrainer.put("position", TableInfo.Column("position", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("sex", TableInfo.Column("sex", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainer.put("description", TableInfo.Column("description", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrainer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTrainer: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDbTrainer.add(TableInfo.Index("index_DbTrainer_companyId", false, listOf("companyId"),
            listOf("ASC")))
        _indicesDbTrainer.add(TableInfo.Index("index_DbTrainer_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbTrainer: TableInfo = TableInfo("DbTrainer", _columnsDbTrainer, _foreignKeysDbTrainer,
            _indicesDbTrainer)
        val _existingDbTrainer: TableInfo = read(connection, "DbTrainer")
        if (!_infoDbTrainer.equals(_existingDbTrainer)) {
          return ValidationResult(false, """
              |DbTrainer(com.talsatro.perfectgym.data.DbTrainer).
              | Expected:
              |""".trimMargin() + _infoDbTrainer + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrainer)
        }
        // Expected trainer-club link layout.
        val _columnsDbTrainerClub: MutableMap<String, TableInfo.Column> = LinkedHashMap<String,
            TableInfo.Column>()
        _columnsDbTrainerClub.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerClub.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerClub.put("trainerId", TableInfo.Column("trainerId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerClub.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerClub.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbTrainerClub.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbTrainerClub: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbTrainerClub: MutableSet<TableInfo.Index> = mutableSetOf()
        // Four indexes expected, on timestamp, trainerId, clubId and companyId.
        _indicesDbTrainerClub.add(TableInfo.Index("index_DbTrainerClub_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        _indicesDbTrainerClub.add(TableInfo.Index("index_DbTrainerClub_trainerId", false,
            listOf("trainerId"), listOf("ASC")))
        _indicesDbTrainerClub.add(TableInfo.Index("index_DbTrainerClub_clubId", false,
            listOf("clubId"), listOf("ASC")))
        _indicesDbTrainerClub.add(TableInfo.Index("index_DbTrainerClub_companyId", false,
            listOf("companyId"), listOf("ASC")))
        val _infoDbTrainerClub: TableInfo = TableInfo("DbTrainerClub", _columnsDbTrainerClub,
            _foreignKeysDbTrainerClub, _indicesDbTrainerClub)
        val _existingDbTrainerClub: TableInfo = read(connection, "DbTrainerClub")
        if (!_infoDbTrainerClub.equals(_existingDbTrainerClub)) {
          return ValidationResult(false, """
              |DbTrainerClub(com.talsatro.perfectgym.data.DbTrainerClub).
              | Expected:
              |""".trimMargin() + _infoDbTrainerClub + """
              |
              | Found:
              |""".trimMargin() + _existingDbTrainerClub)
        }
        // Expected URL layout, the last table checked.
        val _columnsDbUrl: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
        _columnsDbUrl.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("clubId", TableInfo.Column("clubId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("mediaType", TableInfo.Column("mediaType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDbUrl.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDbUrl: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDbUrl: MutableSet<TableInfo.Index> = mutableSetOf()
        // Indexes expected on clubId and timestamp.
        _indicesDbUrl.add(TableInfo.Index("index_DbUrl_clubId", false, listOf("clubId"), listOf("ASC")))
        _indicesDbUrl.add(TableInfo.Index("index_DbUrl_timestamp", false, listOf("timestamp"),
            listOf("ASC")))
        val _infoDbUrl: TableInfo = TableInfo("DbUrl", _columnsDbUrl, _foreignKeysDbUrl, _indicesDbUrl)
        val _existingDbUrl: TableInfo = read(connection, "DbUrl")
        // A mismatch in this last table still stops opening, just like one in the first.
        if (!_infoDbUrl.equals(_existingDbUrl)) {
          return ValidationResult(false, """
              |DbUrl(com.talsatro.perfectgym.data.DbUrl).
              | Expected:
              |""".trimMargin() + _infoDbUrl + """
              |
              | Found:
              |""".trimMargin() + _existingDbUrl)
        }
        // Reached only when every table above matched.
        return ValidationResult(true, null)
      }
    }
    // A new delegate is created on each call.
    return _openDelegate
  }

	/**
	 * Holds factories that wrap a given DB_Impl in a new DAO implementation. Nothing here caches,
	 * so each call yields a separate object that shares only the database it was given.
	 */
	companion object {
		/**
		 * Private; called only by unTorreRexBookingDao in this object.
		 */
		private fun createTorreRexBookingDao(impl: DB_Impl): DbTorreRexBookingDao_DB_Impl {
			return DbTorreRexBookingDao_DB_Impl(impl)
		}

		/**
		 * Called only by unContractChargeDao.
		 */
		private fun createContractChargeDao(impl: DB_Impl): DbContractChargeDao_DB_Impl {
			return DbContractChargeDao_DB_Impl(impl)
		}

		/**
		 * Called only by unOpeningHoursDao.
		 */
		private fun createOpeningHoursDao(impl: DB_Impl): DbOpeningHoursDao_DB_Impl {
			return DbOpeningHoursDao_DB_Impl(impl)
		}

		/**
		 * Called only by unGoalProgressDao.
		 */
		private fun createGoalProgressDao(impl: DB_Impl): DbGoalProgressDao_DB_Impl {
			return DbGoalProgressDao_DB_Impl(impl)
		}

		/**
		 * Called only by unTrackingServiceDao.
		 */
		private fun createTrackingServiceDao(impl: DB_Impl): DbTrackingServiceDao_DB_Impl {
			return DbTrackingServiceDao_DB_Impl(impl)
		}

		/**
		 * Called only by unContactDao.
		 */
		private fun createContactDao(impl: DB_Impl): DbContactDao_DB_Impl {
			return DbContactDao_DB_Impl(impl)
		}

		/**
		 * Called only by unPendingOrderDao.
		 */
		private fun createPendingOrderDao(impl: DB_Impl): DbPendingOrderDao_DB_Impl {
			return DbPendingOrderDao_DB_Impl(impl)
		}

		/**
		 * Called only by unFavouritesSettingsDao.
		 */
		private fun createFavouritesSettingsDao(impl: DB_Impl): DbFavouritesSettingsDao_DB_Impl {
			return DbFavouritesSettingsDao_DB_Impl(impl)
		}

		/**
		 * Called only by unTrainerSkillDao.
		 */
		private fun createTrainerSkillDao(impl: DB_Impl): DbTrainerSkillDao_DB_Impl {
			return DbTrainerSkillDao_DB_Impl(impl)
		}

		/**
		 * Called only by unReferralsRuleDao.
		 */
		private fun createReferralsRuleDao(impl: DB_Impl): DbReferralsRuleDao_DB_Impl {
			return DbReferralsRuleDao_DB_Impl(impl)
		}

		/**
		 * Called only by unRemoteAccountDao.
		 */
		private fun createRemoteAccountDao(impl: DB_Impl): DbRemoteAccountDao_DB_Impl {
			return DbRemoteAccountDao_DB_Impl(impl)
		}

		/**
		 * Called only by unClubLimitDao.
		 */
		private fun createClubLimitDao(impl: DB_Impl): DbClubLimitDao_DB_Impl {
			return DbClubLimitDao_DB_Impl(impl)
		}

		/**
		 * Called only by unOpeningHoursExceptionsDao.
		 */
		private fun createOpeningHoursExceptionsDao(impl: DB_Impl):
				DbOpeningHoursExceptionsDao_DB_Impl {
			return DbOpeningHoursExceptionsDao_DB_Impl(impl)
		}

		/**
		 * Called only by unProductProductCategoryDao.
		 */
		private fun createProductProductCategoryDao(impl: DB_Impl):
				DbProductProductCategoryDao_DB_Impl {
			return DbProductProductCategoryDao_DB_Impl(impl)
		}

		/**
		 * Called only by unFavouriteClubDao.
		 */
		private fun createFavouriteClubDao(impl: DB_Impl): DbFavouriteClubDao_DB_Impl {
			return DbFavouriteClubDao_DB_Impl(impl)
		}

		/**
		 * Called only by unAccountProductDao.
		 */
		private fun createAccountProductDao(impl: DB_Impl): DbAccountProductDao_DB_Impl {
			return DbAccountProductDao_DB_Impl(impl)
		}

		/**
		 * Called only by unActivityConfigurationDao.
		 */
		private fun createActivityConfigurationDao(impl: DB_Impl): DbActivityConfigurationDao_DB_Impl {
			return DbActivityConfigurationDao_DB_Impl(impl)
		}

		/**
		 * Called only by unAppInstallationIdentifierDao.
		 */
		private fun createAppInstallationIdentifierDao(impl: DB_Impl): DbAppInstallationIdentifierDao_DB_Impl {
			return DbAppInstallationIdentifierDao_DB_Impl(impl)
		}

		/**
		 * Called only by unClassBookingDao.
		 */
		private fun createClassBookingDao(impl: DB_Impl): DbClassBookingDao_DB_Impl {
			return DbClassBookingDao_DB_Impl(impl)
		}

		/**
		 * Called only by unClassReminderDao.
		 */
		private fun createClassReminderDao(impl: DB_Impl): DbClassReminderDao_DB_Impl {
			return DbClassReminderDao_DB_Impl(impl)
		}

		/**
		 * Called only by unClassesDao.
		 */
		private fun createClassesDao(impl: DB_Impl): DbClassesDao_DB_Impl {
			return DbClassesDao_DB_Impl(impl)
		}

		/**
		 * Called only by unClassesTypeDao.
		 */
		private fun createClassesTypeDao(impl: DB_Impl): DbClassesTypeDao_DB_Impl {
			return DbClassesTypeDao_DB_Impl(impl)
		}

		private fun createClubPhotoDao(impl: DB_Impl): DbClubPhotoDao_DB_Impl {
			return DbClubPhotoDao_DB_Impl(impl)
		}

		private fun createCompanyDao(impl: DB_Impl): DbCompanyDao_DB_Impl {
			return DbCompanyDao_DB_Impl(impl)
		}

		private fun createEquipmentDao(impl: DB_Impl): DbEquipmentDao_DB_Impl {
			return DbEquipmentDao_DB_Impl(impl)
		}

		private fun createFamilyMemberDao(impl: DB_Impl): DbFamilyMemberDao_DB_Impl {
			return DbFamilyMemberDao_DB_Impl(impl)
		}

		private fun createFavouriteClassesDao(impl: DB_Impl): DbFavouriteClassesDao_DB_Impl {
			return DbFavouriteClassesDao_DB_Impl(impl)
		}

		private fun createFavouriteTrainerDao(impl: DB_Impl): DbFavouriteTrainerDao_DB_Impl {
			return DbFavouriteTrainerDao_DB_Impl(impl)
		}

		private fun createFeatureSettingsDao(impl: DB_Impl): DbFeatureSettingsDao_DB_Impl {
			return DbFeatureSettingsDao_DB_Impl(impl)
		}

		/**
		 * Called only by unGoalDao.
		 */
		private fun createGoalDao(impl: DB_Impl): DbGoalDao_DB_Impl {
			return DbGoalDao_DB_Impl(impl)
		}

		private fun createPaymentPlanDao(impl: DB_Impl): DbPaymentPlanDao_DB_Impl {
			return DbPaymentPlanDao_DB_Impl(impl)
		}

		private fun createPerfectScoreDao(impl: DB_Impl): DbPerfectScoreDao_DB_Impl {
			return DbPerfectScoreDao_DB_Impl(impl)
		}

		private fun createPerfectScoreLevelDao(impl: DB_Impl): DbPerfectScoreLevelDao_DB_Impl {
			return DbPerfectScoreLevelDao_DB_Impl(impl)
		}

		private fun createPerfectScoreSettingsDao(impl: DB_Impl): DbPerfectScoreSettingsDao_DB_Impl {
			return DbPerfectScoreSettingsDao_DB_Impl(impl)
		}

		private fun createTorreRexTypeDao(impl: DB_Impl): DbTorreRexTypeDao_DB_Impl {
			return DbTorreRexTypeDao_DB_Impl(impl)
		}

		private fun createProductCategoryDao(impl: DB_Impl): DbProductCategoryDao_DB_Impl {
			return DbProductCategoryDao_DB_Impl(impl)
		}

		private fun createProductClubDao(impl: DB_Impl): DbProductClubDao_DB_Impl {
			return DbProductClubDao_DB_Impl(impl)
		}

		private fun createProductDao(impl: DB_Impl): DbProductDao_DB_Impl {
			return DbProductDao_DB_Impl(impl)
		}

		private fun createProductPaymentPlanDao(impl: DB_Impl): DbProductPaymentPlanDao_DB_Impl {
			return DbProductPaymentPlanDao_DB_Impl(impl)
		}

		private fun createPushNotificationDao(impl: DB_Impl): DbPushNotificationDao_DB_Impl {
			return DbPushNotificationDao_DB_Impl(impl)
		}

		private fun createRateAppPromptSettingsDao(impl: DB_Impl): DbRateAppPromptSettingsDao_DB_Impl {
			return DbRateAppPromptSettingsDao_DB_Impl(impl)
		}

		private fun createReferralsPrizeDao(impl: DB_Impl): DbReferralsPrizeDao_DB_Impl {
			return DbReferralsPrizeDao_DB_Impl(impl)
		}

		private fun createRemoteAccountContractDao(impl: DB_Impl):
				DbRemoteAccountContractDao_DB_Impl {
			return DbRemoteAccountContractDao_DB_Impl(impl)
		}

		private fun createTimelineActivityDao(impl: DB_Impl): DbTimelineActivityDao_DB_Impl {
			return DbTimelineActivityDao_DB_Impl(impl)
		}

		private fun createTimelineActivityStatDao(impl: DB_Impl): DbTimelineActivityStatDao_DB_Impl {
			return DbTimelineActivityStatDao_DB_Impl(impl)
		}

		private fun createTrackingServiceActivityDao(impl: DB_Impl):
				DbTrackingServiceActivityDao_DB_Impl {
			return DbTrackingServiceActivityDao_DB_Impl(impl)
		}

		private fun createTrackingServiceConnectionDao(impl: DB_Impl):
				DbTrackingServiceConnectionDao_DB_Impl {
			return DbTrackingServiceConnectionDao_DB_Impl(impl)
		}

		private fun createTrainerClubDao(impl: DB_Impl): DbTrainerClubDao_DB_Impl {
			return DbTrainerClubDao_DB_Impl(impl)
		}

		private fun createTrainerDao(impl: DB_Impl): DbTrainerDao_DB_Impl {
			return DbTrainerDao_DB_Impl(impl)
		}

		private fun createUrlDao(impl: DB_Impl): DbUrlDao_DB_Impl {
			return DbUrlDao_DB_Impl(impl)
		}

		@JvmStatic
		fun unGoalDao(impl: DB_Impl): DbGoalDao_DB_Impl {
			return createGoalDao(impl)
		}

		/**
		 * Builds a new equipment DAO on every call.
		 */
		@JvmStatic
		fun unEquipmentDao(impl: DB_Impl): DbEquipmentDao_DB_Impl {
			return createEquipmentDao(impl)
		}

		/**
		 * Builds a new favourite-classes DAO on every call.
		 */
		@JvmStatic
		fun unFavouriteClassesDao(impl: DB_Impl): DbFavouriteClassesDao_DB_Impl {
			return createFavouriteClassesDao(impl)
		}

		/**
		 * Builds a new payment-plan DAO on every call.
		 */
		@JvmStatic
		fun unPaymentPlanDao(impl: DB_Impl): DbPaymentPlanDao_DB_Impl {
			return createPaymentPlanDao(impl)
		}

		/**
		 * Builds a new booking DAO on every call.
		 */
		@JvmStatic
		fun unTorreRexBookingDao(impl: DB_Impl): DbTorreRexBookingDao_DB_Impl {
			return createTorreRexBookingDao(impl)
		}

		/**
		 * Builds a new installation-identifier DAO on every call.
		 */
		@JvmStatic
		fun unAppInstallationIdentifierDao(impl: DB_Impl): DbAppInstallationIdentifierDao_DB_Impl {
			return createAppInstallationIdentifierDao(impl)
		}

		/**
		 * Builds a new contract-charge DAO on every call.
		 */
		@JvmStatic
		fun unContractChargeDao(impl: DB_Impl): DbContractChargeDao_DB_Impl {
			return createContractChargeDao(impl)
		}

		/**
		 * Builds a new opening-hours DAO on every call.
		 */
		@JvmStatic
		fun unOpeningHoursDao(impl: DB_Impl): DbOpeningHoursDao_DB_Impl {
			return createOpeningHoursDao(impl)
		}

		/**
		 * Builds a new goal-progress DAO on every call.
		 */
		@JvmStatic
		fun unGoalProgressDao(impl: DB_Impl): DbGoalProgressDao_DB_Impl {
			return createGoalProgressDao(impl)
		}

		/**
		 * Builds a new activity-configuration DAO on every call.
		 */
		@JvmStatic
		fun unActivityConfigurationDao(impl: DB_Impl): DbActivityConfigurationDao_DB_Impl {
			return createActivityConfigurationDao(impl)
		}

		/**
		 * Builds a new tracking-service DAO on every call.
		 */
		@JvmStatic
		fun unTrackingServiceDao(impl: DB_Impl): DbTrackingServiceDao_DB_Impl {
			return createTrackingServiceDao(impl)
		}

		/**
		 * Builds a new contact DAO on every call.
		 */
		@JvmStatic
		fun unContactDao(impl: DB_Impl): DbContactDao_DB_Impl {
			return createContactDao(impl)
		}

		/**
		 * Builds a new pending-order DAO on every call.
		 */
		@JvmStatic
		fun unPendingOrderDao(impl: DB_Impl): DbPendingOrderDao_DB_Impl {
			return createPendingOrderDao(impl)
		}

		/**
		 * Builds a new favourites-settings DAO on every call.
		 */
		@JvmStatic
		fun unFavouritesSettingsDao(impl: DB_Impl): DbFavouritesSettingsDao_DB_Impl {
			return createFavouritesSettingsDao(impl)
		}

		/**
		 * Builds a new trainer-skill DAO on every call.
		 */
		@JvmStatic
		fun unTrainerSkillDao(impl: DB_Impl): DbTrainerSkillDao_DB_Impl {
			return createTrainerSkillDao(impl)
		}

		/**
		 * Builds a new account-product DAO on every call.
		 */
		@JvmStatic
		fun unAccountProductDao(impl: DB_Impl): DbAccountProductDao_DB_Impl {
			return createAccountProductDao(impl)
		}

		/**
		 * Builds a new referral-rule DAO on every call.
		 */
		@JvmStatic
		fun unReferralsRuleDao(impl: DB_Impl): DbReferralsRuleDao_DB_Impl {
			return createReferralsRuleDao(impl)
		}

		/**
		 * Builds a new class-booking DAO on every call.
		 */
		@JvmStatic
		fun unClassBookingDao(impl: DB_Impl): DbClassBookingDao_DB_Impl {
			return createClassBookingDao(impl)
		}

		/**
		 * Builds a new remote-account DAO on every call.
		 */
		@JvmStatic
		fun unRemoteAccountDao(impl: DB_Impl): DbRemoteAccountDao_DB_Impl {
			return createRemoteAccountDao(impl)
		}

		/**
		 * Builds a new club-limit DAO on every call.
		 */
		@JvmStatic
		fun unClubLimitDao(impl: DB_Impl): DbClubLimitDao_DB_Impl {
			return createClubLimitDao(impl)
		}

		/**
		 * Builds a new exceptions DAO on every call.
		 */
		@JvmStatic
		fun unOpeningHoursExceptionsDao(impl: DB_Impl): DbOpeningHoursExceptionsDao_DB_Impl {
			return createOpeningHoursExceptionsDao(impl)
		}

		/**
		 * Builds a new classes DAO on every call.
		 */
		@JvmStatic
		fun unClassesDao(impl: DB_Impl): DbClassesDao_DB_Impl {
			return createClassesDao(impl)
		}

		/**
		 * Builds a new product-category link DAO on every call.
		 */
		@JvmStatic
		fun unProductProductCategoryDao(impl: DB_Impl): DbProductProductCategoryDao_DB_Impl {
			return createProductProductCategoryDao(impl)
		}

		/**
		 * Builds a new class-type DAO on every call.
		 */
		@JvmStatic
		fun unClassesTypeDao(impl: DB_Impl): DbClassesTypeDao_DB_Impl {
			return createClassesTypeDao(impl)
		}

		/**
		 * Builds a new class-reminder DAO on every call.
		 */
		@JvmStatic
		fun unClassReminderDao(impl: DB_Impl): DbClassReminderDao_DB_Impl {
			return createClassReminderDao(impl)
		}

		/**
		 * Builds a new favourite-club DAO on every call; it is the last accessor in the companion.
		 */
		@JvmStatic
		fun unFavouriteClubDao(impl: DB_Impl): DbFavouriteClubDao_DB_Impl {
			return createFavouriteClubDao(impl)
		}
	}

}
