package com.talsatro.perfectgym.db.unencrypted

import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DaysFilter
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbAccountNotificationsSettings
import com.talsatro.perfectgym.data.DbAccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccountProduct
import com.talsatro.perfectgym.data.DbActivityConfiguration
import com.talsatro.perfectgym.data.DbAppInstallationIdentifier
import com.talsatro.perfectgym.data.DbBanner
import com.talsatro.perfectgym.data.DbClassBooking
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.DbClassReminderDialogSettings
import com.talsatro.perfectgym.data.DbClasses
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.DbClassesRating
import com.talsatro.perfectgym.data.DbClassesTag
import com.talsatro.perfectgym.data.DbClassesType
import com.talsatro.perfectgym.data.DbClassesTypeTag
import com.talsatro.perfectgym.data.DbClassesTypesRatingSummary
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbClubLimit
import com.talsatro.perfectgym.data.DbClubPhoto
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbContact
import com.talsatro.perfectgym.data.DbContractCharge
import com.talsatro.perfectgym.data.DbEquipment
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbFavouriteClassType
import com.talsatro.perfectgym.data.DbFavouriteClub
import com.talsatro.perfectgym.data.DbFavouriteTrainer
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbFeatureSetting
import com.talsatro.perfectgym.data.DbGoal
import com.talsatro.perfectgym.data.DbGoalProgress
import com.talsatro.perfectgym.data.DbOpeningHours
import com.talsatro.perfectgym.data.DbOpeningHoursException
import com.talsatro.perfectgym.data.DbPaymentPlan
import com.talsatro.perfectgym.data.DbPendingOrder
import com.talsatro.perfectgym.data.DbPerfectScore
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbPerfectScoreSettings
import com.talsatro.perfectgym.data.DbTorreRexBooking
import com.talsatro.perfectgym.data.DbTorreRexType
import com.talsatro.perfectgym.data.DbProduct
import com.talsatro.perfectgym.data.DbProductCategory
import com.talsatro.perfectgym.data.DbProductClub
import com.talsatro.perfectgym.data.DbProductPaymentPlan
import com.talsatro.perfectgym.data.DbProductProductCategory
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.DbRateAppPromptSettings
import com.talsatro.perfectgym.data.DbReferralsPrize
import com.talsatro.perfectgym.data.DbReferralsRule
import com.talsatro.perfectgym.data.DbRemoteAccount
import com.talsatro.perfectgym.data.DbRemoteAccountContract
import com.talsatro.perfectgym.data.DbTimelineActivity
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.DbTrackingService
import com.talsatro.perfectgym.data.DbTrackingServiceActivity
import com.talsatro.perfectgym.data.DbTrackingServiceConnection
import com.talsatro.perfectgym.data.DbTrainer
import com.talsatro.perfectgym.data.DbTrainerClub
import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.data.DbUrl
import app.support.s8_2
import qg.a_2
import qg.g_2
import qg.p_2
import java.io.Closeable
import java.time.Instant

/**
 * Storage contract for locally kept gym, account and membership data. It extends Closeable, so
 * whoever opens an implementation owns it and must call close() when done. Every write returns a_2
 * and every stream returns g_2, so callers compose results through those types rather than getting
 * values back directly.
 */
interface IPerfectGymDb : Closeable {

    /**
     * Takes one identifier, not a list, unlike most save methods here.
     */
    fun saveDbAppInstallationIdentifier(identifier: DbAppInstallationIdentifier): a_2

    fun saveDbAccounts(accounts: List<DbAccount>): a_2

    fun saveDbRemoteAccounts(remoteAccounts: List<DbRemoteAccount>): a_2

    fun saveDbClubs(clubs: List<DbClub>): a_2

    fun saveDbContractCharges(contractCharges: List<DbContractCharge>): a_2

    fun saveDbRemoteAccountContracts(remoteAccountContracts: List<DbRemoteAccountContract>): a_2

    fun saveDbRemotePaymentPlans(remotePaymentPlans: List<DbPaymentPlan>): a_2

    fun saveDbGoals(goals: List<DbGoal>): a_2

    fun saveDbGoalsProgresses(goalsProgresses: List<DbGoalProgress>): a_2

    fun saveDbPerfectScoreLevels(levels: List<DbPerfectScoreLevel>): a_2

    fun saveDbFeatureSettings(settings: List<DbFeatureSetting>): a_2

    fun saveDbClubsPhotos(clubsPhotos: List<DbClubPhoto>): a_2

    fun saveDbClassesTypes(classesTypes: List<DbClassesType>): a_2

    fun saveDbClasses(classes: List<DbClasses>): a_2

    fun saveDbOpeningHours(hours: List<DbOpeningHours>): a_2

    fun saveDbOpeningHoursExceptions(hoursExceptions: List<DbOpeningHoursException>): a_2

    fun saveDbPushNotifications(notifications: List<DbPushNotification>): a_2

    fun saveDbProducts(products: List<DbProduct>): a_2

    fun saveDbCompanies(companies: List<DbCompany>): a_2

    fun saveDbFamilyMembers(members: List<DbFamilyMember>): a_2

    fun saveDbClubsLimits(clubLimits: List<DbClubLimit>): a_2

    fun saveDbEquipment(equipment: List<DbEquipment>): a_2

    fun saveDbTimelineActivities(timelineActivities: List<DbTimelineActivity>): a_2

    fun saveDbTrainers(trainers: List<DbTrainer>): a_2

    fun saveDbReferralsRules(referralsRules: List<DbReferralsRule>): a_2

    fun saveDbReferralsPrizes(referralsPrizes: List<DbReferralsPrize>): a_2

    fun saveDbTorreRexTypes(torreRexTypes: List<DbTorreRexType>): a_2

    fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): a_2

    fun saveDbAccountPrivacySettings(settings: List<DbAccountPrivacySettings>): a_2

    fun saveDbAccountNotificationsSettings(settings: List<DbAccountNotificationsSettings>): a_2

    fun saveDbBanners(banners: List<DbBanner>): a_2

    fun saveDbTorreRexBookings(bookings: List<DbTorreRexBooking>): a_2

    fun saveDbClassesTypesTags(classesTypesTags: List<DbClassesTypeTag>): a_2

    fun saveDbClassesTags(classesTags: List<DbClassesTag>): a_2

    fun saveDbClassesVisits(classesVisits: List<DbClassesVisit>): a_2

    fun saveDbClassesRatings(classesRatings: List<DbClassesRating>): a_2

    fun saveDbClassesParticipants(classesParticipants: List<DbClassesParticipant>): a_2

    fun saveDbClassBookings(bookings: List<DbClassBooking>): a_2

    fun saveDbClassesTypesRatingSummaries(classesTypesRatingSummaries: List<DbClassesTypesRatingSummary>): a_2

    fun saveDbActivitiesConfigurations(activitiesConfigurations: List<DbActivityConfiguration>): a_2

    fun saveDbAccountProducts(accountProducts: List<DbAccountProduct>): a_2

    fun saveDbContacts(contacts: List<DbContact>): a_2

    fun saveDbUrls(urls: List<DbUrl>): a_2

    fun saveDbTrainersClubs(trainersClubs: List<DbTrainerClub>): a_2

    fun saveDbTrainersSkills(skills: List<DbTrainerSkill>): a_2

    fun saveDbProductsClubs(productsClubs: List<DbProductClub>): a_2

    fun saveDbProductPaymentPlans(productPaymentPlans: List<DbProductPaymentPlan>): a_2

    fun saveDbProductsCategories(productCategories: List<DbProductCategory>): a_2

    fun saveDbProductProductCategories(productProductCategories: List<DbProductProductCategory>): a_2

    fun saveDbFavouriteClubs(favouriteClubs: List<DbFavouriteClub>): a_2

    fun saveDbFavouriteClasses(classes: List<DbFavouriteClassType>): a_2

    fun saveDbFavouriteTrainers(favouriteTrainers: List<DbFavouriteTrainer>): a_2

    /**
     * Single-item save, separate from saveDbClassReminders below. Use it when only one reminder
     * changes.
     */
    fun saveDbClassReminder(reminder: DbClassReminder): a_2

    fun saveDbClassReminders(reminders: List<DbClassReminder>): a_2

    /**
     * Settings-style types here and below are saved as one object, not a list.
     */
    fun saveDbClassReminderSettings(settings: DbClassReminderDialogSettings): a_2

    fun saveDbTimelineActivitiesStats(timelineActivitiesStats: List<DbTimelineActivityStat>): a_2

    fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): a_2

    fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): a_2

    fun saveDbTrackingServices(trackingServices: List<DbTrackingService>): a_2

    fun saveDbTrackingServicesActivities(trackingServicesActivities: List<DbTrackingServiceActivity>): a_2

    fun saveDbTrackingServicesConnections(trackingServicesConnections: List<DbTrackingServiceConnection>): a_2

    fun saveDbPerfectScores(perfectScores: List<DbPerfectScore>): a_2

    fun saveDbFavouritesSettings(settings: DbFavouritesSettings): a_2

    /**
     * Returns s8_2, not DbAppInstallationIdentifier. Use loadDbAppInstallationIdentifierToMigrate
     * when the stored row itself is needed.
     */
    fun loadDbAppInstallationIdentifier(): p_2<s8_2>

    fun loadDbAppInstallationIdentifierToMigrate(): p_2<DbAppInstallationIdentifier>

    /**
     * Returns a list even though the name is singular. Callers must handle an empty or
     * multi-element result.
     */
    fun loadDbUserAccount(): p_2<List<DbAccount>>

    fun loadDbRemoteAccounts(): p_2<List<DbRemoteAccount>>

    fun loadDbClubs(): p_2<List<DbClub>>

    fun loadDbCompanies(): p_2<List<DbCompany>>

    fun loadDbPendingOrders(): p_2<List<DbPendingOrder>>

    fun loadDbPerfectScoreSettings(): p_2<DbPerfectScoreSettings>

    fun loadDbFavouritesSettings(): p_2<DbFavouritesSettings>

    fun loadClassReminderSettings(): p_2<DbClassReminderDialogSettings>

    /**
     * Unlike the other load methods, this returns g_2 rather than p_2.
     */
    fun loadDbTrainersSkillsInCompany(companyId: Long): g_2

    /**
     * The MaxTimestamp loaders return a single Long per table. Some take a companyId and scope the
     * maximum to that company. The rest span the whole table, so the two kinds must not be mixed
     * up when comparing values.
     */
    fun loadDbAccountNotificationsSettingsMaxTimestamp(): p_2<Long>

    fun loadDbAccountPrivacySettingsMaxTimestamp(): p_2<Long>

    fun loadDbAccountProductsMaxTimestamp(): p_2<Long>

    fun loadDbAccountsMaxTimestamp(): p_2<Long>

    fun loadDbActivitiesConfigurationsMaxTimestamp(): p_2<Long>

    /**
     * Company-scoped: the result reflects only rows for this companyId.
     */
    fun loadDbBannersMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbClassBookingsMaxTimestamp(): p_2<Long>

    fun loadDbClassesMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbClassesParticipantsMaxTimestamp(): p_2<Long>

    fun loadDbClassesRatingMaxTimestamp(): p_2<Long>

    fun loadDbClassesTagMaxTimestamp(): p_2<Long>

    fun loadDbClassesTypeTagMaxTimestamp(): p_2<Long>

    fun loadDbClassesTypesMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbClassesTypesRatingSummariesMaxTimestamp(): p_2<Long>

    fun loadDbClassesVisitsMaxTimestamp(): p_2<Long>

    fun loadDbClubLimitsMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbClubsMaxTimestamp(): p_2<Long>

    fun loadDbClubsPhotosMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbCompaniesMaxTimestamp(): p_2<Long>

    fun loadDbContactsMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbContractChargesMaxTimestamp(): p_2<Long>

    fun loadDbEquipmentMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbFamilyMembersMaxTimestamp(): p_2<Long>

    fun loadDbFavouriteClassesMaxTimestamp(): p_2<Long>

    fun loadDbFavouriteClubsMaxTimestamp(): p_2<Long>

    fun loadDbFavouriteTrainersMaxTimestamp(): p_2<Long>

    fun loadDbFeatureSettingsMaxTimestamp(): p_2<Long>

    fun loadDbGoalsMaxTimestamp(): p_2<Long>

    fun loadDbGoalsProgressesMaxTimestamp(): p_2<Long>

    fun loadDbOpeningHoursExceptionsMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbOpeningHoursMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbPaymentPlansMaxTimestamp(): p_2<Long>

    fun loadDbPerfectScoreLevelsMaxTimestamp(): p_2<Long>

    fun loadDbTorreRexBookingsMaxTimestamp(): p_2<Long>

    fun loadDbTorreRexTypesMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbProductPaymentPlansMaxTimestamp(): p_2<Long>

    fun loadDbProductProductCategoriesMaxTimestamp(): p_2<Long>

    fun loadDbProductsCategoriesMaxTimestamp(): p_2<Long>

    fun loadDbProductsClubsMaxTimestamp(): p_2<Long>

    fun loadDbProductsMaxTimestamp(): p_2<Long>

    fun loadDbPushNotificationsMaxTimestamp(): p_2<Long>

    fun loadDbReferralsPrizesMaxTimestamp(): p_2<Long>

    fun loadDbReferralsRulesMaxTimestamp(): p_2<Long>

    fun loadDbRemoteAccountContractsMaxTimestamp(): p_2<Long>

    fun loadDbRemoteAccountsMaxTimestamp(): p_2<Long>

    fun loadDbTimelineActivitiesMaxTimestamp(): p_2<Long>

    fun loadDbTimelineActivitiesStatsMaxTimestamp(): p_2<Long>

    fun loadDbTrackingServicesActivitiesMaxTimestamp(): p_2<Long>

    fun loadDbTrackingServicesConnectionsMaxTimestamp(): p_2<Long>

    fun loadDbTrackingServicesMaxTimestamp(): p_2<Long>

    fun loadDbTrainersClubsMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbTrainersMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbTrainersSkillsMaxTimestamp(companyId: Long): p_2<Long>

    fun loadDbUrlsMaxTimestamp(companyId: Long): p_2<Long>

    fun userAccountS(): g_2

    fun appInstallationIdentifierS(): g_2

    fun accountNotificationSettingsS(): g_2

    fun accountPrivacySettingsS(): g_2

    fun clubsS(): g_2

    /**
     * Separate from clubsS; the two are not interchangeable.
     */
    fun visibleClubsS(): g_2

    fun availableProductsInClubS(clubId: Long): g_2

    fun companiesS(): g_2

    fun trainersInClubS(clubId: Long): g_2

    fun trainersInCompanyS(companyId: Long): g_2

    fun quanoVioS(filter: ClassesFilter): g_2

    /**
     * currentTime is passed in rather than read inside, so "upcoming" is relative to the caller's
     * clock. A null companyId is allowed here, unlike the other companyId parameters in this
     * interface.
     */
    fun upcomingQuanoVioS(currentTime: Instant, companyId: Long?): g_2

    fun classBookingsS(): g_2

    /**
     * Two pending-order streams exist. This one is named for the raw Db rows; pendingOrdersS is
     * the other.
     */
    fun dbPendingOrdersS(): g_2

    fun pendingOrdersS(): g_2

    /**
     * Keyed by the paymentId string, not a numeric id.
     */
    fun deletePendingOrder(paymentId: String): a_2

    fun clubS(clubId: Long): g_2

    /**
     * from and to bound the time window of the details. The caller supplies both ends.
     */
    fun clubDetailsS(clubId: Long, from: Instant, to: Instant): g_2

    fun trainerS(trainerId: Long): g_2

    fun referralsDetailsS(): g_2

    fun torreRexBookingsS(): g_2

    fun productPaymentPlansS(): g_2

    fun contractChargesS(): g_2

    /**
     * The answer is a p_2 of Boolean, not a stream, so it reflects the moment of the call only.
     */
    fun doClassBookingExist(bookingId: Long): p_2<Boolean>

    /**
     * The clear methods differ in scope: all data, user data, membership data, outdated entities,
     * deleted data, and then one method per table. Pick the narrowest one that fits the change.
     */
    fun clearAllData(): a_2

    fun clearUserData(): a_2

    fun clearMembershipData(): a_2

    /**
     * currentTime decides what counts as outdated. Passing a later instant can remove more rows.
     */
    fun clearOutdatedEntities(currentTime: Instant): a_2

    fun clearAllDeletedData(): a_2

    fun clearDbAccountNotificationsSettings(): a_2

    fun clearDbAccountPrivacySettings(): a_2

    fun clearDbAccountProducts(): a_2

    fun clearDbAccounts(): a_2

    fun clearDbActivitiesConfigurations(): a_2

    fun clearDbBanners(): a_2

    fun clearDbClassBookings(): a_2

    fun clearDbClassReminders(): a_2

    fun clearDbClasses(): a_2

    fun clearDbClassesParticipants(): a_2

    fun clearDbClassesRatings(): a_2

    fun clearDbClassesReminderSettings(): a_2

    fun clearDbClassesTags(): a_2

    fun clearDbClassesTypeTags(): a_2

    fun clearDbClassesTypes(): a_2

    fun clearDbClassesVisits(): a_2

    fun clearDbClubLimits(): a_2

    fun clearDbClubs(): a_2

    fun clearDbClubsPhotos(): a_2

    fun clearDbCompanies(): a_2

    fun clearDbContacts(): a_2

    fun clearDbContractCharges(): a_2

    fun clearDbEquipment(): a_2

    fun clearDbFamilyMembers(): a_2

    fun clearDbFavouriteClasses(): a_2

    fun clearDbFavouriteClubs(): a_2

    fun clearDbFavouriteTrainers(): a_2

    fun clearDbFavouritesSettings(): a_2

    fun clearDbFeatureSettings(): a_2

    fun clearDbGoals(): a_2

    fun clearDbGoalsProgresses(): a_2

    fun clearDbOpeningHours(): a_2

    fun clearDbOpeningHoursExceptions(): a_2

    fun clearDbPaymentPlans(): a_2

    fun clearDbPendingOrders(): a_2

    fun clearDbPerfectScoreLevels(): a_2

    fun clearDbPerfectScoreSettings(): a_2

    fun clearDbPerfectScores(): a_2

    fun clearDbTorreRexBookings(): a_2

    fun clearDbTorreRexTypes(): a_2

    fun clearDbProductPaymentPlans(): a_2

    fun clearDbProductProductCategories(): a_2

    fun clearDbProducts(): a_2

    fun clearDbProductsCategories(): a_2

    fun clearDbProductsClubs(): a_2

    fun clearDbPushNotifications(): a_2

    fun clearDbRateAppPromptSettings(): a_2

    fun clearDbReferralsPrizes(): a_2

    fun clearDbReferralsRules(): a_2

    fun clearDbRemoteAccountContracts(): a_2

    fun clearDbRemoteAccounts(): a_2

    fun clearDbTimelineActivities(): a_2

    fun clearDbTimelineActivitiesStats(): a_2

    fun clearDbTrackingServices(): a_2

    fun clearDbTrackingServicesActivities(): a_2

    fun clearDbTrackingServicesConnections(): a_2

    fun clearDbTrainers(): a_2

    fun clearDbTrainersClubs(): a_2

    fun clearDbTrainersSkills(): a_2

    fun clearDbUrls(): a_2

    fun bannersS(companyId: Long): g_2

    /**
     * now is supplied by the caller, so results depend on the instant given, not on when the
     * stream is read.
     */
    fun familyMembersS(companyId: Long, now: Instant): g_2

    fun torreRexTypesS(companyId: Long): g_2

    fun remoteAccountsDetailsS(): g_2

    fun remoteAccountContractsS(): g_2

    fun perfectScoreLevelsS(): g_2

    /**
     * One-shot read of the same data that featureSettingsS streams.
     */
    fun loadDbFeatureSettings(): p_2<List<DbFeatureSetting>>

    fun featureSettingsS(): g_2

    fun paymentPlanIdsS(companyId: Long): g_2

    fun daysWithClassesS(filter: DaysFilter): g_2

    fun classDetailsS(classId: Long): g_2

    fun classParticipantsS(classesId: Long): g_2

    fun daysWithBookedClassesS(filter: DaysFilter): g_2

    fun goalWithProgressesS(): g_2

    fun perfectScoreS(): g_2

    fun perfectScoreSettingsS(): g_2

    fun rateAppPromptSettingsS(): g_2

    fun trackingServicesWithConfigurationsS(): g_2

    fun pushNotificationsS(): g_2

    fun pushNotificationS(id: Long): g_2

    fun markNotificationAsRead(id: Long): a_2

    fun markAllNotificationsAsRead(): a_2

    fun classReminderSettingsS(): g_2

    fun loadDbClassReminders(): p_2<List<DbClassReminder>>

    /**
     * Deletes by passing the whole reminder object, not an id.
     */
    fun deleteDbClassReminder(reminder: DbClassReminder): a_2

    fun productCategoriesForCompanyS(companyId: Long): g_2

    fun timelineActivityWithStatsS(activityId: Long): g_2

    /**
     * types filters activities by string type. How an empty list behaves depends on the
     * implementation.
     */
    fun timelineActivitiesWithStatsS(types: List<String>): g_2

    fun trackingServicesS(): g_2

    fun trackingServiceWithConfigurationsS(trackingServiceId: Long): g_2

    /**
     * now is supplied by the caller, so results depend on the instant given.
     */
    fun boughtProductsS(now: Instant): g_2

    fun unratedClassesVisitsS(): g_2

    /**
     * One-shot counterpart of rateAppPromptSettingsS.
     */
    fun loadRateAppPromptSettings(): p_2<DbRateAppPromptSettings>
    fun favouritesSettingsS(): g_2
    fun favouriteTrainersS(): g_2
    fun favouriteClubsS(): g_2
    fun favouriteClassesS(): g_2
}
