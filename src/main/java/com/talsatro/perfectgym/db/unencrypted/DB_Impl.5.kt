package com.talsatro.perfectgym.db.unencrypted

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

// Each DAO is created lazily on first access through a provider and cast to its DAO type.
public class DB_Impl : DB() {
  /**
   * Each provider picks its DAO by the integer passed in, so the number must match the DAO this
   * field is cast to in its accessor. Numbers are not in field order here: opening hours uses 19
   * while opening hours exceptions uses 18, and the goal DAOs start at 16.
   */
  private val _dbGoalDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 16))

  private val _dbGoalProgressDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 17))

  /**
   * This takes 19 and the next field takes 18; swapping them would hand each accessor the other
   * DAO and fail with a ClassCastException on first use.
   */
  private val _dbOpeningHoursDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 19))

  private val _dbOpeningHoursExceptionsDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 18))

  private val _dbPaymentPlanDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 20))

  private val _dbPendingOrderDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 21))

  /**
   * 22 is not used by this provider in this class, so the perfect score numbers run 23 to 25
   * rather than following on from 21.
   */
  private val _dbPerfectScoreDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 23))

  private val _dbPerfectScoreLevelDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 24))

  private val _dbPerfectScoreSettingsDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 25))

  /**
   * 26 is not used by this provider in this class.
   */
  private val _dbTorreRexBookingDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 27))

  private val _dbTorreRexTypeDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 28))

  private val _dbProductDao: Lazy<Any> = lazy(UnencryptedDbProvider(this, 29))

  /**
   * From here the numbering restarts at 0 on a second provider class, so a number alone does not
   * identify a DAO; the provider class and the number together do.
   */
  private val _dbProductCategoryDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 0))

  private val _dbProductClubDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 1))

  private val _dbProductProductCategoryDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 2))

  /**
   * 3 is not used by this extra provider in this class, so the payment plan link uses 4.
   */
  private val _dbProductPaymentPlanDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 4))

  private val _dbPushNotificationDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 5))

  private val _dbRateAppPromptSettingsDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 6))

  private val _dbReferralsPrizeDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 7))

  /**
   * 8 is not used by this extra provider in this class.
   */
  private val _dbReferralsRuleDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 9))

  private val _dbRemoteAccountDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 10))

  private val _dbRemoteAccountContractDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 11))

  private val _dbTimelineActivityDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 12))

  private val _dbTimelineActivityStatDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 13))

  /**
   * 14 is not used by this extra provider in this class.
   */
  private val _dbTrackingServiceActivityDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 15))

  private val _dbTrackingServiceConnectionDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 16))

  private val _dbTrackingServiceDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 17))

  /**
   * As with opening hours, this takes 19 and the trainer DAO below takes 18, so the order of the
   * fields does not follow the numbers.
   */
  private val _dbTrainerClubDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 19))

  private val _dbTrainerDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 18))

  /**
   * 20 is not used by this extra provider in this class.
   */
  private val _dbTrainerSkillDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 21))

  private val _dbUrlDao: Lazy<Any> = lazy(UnencryptedDbExtraProvider(this, 22))

  /**
   * Each accessor reads the lazy value, which runs the provider once and then returns the same
   * instance. The cast is checked only when the accessor is called, so a wrong provider number
   * shows up at run time rather than at compile time.
   */
  public override fun goalDao(): DbGoalDao = _dbGoalDao.value as DbGoalDao

  public override fun goalProgressDao(): DbGoalProgressDao = _dbGoalProgressDao.value as DbGoalProgressDao

  public override fun openingHoursDao(): DbOpeningHoursDao = _dbOpeningHoursDao.value as DbOpeningHoursDao

  public override fun openingHoursExceptionsDao(): DbOpeningHoursExceptionsDao =
      _dbOpeningHoursExceptionsDao.value as DbOpeningHoursExceptionsDao

  public override fun paymentPlanDao(): DbPaymentPlanDao = _dbPaymentPlanDao.value as DbPaymentPlanDao

  public override fun pendingOrderDao(): DbPendingOrderDao = _dbPendingOrderDao.value as DbPendingOrderDao

  public override fun perfectScoreDao(): DbPerfectScoreDao = _dbPerfectScoreDao.value as DbPerfectScoreDao

  public override fun perfectScoreLevelDao(): DbPerfectScoreLevelDao =
      _dbPerfectScoreLevelDao.value as DbPerfectScoreLevelDao

  public override fun perfectScoreSettingsDao(): DbPerfectScoreSettingsDao =
      _dbPerfectScoreSettingsDao.value as DbPerfectScoreSettingsDao

  public override fun torreRexBookingsDao(): DbTorreRexBookingDao =
      _dbTorreRexBookingDao.value as DbTorreRexBookingDao

  public override fun torreRexTypesDao(): DbTorreRexTypeDao =
      _dbTorreRexTypeDao.value as DbTorreRexTypeDao

  public override fun productDao(): DbProductDao = _dbProductDao.value as DbProductDao

  public override fun productCategoryDao(): DbProductCategoryDao = _dbProductCategoryDao.value as
      DbProductCategoryDao

  public override fun productClubDao(): DbProductClubDao = _dbProductClubDao.value as DbProductClubDao

  public override fun productProductCategoryDao(): DbProductProductCategoryDao =
      _dbProductProductCategoryDao.value as DbProductProductCategoryDao

  public override fun productPaymentPlanDao(): DbProductPaymentPlanDao =
      _dbProductPaymentPlanDao.value as DbProductPaymentPlanDao

  public override fun pushNotificationDao(): DbPushNotificationDao =
      _dbPushNotificationDao.value as DbPushNotificationDao

  public override fun rateAppPromptSettingsDao(): DbRateAppPromptSettingsDao =
      _dbRateAppPromptSettingsDao.value as DbRateAppPromptSettingsDao

  public override fun referralsPrizeDao(): DbReferralsPrizeDao = _dbReferralsPrizeDao.value as DbReferralsPrizeDao

  public override fun referralsRuleDao(): DbReferralsRuleDao = _dbReferralsRuleDao.value as DbReferralsRuleDao

  public override fun remoteAccountDao(): DbRemoteAccountDao = _dbRemoteAccountDao.value as DbRemoteAccountDao

  public override fun remoteAccountContractDao(): DbRemoteAccountContractDao =
      _dbRemoteAccountContractDao.value as DbRemoteAccountContractDao

  public override fun timelineActivitiesDao(): DbTimelineActivityDao =
      _dbTimelineActivityDao.value as DbTimelineActivityDao

  public override fun timelineActivitiesStatsDao(): DbTimelineActivityStatDao =
      _dbTimelineActivityStatDao.value as DbTimelineActivityStatDao

  public override fun trackingServiceActivityDao(): DbTrackingServiceActivityDao =
      _dbTrackingServiceActivityDao.value as DbTrackingServiceActivityDao

  public override fun trackingServiceConnectionDao(): DbTrackingServiceConnectionDao =
      _dbTrackingServiceConnectionDao.value as DbTrackingServiceConnectionDao

  public override fun trackingServiceDao(): DbTrackingServiceDao =
      _dbTrackingServiceDao.value as DbTrackingServiceDao

  /**
   * The trainer accessor reads the field built with number 18 and the trainer club accessor reads
   * the one built with 19. The accessors are listed in a different order from the fields, so the
   * cast type is what ties each one to its number.
   */
  public override fun trainerDao(): DbTrainerDao = _dbTrainerDao.value as DbTrainerDao

  public override fun trainerClubDao(): DbTrainerClubDao = _dbTrainerClubDao.value as DbTrainerClubDao

  public override fun trainerSkillDao(): DbTrainerSkillDao = _dbTrainerSkillDao.value as DbTrainerSkillDao

  public override fun urlDao(): DbUrlDao = _dbUrlDao.value as DbUrlDao
}
