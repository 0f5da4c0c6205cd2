/*
 * Exposes the app's local database operations through INewPerfectGymDb and IPerfectGymDb by
 * passing every call straight to one RoomPerfectGymDb built over the given NewDB. Most read
 * queries return Observable<*>, load methods and the existence check return Single, and writes,
 * clears, deletes and read-marking return Completable, each exactly as the delegate produced it.
 * Apart from the delegate, no state is kept here. No argument is altered and no scheduler, retry,
 * error mapping or caching is added, so ordering, threading and failure behaviour all come from
 * RoomPerfectGymDb. Callers holding either interface reach the same delegate and therefore the
 * same NewDB.
 */
package com.talsatro.perfectgym.db.encrypted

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
import com.talsatro.perfectgym.db.unencrypted.IPerfectGymDb
import com.talsatro.perfectgym.db.unencrypted.RoomPerfectGymDb

import app.support.ValueHolder
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant

/**
 * One body serves both interfaces, so a reference typed as INewPerfectGymDb and one typed as
 * IPerfectGymDb reach the same delegate and the same underlying NewDB. An abstract member added to
 * either interface needs a matching forwarding override here, or the class will not compile.
 */
class NewPerfectGymDb(private val db: NewDB) : INewPerfectGymDb, IPerfectGymDb {
    /**
     * Built once at construction and never reassigned, so every method below goes to this one
     * RoomPerfectGymDb for the life of the object. In this class, db is used only to build it.
     */
    private val delegate = RoomPerfectGymDb(db)

    /**
     * The return type is a star-projected Observable. The element type is whatever the delegate
     * emits, so subscribers must cast or rely on the delegate's declared type. If the delegate's
     * emitted type changes, the compiler does not flag it at this layer. The same holds for every
     * Observable<*> method below.
     */
    override fun accountNotificationSettingsS(): Observable<*> {
        return delegate.accountNotificationSettingsS()
    }

    override fun accountPrivacySettingsS(): Observable<*> {
        return delegate.accountPrivacySettingsS()
    }

    /**
     * This is a stream, while loadDbAppInstallationIdentifier further down gives a one-shot
     * Single. Both read through the same delegate, so they observe the same stored data.
     */
    override fun appInstallationIdentifierS(): Observable<*> {
        return delegate.appInstallationIdentifierS()
    }

    /**
     * clubId is handed over unchanged. Any selection of products by club happens in the delegate,
     * and no check is made here for an unknown or negative id.
     */
    override fun availableProductsInClubS(clubId: Long): Observable<*> {
        return delegate.availableProductsInClubS(clubId)
    }

    override fun bannersS(companyId: Long): Observable<*> {
        return delegate.bannersS(companyId)
    }

    /**
     * now is taken as a value rather than read from a clock here. Any comparison the delegate
     * makes uses the Instant captured when this method was called, even if the returned stream
     * stays subscribed long afterwards.
     */
    override fun boughtProductsS(now: Instant): Observable<*> {
        return delegate.boughtProductsS(now)
    }

    override fun classBookingsS(): Observable<*> {
        return delegate.classBookingsS()
    }

    /**
     * classId goes through as given. If no class matches, what the stream emits, or whether it
     * emits at all, is up to the delegate.
     */
    override fun classDetailsS(classId: Long): Observable<*> {
        return delegate.classDetailsS(classId)
    }

    override fun classParticipantsS(classesId: Long): Observable<*> {
        return delegate.classParticipantsS(classesId)
    }

    override fun classReminderSettingsS(): Observable<*> {
        return delegate.classReminderSettingsS()
    }

    /**
     * The filter instance is passed as the caller's reference, and this method makes no copy of
     * it. Whatever reading of its fields the query needs happens inside the delegate.
     */
    override fun quanoVioS(filter: ClassesFilter): Observable<*> {
        return delegate.quanoVioS(filter)
    }

    /**
     * The delegate's Completable is returned unchanged. Whether the wipe runs in one transaction
     * or table by table, and what happens if part of it fails, is decided by RoomPerfectGymDb.
     */
    override fun clearAllData(): Completable {
        return delegate.clearAllData()
    }

    /**
     * Like clearAllData, this adds no work of its own. Which rows count as deleted, and how they
     * are found, is defined in the delegate.
     */
    override fun clearAllDeletedData(): Completable {
        return delegate.clearAllDeletedData()
    }

    /**
     * Each clearDb method from here on forwards to the delegate method of the same name, with no
     * arguments. Calling several in a row gets no shared transaction from this class, because each
     * returns its own independent Completable.
     */
    override fun clearDbAccountNotificationsSettings(): Completable {
        return delegate.clearDbAccountNotificationsSettings()
    }

    override fun clearDbAccountPrivacySettings(): Completable {
        return delegate.clearDbAccountPrivacySettings()
    }

    override fun clearDbAccountProducts(): Completable {
        return delegate.clearDbAccountProducts()
    }

    override fun clearDbAccounts(): Completable {
        return delegate.clearDbAccounts()
    }

    override fun clearDbActivitiesConfigurations(): Completable {
        return delegate.clearDbActivitiesConfigurations()
    }

    override fun clearDbBanners(): Completable {
        return delegate.clearDbBanners()
    }

    override fun clearDbClassBookings(): Completable {
        return delegate.clearDbClassBookings()
    }

    override fun clearDbClassReminders(): Completable {
        return delegate.clearDbClassReminders()
    }

    /**
     * Clearing classes here does not also clear participants, ratings, tags or visits; each has
     * its own clear method below that must be called separately if needed.
     */
    override fun clearDbClasses(): Completable {
        return delegate.clearDbClasses()
    }

    override fun clearDbClassesParticipants(): Completable {
        return delegate.clearDbClassesParticipants()
    }

    override fun clearDbClassesRatings(): Completable {
        return delegate.clearDbClassesRatings()
    }

    override fun clearDbClassesReminderSettings(): Completable {
        return delegate.clearDbClassesReminderSettings()
    }

    override fun clearDbClassesTags(): Completable {
        return delegate.clearDbClassesTags()
    }

    override fun clearDbClassesTypeTags(): Completable {
        return delegate.clearDbClassesTypeTags()
    }

    override fun clearDbClassesTypes(): Completable {
        return delegate.clearDbClassesTypes()
    }

    override fun clearDbClassesVisits(): Completable {
        return delegate.clearDbClassesVisits()
    }

    override fun clearDbClubLimits(): Completable {
        return delegate.clearDbClubLimits()
    }

    override fun clearDbClubs(): Completable {
        return delegate.clearDbClubs()
    }

    override fun clearDbClubsPhotos(): Completable {
        return delegate.clearDbClubsPhotos()
    }

    override fun clearDbCompanies(): Completable {
        return delegate.clearDbCompanies()
    }

    override fun clearDbContacts(): Completable {
        return delegate.clearDbContacts()
    }

    override fun clearDbContractCharges(): Completable {
        return delegate.clearDbContractCharges()
    }

    override fun clearDbEquipment(): Completable {
        return delegate.clearDbEquipment()
    }

    override fun clearDbFamilyMembers(): Completable {
        return delegate.clearDbFamilyMembers()
    }

    override fun clearDbFavouriteClasses(): Completable {
        return delegate.clearDbFavouriteClasses()
    }

    override fun clearDbFavouriteClubs(): Completable {
        return delegate.clearDbFavouriteClubs()
    }

    override fun clearDbFavouriteTrainers(): Completable {
        return delegate.clearDbFavouriteTrainers()
    }

    override fun clearDbFavouritesSettings(): Completable {
        return delegate.clearDbFavouritesSettings()
    }

    override fun clearDbFeatureSettings(): Completable {
        return delegate.clearDbFeatureSettings()
    }

    override fun clearDbGoals(): Completable {
        return delegate.clearDbGoals()
    }

    override fun clearDbGoalsProgresses(): Completable {
        return delegate.clearDbGoalsProgresses()
    }

    override fun clearDbOpeningHours(): Completable {
        return delegate.clearDbOpeningHours()
    }

    override fun clearDbOpeningHoursExceptions(): Completable {
        return delegate.clearDbOpeningHoursExceptions()
    }

    /**
     * Payment plans are cleared by this name, but they are saved through saveDbRemotePaymentPlans.
     * Keep both names in mind when tracing where that table is written and emptied.
     */
    override fun clearDbPaymentPlans(): Completable {
        return delegate.clearDbPaymentPlans()
    }

    override fun clearDbPendingOrders(): Completable {
        return delegate.clearDbPendingOrders()
    }

    override fun clearDbPerfectScoreLevels(): Completable {
        return delegate.clearDbPerfectScoreLevels()
    }

    override fun clearDbPerfectScoreSettings(): Completable {
        return delegate.clearDbPerfectScoreSettings()
    }

    override fun clearDbPerfectScores(): Completable {
        return delegate.clearDbPerfectScores()
    }

    override fun clearDbTorreRexBookings(): Completable {
        return delegate.clearDbTorreRexBookings()
    }

    override fun clearDbTorreRexTypes(): Completable {
        return delegate.clearDbTorreRexTypes()
    }

    override fun clearDbProductPaymentPlans(): Completable {
        return delegate.clearDbProductPaymentPlans()
    }

    override fun clearDbProductProductCategories(): Completable {
        return delegate.clearDbProductProductCategories()
    }

    override fun clearDbProducts(): Completable {
        return delegate.clearDbProducts()
    }

    override fun clearDbProductsCategories(): Completable {
        return delegate.clearDbProductsCategories()
    }

    override fun clearDbProductsClubs(): Completable {
        return delegate.clearDbProductsClubs()
    }

    override fun clearDbPushNotifications(): Completable {
        return delegate.clearDbPushNotifications()
    }

    override fun clearDbRateAppPromptSettings(): Completable {
        return delegate.clearDbRateAppPromptSettings()
    }

    override fun clearDbReferralsPrizes(): Completable {
        return delegate.clearDbReferralsPrizes()
    }

    override fun clearDbReferralsRules(): Completable {
        return delegate.clearDbReferralsRules()
    }

    override fun clearDbRemoteAccountContracts(): Completable {
        return delegate.clearDbRemoteAccountContracts()
    }

    override fun clearDbRemoteAccounts(): Completable {
        return delegate.clearDbRemoteAccounts()
    }

    override fun clearDbTimelineActivities(): Completable {
        return delegate.clearDbTimelineActivities()
    }

    override fun clearDbTimelineActivitiesStats(): Completable {
        return delegate.clearDbTimelineActivitiesStats()
    }

    override fun clearDbTrackingServices(): Completable {
        return delegate.clearDbTrackingServices()
    }

    override fun clearDbTrackingServicesActivities(): Completable {
        return delegate.clearDbTrackingServicesActivities()
    }

    override fun clearDbTrackingServicesConnections(): Completable {
        return delegate.clearDbTrackingServicesConnections()
    }

    override fun clearDbTrainers(): Completable {
        return delegate.clearDbTrainers()
    }

    override fun clearDbTrainersClubs(): Completable {
        return delegate.clearDbTrainersClubs()
    }

    override fun clearDbTrainersSkills(): Completable {
        return delegate.clearDbTrainersSkills()
    }

    override fun clearDbUrls(): Completable {
        return delegate.clearDbUrls()
    }

    /**
     * This is a separate entry point from the per-table clears above. The set of tables it touches
     * is defined in the delegate, not built here from the individual clearDb calls.
     */
    override fun clearMembershipData(): Completable {
        return delegate.clearMembershipData()
    }

    /**
     * currentTime decides what counts as outdated and is supplied by the caller, so tests and
     * callers can fix the cut-off. It is forwarded without being compared to the real clock.
     */
    override fun clearOutdatedEntities(currentTime: Instant): Completable {
        return delegate.clearOutdatedEntities(currentTime)
    }

    override fun clearUserData(): Completable {
        return delegate.clearUserData()
    }

    /**
     * Only the delegate is closed, because this class holds nothing else to release. The methods
     * above keep forwarding to the same delegate after close, so their behaviour after that point
     * depends on RoomPerfectGymDb.
     */
    override fun close() {
        delegate.close()
    }

    /**
     * from and to are forwarded in the order given. Nothing here checks that from precedes to, so
     * a reversed or empty range reaches the delegate as is.
     */
    override fun clubDetailsS(clubId: Long, from: Instant, to: Instant): Observable<*> {
        return delegate.clubDetailsS(clubId, from, to)
    }

    override fun clubS(clubId: Long): Observable<*> {
        return delegate.clubS(clubId)
    }

    override fun clubsS(): Observable<*> {
        return delegate.clubsS()
    }

    override fun companiesS(): Observable<*> {
        return delegate.companiesS()
    }

    override fun contractChargesS(): Observable<*> {
        return delegate.contractChargesS()
    }

    /**
     * The same DaysFilter type is used for booked days and for all class days. The two methods
     * differ only in which delegate query they reach.
     */
    override fun daysWithBookedClassesS(filter: DaysFilter): Observable<*> {
        return delegate.daysWithBookedClassesS(filter)
    }

    override fun daysWithClassesS(filter: DaysFilter): Observable<*> {
        return delegate.daysWithClassesS(filter)
    }

    /**
     * dbPendingOrdersS and pendingOrdersS forward to two distinct delegate methods. This class
     * does not make them share one stream or one result type.
     */
    override fun dbPendingOrdersS(): Observable<*> {
        return delegate.dbPendingOrdersS()
    }

    /**
     * The whole reminder object is handed over, not an id, so matching it to a stored row is done
     * by the delegate.
     */
    override fun deleteDbClassReminder(reminder: DbClassReminder): Completable {
        return delegate.deleteDbClassReminder(reminder)
    }

    /**
     * paymentId is not checked here. An empty string or an id with no matching order is passed on,
     * and the outcome is whatever the delegate's Completable reports.
     */
    override fun deletePendingOrder(paymentId: String): Completable {
        return delegate.deletePendingOrder(paymentId)
    }

    /**
     * The Boolean comes from the delegate as is. No default value is supplied for errors, so a
     * failing lookup reaches the subscriber as an error rather than as false.
     */
    override fun doClassBookingExist(bookingId: Long): Single<Boolean> {
        return delegate.doClassBookingExist(bookingId)
    }

    /**
     * This takes both a company and a caller-supplied instant. As with boughtProductsS, the
     * instant is fixed when the method is called.
     */
    override fun familyMembersS(companyId: Long, now: Instant): Observable<*> {
        return delegate.familyMembersS(companyId, now)
    }

    override fun favouriteClassesS(): Observable<*> {
        return delegate.favouriteClassesS()
    }

    override fun favouriteClubsS(): Observable<*> {
        return delegate.favouriteClubsS()
    }

    override fun favouriteTrainersS(): Observable<*> {
        return delegate.favouriteTrainersS()
    }

    override fun favouritesSettingsS(): Observable<*> {
        return delegate.favouritesSettingsS()
    }

    override fun featureSettingsS(): Observable<*> {
        return delegate.featureSettingsS()
    }

    override fun goalWithProgressesS(): Observable<*> {
        return delegate.goalWithProgressesS()
    }

    /**
     * The element type is non-null. A missing-settings case therefore cannot arrive as null
     * through this Single; it has to be expressed by the delegate some other way.
     */
    override fun loadClassReminderSettings(): Single<DbClassReminderDialogSettings> {
        return delegate.loadClassReminderSettings()
    }

    /**
     * The MaxTimestamp loaders from here on return the delegate's Single<Long> unchanged. Whatever
     * an empty table yields, whether a value or an error, is decided by the delegate, and no
     * fallback is applied here.
     */
    override fun loadDbAccountNotificationsSettingsMaxTimestamp(): Single<Long> {
        return delegate.loadDbAccountNotificationsSettingsMaxTimestamp()
    }

    override fun loadDbAccountPrivacySettingsMaxTimestamp(): Single<Long> {
        return delegate.loadDbAccountPrivacySettingsMaxTimestamp()
    }

    override fun loadDbAccountProductsMaxTimestamp(): Single<Long> {
        return delegate.loadDbAccountProductsMaxTimestamp()
    }

    override fun loadDbAccountsMaxTimestamp(): Single<Long> {
        return delegate.loadDbAccountsMaxTimestamp()
    }

    override fun loadDbActivitiesConfigurationsMaxTimestamp(): Single<Long> {
        return delegate.loadDbActivitiesConfigurationsMaxTimestamp()
    }

    /**
     * The nullable type argument inside ValueHolder lets the delegate report a missing identifier
     * as a held null, rather than only as an error. The migrate variant below has a non-null
     * element type instead.
     */
    override fun loadDbAppInstallationIdentifier(): Single<ValueHolder<DbAppInstallationIdentifier?>> {
        return delegate.loadDbAppInstallationIdentifier()
    }

    /**
     * This returns a bare DbAppInstallationIdentifier with no ValueHolder wrapper. Any
     * absent-value case has to surface through the Single itself, not as a null element.
     */
    override fun loadDbAppInstallationIdentifierToMigrate(): Single<DbAppInstallationIdentifier> {
        return delegate.loadDbAppInstallationIdentifierToMigrate()
    }

    /**
     * Some MaxTimestamp loaders take companyId and some do not. That split comes from the
     * interfaces and is forwarded unchanged, so callers must pass the company whose rows they
     * mean.
     */
    override fun loadDbBannersMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbBannersMaxTimestamp(companyId)
    }

    override fun loadDbClassBookingsMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassBookingsMaxTimestamp()
    }

    /**
     * This returns a full List in one emission, unlike classReminderSettingsS above, which is a
     * stream. An empty list is a valid result and is passed through as is.
     */
    override fun loadDbClassReminders(): Single<List<DbClassReminder>> {
        return delegate.loadDbClassReminders()
    }

    override fun loadDbClassesMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbClassesMaxTimestamp(companyId)
    }

    override fun loadDbClassesParticipantsMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesParticipantsMaxTimestamp()
    }

    override fun loadDbClassesRatingMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesRatingMaxTimestamp()
    }

    override fun loadDbClassesTagMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesTagMaxTimestamp()
    }

    override fun loadDbClassesTypeTagMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesTypeTagMaxTimestamp()
    }

    override fun loadDbClassesTypesMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbClassesTypesMaxTimestamp(companyId)
    }

    override fun loadDbClassesTypesRatingSummariesMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesTypesRatingSummariesMaxTimestamp()
    }

    override fun loadDbClassesVisitsMaxTimestamp(): Single<Long> {
        return delegate.loadDbClassesVisitsMaxTimestamp()
    }

    override fun loadDbClubLimitsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbClubLimitsMaxTimestamp(companyId)
    }

    /**
     * This is a one-shot snapshot of clubs. For updates over time, clubsS and visibleClubsS give
     * streams instead.
     */
    override fun loadDbClubs(): Single<List<DbClub>> {
        return delegate.loadDbClubs()
    }

    override fun loadDbClubsMaxTimestamp(): Single<Long> {
        return delegate.loadDbClubsMaxTimestamp()
    }

    override fun loadDbClubsPhotosMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbClubsPhotosMaxTimestamp(companyId)
    }

    override fun loadDbCompanies(): Single<List<DbCompany>> {
        return delegate.loadDbCompanies()
    }

    override fun loadDbCompaniesMaxTimestamp(): Single<Long> {
        return delegate.loadDbCompaniesMaxTimestamp()
    }

    override fun loadDbContactsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbContactsMaxTimestamp(companyId)
    }

    override fun loadDbContractChargesMaxTimestamp(): Single<Long> {
        return delegate.loadDbContractChargesMaxTimestamp()
    }

    override fun loadDbEquipmentMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbEquipmentMaxTimestamp(companyId)
    }

    override fun loadDbFamilyMembersMaxTimestamp(): Single<Long> {
        return delegate.loadDbFamilyMembersMaxTimestamp()
    }

    override fun loadDbFavouriteClassesMaxTimestamp(): Single<Long> {
        return delegate.loadDbFavouriteClassesMaxTimestamp()
    }

    override fun loadDbFavouriteClubsMaxTimestamp(): Single<Long> {
        return delegate.loadDbFavouriteClubsMaxTimestamp()
    }

    override fun loadDbFavouriteTrainersMaxTimestamp(): Single<Long> {
        return delegate.loadDbFavouriteTrainersMaxTimestamp()
    }

    /**
     * Like loadClassReminderSettings, this Single carries a non-null value. Any absent-row
     * handling belongs to the delegate.
     */
    override fun loadDbFavouritesSettings(): Single<DbFavouritesSettings> {
        return delegate.loadDbFavouritesSettings()
    }

    override fun loadDbFeatureSettings(): Single<List<DbFeatureSetting>> {
        return delegate.loadDbFeatureSettings()
    }

    override fun loadDbFeatureSettingsMaxTimestamp(): Single<Long> {
        return delegate.loadDbFeatureSettingsMaxTimestamp()
    }

    override fun loadDbGoalsMaxTimestamp(): Single<Long> {
        return delegate.loadDbGoalsMaxTimestamp()
    }

    override fun loadDbGoalsProgressesMaxTimestamp(): Single<Long> {
        return delegate.loadDbGoalsProgressesMaxTimestamp()
    }

    override fun loadDbOpeningHoursExceptionsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbOpeningHoursExceptionsMaxTimestamp(companyId)
    }

    override fun loadDbOpeningHoursMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbOpeningHoursMaxTimestamp(companyId)
    }

    override fun loadDbPaymentPlansMaxTimestamp(): Single<Long> {
        return delegate.loadDbPaymentPlansMaxTimestamp()
    }

    override fun loadDbPendingOrders(): Single<List<DbPendingOrder>> {
        return delegate.loadDbPendingOrders()
    }

    override fun loadDbPerfectScoreLevelsMaxTimestamp(): Single<Long> {
        return delegate.loadDbPerfectScoreLevelsMaxTimestamp()
    }

    /**
     * This is the Single form of the Perfect Score settings. perfectScoreSettingsS below gives the
     * streaming form of the same data from the same delegate.
     */
    override fun loadDbPerfectScoreSettings(): Single<DbPerfectScoreSettings> {
        return delegate.loadDbPerfectScoreSettings()
    }

    override fun loadDbTorreRexBookingsMaxTimestamp(): Single<Long> {
        return delegate.loadDbTorreRexBookingsMaxTimestamp()
    }

    override fun loadDbTorreRexTypesMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbTorreRexTypesMaxTimestamp(companyId)
    }

    override fun loadDbProductPaymentPlansMaxTimestamp(): Single<Long> {
        return delegate.loadDbProductPaymentPlansMaxTimestamp()
    }

    override fun loadDbProductProductCategoriesMaxTimestamp(): Single<Long> {
        return delegate.loadDbProductProductCategoriesMaxTimestamp()
    }

    override fun loadDbProductsCategoriesMaxTimestamp(): Single<Long> {
        return delegate.loadDbProductsCategoriesMaxTimestamp()
    }

    override fun loadDbProductsClubsMaxTimestamp(): Single<Long> {
        return delegate.loadDbProductsClubsMaxTimestamp()
    }

    override fun loadDbProductsMaxTimestamp(): Single<Long> {
        return delegate.loadDbProductsMaxTimestamp()
    }

    override fun loadDbPushNotificationsMaxTimestamp(): Single<Long> {
        return delegate.loadDbPushNotificationsMaxTimestamp()
    }

    override fun loadDbReferralsPrizesMaxTimestamp(): Single<Long> {
        return delegate.loadDbReferralsPrizesMaxTimestamp()
    }

    override fun loadDbReferralsRulesMaxTimestamp(): Single<Long> {
        return delegate.loadDbReferralsRulesMaxTimestamp()
    }

    override fun loadDbRemoteAccountContractsMaxTimestamp(): Single<Long> {
        return delegate.loadDbRemoteAccountContractsMaxTimestamp()
    }

    /**
     * This one-shot list sits alongside the remoteAccountsDetailsS stream. The two reach different
     * delegate queries, so their shapes need not match.
     */
    override fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> {
        return delegate.loadDbRemoteAccounts()
    }

    override fun loadDbRemoteAccountsMaxTimestamp(): Single<Long> {
        return delegate.loadDbRemoteAccountsMaxTimestamp()
    }

    override fun loadDbTimelineActivitiesMaxTimestamp(): Single<Long> {
        return delegate.loadDbTimelineActivitiesMaxTimestamp()
    }

    override fun loadDbTimelineActivitiesStatsMaxTimestamp(): Single<Long> {
        return delegate.loadDbTimelineActivitiesStatsMaxTimestamp()
    }

    override fun loadDbTrackingServicesActivitiesMaxTimestamp(): Single<Long> {
        return delegate.loadDbTrackingServicesActivitiesMaxTimestamp()
    }

    override fun loadDbTrackingServicesConnectionsMaxTimestamp(): Single<Long> {
        return delegate.loadDbTrackingServicesConnectionsMaxTimestamp()
    }

    override fun loadDbTrackingServicesMaxTimestamp(): Single<Long> {
        return delegate.loadDbTrackingServicesMaxTimestamp()
    }

    override fun loadDbTrainersClubsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbTrainersClubsMaxTimestamp(companyId)
    }

    override fun loadDbTrainersMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbTrainersMaxTimestamp(companyId)
    }

    /**
     * This is the only load method here that returns an Observable<*> rather than a Single,
     * matching the delegate's signature. Callers cannot assume it completes after one emission.
     */
    override fun loadDbTrainersSkillsInCompany(companyId: Long): Observable<*> {
        return delegate.loadDbTrainersSkillsInCompany(companyId)
    }

    override fun loadDbTrainersSkillsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbTrainersSkillsMaxTimestamp(companyId)
    }

    override fun loadDbUrlsMaxTimestamp(companyId: Long): Single<Long> {
        return delegate.loadDbUrlsMaxTimestamp(companyId)
    }

    /**
     * The result is a list of accounts, not a single account, so callers have to handle both an
     * empty list and more than one entry.
     */
    override fun loadDbUserAccount(): Single<List<DbAccount>> {
        return delegate.loadDbUserAccount()
    }

    override fun loadRateAppPromptSettings(): Single<DbRateAppPromptSettings> {
        return delegate.loadRateAppPromptSettings()
    }

    /**
     * This marks every notification through the delegate in one Completable. No per-id loop
     * happens here.
     */
    override fun markAllNotificationsAsRead(): Completable {
        return delegate.markAllNotificationsAsRead()
    }

    /**
     * id is forwarded unchecked. An id with no stored notification is handled, or ignored, by the
     * delegate.
     */
    override fun markNotificationAsRead(id: Long): Completable {
        return delegate.markNotificationAsRead(id)
    }

    /**
     * This forwards companyId as given. The stream's element type, like every Observable<*> here,
     * is known only to the delegate.
     */
    override fun paymentPlanIdsS(companyId: Long): Observable<*> {
        return delegate.paymentPlanIdsS(companyId)
    }

    override fun pendingOrdersS(): Observable<*> {
        return delegate.pendingOrdersS()
    }

    override fun perfectScoreLevelsS(): Observable<*> {
        return delegate.perfectScoreLevelsS()
    }

    override fun perfectScoreS(): Observable<*> {
        return delegate.perfectScoreS()
    }

    override fun perfectScoreSettingsS(): Observable<*> {
        return delegate.perfectScoreSettingsS()
    }

    override fun torreRexBookingsS(): Observable<*> {
        return delegate.torreRexBookingsS()
    }

    /**
     * This takes companyId, while torreRexBookingsS above does not. The split mirrors the
     * MaxTimestamp loaders for the same two tables.
     */
    override fun torreRexTypesS(companyId: Long): Observable<*> {
        return delegate.torreRexTypesS(companyId)
    }

    override fun productCategoriesForCompanyS(companyId: Long): Observable<*> {
        return delegate.productCategoriesForCompanyS(companyId)
    }

    override fun productPaymentPlansS(): Observable<*> {
        return delegate.productPaymentPlansS()
    }

    /**
     * This is the single-notification stream selected by id. pushNotificationsS below streams all
     * of them, through a separate delegate call.
     */
    override fun pushNotificationS(id: Long): Observable<*> {
        return delegate.pushNotificationS(id)
    }

    override fun pushNotificationsS(): Observable<*> {
        return delegate.pushNotificationsS()
    }

    override fun rateAppPromptSettingsS(): Observable<*> {
        return delegate.rateAppPromptSettingsS()
    }

    override fun referralsDetailsS(): Observable<*> {
        return delegate.referralsDetailsS()
    }

    override fun remoteAccountContractsS(): Observable<*> {
        return delegate.remoteAccountContractsS()
    }

    override fun remoteAccountsDetailsS(): Observable<*> {
        return delegate.remoteAccountsDetailsS()
    }

    /**
     * Each save method from here on sends the whole batch as one List in one delegate call. An
     * empty list is passed along rather than short-circuited here, and duplicate or conflicting
     * rows are handled by the delegate's write logic.
     */
    override fun saveDbAccountNotificationsSettings(settings: List<DbAccountNotificationsSettings>): Completable {
        return delegate.saveDbAccountNotificationsSettings(settings)
    }

    override fun saveDbAccountPrivacySettings(settings: List<DbAccountPrivacySettings>): Completable {
        return delegate.saveDbAccountPrivacySettings(settings)
    }

    override fun saveDbAccountProducts(accountProducts: List<DbAccountProduct>): Completable {
        return delegate.saveDbAccountProducts(accountProducts)
    }

    override fun saveDbAccounts(accounts: List<DbAccount>): Completable {
        return delegate.saveDbAccounts(accounts)
    }

    override fun saveDbActivitiesConfigurations(activitiesConfigurations: List<DbActivityConfiguration>): Completable {
        return delegate.saveDbActivitiesConfigurations(activitiesConfigurations)
    }

    /**
     * This saves a single identifier object rather than a list, unlike most saves here.
     */
    override fun saveDbAppInstallationIdentifier(identifier: DbAppInstallationIdentifier): Completable {
        return delegate.saveDbAppInstallationIdentifier(identifier)
    }

    override fun saveDbBanners(banners: List<DbBanner>): Completable {
        return delegate.saveDbBanners(banners)
    }

    override fun saveDbClassBookings(bookings: List<DbClassBooking>): Completable {
        return delegate.saveDbClassBookings(bookings)
    }

    /**
     * Both a single-reminder save and the list save below exist. They are separate delegate calls,
     * so a caller saving one reminder need not wrap it in a list.
     */
    override fun saveDbClassReminder(reminder: DbClassReminder): Completable {
        return delegate.saveDbClassReminder(reminder)
    }

    override fun saveDbClassReminderSettings(settings: DbClassReminderDialogSettings): Completable {
        return delegate.saveDbClassReminderSettings(settings)
    }

    override fun saveDbClassReminders(reminders: List<DbClassReminder>): Completable {
        return delegate.saveDbClassReminders(reminders)
    }

    override fun saveDbClasses(classes: List<DbClasses>): Completable {
        return delegate.saveDbClasses(classes)
    }

    override fun saveDbClassesParticipants(classesParticipants: List<DbClassesParticipant>): Completable {
        return delegate.saveDbClassesParticipants(classesParticipants)
    }

    override fun saveDbClassesRatings(classesRatings: List<DbClassesRating>): Completable {
        return delegate.saveDbClassesRatings(classesRatings)
    }

    override fun saveDbClassesTags(classesTags: List<DbClassesTag>): Completable {
        return delegate.saveDbClassesTags(classesTags)
    }

    override fun saveDbClassesTypes(classesTypes: List<DbClassesType>): Completable {
        return delegate.saveDbClassesTypes(classesTypes)
    }

    /**
     * Rating summaries are written here and have their own MaxTimestamp loader,
     * loadDbClassesTypesRatingSummariesMaxTimestamp, above.
     */
    override fun saveDbClassesTypesRatingSummaries(classesTypesRatingSummaries: List<DbClassesTypesRatingSummary>): Completable {
        return delegate.saveDbClassesTypesRatingSummaries(classesTypesRatingSummaries)
    }

    override fun saveDbClassesTypesTags(classesTypesTags: List<DbClassesTypeTag>): Completable {
        return delegate.saveDbClassesTypesTags(classesTypesTags)
    }

    override fun saveDbClassesVisits(classesVisits: List<DbClassesVisit>): Completable {
        return delegate.saveDbClassesVisits(classesVisits)
    }

    override fun saveDbClubs(clubs: List<DbClub>): Completable {
        return delegate.saveDbClubs(clubs)
    }

    override fun saveDbClubsLimits(clubLimits: List<DbClubLimit>): Completable {
        return delegate.saveDbClubsLimits(clubLimits)
    }

    override fun saveDbClubsPhotos(clubsPhotos: List<DbClubPhoto>): Completable {
        return delegate.saveDbClubsPhotos(clubsPhotos)
    }

    override fun saveDbCompanies(companies: List<DbCompany>): Completable {
        return delegate.saveDbCompanies(companies)
    }

    override fun saveDbContacts(contacts: List<DbContact>): Completable {
        return delegate.saveDbContacts(contacts)
    }

    override fun saveDbContractCharges(contractCharges: List<DbContractCharge>): Completable {
        return delegate.saveDbContractCharges(contractCharges)
    }

    override fun saveDbEquipment(equipment: List<DbEquipment>): Completable {
        return delegate.saveDbEquipment(equipment)
    }

    override fun saveDbFamilyMembers(members: List<DbFamilyMember>): Completable {
        return delegate.saveDbFamilyMembers(members)
    }

    override fun saveDbFavouriteClasses(classes: List<DbFavouriteClassType>): Completable {
        return delegate.saveDbFavouriteClasses(classes)
    }

    override fun saveDbFavouriteClubs(favouriteClubs: List<DbFavouriteClub>): Completable {
        return delegate.saveDbFavouriteClubs(favouriteClubs)
    }

    override fun saveDbFavouriteTrainers(favouriteTrainers: List<DbFavouriteTrainer>): Completable {
        return delegate.saveDbFavouriteTrainers(favouriteTrainers)
    }

    /**
     * This takes one settings object, not a list, matching the non-null Single returned by
     * loadDbFavouritesSettings.
     */
    override fun saveDbFavouritesSettings(settings: DbFavouritesSettings): Completable {
        return delegate.saveDbFavouritesSettings(settings)
    }

    override fun saveDbFeatureSettings(settings: List<DbFeatureSetting>): Completable {
        return delegate.saveDbFeatureSettings(settings)
    }

    override fun saveDbGoals(goals: List<DbGoal>): Completable {
        return delegate.saveDbGoals(goals)
    }

    override fun saveDbGoalsProgresses(goalsProgresses: List<DbGoalProgress>): Completable {
        return delegate.saveDbGoalsProgresses(goalsProgresses)
    }

    override fun saveDbOpeningHours(hours: List<DbOpeningHours>): Completable {
        return delegate.saveDbOpeningHours(hours)
    }

    override fun saveDbOpeningHoursExceptions(hoursExceptions: List<DbOpeningHoursException>): Completable {
        return delegate.saveDbOpeningHoursExceptions(hoursExceptions)
    }

    /**
     * The pending orders written here are read back through loadDbPendingOrders, pendingOrdersS
     * and dbPendingOrdersS, and removed one at a time through deletePendingOrder, all on the same
     * delegate.
     */
    override fun saveDbPendingOrders(pendingOrders: List<DbPendingOrder>): Completable {
        return delegate.saveDbPendingOrders(pendingOrders)
    }

    override fun saveDbPerfectScoreLevels(levels: List<DbPerfectScoreLevel>): Completable {
        return delegate.saveDbPerfectScoreLevels(levels)
    }

    /**
     * This takes one settings object, while saveDbPerfectScores and saveDbPerfectScoreLevels
     * nearby take lists.
     */
    override fun saveDbPerfectScoreSettings(settings: DbPerfectScoreSettings): Completable {
        return delegate.saveDbPerfectScoreSettings(settings)
    }

    override fun saveDbPerfectScores(perfectScores: List<DbPerfectScore>): Completable {
        return delegate.saveDbPerfectScores(perfectScores)
    }

    override fun saveDbTorreRexBookings(bookings: List<DbTorreRexBooking>): Completable {
        return delegate.saveDbTorreRexBookings(bookings)
    }

    override fun saveDbTorreRexTypes(torreRexTypes: List<DbTorreRexType>): Completable {
        return delegate.saveDbTorreRexTypes(torreRexTypes)
    }

    override fun saveDbProductPaymentPlans(productPaymentPlans: List<DbProductPaymentPlan>): Completable {
        return delegate.saveDbProductPaymentPlans(productPaymentPlans)
    }

    override fun saveDbProductProductCategories(productProductCategories: List<DbProductProductCategory>): Completable {
        return delegate.saveDbProductProductCategories(productProductCategories)
    }

    override fun saveDbProducts(products: List<DbProduct>): Completable {
        return delegate.saveDbProducts(products)
    }

    override fun saveDbProductsCategories(productCategories: List<DbProductCategory>): Completable {
        return delegate.saveDbProductsCategories(productCategories)
    }

    override fun saveDbProductsClubs(productsClubs: List<DbProductClub>): Completable {
        return delegate.saveDbProductsClubs(productsClubs)
    }

    override fun saveDbPushNotifications(notifications: List<DbPushNotification>): Completable {
        return delegate.saveDbPushNotifications(notifications)
    }

    override fun saveDbReferralsPrizes(referralsPrizes: List<DbReferralsPrize>): Completable {
        return delegate.saveDbReferralsPrizes(referralsPrizes)
    }

    override fun saveDbReferralsRules(referralsRules: List<DbReferralsRule>): Completable {
        return delegate.saveDbReferralsRules(referralsRules)
    }

    override fun saveDbRemoteAccountContracts(remoteAccountContracts: List<DbRemoteAccountContract>): Completable {
        return delegate.saveDbRemoteAccountContracts(remoteAccountContracts)
    }

    override fun saveDbRemoteAccounts(remoteAccounts: List<DbRemoteAccount>): Completable {
        return delegate.saveDbRemoteAccounts(remoteAccounts)
    }

    /**
     * This takes DbPaymentPlan, the same type cleared by clearDbPaymentPlans and timed by
     * loadDbPaymentPlansMaxTimestamp, despite the different name.
     */
    override fun saveDbRemotePaymentPlans(remotePaymentPlans: List<DbPaymentPlan>): Completable {
        return delegate.saveDbRemotePaymentPlans(remotePaymentPlans)
    }

    override fun saveDbTimelineActivities(timelineActivities: List<DbTimelineActivity>): Completable {
        return delegate.saveDbTimelineActivities(timelineActivities)
    }

    override fun saveDbTimelineActivitiesStats(timelineActivitiesStats: List<DbTimelineActivityStat>): Completable {
        return delegate.saveDbTimelineActivitiesStats(timelineActivitiesStats)
    }

    override fun saveDbTrackingServices(trackingServices: List<DbTrackingService>): Completable {
        return delegate.saveDbTrackingServices(trackingServices)
    }

    override fun saveDbTrackingServicesActivities(trackingServicesActivities: List<DbTrackingServiceActivity>): Completable {
        return delegate.saveDbTrackingServicesActivities(trackingServicesActivities)
    }

    override fun saveDbTrackingServicesConnections(trackingServicesConnections: List<DbTrackingServiceConnection>): Completable {
        return delegate.saveDbTrackingServicesConnections(trackingServicesConnections)
    }

    override fun saveDbTrainers(trainers: List<DbTrainer>): Completable {
        return delegate.saveDbTrainers(trainers)
    }

    override fun saveDbTrainersClubs(trainersClubs: List<DbTrainerClub>): Completable {
        return delegate.saveDbTrainersClubs(trainersClubs)
    }

    override fun saveDbTrainersSkills(skills: List<DbTrainerSkill>): Completable {
        return delegate.saveDbTrainersSkills(skills)
    }

    override fun saveDbUrls(urls: List<DbUrl>): Completable {
        return delegate.saveDbUrls(urls)
    }

    /**
     * This is a single settings object, read back through loadRateAppPromptSettings and
     * rateAppPromptSettingsS.
     */
    override fun saveRateAppPromptSettings(settings: DbRateAppPromptSettings): Completable {
        return delegate.saveRateAppPromptSettings(settings)
    }

    /**
     * types is forwarded as given. An empty list reaches the delegate, which alone decides whether
     * that means no rows or no filtering.
     */
    override fun timelineActivitiesWithStatsS(types: List<String>): Observable<*> {
        return delegate.timelineActivitiesWithStatsS(types)
    }

    /**
     * This is the single-activity counterpart of the stream above, selected by activityId instead
     * of a list of types.
     */
    override fun timelineActivityWithStatsS(activityId: Long): Observable<*> {
        return delegate.timelineActivityWithStatsS(activityId)
    }

    /**
     * This is a single-service stream by id. trackingServicesWithConfigurationsS below covers all
     * services, through a separate delegate query.
     */
    override fun trackingServiceWithConfigurationsS(trackingServiceId: Long): Observable<*> {
        return delegate.trackingServiceWithConfigurationsS(trackingServiceId)
    }

    override fun trackingServicesS(): Observable<*> {
        return delegate.trackingServicesS()
    }

    override fun trackingServicesWithConfigurationsS(): Observable<*> {
        return delegate.trackingServicesWithConfigurationsS()
    }

    override fun trainerS(trainerId: Long): Observable<*> {
        return delegate.trainerS(trainerId)
    }

    /**
     * The club-scoped and company-scoped trainer streams reach separate delegate queries. Nothing
     * here derives one from the other.
     */
    override fun trainersInClubS(clubId: Long): Observable<*> {
        return delegate.trainersInClubS(clubId)
    }

    override fun trainersInCompanyS(companyId: Long): Observable<*> {
        return delegate.trainersInCompanyS(companyId)
    }

    override fun unratedClassesVisitsS(): Observable<*> {
        return delegate.unratedClassesVisitsS()
    }

    /**
     * companyId is nullable and passed on without a default, so a null value reaches the delegate
     * untouched and the delegate decides what it selects. currentTime is fixed at call time.
     */
    override fun upcomingQuanoVioS(currentTime: Instant, companyId: Long?): Observable<*> {
        return delegate.upcomingQuanoVioS(currentTime, companyId)
    }

    override fun userAccountS(): Observable<*> {
        return delegate.userAccountS()
    }

    /**
     * This is separate from clubsS. Which clubs count as visible is decided in the delegate's
     * query, not here.
     */
    override fun visibleClubsS(): Observable<*> {
        return delegate.visibleClubsS()
    }
}
