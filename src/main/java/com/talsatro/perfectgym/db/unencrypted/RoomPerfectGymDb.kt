/*
 * Maps every IPerfectGymDb call onto one DAO of DB, in four kinds. Save, clear and delete calls
 * are deferred Completables moved to the io scheduler. Max-timestamp loads turn an empty result
 * into 0. One-shot loads return DAO Singles, and streams are single DAO queries or several queries
 * merged by combineLatest and a closure class. Single-row results are wrapped in ValueHolder so
 * that a missing row still gives an item, because RxJava 2 streams cannot carry null. The
 * composite clears chain this class's own clear methods with concat, while clearAllDeletedData
 * runs its deletes inside one Room transaction.
 */
package com.talsatro.perfectgym.db.unencrypted

import app.support.Quartet
import app.support.ValueHolder
import com.talsatro.perfectgym.data.*
import com.talsatro.perfectgym.db.RoomConverters
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.time.Instant

/**
 * The app's database over Room: each save, load, clear and stream goes to the DAO of its table.
 * Writes run when the returned Completable is subscribed; streams re-emit when their tables change.
 */
class RoomPerfectGymDb(private val db: DB) : IPerfectGymDb {

    /**
     * Shuts the one DB instance that every save, load, clear and stream in this class reaches its
     * tables through.
     */
    override fun close() {
        db.close()
    }

    /**
     * Building the Completable does not touch the database; the insert runs on an io thread only
     * once it is subscribed, and runs again on every new subscription, so subscribing twice sends
     * the same row to the DAO twice and the outcome then rests on the DAO's own conflict rule.
     */
    override fun saveDbAppInstallationIdentifier(identifier: DbAppInstallationIdentifier): Completable =
        Completable.fromAction { db.appInstallationIdentifierDao().insert(identifier) }.subscribeOn(Schedulers.io())

    /**
     * The whole list goes to a single insertAll call, so how the batch is written, and what an
     * empty list does, is up to that DAO method rather than to this wrapper.
     */
    override fun saveDbAccounts(accounts: List<DbAccount>): Completable =
        Completable.fromAction { db.accountDao().insertAll(accounts) }.subscribeOn(Schedulers.io())

    override fun saveDbRemoteAccounts(remoteAccounts: List<DbRemoteAccount>): Completable =
        Completable.fromAction { db.remoteAccountDao().insertAll(remoteAccounts) }.subscribeOn(Schedulers.io())

    override fun saveDbClubs(clubs: List<DbClub>): Completable =
        Completable.fromAction { db.clubDao().insertAll(clubs) }.subscribeOn(Schedulers.io())

    override fun saveDbContractCharges(contractCharges: List<DbContractCharge>): Completable =
        Completable.fromAction { db.contractChargeDao().insertAll(contractCharges) }.subscribeOn(Schedulers.io())

    override fun saveDbRemoteAccountContracts(remoteAccountContracts: List<DbRemoteAccountContract>): Completable =
        Completable.fromAction { db.remoteAccountContractDao().insertAll(remoteAccountContracts) }.subscribeOn(Schedulers.io())

    override fun saveDbRemotePaymentPlans(remotePaymentPlans: List<DbPaymentPlan>): Completable =
        Completable.fromAction { db.paymentPlanDao().insertAll(remotePaymentPlans) }.subscribeOn(Schedulers.io())

    override fun saveDbGoals(goals: List<DbGoal>): Completable =
        Completable.fromAction { db.goalDao().insertAll(goals) }.subscribeOn(Schedulers.io())

    override fun saveDbGoalsProgresses(goalsProgresses: List<DbGoalProgress>): Completable =
        Completable.fromAction { db.goalProgressDao().insertAll(goalsProgresses) }.subscribeOn(Schedulers.io())

    override fun saveDbPerfectScoreLevels(levels: List<DbPerfectScoreLevel>): Completable =
        Completable.fromAction { db.perfectScoreLevelDao().insertAll(levels) }.subscribeOn(Schedulers.io())

    override fun saveDbFeatureSettings(settings: List<DbFeatureSetting>): Completable =
        Completable.fromAction { db.featureSettingsDao().insertAll(settings) }.subscribeOn(Schedulers.io())

    override fun saveDbClubsPhotos(clubsPhotos: List<DbClubPhoto>): Completable =
        Completable.fromAction { db.clubPhotoDao().insertAll(clubsPhotos) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesTypes(classesTypes: List<DbClassesType>): Completable =
        Completable.fromAction { db.classesTypeDao().insertAll(classesTypes) }.subscribeOn(Schedulers.io())

    override fun saveDbClasses(classes: List<DbClasses>): Completable =
        Completable.fromAction { db.classesDao().insertAll(classes) }.subscribeOn(Schedulers.io())

    override fun saveDbOpeningHours(hours: List<DbOpeningHours>): Completable =
        Completable.fromAction { db.openingHoursDao().insertAll(hours) }.subscribeOn(Schedulers.io())

    override fun saveDbOpeningHoursExceptions(hoursExceptions: List<DbOpeningHoursException>): Completable =
        Completable.fromAction { db.openingHoursExceptionsDao().insertAll(hoursExceptions) }.subscribeOn(Schedulers.io())

    override fun saveDbPushNotifications(notifications: List<DbPushNotification>): Completable =
        Completable.fromAction { db.pushNotificationDao().insertAll(notifications) }.subscribeOn(Schedulers.io())

    override fun saveDbProducts(products: List<DbProduct>): Completable =
        Completable.fromAction { db.productDao().insertAll(products) }.subscribeOn(Schedulers.io())

    override fun saveDbCompanies(companies: List<DbCompany>): Completable =
        Completable.fromAction { db.companyDao().insertAll(companies) }.subscribeOn(Schedulers.io())

    override fun saveDbFamilyMembers(members: List<DbFamilyMember>): Completable =
        Completable.fromAction { db.familyMemberDao().insertAll(members) }.subscribeOn(Schedulers.io())

    override fun saveDbClubsLimits(clubLimits: List<DbClubLimit>): Completable =
        Completable.fromAction { db.clubLimitDao().insertAll(clubLimits) }.subscribeOn(Schedulers.io())

    override fun saveDbEquipment(equipment: List<DbEquipment>): Completable =
        Completable.fromAction { db.equipmentDao().insertAll(equipment) }.subscribeOn(Schedulers.io())

    override fun saveDbTimelineActivities(timelineActivities: List<DbTimelineActivity>): Completable =
        Completable.fromAction { db.timelineActivitiesDao().insertAll(timelineActivities) }.subscribeOn(Schedulers.io())

    override fun saveDbTrainers(trainers: List<DbTrainer>): Completable =
        Completable.fromAction { db.trainerDao().insertAll(trainers) }.subscribeOn(Schedulers.io())

    override fun saveDbReferralsRules(referralsRules: List<DbReferralsRule>): Completable =
        Completable.fromAction { db.referralsRuleDao().insertAll(referralsRules) }.subscribeOn(Schedulers.io())

    override fun saveDbReferralsPrizes(referralsPrizes: List<DbReferralsPrize>): Completable =
        Completable.fromAction { db.referralsPrizeDao().insertAll(referralsPrizes) }.subscribeOn(Schedulers.io())

    override fun saveDbTorreRexTypes(torreRexTypes: List<DbTorreRexType>): Completable =
        Completable.fromAction { db.torreRexTypesDao().insertAll(torreRexTypes) }.subscribeOn(Schedulers.io())

    override fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): Completable =
        Completable.fromAction { db.pendingOrderDao().insertAll(pendingOrders) }.subscribeOn(Schedulers.io())

    /**
     * This DAO's method is named insert yet takes the full list, as do the notification settings,
     * torreRex bookings, trainer skills and the three favourites saves; the Completable behaves
     * the same either way.
     */
    override fun saveDbAccountPrivacySettings(settings: List<DbAccountPrivacySettings>): Completable =
        Completable.fromAction { db.accountPrivacySettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    override fun saveDbAccountNotificationsSettings(settings: List<DbAccountNotificationsSettings>): Completable =
        Completable.fromAction { db.accountNotificationsSettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    override fun saveDbBanners(banners: List<DbBanner>): Completable =
        Completable.fromAction { db.bannerDao().insertAll(banners) }.subscribeOn(Schedulers.io())

    override fun saveDbTorreRexBookings(bookings: List<DbTorreRexBooking>): Completable =
        Completable.fromAction { db.torreRexBookingsDao().insert(bookings) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesTypesTags(classesTypesTags: List<DbClassesTypeTag>): Completable =
        Completable.fromAction { db.classesTypeTagDao().insertAll(classesTypesTags) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesTags(classesTags: List<DbClassesTag>): Completable =
        Completable.fromAction { db.classesTagDao().insertAll(classesTags) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesVisits(classesVisits: List<DbClassesVisit>): Completable =
        Completable.fromAction { db.classesVisitsDao().insertAll(classesVisits) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesRatings(classesRatings: List<DbClassesRating>): Completable =
        Completable.fromAction { db.classesRatingDao().insertAll(classesRatings) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesParticipants(classesParticipants: List<DbClassesParticipant>): Completable =
        Completable.fromAction { db.classesParticipantsDao().insertAll(classesParticipants) }.subscribeOn(Schedulers.io())

    override fun saveDbClassBookings(bookings: List<DbClassBooking>): Completable =
        Completable.fromAction { db.classBookingDao().insertAll(bookings) }.subscribeOn(Schedulers.io())

    override fun saveDbClassesTypesRatingSummaries(classesTypesRatingSummaries: List<DbClassesTypesRatingSummary>): Completable =
        Completable.fromAction { db.classesTypesRatingSummariesDao().insertAll(classesTypesRatingSummaries) }.subscribeOn(Schedulers.io())

    override fun saveDbActivitiesConfigurations(activitiesConfigurations: List<DbActivityConfiguration>): Completable =
        Completable.fromAction { db.activityConfigurationDao().insertAll(activitiesConfigurations) }.subscribeOn(Schedulers.io())

    override fun saveDbAccountProducts(accountProducts: List<DbAccountProduct>): Completable =
        Completable.fromAction { db.accountProductDao().insertAll(accountProducts) }.subscribeOn(Schedulers.io())

    override fun saveDbContacts(contacts: List<DbContact>): Completable =
        Completable.fromAction { db.contactDao().insertAll(contacts) }.subscribeOn(Schedulers.io())

    override fun saveDbUrls(urls: List<DbUrl>): Completable =
        Completable.fromAction { db.urlDao().insertAll(urls) }.subscribeOn(Schedulers.io())

    override fun saveDbTrainersClubs(trainersClubs: List<DbTrainerClub>): Completable =
        Completable.fromAction { db.trainerClubDao().insertAll(trainersClubs) }.subscribeOn(Schedulers.io())

    /**
     * Trainer skills are saved through insert with the list, while the skills stream and max
     * timestamp further down are scoped by company id.
     */
    override fun saveDbTrainersSkills(skills: List<DbTrainerSkill>): Completable =
        Completable.fromAction { db.trainerSkillDao().insert(skills) }.subscribeOn(Schedulers.io())

    override fun saveDbProductsClubs(productsClubs: List<DbProductClub>): Completable =
        Completable.fromAction { db.productClubDao().insertAll(productsClubs) }.subscribeOn(Schedulers.io())

    override fun saveDbProductPaymentPlans(productPaymentPlans: List<DbProductPaymentPlan>): Completable =
        Completable.fromAction { db.productPaymentPlanDao().insertAll(productPaymentPlans) }.subscribeOn(Schedulers.io())

    override fun saveDbProductsCategories(productCategories: List<DbProductCategory>): Completable =
        Completable.fromAction { db.productCategoryDao().insertAll(productCategories) }.subscribeOn(Schedulers.io())

    override fun saveDbProductProductCategories(productProductCategories: List<DbProductProductCategory>): Completable =
        Completable.fromAction { db.productProductCategoryDao().insertAll(productProductCategories) }.subscribeOn(Schedulers.io())

    override fun saveDbFavouriteClubs(favouriteClubs: List<DbFavouriteClub>): Completable =
        Completable.fromAction { db.favouriteClubDao().insert(favouriteClubs) }.subscribeOn(Schedulers.io())

    override fun saveDbFavouriteClasses(classes: List<DbFavouriteClassType>): Completable =
        Completable.fromAction { db.favouriteClassesDao().insert(classes) }.subscribeOn(Schedulers.io())

    override fun saveDbFavouriteTrainers(favouriteTrainers: List<DbFavouriteTrainer>): Completable =
        Completable.fromAction { db.favouriteTrainerDao().insert(favouriteTrainers) }.subscribeOn(Schedulers.io())

    /**
     * Saves one reminder through insert; saveDbClassReminders further down sends a list through
     * insertAll of the same DAO.
     */
    override fun saveDbClassReminder(reminder: DbClassReminder): Completable =
        Completable.fromAction { db.classReminderDao().insert(reminder) }.subscribeOn(Schedulers.io())

    /**
     * Saved as one object; loadClassReminderSettings and classReminderSettingsS both read back
     * only the first row the DAO returns.
     */
    override fun saveDbClassReminderSettings(settings: DbClassReminderDialogSettings): Completable =
        Completable.fromAction { db.classReminderSettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    override fun saveDbTimelineActivitiesStats(timelineActivitiesStats: List<DbTimelineActivityStat>): Completable =
        Completable.fromAction { db.timelineActivitiesStatsDao().insertAll(timelineActivitiesStats) }.subscribeOn(Schedulers.io())

    /**
     * One settings object, read back by loadDbPerfectScoreSettings and perfectScoreSettingsS,
     * which both keep just the first row.
     */
    override fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): Completable =
        Completable.fromAction { db.perfectScoreSettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    override fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): Completable =
        Completable.fromAction { db.rateAppPromptSettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    override fun saveDbTrackingServices(trackingServices: List<DbTrackingService>): Completable =
        Completable.fromAction { db.trackingServiceDao().insertAll(trackingServices) }.subscribeOn(Schedulers.io())

    override fun saveDbTrackingServicesActivities(trackingServicesActivities: List<DbTrackingServiceActivity>): Completable =
        Completable.fromAction { db.trackingServiceActivityDao().insertAll(trackingServicesActivities) }.subscribeOn(Schedulers.io())

    override fun saveDbTrackingServicesConnections(trackingServicesConnections: List<DbTrackingServiceConnection>): Completable =
        Completable.fromAction { db.trackingServiceConnectionDao().insertAll(trackingServicesConnections) }.subscribeOn(Schedulers.io())

    override fun saveDbPerfectScores(perfectScores: List<DbPerfectScore>): Completable =
        Completable.fromAction { db.perfectScoreDao().insertAll(perfectScores) }.subscribeOn(Schedulers.io())

    /**
     * Favourites settings are a single object here, and the table is emptied by clearUserData
     * along with the three favourites lists.
     */
    override fun saveDbFavouritesSettings(settings: DbFavouritesSettings): Completable =
        Completable.fromAction { db.favouritesSettingsDao().insert(settings) }.subscribeOn(Schedulers.io())

    /**
     * When the DAO emits no value, as with an empty table, toSingle substitutes 0, so the caller
     * receives 0 instead of an empty result or an error. Like most loads here it applies no
     * scheduler of its own, so the thread it runs on comes from the DAO or the subscriber.
     */
    override fun loadDbAccountNotificationsSettingsMaxTimestamp(): Single<Long> =
        db.accountNotificationsSettingsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbAccountPrivacySettingsMaxTimestamp(): Single<Long> =
        db.accountPrivacySettingsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbAccountProductsMaxTimestamp(): Single<Long> =
        db.accountProductDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbAccountsMaxTimestamp(): Single<Long> =
        db.accountDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbActivitiesConfigurationsMaxTimestamp(): Single<Long> =
        db.activityConfigurationDao().loadMaxTimestamp().toSingle(0L)

    /**
     * Unlike the other max-timestamp loads, this one wraps the DAO call in fromCallable and waits
     * on it with blockingGet, so the query starts only when the Single is subscribed and holds the
     * subscribing thread until it finishes; defaultIfEmpty gives the same 0 for no value that
     * toSingle gives elsewhere.
     */
    override fun loadDbBannersMaxTimestamp(companyId: Long): Single<Long> =
        Single.fromCallable { db.bannerDao().loadMaxTimestamp(companyId).defaultIfEmpty(0L).blockingGet() }

    override fun loadDbClassBookingsMaxTimestamp(): Single<Long> =
        db.classBookingDao().loadMaxTimestamp().toSingle(0L)

    /**
     * The company id is handed to the DAO query; if it matches no row the maximum is empty and the
     * result is 0, the same as for an empty table.
     */
    override fun loadDbClassesMaxTimestamp(companyId: Long): Single<Long> =
        db.classesDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbClassesParticipantsMaxTimestamp(): Single<Long> =
        db.classesParticipantsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbClassesTypesMaxTimestamp(companyId: Long): Single<Long> =
        db.classesTypeDao().loadMaxTimestamp(companyId).toSingle(0L)

    /**
     * Same blocking fromCallable pattern as the banner timestamp, but with no company id, so it
     * covers the whole table.
     */
    override fun loadDbClassesTypesRatingSummariesMaxTimestamp(): Single<Long> =
        Single.fromCallable { db.classesTypesRatingSummariesDao().loadMaxTimestamp().defaultIfEmpty(0L).blockingGet() }

    override fun loadDbClassesVisitsMaxTimestamp(): Single<Long> =
        db.classesVisitsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbClubsMaxTimestamp(): Single<Long> =
        db.clubDao().loadMaxTimestamp().toSingle(0L)

    /**
     * Club photos, contacts, equipment, opening hours and their exceptions, torreRex types,
     * trainers, trainer clubs, trainer skills, URLs, club limits, banners, classes and class types
     * take a company id for their timestamp; the rest read over the whole table.
     */
    override fun loadDbClubsPhotosMaxTimestamp(companyId: Long): Single<Long> =
        db.clubPhotoDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbCompaniesMaxTimestamp(): Single<Long> =
        db.companyDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbContactsMaxTimestamp(companyId: Long): Single<Long> =
        db.contactDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbContractChargesMaxTimestamp(): Single<Long> =
        db.contractChargeDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbEquipmentMaxTimestamp(companyId: Long): Single<Long> =
        db.equipmentDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbFamilyMembersMaxTimestamp(): Single<Long> =
        db.familyMemberDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbFavouriteClassesMaxTimestamp(): Single<Long> =
        db.favouriteClassesDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbFavouriteClubsMaxTimestamp(): Single<Long> =
        db.favouriteClubDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbFavouriteTrainersMaxTimestamp(): Single<Long> =
        db.favouriteTrainerDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbFeatureSettingsMaxTimestamp(): Single<Long> =
        db.featureSettingsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbGoalsMaxTimestamp(): Single<Long> =
        db.goalDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbGoalsProgressesMaxTimestamp(): Single<Long> =
        db.goalProgressDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbOpeningHoursExceptionsMaxTimestamp(companyId: Long): Single<Long> =
        db.openingHoursExceptionsDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbOpeningHoursMaxTimestamp(companyId: Long): Single<Long> =
        db.openingHoursDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbPerfectScoreLevelsMaxTimestamp(): Single<Long> =
        db.perfectScoreLevelDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTorreRexBookingsMaxTimestamp(): Single<Long> =
        db.torreRexBookingsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTorreRexTypesMaxTimestamp(companyId: Long): Single<Long> =
        db.torreRexTypesDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbProductPaymentPlansMaxTimestamp(): Single<Long> =
        db.productPaymentPlanDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbProductProductCategoriesMaxTimestamp(): Single<Long> =
        db.productProductCategoryDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbProductsCategoriesMaxTimestamp(): Single<Long> =
        db.productCategoryDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbProductsClubsMaxTimestamp(): Single<Long> =
        db.productClubDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbProductsMaxTimestamp(): Single<Long> =
        db.productDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbPushNotificationsMaxTimestamp(): Single<Long> =
        db.pushNotificationDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbReferralsPrizesMaxTimestamp(): Single<Long> =
        db.referralsPrizeDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbReferralsRulesMaxTimestamp(): Single<Long> =
        db.referralsRuleDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbRemoteAccountContractsMaxTimestamp(): Single<Long> =
        db.remoteAccountContractDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbRemoteAccountsMaxTimestamp(): Single<Long> =
        db.remoteAccountDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTimelineActivitiesMaxTimestamp(): Single<Long> =
        db.timelineActivitiesDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTimelineActivitiesStatsMaxTimestamp(): Single<Long> =
        db.timelineActivitiesStatsDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTrackingServicesActivitiesMaxTimestamp(): Single<Long> =
        db.trackingServiceActivityDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTrackingServicesConnectionsMaxTimestamp(): Single<Long> =
        db.trackingServiceConnectionDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTrackingServicesMaxTimestamp(): Single<Long> =
        db.trackingServiceDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbTrainersClubsMaxTimestamp(companyId: Long): Single<Long> =
        db.trainerClubDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbTrainersMaxTimestamp(companyId: Long): Single<Long> =
        db.trainerDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbTrainersSkillsMaxTimestamp(companyId: Long): Single<Long> =
        db.trainerSkillDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbUrlsMaxTimestamp(companyId: Long): Single<Long> =
        db.urlDao().loadMaxTimestamp(companyId).toSingle(0L)

    /**
     * Each single-table clear goes through its DAO's clear method and, like the saves, waits for a
     * subscription before running on an io thread.
     */
    override fun clearDbAccountNotificationsSettings(): Completable =
        Completable.fromAction { db.accountNotificationsSettingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbAccountPrivacySettings(): Completable =
        Completable.fromAction { db.accountPrivacySettingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbAccountProducts(): Completable =
        Completable.fromAction { db.accountProductDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbAccounts(): Completable =
        Completable.fromAction { db.accountDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbActivitiesConfigurations(): Completable =
        Completable.fromAction { db.activityConfigurationDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbBanners(): Completable =
        Completable.fromAction { db.bannerDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassBookings(): Completable =
        Completable.fromAction { db.classBookingDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * Only the reminder table is touched here; notifications or alarms already scheduled from
     * those rows are not cancelled by this call.
     */
    override fun clearDbClassReminders(): Completable =
        Completable.fromAction { db.classReminderDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClasses(): Completable =
        Completable.fromAction { db.classesDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassesParticipants(): Completable =
        Completable.fromAction { db.classesParticipantsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassesRatings(): Completable =
        Completable.fromAction { db.classesRatingDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassesTags(): Completable =
        Completable.fromAction { db.classesTagDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassesTypes(): Completable =
        Completable.fromAction { db.classesTypeDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClassesVisits(): Completable =
        Completable.fromAction { db.classesVisitsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClubs(): Completable =
        Completable.fromAction { db.clubDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClubsPhotos(): Completable =
        Completable.fromAction { db.clubPhotoDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbCompanies(): Completable =
        Completable.fromAction { db.companyDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbContacts(): Completable =
        Completable.fromAction { db.contactDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbContractCharges(): Completable =
        Completable.fromAction { db.contractChargeDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbEquipment(): Completable =
        Completable.fromAction { db.equipmentDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFamilyMembers(): Completable =
        Completable.fromAction { db.familyMemberDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFavouriteClasses(): Completable =
        Completable.fromAction { db.favouriteClassesDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFavouriteClubs(): Completable =
        Completable.fromAction { db.favouriteClubDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFavouriteTrainers(): Completable =
        Completable.fromAction { db.favouriteTrainerDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFavouritesSettings(): Completable =
        Completable.fromAction { db.favouritesSettingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbFeatureSettings(): Completable =
        Completable.fromAction { db.featureSettingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbGoals(): Completable =
        Completable.fromAction { db.goalDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbGoalsProgresses(): Completable =
        Completable.fromAction { db.goalProgressDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbOpeningHours(): Completable =
        Completable.fromAction { db.openingHoursDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbOpeningHoursExceptions(): Completable =
        Completable.fromAction { db.openingHoursExceptionsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPendingOrders(): Completable =
        Completable.fromAction { db.pendingOrderDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPerfectScoreLevels(): Completable =
        Completable.fromAction { db.perfectScoreLevelDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPerfectScoreSettings(): Completable =
        Completable.fromAction { db.perfectScoreSettingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPerfectScores(): Completable =
        Completable.fromAction { db.perfectScoreDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTorreRexBookings(): Completable =
        Completable.fromAction { db.torreRexBookingsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTorreRexTypes(): Completable =
        Completable.fromAction { db.torreRexTypesDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbProductPaymentPlans(): Completable =
        Completable.fromAction { db.productPaymentPlanDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbProductProductCategories(): Completable =
        Completable.fromAction { db.productProductCategoryDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbProducts(): Completable =
        Completable.fromAction { db.productDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbProductsCategories(): Completable =
        Completable.fromAction { db.productCategoryDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbProductsClubs(): Completable =
        Completable.fromAction { db.productClubDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPushNotifications(): Completable =
        Completable.fromAction { db.pushNotificationDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbReferralsPrizes(): Completable =
        Completable.fromAction { db.referralsPrizeDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbReferralsRules(): Completable =
        Completable.fromAction { db.referralsRuleDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbRemoteAccountContracts(): Completable =
        Completable.fromAction { db.remoteAccountContractDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbRemoteAccounts(): Completable =
        Completable.fromAction { db.remoteAccountDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTimelineActivities(): Completable =
        Completable.fromAction { db.timelineActivitiesDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTimelineActivitiesStats(): Completable =
        Completable.fromAction { db.timelineActivitiesStatsDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrackingServices(): Completable =
        Completable.fromAction { db.trackingServiceDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrackingServicesActivities(): Completable =
        Completable.fromAction { db.trackingServiceActivityDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrackingServicesConnections(): Completable =
        Completable.fromAction { db.trackingServiceConnectionDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrainers(): Completable =
        Completable.fromAction { db.trainerDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrainersClubs(): Completable =
        Completable.fromAction { db.trainerClubDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbTrainersSkills(): Completable =
        Completable.fromAction { db.trainerSkillDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbUrls(): Completable =
        Completable.fromAction { db.urlDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * Passes the full list to insertAll of the reminder DAO, while saveDbClassReminder above
     * inserts one reminder through insert.
     */
    override fun saveDbClassReminders(reminders: List<DbClassReminder>): Completable =
        Completable.fromAction { db.classReminderDao().insertAll(reminders) }.subscribeOn(Schedulers.io())

    /**
     * An empty result list becomes ValueHolder(null) rather than an error, and with several rows
     * only the first is kept.
     */
    override fun loadDbAppInstallationIdentifier(): Single<ValueHolder<DbAppInstallationIdentifier?>> =
        db.appInstallationIdentifierDao().loadAppInstallationIdentifier().map { ValueHolder(it.firstOrNull()) }

    /**
     * The migration read is handed through unchanged, so an empty table behaves however the DAO's
     * Single does.
     */
    override fun loadDbAppInstallationIdentifierToMigrate(): Single<DbAppInstallationIdentifier> =
        db.appInstallationIdentifierDao().loadAppInstallationIdentifierForMigration()

    /**
     * Returns the DAO's whole list; userAccountS further down keeps only its first row.
     */
    override fun loadDbUserAccount(): Single<List<DbAccount>> = db.accountDao().loadUserAccountS()

    override fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> = db.remoteAccountDao().loadDbRemoteAccounts()

    override fun loadDbClubs(): Single<List<DbClub>> = db.clubDao().loadDbClubs()

    override fun loadDbCompanies(): Single<List<DbCompany>> = db.companyDao().loadCompanies()

    override fun loadDbPendingOrders(): Single<List<DbPendingOrder>> = db.pendingOrderDao().loadDbPendingOrders()

    /**
     * first() throws NoSuchElementException on an empty list, so with no stored settings this
     * Single fails instead of emitting; perfectScoreSettingsS further down skips empty lists
     * instead of failing.
     */
    override fun loadDbPerfectScoreSettings(): Single<DbPerfectScoreSettings> =
        db.perfectScoreSettingsDao().loadPerfectScoreSettings().map { it.first() }

    override fun loadDbFavouritesSettings(): Single<DbFavouritesSettings> =
        db.favouritesSettingsDao().loadDbFavouritesSettings()

    /**
     * Same rule as the perfect score settings load: no stored row makes the Single fail, while
     * classReminderSettingsS just waits until a row appears.
     */
    override fun loadClassReminderSettings(): Single<DbClassReminderDialogSettings> =
        db.classReminderSettingsDao().loadClassReminderSettings().map { it.first() }

    override fun loadDbFeatureSettings(): Single<List<DbFeatureSetting>> = db.featureSettingsDao().loadFeatureSettings()

    /**
     * An empty DAO result is turned into an empty list, so callers get a list in both cases and
     * never an empty Single.
     */
    override fun loadDbClassReminders(): Single<List<DbClassReminder>> =
        db.classReminderDao().loadAll().toSingle(emptyList())

    override fun loadRateAppPromptSettings(): Single<DbRateAppPromptSettings> = db.rateAppPromptSettingsDao().load()

    /**
     * Class ratings, class tags, class type tags and payment plans read their max timestamps over
     * the whole table, while club limits below take a company id.
     */
    override fun loadDbClassesRatingMaxTimestamp(): Single<Long> =
        db.classesRatingDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbClassesTagMaxTimestamp(): Single<Long> = db.classesTagDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbClassesTypeTagMaxTimestamp(): Single<Long> =
        db.classesTypeTagDao().loadMaxTimestamp().toSingle(0L)

    override fun loadDbClubLimitsMaxTimestamp(companyId: Long): Single<Long> =
        db.clubLimitDao().loadMaxTimestamp(companyId).toSingle(0L)

    override fun loadDbPaymentPlansMaxTimestamp(): Single<Long> = db.paymentPlanDao().loadMaxTimestamp().toSingle(0L)

    /**
     * Only the pending order keyed by this payment id is targeted; the rest of the table stays,
     * and the delete runs on an io thread when subscribed.
     */
    override fun deletePendingOrder(paymentId: String): Completable =
        Completable.fromAction { db.pendingOrderDao().delete(paymentId) }.subscribeOn(Schedulers.io())

    /**
     * The answer comes straight from the DAO's Single, with no io scheduler added as the writes
     * have.
     */
    override fun doClassBookingExist(bookingId: Long): Single<Boolean> = db.classBookingDao().bookingExists(bookingId)

    /**
     * Marks one push notification by id; markAllNotificationsAsRead below does the same for the
     * whole table.
     */
    override fun markNotificationAsRead(id: Long): Completable =
        Completable.fromAction { db.pushNotificationDao().markAsRead(id) }.subscribeOn(Schedulers.io())

    override fun markAllNotificationsAsRead(): Completable =
        Completable.fromAction { db.pushNotificationDao().markAllAsRead() }.subscribeOn(Schedulers.io())

    /**
     * The whole reminder object is passed to the DAO rather than its id, so which row is removed
     * is decided by that DAO method.
     */
    override fun deleteDbClassReminder(reminder: DbClassReminder): Completable =
        Completable.fromAction { db.classReminderDao().deleteReminder(reminder) }.subscribeOn(Schedulers.io())

    /**
     * The reminder settings are cleared apart from the reminders themselves, and neither
     * clearUserData nor clearMembershipData calls this.
     */
    override fun clearDbClassesReminderSettings(): Completable =
        Completable.fromAction { db.classReminderSettingsDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * Class type tags, club limits and payment plans are each cleared only by their own call or by
     * clearAllData, since clearUserData leaves them out.
     */
    override fun clearDbClassesTypeTags(): Completable = Completable.fromAction { db.classesTypeTagDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbClubLimits(): Completable = Completable.fromAction { db.clubLimitDao().clear() }.subscribeOn(Schedulers.io())

    override fun clearDbPaymentPlans(): Completable = Completable.fromAction { db.paymentPlanDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * The rate-app prompt settings survive clearUserData as well; this call or clearAllData
     * empties them.
     */
    override fun clearDbRateAppPromptSettings(): Completable =
        Completable.fromAction { db.rateAppPromptSettingsDao().clear() }.subscribeOn(Schedulers.io())

    /**
     * clearAllTables empties every table at once, including the clubs, classes, trainers and
     * products that clearUserData keeps; Room refuses to run it on the main thread, which is why
     * the io scheduler matters here.
     */
    override fun clearAllData(): Completable = Completable.fromAction { db.clearAllTables() }.subscribeOn(Schedulers.io())

    /**
     * concat subscribes to each clear only after the one before it completes, so these 29 clears
     * run in list order, each on an io thread. An error stops the chain and leaves later tables
     * untouched, and nothing already cleared is rolled back. Clubs, companies, classes, trainers,
     * products and the single-row settings tables apart from favourites are not in the list and
     * survive.
     */
    override fun clearUserData(): Completable = Completable.concat(
        listOf(
            clearDbAccounts(), clearDbAccountNotificationsSettings(), clearDbAccountPrivacySettings(),
            clearDbAccountProducts(), clearDbRemoteAccounts(), clearDbRemoteAccountContracts(), clearDbContractCharges(),
            clearDbClassBookings(), clearDbTorreRexBookings(), clearDbClassReminders(), clearDbClassesVisits(),
            clearDbClassesRatings(), clearDbFamilyMembers(), clearDbFavouriteClubs(), clearDbFavouriteClasses(),
            clearDbFavouriteTrainers(), clearDbFavouritesSettings(), clearDbGoals(), clearDbGoalsProgresses(),
            clearDbPerfectScores(), clearDbPushNotifications(), clearDbPendingOrders(), clearDbTimelineActivities(),
            clearDbTimelineActivitiesStats(), clearDbTrackingServices(), clearDbTrackingServicesActivities(),
            clearDbTrackingServicesConnections(), clearDbActivitiesConfigurations(), clearDbFeatureSettings(),
        )
    )

    // The chosen membership's own data, fetched again for a newly chosen one; the memberships stay listed.
    override fun clearMembershipData(): Completable = Completable.concat(
        listOf(clearDbRemoteAccountContracts(), clearDbContractCharges(), clearDbAccountProducts())
    )

    /**
     * The three outdated deletes run one after another with no transaction, so if a later one
     * throws, the earlier ones stay done: classes go first, then push notifications, then torreRex
     * bookings.
     */
    override fun clearOutdatedEntities(currentTime: Instant): Completable = Completable.fromAction {
        // The DAOs receive the text form of currentTime from RoomConverters, not the Instant; the
        // !! makes a null conversion fail the Completable before any delete runs.
        val threshold = RoomConverters().instantToString(currentTime)!!
        db.classesDao().clearOutdated(threshold)
        db.pushNotificationDao().clearOutdated(threshold)
        db.torreRexBookingsDao().clearOutdated(threshold)
    }.subscribeOn(Schedulers.io())

    override fun clearAllDeletedData(): Completable = Completable.fromAction {
        // runInTransaction wraps all fifty clearDeleted calls, so an exception from any one of
        // them rolls back every earlier one and the Completable fails; either every listed table
        // is purged or none is.
        db.runInTransaction {
            // Class ratings, class visits, pending orders, perfect scores, class reminders and the
            // single-row settings tables get no clearDeleted call in this pass.
            db.accountDao().clearDeleted()
            db.accountNotificationsSettingsDao().clearDeleted()
            db.accountPrivacySettingsDao().clearDeleted()
            db.accountProductDao().clearDeleted()
            db.activityConfigurationDao().clearDeleted()
            db.bannerDao().clearDeleted()
            db.classBookingDao().clearDeleted()
            db.classesDao().clearDeleted()
            db.classesParticipantsDao().clearDeleted()
            db.classesTagDao().clearDeleted()
            db.classesTypeDao().clearDeleted()
            db.classesTypeTagDao().clearDeleted()
            db.clubDao().clearDeleted()
            db.clubLimitDao().clearDeleted()
            db.clubPhotoDao().clearDeleted()
            db.companyDao().clearDeleted()
            db.contactDao().clearDeleted()
            db.contractChargeDao().clearDeleted()
            db.equipmentDao().clearDeleted()
            db.familyMemberDao().clearDeleted()
            db.favouriteClassesDao().clearDeleted()
            // Favourite clubs carry an isDeleted flag that clubDetailsS filters out on its own, so
            // that stream hides deleted favourites even before this purge runs.
            db.favouriteClubDao().clearDeleted()
            db.favouriteTrainerDao().clearDeleted()
            db.goalDao().clearDeleted()
            db.goalProgressDao().clearDeleted()
            db.openingHoursDao().clearDeleted()
            db.openingHoursExceptionsDao().clearDeleted()
            db.paymentPlanDao().clearDeleted()
            db.perfectScoreLevelDao().clearDeleted()
            db.productCategoryDao().clearDeleted()
            db.productClubDao().clearDeleted()
            db.productDao().clearDeleted()
            db.productPaymentPlanDao().clearDeleted()
            db.productProductCategoryDao().clearDeleted()
            db.pushNotificationDao().clearDeleted()
            db.referralsPrizeDao().clearDeleted()
            db.referralsRuleDao().clearDeleted()
            db.remoteAccountContractDao().clearDeleted()
            db.remoteAccountDao().clearDeleted()
            db.timelineActivitiesDao().clearDeleted()
            db.timelineActivitiesStatsDao().clearDeleted()
            db.torreRexBookingsDao().clearDeleted()
            db.torreRexTypesDao().clearDeleted()
            db.trackingServiceActivityDao().clearDeleted()
            db.trackingServiceConnectionDao().clearDeleted()
            db.trackingServiceDao().clearDeleted()
            db.trainerClubDao().clearDeleted()
            db.trainerDao().clearDeleted()
            db.trainerSkillDao().clearDeleted()
            db.urlDao().clearDeleted()
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Streams trainer skills for one company, unlike the skill saves, which take no company id.
     */
    override fun loadDbTrainersSkillsInCompany(companyId: Long): Observable<*> =
        db.trainerSkillDao().trainerSkillsInCompanyS(companyId)

    /**
     * Keeps only the first account row; when the table empties, the stream emits ValueHolder(null)
     * rather than stopping, because RxJava 2 does not allow null items.
     */
    override fun userAccountS(): Observable<*> = db.accountDao().userAccountS().map { ValueHolder(it.firstOrNull()) }

    /**
     * The DAO result is converted with toObservable before the same first-row ValueHolder mapping
     * the account stream uses.
     */
    override fun appInstallationIdentifierS(): Observable<*> =
        db.appInstallationIdentifierDao().appInstallationIdentifierS().toObservable().map { ValueHolder(it.firstOrNull()) }

    /**
     * Same first-row ValueHolder pattern, so subscribers see an absent settings row as a held null
     * rather than as silence.
     */
    override fun accountNotificationSettingsS(): Observable<*> =
        db.accountNotificationsSettingsDao().accountNotificationSettingsS().map { ValueHolder(it.firstOrNull()) }

    override fun accountPrivacySettingsS(): Observable<*> =
        db.accountPrivacySettingsDao().privacySettingsS().map { ValueHolder(it.firstOrNull()) }

    /**
     * Both club streams read the club table; which clubs count as visible on the map is decided by
     * the DAO query behind the second.
     */
    override fun clubsS(): Observable<*> = db.clubDao().clubsS()

    override fun visibleClubsS(): Observable<*> = db.clubDao().clubsVisibleOnMapS()

    /**
     * Products for one club come from the DAO together with their categories, as a live stream.
     */
    override fun availableProductsInClubS(clubId: Long): Observable<*> =
        db.productDao().loadAvailableProductsWithCategories(clubId)

    override fun companiesS(): Observable<*> = db.companyDao().companiesS()

    override fun trainersInClubS(clubId: Long): Observable<*> = db.trainerDao().trainersInClubS(clubId)

    override fun trainersInCompanyS(companyId: Long): Observable<*> = db.trainerDao().trainersInCompanyS(companyId)

    /**
     * The query is picked from the filter's club ids and tag, and every branch keeps the from and
     * to bounds.
     */
    override fun quanoVioS(filter: ClassesFilter): Observable<*> {
        val clubsIds = filter.selectedClubsIds
        val tag = filter.tag
        return when {
            // The tag query needs both a tag and exactly one club: with clubs [5] and a tag it
            // loads that tag's classes in club 5, but with clubs [5, 7] it drops to the next
            // branch and the tag is ignored.
            tag != null && clubsIds?.size == 1 -> db.classesDao().load(filter.from, filter.to, tag.id, clubsIds[0])
            // Any non-null club list lands here, including an empty list; only a null list reaches
            // the unfiltered load below, where a set tag is ignored as well.
            clubsIds != null -> db.classesDao().loadFromClubs(filter.from, filter.to, clubsIds)
            else -> db.classesDao().load(filter.from, filter.to)
        }
    }

    /**
     * With no company the stream is one empty list that completes at once and never updates. With
     * a company, currentTime is fixed when the stream is built, so a long-lived subscription keeps
     * comparing against that same instant.
     */
    override fun upcomingQuanoVioS(currentTime: Instant, companyId: Long?): Observable<*> =
        if (companyId == null) Observable.just(emptyList<FullQuanoVio>())
        else db.classesDao().loadUpcoming(currentTime, companyId)

    /**
     * Class bookings are streamed as the DAO returns them; doClassBookingExist above answers for
     * one id only once.
     */
    override fun classBookingsS(): Observable<*> = db.classBookingDao().classBookingsS()

    /**
     * Both pending-order streams read the same DAO through different queries, one named for the
     * stored rows and one for pending orders.
     */
    override fun dbPendingOrdersS(): Observable<*> = db.pendingOrderDao().dbPendingOrdersS()

    override fun pendingOrdersS(): Observable<*> = db.pendingOrderDao().pendingOrdersS()

    /**
     * Only the first matching club is kept, and no match gives ValueHolder(null) rather than an
     * empty stream.
     */
    override fun clubS(clubId: Long): Observable<*> = db.clubDao().load(clubId).map { ValueHolder(it.firstOrNull()) }

    /**
     * The eleven sources are split into groups of four, four and three, because RxJava's typed
     * combineLatest overloads stop at nine sources. Each combineLatest emits only after all its
     * sources have emitted once, so the first DbClubDetails appears only after all eleven queries
     * have produced a value, then again whenever any of them does. The from and to bounds apply
     * only to the tag query. Favourites reach the closure as ids of non-deleted favourite clubs,
     * and the closure also gets clubId.
     */
    override fun clubDetailsS(clubId: Long, from: Instant, to: Instant): Observable<*> = Observable.combineLatest(
        Observable.combineLatest(
            db.clubDao().clubByIdS(clubId),
            db.classesTagDao().classesTagsForPeriodS(clubId, from, to).toObservable(),
            db.trainerDao().trainersInClubS(clubId),
            db.clubPhotoDao().photoUrlsS(clubId).toObservable(),
            Function4 { club: Any, tags: Any, trainers: Any, photos: Any -> Quartet(club, tags, trainers, photos) },
        ),
        Observable.combineLatest(
            db.openingHoursDao().openingHoursS(clubId),
            db.openingHoursExceptionsDao().openingHoursExceptionsS(clubId),
            db.urlDao().urlS(clubId),
            db.equipmentDao().equipmentS(clubId).toObservable(),
            Function4 { hours: Any, exceptions: Any, urls: Any, equipment: Any -> Quartet(hours, exceptions, urls, equipment) },
        ),
        Observable.combineLatest(
            db.contactDao().contactS(clubId),
            db.clubLimitDao().clubLimitS(clubId).toObservable(),
            db.favouriteClubDao().favouriteClubsS().map { clubs -> clubs.filter { !it.isDeleted }.map { it.clubId } },
            Function3 { contacts: Any, limits: Any, favourites: Any -> Triple(contacts, limits, favourites) },
        ),
        RoomPerfectGymDbClubDetailsSInlinedCombineLatestClosure<Quartet<*, *, *, *>, Quartet<*, *, *, *>, Triple<*, *, *>, DbClubDetails>(clubId),
    )

    /**
     * First row only, wrapped in ValueHolder, so an unknown trainer id gives a held null.
     */
    override fun trainerS(trainerId: Long): Observable<*> =
        db.trainerDao().trainerS(trainerId).map { ValueHolder(it.firstOrNull()) }

    /**
     * A change in either table re-runs the closure with the latest list from the other, so the
     * details stay in step with both prizes and rules.
     */
    override fun referralsDetailsS(): Observable<*> = Observable.combineLatest(
        db.referralsPrizeDao().referralsPrizesS(),
        db.referralsRuleDao().referralsRulesS(),
        RoomPerfectGymDbReferralsDetailsSInlinedCombineLatestClosure<List<DbReferralsPrize>, List<DbReferralsRule>, DbReferralsDetails>(),
    )

    /**
     * The torreRex bookings stream reads the DAO's personalTrainingsS query.
     */
    override fun torreRexBookingsS(): Observable<*> = db.torreRexBookingsDao().personalTrainingsS()

    /**
     * The DAO result is converted with toObservable before it is handed out, as for contract
     * charges below.
     */
    override fun productPaymentPlansS(): Observable<*> = db.productPaymentPlanDao().productPaymentPlansS().toObservable()

    override fun contractChargesS(): Observable<*> = db.contractChargeDao().contractChargesS().toObservable()

    /**
     * Observable.create subscribes to the DAO stream afresh for each subscriber and forwards its
     * items, errors and completion unchanged.
     */
    override fun bannersS(companyId: Long): Observable<*> = Observable.create<List<DbBanner>> { emitter ->
        val disposable = db.bannerDao().loadBanner(companyId).subscribe(emitter::onNext, emitter::onError, emitter::onComplete)
        // Without setCancellable the inner DAO subscription would keep running after the
        // subscriber disposes; with it, disposing the outer stream disposes the inner one too.
        emitter.setCancellable(disposable::dispose)
    }

    /**
     * The now instant is bound when the stream is built, so a subscription that lives across time
     * keeps filtering family members against that same moment.
     */
    override fun familyMembersS(companyId: Long, now: Instant): Observable<*> = db.familyMemberDao().load(companyId, now)

    override fun torreRexTypesS(companyId: Long): Observable<*> = db.torreRexTypesDao().torreRexTypeS(companyId)

    override fun remoteAccountsDetailsS(): Observable<*> = db.remoteAccountDao().remoteAccountsDetailsS()

    /**
     * Only contracts whose status equals one of these three strings are streamed; the strings must
     * match the stored spelling exactly, so any other status is left out.
     */
    override fun remoteAccountContractsS(): Observable<*> =
        db.remoteAccountContractDao().loadByStatuses(listOf("Current", "NotStarted", "Freezed"))

    override fun perfectScoreLevelsS(): Observable<*> = db.perfectScoreLevelDao().perfectScoreLevelS()

    override fun featureSettingsS(): Observable<*> = db.featureSettingsDao().featureSettingsS().toObservable()

    /**
     * The payment plan stream is scoped by company id, like the payment plan max timestamp's DAO
     * but unlike its clear.
     */
    override fun paymentPlanIdsS(companyId: Long): Observable<*> = db.paymentPlanDao().paymentPlansS(companyId)

    /**
     * The lower bound is always Instant.EPOCH, so the filter only sets the end: every day with
     * classes up to filter.endDate is reported, however far back.
     */
    override fun daysWithClassesS(filter: DaysFilter): Observable<*> =
        db.classesDao().loadDaysWithClasses(Instant.EPOCH, filter.endDate)

    /**
     * Same EPOCH lower bound, so booked-class days are reported from the earliest stored class up
     * to filter.endDate.
     */
    override fun daysWithBookedClassesS(filter: DaysFilter): Observable<*> =
        db.classesDao().loadDaysWithBookedClasses(Instant.EPOCH, filter.endDate)

    /**
     * One class by id, first row only; a missing class gives ValueHolder(null) so the stream still
     * emits.
     */
    override fun classDetailsS(classId: Long): Observable<*> =
        db.classesDao().load(classId).map { ValueHolder(it.firstOrNull()) }

    override fun classParticipantsS(classesId: Long): Observable<*> = db.classesParticipantsDao().load(classesId)

    /**
     * The closure turns goals and progresses into a ValueHolder, so the stream can report the
     * absence of a goal as a held null.
     */
    override fun goalWithProgressesS(): Observable<*> = Observable.combineLatest(
        db.goalDao().goalS(),
        db.goalProgressDao().goalProgressesS(),
        RoomPerfectGymDbGoalWithProgressesSInlinedCombineLatestClosure<List<Goal>, List<DbGoalProgress>, ValueHolder<DbGoalWithProgresses?>>(),
    )

    override fun perfectScoreS(): Observable<*> = db.perfectScoreDao().perfectScoresS()

    /**
     * Empty lists are dropped rather than mapped, so subscribers see nothing until a row exists,
     * and with several rows only the first is emitted.
     */
    override fun perfectScoreSettingsS(): Observable<*> =
        db.perfectScoreSettingsDao().perfectScoreSettingsS().filter { it.isNotEmpty() }.map { it.first() }

    override fun rateAppPromptSettingsS(): Observable<*> = db.rateAppPromptSettingsDao().dbRateAppPromptSettingsS()

    /**
     * All tracking services and all activity configurations are combined; a change in either table
     * re-runs the closure with the latest of both.
     */
    override fun trackingServicesWithConfigurationsS(): Observable<*> = Observable.combineLatest(
        db.trackingServiceDao().trackingServicesS(),
        db.activityConfigurationDao().activitiesConfigurationsS(),
        RoomPerfectGymDbTrackingServicesWithConfigurationsSInlinedCombineLatestClosure<List<TrackingService>, List<ActivityConfiguration>, List<TrackingServiceWithConfigurations>>(),
    )

    /**
     * The id narrows both queries, so the closure receives one service and only the configurations
     * that belong to it.
     */
    override fun trackingServiceWithConfigurationsS(trackingServiceId: Long): Observable<*> = Observable.combineLatest(
        db.trackingServiceDao().trackingServiceForIdS(trackingServiceId),
        db.activityConfigurationDao().activitiesConfigurationsForTrackingServiceIdS(trackingServiceId),
        RoomPerfectGymDbTrackingServiceWithConfigurationsSInlinedCombineLatestClosure<TrackingService, List<ActivityConfiguration>, TrackingServiceWithConfigurations>(),
    )

    override fun pushNotificationsS(): Observable<*> = db.pushNotificationDao().pushNotificationsS()

    /**
     * First row only, wrapped in ValueHolder; pushNotificationsS above streams the whole list
     * instead.
     */
    override fun pushNotificationS(id: Long): Observable<*> =
        db.pushNotificationDao().pushNotificationS(id).map { ValueHolder(it.firstOrNull()) }

    /**
     * Same pattern as perfectScoreSettingsS: no emission while the table is empty, and only the
     * first row afterwards.
     */
    override fun classReminderSettingsS(): Observable<*> =
        db.classReminderSettingsDao().classReminderSettingsS().filter { it.isNotEmpty() }.map { it.first() }

    override fun productCategoriesForCompanyS(companyId: Long): Observable<*> =
        db.productCategoryDao().productCategoriesS(companyId)

    /**
     * Both queries are narrowed to one activity id before the closure pairs them into a
     * ValueHolder, which can hold null.
     */
    override fun timelineActivityWithStatsS(activityId: Long): Observable<*> = Observable.combineLatest(
        db.timelineActivitiesDao().timelineActicityDetailsForIdS(activityId),
        db.timelineActivitiesStatsDao().timelineActivityStatsForActivityS(activityId),
        RoomPerfectGymDbTimelineActivityWithStatsSInlinedCombineLatestClosure<List<TimelineActivityDetails>, List<DbTimelineActivityStat>, ValueHolder<TimelineActivityWithStats?>>(),
    )

    /**
     * The types list narrows only the activity query; the stats stream carries all stored stats,
     * and the closure receives every one of them.
     */
    override fun timelineActivitiesWithStatsS(types: List<String>): Observable<*> = Observable.combineLatest(
        db.timelineActivitiesDao().timelineActivityDetailsS(types),
        db.timelineActivitiesStatsDao().timelineActivityStatsS(),
        RoomPerfectGymDbTimelineActivitiesWithStatsSInlinedCombineLatestClosure<List<TimelineActivityDetails>, List<DbTimelineActivityStat>, List<TimelineActivityWithStats>>(),
    )

    override fun trackingServicesS(): Observable<*> = db.trackingServiceDao().trackingServicesS()

    /**
     * As with family members, now is fixed when the stream is built, so it does not move forward
     * while subscribed.
     */
    override fun boughtProductsS(now: Instant): Observable<*> = db.accountProductDao().boughtProductsS(now)

    /**
     * Unrated visits are selected by the DAO query; ratings saved through saveDbClassesRatings
     * reach this stream only if that query joins them.
     */
    override fun unratedClassesVisitsS(): Observable<*> = db.classesVisitsDao().loadUnratedClassesVisits()

    override fun favouritesSettingsS(): Observable<*> = db.favouritesSettingsDao().dbFavouritesSettingsS()

    override fun favouriteTrainersS(): Observable<*> = db.favouriteTrainerDao().favouriteTrainersS()

    override fun favouriteClubsS(): Observable<*> = db.favouriteClubDao().favouriteClubsS()

    /**
     * The favourite classes stream is converted with toObservable, while favourite trainers and
     * clubs come back from their DAOs as they are.
     */
    override fun favouriteClassesS(): Observable<*> = db.favouriteClassesDao().favouriteClassesS().toObservable()
}
