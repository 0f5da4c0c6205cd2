package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.db.dao.DbAccountProductDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbActivityConfigurationDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbAppInstallationIdentifierDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassBookingDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassReminderDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesDao_DB_Impl
import com.talsatro.perfectgym.db.dao.DbClassesTypeDao_DB_Impl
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

// Factory functions that create each DAO and static accessors that return them.
class DB_Impl : DB() {
	/**
	 * Each factory here builds a new DAO bound to the DB_Impl passed in. Nothing is cached, so two
	 * calls with the same impl give two separate DAO objects that share that impl.
	 */
	companion object {
		/**
		 * The database is taken as a parameter because companion members have no DB_Impl instance
		 * of their own. The returned DAO belongs to whichever impl the caller passes.
		 */
		private fun createTorreRexBookingDao(impl: DB_Impl): DbTorreRexBookingDao_DB_Impl {
			return DbTorreRexBookingDao_DB_Impl(impl)
		}

		private fun createContractChargeDao(impl: DB_Impl): DbContractChargeDao_DB_Impl {
			return DbContractChargeDao_DB_Impl(impl)
		}

		private fun createOpeningHoursDao(impl: DB_Impl): DbOpeningHoursDao_DB_Impl {
			return DbOpeningHoursDao_DB_Impl(impl)
		}

		private fun createGoalProgressDao(impl: DB_Impl): DbGoalProgressDao_DB_Impl {
			return DbGoalProgressDao_DB_Impl(impl)
		}

		private fun createTrackingServiceDao(impl: DB_Impl): DbTrackingServiceDao_DB_Impl {
			return DbTrackingServiceDao_DB_Impl(impl)
		}

		private fun createContactDao(impl: DB_Impl): DbContactDao_DB_Impl {
			return DbContactDao_DB_Impl(impl)
		}

		private fun createPendingOrderDao(impl: DB_Impl): DbPendingOrderDao_DB_Impl {
			return DbPendingOrderDao_DB_Impl(impl)
		}

		private fun createFavouritesSettingsDao(impl: DB_Impl): DbFavouritesSettingsDao_DB_Impl {
			return DbFavouritesSettingsDao_DB_Impl(impl)
		}

		private fun createTrainerSkillDao(impl: DB_Impl): DbTrainerSkillDao_DB_Impl {
			return DbTrainerSkillDao_DB_Impl(impl)
		}

		private fun createReferralsRuleDao(impl: DB_Impl): DbReferralsRuleDao_DB_Impl {
			return DbReferralsRuleDao_DB_Impl(impl)
		}

		private fun createRemoteAccountDao(impl: DB_Impl): DbRemoteAccountDao_DB_Impl {
			return DbRemoteAccountDao_DB_Impl(impl)
		}

		private fun createClubLimitDao(impl: DB_Impl): DbClubLimitDao_DB_Impl {
			return DbClubLimitDao_DB_Impl(impl)
		}

		/**
		 * Same pattern as the other factories. The return type sits on its own line only for
		 * length.
		 */
		private fun createOpeningHoursExceptionsDao(impl: DB_Impl):
				DbOpeningHoursExceptionsDao_DB_Impl {
			return DbOpeningHoursExceptionsDao_DB_Impl(impl)
		}

		private fun createProductProductCategoryDao(impl: DB_Impl):
				DbProductProductCategoryDao_DB_Impl {
			return DbProductProductCategoryDao_DB_Impl(impl)
		}

		private fun createFavouriteClubDao(impl: DB_Impl): DbFavouriteClubDao_DB_Impl {
			return DbFavouriteClubDao_DB_Impl(impl)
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

		@JvmStatic
		fun unEquipmentDao(impl: DB_Impl): DbEquipmentDao_DB_Impl {
			return createEquipmentDao(impl)
		}

		@JvmStatic
		fun unFavouriteClassesDao(impl: DB_Impl): DbFavouriteClassesDao_DB_Impl {
			return createFavouriteClassesDao(impl)
		}

		@JvmStatic
		fun unPaymentPlanDao(impl: DB_Impl): DbPaymentPlanDao_DB_Impl {
			return createPaymentPlanDao(impl)
		}

		/**
		 * A new booking DAO is returned on every call. A caller that needs one shared instance has
		 * to keep the result itself.
		 */
		@JvmStatic
		fun unTorreRexBookingDao(impl: DB_Impl): DbTorreRexBookingDao_DB_Impl {
			return createTorreRexBookingDao(impl)
		}

		/**
		 * Follows the same forwarding rule as the other accessors. The result is a fresh DAO
		 * wrapping the given impl.
		 */
		@JvmStatic
		fun unAppInstallationIdentifierDao(impl: DB_Impl): DbAppInstallationIdentifierDao_DB_Impl {
			return createAppInstallationIdentifierDao(impl)
		}

		@JvmStatic
		fun unContractChargeDao(impl: DB_Impl): DbContractChargeDao_DB_Impl {
			return createContractChargeDao(impl)
		}

		@JvmStatic
		fun unOpeningHoursDao(impl: DB_Impl): DbOpeningHoursDao_DB_Impl {
			return createOpeningHoursDao(impl)
		}

		@JvmStatic
		fun unGoalProgressDao(impl: DB_Impl): DbGoalProgressDao_DB_Impl {
			return createGoalProgressDao(impl)
		}

		/**
		 * Like every accessor here, this returns a new object per call, with no null check on impl
		 * beyond Kotlin's non-null parameter type.
		 */
		@JvmStatic
		fun unActivityConfigurationDao(impl: DB_Impl): DbActivityConfigurationDao_DB_Impl {
			return createActivityConfigurationDao(impl)
		}

		@JvmStatic
		fun unTrackingServiceDao(impl: DB_Impl): DbTrackingServiceDao_DB_Impl {
			return createTrackingServiceDao(impl)
		}

		@JvmStatic
		fun unContactDao(impl: DB_Impl): DbContactDao_DB_Impl {
			return createContactDao(impl)
		}

		@JvmStatic
		fun unPendingOrderDao(impl: DB_Impl): DbPendingOrderDao_DB_Impl {
			return createPendingOrderDao(impl)
		}

		@JvmStatic
		fun unFavouritesSettingsDao(impl: DB_Impl): DbFavouritesSettingsDao_DB_Impl {
			return createFavouritesSettingsDao(impl)
		}

		@JvmStatic
		fun unTrainerSkillDao(impl: DB_Impl): DbTrainerSkillDao_DB_Impl {
			return createTrainerSkillDao(impl)
		}

		/**
		 * Non-null parameter types mean a Java caller passing null fails at this entry point,
		 * before any DAO is built.
		 */
		@JvmStatic
		fun unAccountProductDao(impl: DB_Impl): DbAccountProductDao_DB_Impl {
			return createAccountProductDao(impl)
		}

		@JvmStatic
		fun unReferralsRuleDao(impl: DB_Impl): DbReferralsRuleDao_DB_Impl {
			return createReferralsRuleDao(impl)
		}

		@JvmStatic
		fun unClassBookingDao(impl: DB_Impl): DbClassBookingDao_DB_Impl {
			return createClassBookingDao(impl)
		}

		@JvmStatic
		fun unRemoteAccountDao(impl: DB_Impl): DbRemoteAccountDao_DB_Impl {
			return createRemoteAccountDao(impl)
		}

		@JvmStatic
		fun unClubLimitDao(impl: DB_Impl): DbClubLimitDao_DB_Impl {
			return createClubLimitDao(impl)
		}

		@JvmStatic
		fun unOpeningHoursExceptionsDao(impl: DB_Impl): DbOpeningHoursExceptionsDao_DB_Impl {
			return createOpeningHoursExceptionsDao(impl)
		}

		@JvmStatic
		fun unClassesDao(impl: DB_Impl): DbClassesDao_DB_Impl {
			return createClassesDao(impl)
		}

		@JvmStatic
		fun unProductProductCategoryDao(impl: DB_Impl): DbProductProductCategoryDao_DB_Impl {
			return createProductProductCategoryDao(impl)
		}

		@JvmStatic
		fun unClassesTypeDao(impl: DB_Impl): DbClassesTypeDao_DB_Impl {
			return createClassesTypeDao(impl)
		}

		@JvmStatic
		fun unClassReminderDao(impl: DB_Impl): DbClassReminderDao_DB_Impl {
			return createClassReminderDao(impl)
		}

		@JvmStatic
		fun unFavouriteClubDao(impl: DB_Impl): DbFavouriteClubDao_DB_Impl {
			// This is the last accessor. Adding a DAO means adding both a create* factory and a
			// matching @JvmStatic un* accessor in this companion.
			return createFavouriteClubDao(impl)
		}
	}
}
