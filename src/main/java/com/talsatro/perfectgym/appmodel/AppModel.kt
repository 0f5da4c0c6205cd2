package com.talsatro.perfectgym.appmodel

import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.NorsaLiaType
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import app.mapping.AppModelOutput
import app.mapping.ScreenModelHolder
import utils.AlarmUtils
import utils.QrCodeUtils
import utils.SystemUtils
import utils.subscribeNext
import utils.subscribeWith
import java.time.Clock

/**
 * Every nullable argument after execute is handed to the factory unchanged, so null means whatever
 * the factory treats as absent; this class adds no defaults.
 */
internal class AppModel  (
    private val database: INewPerfectGymDb,
    api: PerfectGymApi,
    dataRepo: DataRepo,
    qrCodeUtils: QrCodeUtils,
    alarmUtils: AlarmUtils,
    systemUtils: SystemUtils,
    execute: (Any?) -> Unit,
    torreRexTypesStartDate: String?,
    assessmentServiceName: String?,
    offerCategoriesServiceName: String?,
    norsaLiaType: NorsaLiaType?,
    offerCategories: List<ProductCategory>?,
    selectedContractId: Long?,
    selectedDate: Long?,
    pendingOrders: List<PendingOrder>?,
    selectedUnits: Units?,
    isLoggedByWorkerAccount: Boolean?,
    scheduler: qg.o_2
) : ScreenModelHolder {

    override val screenModel: AppModelOutput
    /**
     * eventS is both the input the model consumes and the sink for the derived refresh-failure
     * events, so those events re-enter the same pipeline as user and system events.
     */
    override val eventS = eg.e_2<AppEvent>()

    override val events: eg.f_2<AppEvent> = eg.c_2()

    init {
        // The clock follows the device's default time zone, so every date the model derives from
        // it is local time.
        val clock = Clock.systemDefaultZone()
        // The model receives each database and API operation as a separate function reference or
        // stream rather than the objects themselves, so it depends only on the exact calls listed
        // here and can be built with plain functions in their place.
        val model = AppModelFactory.createAppModel(
            eventS,
            dataRepo,
            systemUtils.installTimeSink,
            database::clearUserData,
            database::clearMembershipData,
            database::clearAllDeletedData,
            database::clearOutdatedEntities,
            database::clearDbPendingOrders,
            database::deletePendingOrder,
            database::saveDbPendingOrders,
            database::saveDbClassReminderSettings,
            database::saveRateAppPromptSettings,
            database::saveDbFavouritesSettings,
            database::saveDbPerfectScoreSettings,
            database::markNotificationAsRead,
            database::markAllNotificationsAsRead,
            database.accountNotificationSettingsS(),
            database.appInstallationIdentifierS(),
            database::availableProductsInClubS,
            database::bannersS,
            database::boughtProductsS,
            database.classBookingsS(),
            database::classDetailsS,
            database::quanoVioS,
            database::classParticipantsS,
            database.classReminderSettingsS(),
            database::clubS,
            database.clubsS(),
            database::clubDetailsS,
            database.companiesS(),
            database.contractChargesS(),
            database::daysWithBookedClassesS,
            database::daysWithClassesS,
            database::familyMembersS,
            database.favouriteClassesS(),
            database.favouriteClubsS(),
            database.favouritesSettingsS(),
            database.featureSettingsS(),
            database.favouriteTrainersS(),
            database.goalWithProgressesS(),
            database::paymentPlanIdsS,
            database.dbPendingOrdersS(),
            database.pendingOrdersS(),
            database.perfectScoreS(),
            database.perfectScoreLevelsS(),
            database.perfectScoreSettingsS(),
            database.torreRexBookingsS(),
            database::torreRexTypesS,
            database::productCategoriesForCompanyS,
            database.productPaymentPlansS(),
            database::pushNotificationS,
            database.pushNotificationsS(),
            database.rateAppPromptSettingsS(),
            database.referralsDetailsS(),
            database.remoteAccountContractsS(),
            database.remoteAccountsDetailsS(),
            database::timelineActivitiesWithStatsS,
            database::timelineActivityWithStatsS,
            database.trackingServicesS(),
            database::trackingServiceWithConfigurationsS,
            database.trackingServicesWithConfigurationsS(),
            database::trainerS,
            database::trainersInClubS,
            database::trainersInCompanyS,
            database::loadDbTrainersSkillsInCompany,
            database.unratedClassesVisitsS(),
            database::upcomingQuanoVioS,
            database.userAccountS(),
            database.visibleClubsS(),
            database.accountPrivacySettingsS(),
            api::sendNewUserStarted,
            api::sendRefreshUserData,
            api::updateAccountNotificationsSettings,
            api::updateAccountPrivacySettings,
            api::updateAccount,
            api::selectRemoteAccount,
            api::updateAccountPhoto,
            api::registerDeviceForFirebase,
            api::updateDeviceRegistrationForFirebase,
            api::unregisterDeviceForFirebase,
            api::resetPassword,
            api::resendEmailConfirmationLink,
            api::register,
            api::loginWithEmail,
            api::onlineJoin,
            api::verifyEmail,
            api::deleteTimelineActivity,
            api::getRequestTokenForOAuth1Service,
            api::connectOAuth1Service,
            api::connectOAuth2Service,
            api::disconnectTrackingService,
            api::updateActivityConfiguration,
            api::createGoal,
            api::endGoal,
            api::generateQrCodeForUser,
            api::generateQrCodeForFamilyMember,
            api::verifyClubEntranceByQrCodeForUser,
            api::verifyClubEntranceByQrCodeForFamilyMember,
            api::generateReferral,
            api::rateClass,
            api::dismissClassRating,
            api::discoverRemoteAccount,
            api::generatePaymentLink,
            api::getPaymentStatus,
            api::generateFacilityBookingLink,
            api::generateContractManagementLink,
            api::addClubToFavourites,
            api::removeClubFromFavourites,
            api::addTrainerToFavourites,
            api::removeTrainerFromFavourites,
            api::addClassesTypeToFavourites,
            api::removeClassesTypeFromFavourites,
            api::generateCreateContractLink,
            api::getDiscountedProductPrice,
            api::getAvailableSlots,
            api::getTrainerAvailability,
            api::generatePerfectScoreToSLink,
            api::requestAccountDelete,
            api::getTwoFactorSecret,
            api::enableTwoFactorAndCompleteLogIn,
            api::completeLogInWithTwoFactor,
            api::enableTwoFactor,
            api::generateCoursesBookingLink,
            qrCodeUtils::generateEmergencyQrCode,
            alarmUtils::isSetExactAlarmPermissionGranted,
            clock,
            torreRexTypesStartDate,
            assessmentServiceName,
            offerCategoriesServiceName,
            norsaLiaType,
            offerCategories,
            selectedContractId,
            selectedDate,
            pendingOrders,
            selectedUnits,
            isLoggedByWorkerAccount,
            scheduler
        )
        // Commands are executed on the main thread
        model.commandS.E(sg.b_2.a())
            .subscribeNext(execute)
        // Failed refreshes are fed back as app events
        eh.f0_2(
            eh.a0_2(model.failureS, { it is AppEvent.User.Refresh }, 0),
            { AppEvent.User.RefreshFailed },
            3
        ).subscribeWith(eventS)

        // The load request is sent only after the command and failure subscriptions above exist,
        // so anything it produces reaches execute and the refresh-failure mapping instead of being
        // emitted before anyone listens.
        eventS.accept(AppEvent.System.LoadOnlineJoinUrl)
        // screenModel is a val assigned at the end of init, so the holder exposes the model only
        // once its streams are wired; reading it earlier in init would not compile.
        screenModel = model
    }

    /**
     * Closing the holder closes only the database; the subscriptions made in init are not disposed
     * here.
     */
    override fun close() {
        database.close()
    }

}
