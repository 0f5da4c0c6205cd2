package com.talsatro.perfectgym.db.unencrypted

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
import com.talsatro.perfectgym.db.dao.DbGoalDao
import com.talsatro.perfectgym.db.dao.DbGoalDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao
import com.talsatro.perfectgym.db.dao.DbGoalProgressDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao
import com.talsatro.perfectgym.db.dao.DbOpeningHoursExceptionsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbPaymentPlanDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao
import com.talsatro.perfectgym.db.dao.DbPendingOrderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreLevelDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao
import com.talsatro.perfectgym.db.dao.DbPerfectScoreSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao
import com.talsatro.perfectgym.db.dao.DbTorreRexBookingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao
import com.talsatro.perfectgym.db.dao.DbTorreRexTypeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbProductCategoryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductClubDao
import com.talsatro.perfectgym.db.dao.DbProductClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductDao
import com.talsatro.perfectgym.db.dao.DbProductDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao
import com.talsatro.perfectgym.db.dao.DbProductPaymentPlanDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao
import com.talsatro.perfectgym.db.dao.DbProductProductCategoryDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao
import com.talsatro.perfectgym.db.dao.DbPushNotificationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao
import com.talsatro.perfectgym.db.dao.DbRateAppPromptSettingsDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao
import com.talsatro.perfectgym.db.dao.DbReferralsPrizeDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao
import com.talsatro.perfectgym.db.dao.DbReferralsRuleDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountContractDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao
import com.talsatro.perfectgym.db.dao.DbRemoteAccountDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao
import com.talsatro.perfectgym.db.dao.DbTimelineActivityStatDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceActivityDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceConnectionDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao
import com.talsatro.perfectgym.db.dao.DbTrackingServiceDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao
import com.talsatro.perfectgym.db.dao.DbTrainerClubDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerDao
import com.talsatro.perfectgym.db.dao.DbTrainerDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao
import com.talsatro.perfectgym.db.dao.DbTrainerSkillDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbUrlDao
import com.talsatro.perfectgym.db.dao.DbUrlDao_DB_Impl
import kotlin.reflect.KClass

/**
 * Maps each DAO interface to the converter classes its implementation reports, so converters can
 * be looked up by the interface.
 */
class DB_Impl : DB() {
    /**
     * Builds a new map on every call, so a caller that changes the returned map does not affect
     * the result of the next call.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // mutableMapOf keeps insertion order, so iterating the result follows the order of the
        // lines below, not the alphabetical order of the imports.
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Each key is the DAO interface and each value comes from its matching _DB_Impl. Pairing
        // an interface with another DAO's implementation would file that DAO's converters under
        // the wrong key without any error.
        _typeConvertersMap[DbAccountDao::class] = DbAccountDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountNotificationsSettingsDao::class] = DbAccountNotificationsSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountPrivacySettingsDao::class] = DbAccountPrivacySettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAccountProductDao::class] = DbAccountProductDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbActivityConfigurationDao::class] = DbActivityConfigurationDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbAppInstallationIdentifierDao::class] = DbAppInstallationIdentifierDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbBannerDao::class] = DbBannerDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassBookingDao::class] = DbClassBookingDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesDao::class] = DbClassesDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesParticipantsDao::class] = DbClassesParticipantsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTagDao::class] = DbClassesTagDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypeDao::class] = DbClassesTypeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypeTagDao::class] = DbClassesTypeTagDao_DB_Impl.getRequiredConverters()
        // The visit entry sits before the rating entries here while the imports list them the
        // other way round. Lookup by key does not depend on this order; only iteration order does.
        _typeConvertersMap[DbClassesVisitDao::class] = DbClassesVisitDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesRatingDao::class] = DbClassesRatingDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassesTypesRatingSummaryDao::class] = DbClassesTypesRatingSummaryDao_DB_Impl.getRequiredConverters()
        // The reminder entries come after the classes entries, unlike in the imports. Moving lines
        // only changes iteration order.
        _typeConvertersMap[DbClassReminderDao::class] = DbClassReminderDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbClassReminderSettingsDao::class] = DbClassReminderSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbCompanyDao::class] = DbCompanyDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbContactDao::class] = DbContactDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbContractChargeDao::class] = DbContractChargeDao_DB_Impl.getRequiredConverters()
        // The club entries follow company, contact and contract-charge entries. Any position
        // works, as long as each DAO appears once.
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
        // The exceptions DAO is inserted before the plain opening-hours DAO. These are two
        // separate keys, so neither replaces the other.
        _typeConvertersMap[DbOpeningHoursExceptionsDao::class] = DbOpeningHoursExceptionsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbOpeningHoursDao::class] = DbOpeningHoursDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPaymentPlanDao::class] = DbPaymentPlanDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPendingOrderDao::class] = DbPendingOrderDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreDao::class] = DbPerfectScoreDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreLevelDao::class] = DbPerfectScoreLevelDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPerfectScoreSettingsDao::class] = DbPerfectScoreSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTorreRexBookingDao::class] = DbTorreRexBookingDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTorreRexTypeDao::class] = DbTorreRexTypeDao_DB_Impl.getRequiredConverters()
        // The product group is not sorted. Keep each product-related DAO under its own interface
        // key; a repeated key would silently replace the earlier value.
        _typeConvertersMap[DbProductDao::class] = DbProductDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductCategoryDao::class] = DbProductCategoryDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductClubDao::class] = DbProductClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductProductCategoryDao::class] = DbProductProductCategoryDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbProductPaymentPlanDao::class] = DbProductPaymentPlanDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbPushNotificationDao::class] = DbPushNotificationDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbRateAppPromptSettingsDao::class] = DbRateAppPromptSettingsDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbReferralsPrizeDao::class] = DbReferralsPrizeDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbReferralsRuleDao::class] = DbReferralsRuleDao_DB_Impl.getRequiredConverters()
        // The remote account DAO comes before its contract DAO. Both are still separate keys with
        // their own converter lists.
        _typeConvertersMap[DbRemoteAccountDao::class] = DbRemoteAccountDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbRemoteAccountContractDao::class] = DbRemoteAccountContractDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTimelineActivityDao::class] = DbTimelineActivityDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTimelineActivityStatDao::class] = DbTimelineActivityStatDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrackingServiceActivityDao::class] = DbTrackingServiceActivityDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrackingServiceConnectionDao::class] = DbTrackingServiceConnectionDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrackingServiceDao::class] = DbTrackingServiceDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrainerDao::class] = DbTrainerDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrainerClubDao::class] = DbTrainerClubDao_DB_Impl.getRequiredConverters()
        _typeConvertersMap[DbTrainerSkillDao::class] = DbTrainerSkillDao_DB_Impl.getRequiredConverters()
        // A DAO that is imported but has no line here is absent from the map, so a lookup for it
        // returns null rather than an empty list. A new DAO needs both its interface and its
        // _DB_Impl imported and an assignment added here.
        _typeConvertersMap[DbUrlDao::class] = DbUrlDao_DB_Impl.getRequiredConverters()
        // The declared type is a read-only Map, but the object returned is the mutable map built
        // above.
        return _typeConvertersMap
    }
}
