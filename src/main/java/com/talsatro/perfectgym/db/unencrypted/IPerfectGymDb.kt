/*
 * Declares the storage contract for the app's unencrypted local database of gym, club, class,
 * product, account and membership data. The methods fall into families that share signatures. Save
 * methods take a batch of rows or one settings row and return Completable. Load methods give
 * one-shot Single reads, fourteen of whose MaxTimestamp members also take a companyId. Methods
 * ending in S give Observable<*> streams, and clear methods empty one entity set or a wider group.
 * Stream element types are erased to a star projection, so consumers must know and cast the
 * concrete type each stream emits.
 */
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
import app.support.ValueHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Closeable
import java.time.Instant

/**
 * Storage contract for locally kept gym, account and membership data. It extends Closeable, so
 * whoever opens an implementation owns it and must call close() when done. Every write returns Completable
 * and every stream returns Observable, so callers compose results through those types rather than getting
 * values back directly.
 */
interface IPerfectGymDb : Closeable {

    /**
     * Takes one identifier rather than a list, unlike most saves. It is read back by the two
     * loadDbAppInstallationIdentifier methods below and streamed by appInstallationIdentifierS.
     */
    fun saveDbAppInstallationIdentifier(identifier: DbAppInstallationIdentifier): Completable

    /**
     * Batch saves like this one take a whole list in one Completable. The signature does not say
     * whether an empty list is a no-op or whether a row whose key already exists is replaced; the
     * implementation decides both.
     */
    fun saveDbAccounts(accounts: List<DbAccount>): Completable

    fun saveDbRemoteAccounts(remoteAccounts: List<DbRemoteAccount>): Completable

    /**
     * Clubs written here come back as a list through loadDbClubs, as streams through clubsS,
     * visibleClubsS and clubS, and are removed by clearDbClubs.
     */
    fun saveDbClubs(clubs: List<DbClub>): Completable

    fun saveDbContractCharges(contractCharges: List<DbContractCharge>): Completable

    fun saveDbRemoteAccountContracts(remoteAccountContracts: List<DbRemoteAccountContract>): Completable

    /**
     * The name says remote payment plans, but the row type is DbPaymentPlan. The matching clear
     * and timestamp methods are clearDbPaymentPlans and loadDbPaymentPlansMaxTimestamp, so search
     * by those names when changing this set.
     */
    fun saveDbRemotePaymentPlans(remotePaymentPlans: List<DbPaymentPlan>): Completable

    fun saveDbGoals(goals: List<DbGoal>): Completable

    fun saveDbGoalsProgresses(goalsProgresses: List<DbGoalProgress>): Completable

    fun saveDbPerfectScoreLevels(levels: List<DbPerfectScoreLevel>): Completable

    fun saveDbFeatureSettings(settings: List<DbFeatureSetting>): Completable

    fun saveDbClubsPhotos(clubsPhotos: List<DbClubPhoto>): Completable

    fun saveDbClassesTypes(classesTypes: List<DbClassesType>): Completable

    fun saveDbClasses(classes: List<DbClasses>): Completable

    fun saveDbOpeningHours(hours: List<DbOpeningHours>): Completable

    fun saveDbOpeningHoursExceptions(hoursExceptions: List<DbOpeningHoursException>): Completable

    fun saveDbPushNotifications(notifications: List<DbPushNotification>): Completable

    fun saveDbProducts(products: List<DbProduct>): Completable

    fun saveDbCompanies(companies: List<DbCompany>): Completable

    fun saveDbFamilyMembers(members: List<DbFamilyMember>): Completable

    fun saveDbClubsLimits(clubLimits: List<DbClubLimit>): Completable

    fun saveDbEquipment(equipment: List<DbEquipment>): Completable

    fun saveDbTimelineActivities(timelineActivities: List<DbTimelineActivity>): Completable

    fun saveDbTrainers(trainers: List<DbTrainer>): Completable

    fun saveDbReferralsRules(referralsRules: List<DbReferralsRule>): Completable

    fun saveDbReferralsPrizes(referralsPrizes: List<DbReferralsPrize>): Completable

    fun saveDbTorreRexTypes(torreRexTypes: List<DbTorreRexType>): Completable

    /**
     * Pending orders are saved in batches here. They are removed one at a time by
     * deletePendingOrder, keyed by a String payment id, or all together by clearDbPendingOrders.
     */
    fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): Completable

    fun saveDbAccountPrivacySettings(settings: List<DbAccountPrivacySettings>): Completable

    fun saveDbAccountNotificationsSettings(settings: List<DbAccountNotificationsSettings>): Completable

    fun saveDbBanners(banners: List<DbBanner>): Completable

    fun saveDbTorreRexBookings(bookings: List<DbTorreRexBooking>): Completable

    fun saveDbClassesTypesTags(classesTypesTags: List<DbClassesTypeTag>): Completable

    fun saveDbClassesTags(classesTags: List<DbClassesTag>): Completable

    fun saveDbClassesVisits(classesVisits: List<DbClassesVisit>): Completable

    fun saveDbClassesRatings(classesRatings: List<DbClassesRating>): Completable

    fun saveDbClassesParticipants(classesParticipants: List<DbClassesParticipant>): Completable

    /**
     * Bookings saved here can be probed one id at a time through doClassBookingExist, or watched
     * as a whole through classBookingsS.
     */
    fun saveDbClassBookings(bookings: List<DbClassBooking>): Completable

    fun saveDbClassesTypesRatingSummaries(classesTypesRatingSummaries: List<DbClassesTypesRatingSummary>): Completable

    fun saveDbActivitiesConfigurations(activitiesConfigurations: List<DbActivityConfiguration>): Completable

    fun saveDbAccountProducts(accountProducts: List<DbAccountProduct>): Completable

    fun saveDbContacts(contacts: List<DbContact>): Completable

    fun saveDbUrls(urls: List<DbUrl>): Completable

    fun saveDbTrainersClubs(trainersClubs: List<DbTrainerClub>): Completable

    fun saveDbTrainersSkills(skills: List<DbTrainerSkill>): Completable

    fun saveDbProductsClubs(productsClubs: List<DbProductClub>): Completable

    fun saveDbProductPaymentPlans(productPaymentPlans: List<DbProductPaymentPlan>): Completable

    fun saveDbProductsCategories(productCategories: List<DbProductCategory>): Completable

    fun saveDbProductProductCategories(productProductCategories: List<DbProductProductCategory>): Completable

    fun saveDbFavouriteClubs(favouriteClubs: List<DbFavouriteClub>): Completable

    /**
     * The parameter is named classes but carries DbFavouriteClassType rows. The paired clear,
     * timestamp and stream methods also say Classes rather than ClassTypes.
     */
    fun saveDbFavouriteClasses(classes: List<DbFavouriteClassType>): Completable

    fun saveDbFavouriteTrainers(favouriteTrainers: List<DbFavouriteTrainer>): Completable

    /**
     * A single-reminder save that sits beside the list save below. Reminders are read back with
     * loadDbClassReminders and removed one by one through deleteDbClassReminder, which takes the
     * whole row rather than an id.
     */
    fun saveDbClassReminder(reminder: DbClassReminder): Completable

    fun saveDbClassReminders(reminders: List<DbClassReminder>): Completable

    /**
     * Read back by loadClassReminderSettings, which has no Db prefix, and streamed by
     * classReminderSettingsS. Cleared by clearDbClassesReminderSettings, whose name is plural
     * although this save takes one row.
     */
    fun saveDbClassReminderSettings(settings: DbClassReminderDialogSettings): Completable

    fun saveDbTimelineActivitiesStats(timelineActivitiesStats: List<DbTimelineActivityStat>): Completable

    fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): Completable

    /**
     * The only save without the Db prefix. It pairs with loadRateAppPromptSettings,
     * rateAppPromptSettingsS and clearDbRateAppPromptSettings.
     */
    fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): Completable

    fun saveDbTrackingServices(trackingServices: List<DbTrackingService>): Completable

    fun saveDbTrackingServicesActivities(trackingServicesActivities: List<DbTrackingServiceActivity>): Completable

    fun saveDbTrackingServicesConnections(trackingServicesConnections: List<DbTrackingServiceConnection>): Completable

    fun saveDbPerfectScores(perfectScores: List<DbPerfectScore>): Completable

    fun saveDbFavouritesSettings(settings: DbFavouritesSettings): Completable

    /**
     * Returns a ValueHolder, not DbAppInstallationIdentifier. Use loadDbAppInstallationIdentifierToMigrate
     * when the stored row itself is needed.
     */
    fun loadDbAppInstallationIdentifier(): Single<ValueHolder<DbAppInstallationIdentifier?>>

    /**
     * Returns the stored row itself. An RxJava Single cannot emit null, so a missing row cannot
     * come back as null here, unlike the ValueHolder variant above.
     */
    fun loadDbAppInstallationIdentifierToMigrate(): Single<DbAppInstallationIdentifier>

    /**
     * Singular in name but typed as List<DbAccount>, the same rows saveDbAccounts writes. Callers
     * must therefore handle zero entries or several.
     */
    fun loadDbUserAccount(): Single<List<DbAccount>>

    fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>>

    fun loadDbClubs(): Single<List<DbClub>>

    fun loadDbCompanies(): Single<List<DbCompany>>

    fun loadDbPendingOrders(): Single<List<DbPendingOrder>>

    /**
     * The settings loaders here and below return a non-null row inside a Single. Since a Single
     * never emits null, absence has to surface as an error or as a value the implementation
     * chooses.
     */
    fun loadDbPerfectScoreSettings(): Single<DbPerfectScoreSettings>

    fun loadDbFavouritesSettings(): Single<DbFavouritesSettings>

    fun loadClassReminderSettings(): Single<DbClassReminderDialogSettings>

    /**
     * Unlike the other load methods, this returns Observable rather than Single.
     */
    fun loadDbTrainersSkillsInCompany(companyId: Long): Observable<*>

    /**
     * Each MaxTimestamp method reduces one entity set to a single Long. A Single<Long> cannot
     * carry null, so what an empty set yields is fixed inside the implementation. Fourteen of
     * these also take a companyId argument.
     */
    fun loadDbAccountNotificationsSettingsMaxTimestamp(): Single<Long>

    fun loadDbAccountPrivacySettingsMaxTimestamp(): Single<Long>

    fun loadDbAccountProductsMaxTimestamp(): Single<Long>

    fun loadDbAccountsMaxTimestamp(): Single<Long>

    fun loadDbActivitiesConfigurationsMaxTimestamp(): Single<Long>

    fun loadDbBannersMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbClassBookingsMaxTimestamp(): Single<Long>

    fun loadDbClassesMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbClassesParticipantsMaxTimestamp(): Single<Long>

    fun loadDbClassesRatingMaxTimestamp(): Single<Long>

    fun loadDbClassesTagMaxTimestamp(): Single<Long>

    fun loadDbClassesTypeTagMaxTimestamp(): Single<Long>

    fun loadDbClassesTypesMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbClassesTypesRatingSummariesMaxTimestamp(): Single<Long>

    fun loadDbClassesVisitsMaxTimestamp(): Single<Long>

    fun loadDbClubLimitsMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbClubsMaxTimestamp(): Single<Long>

    fun loadDbClubsPhotosMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbCompaniesMaxTimestamp(): Single<Long>

    fun loadDbContactsMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbContractChargesMaxTimestamp(): Single<Long>

    fun loadDbEquipmentMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbFamilyMembersMaxTimestamp(): Single<Long>

    fun loadDbFavouriteClassesMaxTimestamp(): Single<Long>

    fun loadDbFavouriteClubsMaxTimestamp(): Single<Long>

    fun loadDbFavouriteTrainersMaxTimestamp(): Single<Long>

    fun loadDbFeatureSettingsMaxTimestamp(): Single<Long>

    fun loadDbGoalsMaxTimestamp(): Single<Long>

    fun loadDbGoalsProgressesMaxTimestamp(): Single<Long>

    fun loadDbOpeningHoursExceptionsMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbOpeningHoursMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbPaymentPlansMaxTimestamp(): Single<Long>

    fun loadDbPerfectScoreLevelsMaxTimestamp(): Single<Long>

    fun loadDbTorreRexBookingsMaxTimestamp(): Single<Long>

    fun loadDbTorreRexTypesMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbProductPaymentPlansMaxTimestamp(): Single<Long>

    fun loadDbProductProductCategoriesMaxTimestamp(): Single<Long>

    fun loadDbProductsCategoriesMaxTimestamp(): Single<Long>

    fun loadDbProductsClubsMaxTimestamp(): Single<Long>

    fun loadDbProductsMaxTimestamp(): Single<Long>

    fun loadDbPushNotificationsMaxTimestamp(): Single<Long>

    fun loadDbReferralsPrizesMaxTimestamp(): Single<Long>

    fun loadDbReferralsRulesMaxTimestamp(): Single<Long>

    fun loadDbRemoteAccountContractsMaxTimestamp(): Single<Long>

    fun loadDbRemoteAccountsMaxTimestamp(): Single<Long>

    fun loadDbTimelineActivitiesMaxTimestamp(): Single<Long>

    fun loadDbTimelineActivitiesStatsMaxTimestamp(): Single<Long>

    fun loadDbTrackingServicesActivitiesMaxTimestamp(): Single<Long>

    fun loadDbTrackingServicesConnectionsMaxTimestamp(): Single<Long>

    fun loadDbTrackingServicesMaxTimestamp(): Single<Long>

    fun loadDbTrainersClubsMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbTrainersMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbTrainersSkillsMaxTimestamp(companyId: Long): Single<Long>

    fun loadDbUrlsMaxTimestamp(companyId: Long): Single<Long>

    /**
     * From here on, streams return Observable<*>. With a star projection, items arrive typed as
     * Any?, so a subscriber must cast to the concrete type. A wrong cast compiles and fails only
     * at runtime.
     */
    fun userAccountS(): Observable<*>

    fun appInstallationIdentifierS(): Observable<*>

    fun accountNotificationSettingsS(): Observable<*>

    fun accountPrivacySettingsS(): Observable<*>

    fun clubsS(): Observable<*>

    fun visibleClubsS(): Observable<*>

    /**
     * Keyed by club id, whereas productCategoriesForCompanyS and paymentPlanIdsS are keyed by
     * company id. Passing one kind of id where the other is expected compiles, since both are
     * Long.
     */
    fun availableProductsInClubS(clubId: Long): Observable<*>

    fun companiesS(): Observable<*>

    /**
     * Trainers can be streamed by club id here or by company id on the next line. Both parameters
     * are plain Long, so the compiler cannot catch a swapped id.
     */
    fun trainersInClubS(clubId: Long): Observable<*>

    fun trainersInCompanyS(companyId: Long): Observable<*>

    /**
     * Takes a ClassesFilter, whereas daysWithClassesS and daysWithBookedClassesS take a
     * DaysFilter.
     */
    fun quanoVioS(filter: ClassesFilter): Observable<*>

    /**
     * Here companyId is nullable, unlike every other companyId parameter in this interface. The
     * current time is passed in rather than read inside, so the caller fixes the reference
     * instant.
     */
    fun upcomingQuanoVioS(currentTime: Instant, companyId: Long?): Observable<*>

    fun classBookingsS(): Observable<*>

    /**
     * dbPendingOrdersS and pendingOrdersS share the erased Observable<*> type, so the compiler
     * will not flag a subscriber that uses one in place of the other.
     */
    fun dbPendingOrdersS(): Observable<*>

    fun pendingOrdersS(): Observable<*>

    /**
     * Keyed by a String payment id rather than the Long ids most other single-row methods use.
     */
    fun deletePendingOrder(paymentId: String): Completable

    fun clubS(clubId: Long): Observable<*>

    /**
     * The range arrives as two separate Instants. Nothing in the signature checks that from
     * precedes to.
     */
    fun clubDetailsS(clubId: Long, from: Instant, to: Instant): Observable<*>

    fun trainerS(trainerId: Long): Observable<*>

    fun referralsDetailsS(): Observable<*>

    fun torreRexBookingsS(): Observable<*>

    fun productPaymentPlansS(): Observable<*>

    fun contractChargesS(): Observable<*>

    /**
     * The answer is a Single of Boolean, not a stream, so it reflects the moment of the call only.
     */
    fun doClassBookingExist(bookingId: Long): Single<Boolean>

    /**
     * The three bulk clears here cover wider groups than the per-entity clears further down. Which
     * tables each group includes is decided by the implementation.
     */
    fun clearAllData(): Completable

    fun clearUserData(): Completable

    fun clearMembershipData(): Completable

    /**
     * What counts as outdated is measured against the instant the caller passes in, not against a
     * clock read inside.
     */
    fun clearOutdatedEntities(currentTime: Instant): Completable

    fun clearAllDeletedData(): Completable

    /**
     * From here, each clear empties one entity set and mostly mirrors a save above. The names do
     * not always match exactly: clearDbPaymentPlans pairs with saveDbRemotePaymentPlans, and
     * clearDbClassesReminderSettings with saveDbClassReminderSettings.
     */
    fun clearDbAccountNotificationsSettings(): Completable

    fun clearDbAccountPrivacySettings(): Completable

    fun clearDbAccountProducts(): Completable

    fun clearDbAccounts(): Completable

    fun clearDbActivitiesConfigurations(): Completable

    fun clearDbBanners(): Completable

    fun clearDbClassBookings(): Completable

    /**
     * Empties all reminders at once, whereas deleteDbClassReminder removes a single row.
     */
    fun clearDbClassReminders(): Completable

    fun clearDbClasses(): Completable

    fun clearDbClassesParticipants(): Completable

    fun clearDbClassesRatings(): Completable

    fun clearDbClassesReminderSettings(): Completable

    fun clearDbClassesTags(): Completable

    fun clearDbClassesTypeTags(): Completable

    fun clearDbClassesTypes(): Completable

    fun clearDbClassesVisits(): Completable

    fun clearDbClubLimits(): Completable

    fun clearDbClubs(): Completable

    fun clearDbClubsPhotos(): Completable

    fun clearDbCompanies(): Completable

    fun clearDbContacts(): Completable

    fun clearDbContractCharges(): Completable

    fun clearDbEquipment(): Completable

    fun clearDbFamilyMembers(): Completable

    fun clearDbFavouriteClasses(): Completable

    fun clearDbFavouriteClubs(): Completable

    fun clearDbFavouriteTrainers(): Completable

    fun clearDbFavouritesSettings(): Completable

    fun clearDbFeatureSettings(): Completable

    fun clearDbGoals(): Completable

    fun clearDbGoalsProgresses(): Completable

    fun clearDbOpeningHours(): Completable

    fun clearDbOpeningHoursExceptions(): Completable

    fun clearDbPaymentPlans(): Completable

    fun clearDbPendingOrders(): Completable

    fun clearDbPerfectScoreLevels(): Completable

    fun clearDbPerfectScoreSettings(): Completable

    fun clearDbPerfectScores(): Completable

    fun clearDbTorreRexBookings(): Completable

    fun clearDbTorreRexTypes(): Completable

    fun clearDbProductPaymentPlans(): Completable

    fun clearDbProductProductCategories(): Completable

    fun clearDbProducts(): Completable

    fun clearDbProductsCategories(): Completable

    fun clearDbProductsClubs(): Completable

    /**
     * Clears stored notifications outright, as opposed to markNotificationAsRead and
     * markAllNotificationsAsRead, which only change their read state.
     */
    fun clearDbPushNotifications(): Completable

    fun clearDbRateAppPromptSettings(): Completable

    fun clearDbReferralsPrizes(): Completable

    fun clearDbReferralsRules(): Completable

    fun clearDbRemoteAccountContracts(): Completable

    fun clearDbRemoteAccounts(): Completable

    fun clearDbTimelineActivities(): Completable

    fun clearDbTimelineActivitiesStats(): Completable

    fun clearDbTrackingServices(): Completable

    fun clearDbTrackingServicesActivities(): Completable

    fun clearDbTrackingServicesConnections(): Completable

    fun clearDbTrainers(): Completable

    fun clearDbTrainersClubs(): Completable

    fun clearDbTrainersSkills(): Completable

    fun clearDbUrls(): Completable

    fun bannersS(companyId: Long): Observable<*>

    /**
     * Takes a now instant besides companyId, so results can depend on the caller's clock as well
     * as the company.
     */
    fun familyMembersS(companyId: Long, now: Instant): Observable<*>

    fun torreRexTypesS(companyId: Long): Observable<*>

    fun remoteAccountsDetailsS(): Observable<*>

    fun remoteAccountContractsS(): Observable<*>

    fun perfectScoreLevelsS(): Observable<*>

    /**
     * One-shot read of feature settings. featureSettingsS on the next line gives the same set as a
     * stream.
     */
    fun loadDbFeatureSettings(): Single<List<DbFeatureSetting>>

    fun featureSettingsS(): Observable<*>

    fun paymentPlanIdsS(companyId: Long): Observable<*>

    /**
     * A DaysFilter drives both this and daysWithBookedClassesS. Keep the two in step when the
     * filter gains fields.
     */
    fun daysWithClassesS(filter: DaysFilter): Observable<*>

    fun classDetailsS(classId: Long): Observable<*>

    /**
     * The parameter is named classesId here but classId in classDetailsS. Both take the same kind
     * of Long.
     */
    fun classParticipantsS(classesId: Long): Observable<*>

    fun daysWithBookedClassesS(filter: DaysFilter): Observable<*>

    fun goalWithProgressesS(): Observable<*>

    fun perfectScoreS(): Observable<*>

    fun perfectScoreSettingsS(): Observable<*>

    fun rateAppPromptSettingsS(): Observable<*>

    fun trackingServicesWithConfigurationsS(): Observable<*>

    fun pushNotificationsS(): Observable<*>

    /**
     * pushNotificationS and markNotificationAsRead take the same Long id.
     * markAllNotificationsAsRead applies the change without an id.
     */
    fun pushNotificationS(id: Long): Observable<*>

    fun markNotificationAsRead(id: Long): Completable

    fun markAllNotificationsAsRead(): Completable

    fun classReminderSettingsS(): Observable<*>

    /**
     * Reminders are read as a one-shot list. Unlike most entities, they have no S stream in this
     * interface.
     */
    fun loadDbClassReminders(): Single<List<DbClassReminder>>

    fun deleteDbClassReminder(reminder: DbClassReminder): Completable

    /**
     * Scoped by company id rather than by club.
     */
    fun productCategoriesForCompanyS(companyId: Long): Observable<*>

    fun timelineActivityWithStatsS(activityId: Long): Observable<*>

    /**
     * Activity types are plain Strings, so a misspelt type is not caught at compile time.
     */
    fun timelineActivitiesWithStatsS(types: List<String>): Observable<*>

    fun trackingServicesS(): Observable<*>

    fun trackingServiceWithConfigurationsS(trackingServiceId: Long): Observable<*>

    /**
     * Takes a now instant, so which products appear depends on the instant the caller supplies.
     */
    fun boughtProductsS(now: Instant): Observable<*>

    /**
     * Visits appear here as unrated. Ratings are written through saveDbClassesRatings.
     */
    fun unratedClassesVisitsS(): Observable<*>

    /**
     * One-shot read of the row saved by saveRateAppPromptSettings. rateAppPromptSettingsS gives
     * the same row as a stream.
     */
    fun loadRateAppPromptSettings(): Single<DbRateAppPromptSettings>
    /**
     * The favourites streams pair with saveDbFavouritesSettings, saveDbFavouriteTrainers,
     * saveDbFavouriteClubs and saveDbFavouriteClasses above.
     */
    fun favouritesSettingsS(): Observable<*>
    fun favouriteTrainersS(): Observable<*>
    fun favouriteClubsS(): Observable<*>
    /**
     * Emits the favourite class types saved as DbFavouriteClassType rows, despite the Classes in
     * its name.
     */
    fun favouriteClassesS(): Observable<*>
}
