/*
 * Starts the app process: it fills the global AppProviders registry with database, preference,
 * platform and screen-model providers, and many of them are deferred so they are built on first
 * use. The encrypted SQLCipher database is opened lazily once a key exists and the old file is
 * gone. Otherwise the old unencrypted Room database is upgraded and its data copied into the
 * encrypted one in the background. A one-time copy moves settings out of the default shared
 * preferences into the new store. Permission, location, network and Firebase events, plus screen
 * lifecycle, are then merged into the app model, and two notification channels are registered.
 * Order matters: the application holder and database provider are set before anything that reads
 * them, and the network callback is registered only after the model subscribes to its events.
 */
package com.talsatro.perfectgym

import app.model.registrationModelImpl
import app.model.contractsModelImpl
import app.model.contractDetailsModelImpl
import app.model.CheckInScanQrCodeModelFunction
import app.model.perfectScoreModelImpl
import app.model.ClassesFilterFunction
import app.model.TrainerModelFunction
import app.model.mapModelImpl
import app.model.RateClassModelImpl
import app.model.SignupModelFunction
import app.model.productsModelImpl
import app.trainer2.TrainerDetailsModel
import app.model.PtTrainersModelImpl
import app.model.ClassesParticipantsModelRef
import app.model.FilterClubModelImpl
import app.model.IntegrationDetailsModelFunction
import app.model.memberCardModelImpl
import app.model.membershipModel
import app.model.FindMembershipConfirmEmailModelImpl
import app.model.findMembershipEmailModel
import app.model.ClubDetailsModelRef
import app.model.ProfileModelFunction
import app.model.ReferralsModelImpl
import app.model.bookedPersonalTrainingsModel
import app.model.bookPersonalTrainingsModel
import app.model.PtTrainersFilterModelFunction
import app.model.checkInClubSelectionModel
import app.model.checkInGenerateQrCodeModel
import app.model.ClassReminderSettingsModelFunction
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import androidx.room.Room
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.repo.FetchDataRepo
import com.talsatro.perfectgym.data.repo.PerfectGymDataFetcher
import com.talsatro.perfectgym.db.DbMigrator
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import com.talsatro.perfectgym.db.encrypted.KeystoreDbKeyProvider
import com.talsatro.perfectgym.db.encrypted.NewDB
import com.talsatro.perfectgym.db.encrypted.NewPerfectGymDb
import com.talsatro.perfectgym.db.unencrypted.DB
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_39_40
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_40_41
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_41_42
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_42_43
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_43_44
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_44_45
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_45_46
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_46_47
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_47_48
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_48_49
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_49_50
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_50_51
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_51_52
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_52_53
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_53_54
import com.talsatro.perfectgym.db.unencrypted.MIGRATION_54_55
import com.talsatro.perfectgym.db.unencrypted.RoomPerfectGymDb
import com.talsatro.perfectgym.services.PerfectGymFirebaseMessagingService
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.Location
import com.perfectgym.perfectgymgo2.oktopus.R
import androidx.room.v0_2
import app.model.AppActionHandler
import app.model.AppProviders
import app.integrations.OpenAuthUrlAction
import app.support.AlertCommandHandler
import app.support.ContactActionHandler
import app.support.MapIntentAction
import app.support.SystemSettingsAction
import com.talsatro.perfectgym.api.MapRequestTimestampsCache
import com.talsatro.perfectgym.api.userAgentHeader
import app.model.EventHub
import app.mapping.ScreenModelHolder
import app.network.NetworkStateCallback
import app.support.ActivityLifecycleTracker
import app.support.ActivityHolder
import app.support.startActivityOrShowError
import app.mapping.ShowDialog
import android.content.Intent
import app.support.ContextLazyHolder
import utils.QrCodeUtils
import utils.SystemUtils
import com.talsatro.perfectgym.util.Permission
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.support.AppServices
import app.support.BuyContractOutput
import app.support.DispatchHandler
import app.support.PermissionRequester
import app.support.ScreenNavigator
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import app.support.PushNotificationSender
import app.support.Translator
import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.Collator
import java.util.Locale
import app.model.*
import app.goal.goalScreenModel
import app.model.goalWizardModel
import app.model.ActivitiesModelImpl
import app.model.ActivitiesFilterModelImpl
import app.model.activityDetailsModelImpl
import app.model.quanoVioModelImpl
import app.model.ClassesModelFunction
import app.settings.settingsScreenModel
import app.model.NotificationsSettingsModelRef
import privacy.privacySettingsModel
import app.dispatch2.editProfileScreenModel
import inject.LazyProvider
import settings.TimeSettings
import support.ProviderFactory
import app.homeDependencies
import app.provideAppUpdateProvider
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import config.Config
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import app.prefs.PreferencesStore as AppPreferences
import app.prefs.SharedPreferencesStore
import java.time.ZoneId
import reminders.AppRepository

/**
 * One instance per process, and it owns the shared state below. The Glide manager and the app
 * model are created on first read. The migration and installation-identifier subscriptions are
 * kept in disposables.
 */
class PerfectGymApplication : Application() {

    companion object {
        /** Read by the provider factories (app/model/ServiceFactory, ConstantFactory) so this class is loaded first. */
        @JvmField val initMarker = 0

        /**
         * A companion's init block runs when the class is loaded, so this handler is installed
         * before any stream set up in onCreate exists.
         */
        init {
            // The empty lambda drops every error RxJava hands to its global handler, including
            // errors with no subscriber left to receive them, instead of letting them reach the
            // thread's default handler.
            RxJavaPlugins.setErrorHandler { }
        }
    }

    /**
     * Used by both database branches in onCreate: eagerly when data must be copied, and inside a
     * lazy block when it need not be. The passphrase is the key from KeystoreDbKeyProvider. If
     * Room finds no migration path for a schema change, the destructive fallback drops and
     * recreates all tables rather than failing.
     */
    fun createEncryptedDb(passphrase: ByteArray): NewDB {
        // The native library must be loaded before SupportOpenHelperFactory opens the file.
        // Loading the same library again in one class loader has no effect, so calling this twice
        // is harmless.
        System.loadLibrary("sqlcipher")

        // This file name differs from the unencrypted "perfect-gym-db", so both files can exist
        // side by side while the copy is running.
        return Room.databaseBuilder(this, NewDB::class.java, "encrypted-perfect-gym-db")
            .openHelperFactory(SupportOpenHelperFactory(passphrase))
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
    }

    /**
     * The app model is resolved only when startupViewModel is first read. In onCreate that happens
     * after every provider has been assigned, when the event streams are subscribed to it.
     */
    private val screenModelHolder = lazy { AppProviders.provideAppModel() }
    val startupViewModel: EventHub
        get() = screenModelHolder.value

    /**
     * A Glide RequestManager tied to the application context. It is first read at the top of
     * onCreate and then again on every onTrimMemory call.
     */
    private val appComponentHolder = lazy { Glide.with(this) }
    val appComponent: RequestManager get() = appComponentHolder.value

    /**
     * Holds the database copy and the installation-identifier subscriptions, so they are tied to
     * the application object rather than to any screen.
     */
    val disposables = CompositeDisposable()
    /**
     * Returns the same CompositeDisposable instance, not a copy.
     */
    val disposeOnAppDestroy get() = disposables

    override fun onCreate() {
        super.onCreate()

        // Lets Glide pause all requests when the system reports moderate memory pressure. This
        // works together with onTrimMemory forwarding each level to Glide.
        appComponent.setPauseAllRequestsOnTrimMemoryModerate(true)

        // This must come before the providers below, because provideAppEvaluator hands back this
        // holder when it is resolved.
        AppProviders.provideApplication = ApplicationHolder(this)

        val keyManager = KeystoreDbKeyProvider(this)
        // A stored key with the unencrypted database gone means the copy completed, so the
        // encrypted database is opened lazily on first use. Otherwise the copy path runs: on the
        // first launch, and again on each launch until a copy completes and deletes the old file.
        val jobEvent: Lazy<INewPerfectGymDb> = if (keyManager.hasKey() && !getDatabasePath("perfect-gym-db").exists()) {
            // Nothing is opened here. The encrypted database is built the first time
            // jobEvent.value is read, which is always with the key already stored.
            lazy { NewPerfectGymDb(createEncryptedDb(keyManager.getOrCreateKey())) }
        } else {
            // On a first launch this creates and stores the key, so the hasKey check above can
            // pass on later launches once the old file is deleted.
            val passphrase = keyManager.getOrCreateKey()
            // Room applies the listed steps in sequence from the file's stored version. For
            // example, a file at version 45 runs 45_46, then 46_47, and so on through 54_55, which
            // makes 10 of the 16 listed steps. A version with no path among these steps drops all
            // tables instead.
            val oldDb = Room
                .databaseBuilder(this, DB::class.java, "perfect-gym-db")
                .addMigrations(
                    MIGRATION_39_40,
                    MIGRATION_40_41,
                    MIGRATION_41_42,
                    MIGRATION_42_43,
                    MIGRATION_43_44,
                    MIGRATION_44_45,
                    MIGRATION_45_46,
                    MIGRATION_46_47,
                    MIGRATION_47_48,
                    MIGRATION_48_49,
                    MIGRATION_49_50,
                    MIGRATION_50_51,
                    MIGRATION_51_52,
                    MIGRATION_52_53,
                    MIGRATION_53_54,
                    MIGRATION_54_55,
                )
                .fallbackToDestructiveMigration(dropAllTables = true)
                .build()

            // Both Room databases are wrapped in their bridge types so DbMigrator can read one and
            // write the other through the same kind of interface.
            val oldDbBridge = RoomPerfectGymDb(oldDb)
            // In this branch the encrypted database is opened eagerly, because the copy needs a
            // target straight away.
            val newDb = createEncryptedDb(passphrase)
            val newDbBridge = NewPerfectGymDb(newDb)

            // Copies the data of the unencrypted database into the encrypted one
            val migrationDisposable = DbMigrator.migrateData(oldDbBridge, newDbBridge)
                .subscribeBy(onComplete = { deleteDatabase("perfect-gym-db") })

            // The onComplete callback deletes "perfect-gym-db", and that is the condition the next
            // launch checks. If the copy never completes, the old file stays and this branch runs
            // again.
            disposables.add(migrationDisposable)

            // The lazy wrapper only matches the type of the other branch. It hands out the already
            // opened bridge, the same instance the copy writes into.
            lazy { newDbBridge }
        }

        // Both database provider properties return this one provider, so every caller shares a
        // single database instance from jobEvent.
        val databaseProvider = LazyProvider { jobEvent.value }
        AppProviders.providePerfectGymDb = { databaseProvider }
        AppProviders.provideDb = { databaseProvider }
        // This database is captured here and reused by the reminder repository and by the
        // installation-identifier load at the end of onCreate.
        val arg = AppProviders.providePerfectGymDb().instance as INewPerfectGymDb
        // This provider builds its own SharedPreferencesStore when resolved, a separate object
        // from the tokenWrapper used for the settings copy below.
        val dataStoreProvider = LazyProvider<app.prefs.AppPreferences> { SharedPreferencesStore(this) }
        AppProviders.providePerfectGymDataStore = { dataStoreProvider }
        AppProviders.provideConfig = { Config() }
        AppProviders.provideTranslator = { Translator }
        // The locale is read again on each call, so it follows configuration changes. The time
        // zone on the next line is captured only once, at startup.
        AppProviders.provideLocale = { resources.configuration.locales[0] }
        AppProviders.timeSettings = TimeSettings(ZoneId.systemDefault())
        AppProviders.provideTimeProvider = v0_2(25)
        // Each call runs the function from v0_2(24) and casts its result to Collator.
        // comparatorProvider stores that same function without the cast.
        AppProviders.provideCollator = { { v0_2(24)() as Collator } }
        AppProviders.comparatorProvider = v0_2(24)
        AppProviders.provideUrls = v0_2(15)
        AppProviders.provideRequestsTimestampsCache = { MapRequestTimestampsCache }
        AppProviders.provideUserAgentHeader = { userAgentHeader }
        AppProviders.provideFirebaseAnalytics = { FirebaseAnalytics.getInstance(this) }
        // One factory is assigned to all nine logger properties. Each invocation builds a new
        // AnalyticsLogger for the activity it is given.
        val analyticsLogger: (Activity) -> AnalyticsLogger = { AnalyticsLogger(it) }
        AppProviders.logger = analyticsLogger
        AppProviders.eventLogger = analyticsLogger
        AppProviders.provideEventLogger = analyticsLogger
        AppProviders.eventLoggerProvider = analyticsLogger
        AppProviders.eventLoggerFactory = analyticsLogger
        AppProviders.loggerFactory = analyticsLogger
        AppProviders.analyticsLogger = analyticsLogger
        AppProviders.analyticsLoggerProvider = analyticsLogger
        AppProviders.provideAnalyticsLogger = analyticsLogger
        AppProviders.providePerfectGymApi = LazyProvider { v0_2(3)() as PerfectGymApi }
        // createDataRepo reads the API and database providers, so it must not run before they are
        // assigned. The lazy value delays it until the repository is first requested, and builds
        // it only once.
        val dataRepoLazy = lazy(::createDataRepo)
        AppProviders.provideDataRepo = LazyProvider { dataRepoLazy.value }
        // This is read when the provider resolves, which is after the holder was set at the top of
        // onCreate.
        AppProviders.provideAppEvaluator = LazyProvider { AppProviders.provideApplication }
        AppProviders.provideNavigator = LazyProvider { ScreenNavigator(this) }
        AppProviders.provideBrowser = LazyProvider { OpenAuthUrlAction }
        AppProviders.provideInstagramBrowser = LazyProvider { AppActionHandler(this, 2) }
        AppProviders.provideSharer = LazyProvider { AppActionHandler(this, 1) }
        AppProviders.provideNotifier = LazyProvider { PushNotificationSender(this) }
        // This builds a PushNotificationSender separate from the one provideNotifier returns.
        AppProviders.provideBoxNotifier = LazyProvider<Any> { PushNotificationSender(this) }
        AppProviders.provideEmailSender = LazyProvider { ContactActionHandler.emailAction }
        AppProviders.provideIntegrationAuthorizer = LazyProvider<(String) -> Unit> { OpenAuthUrlAction }
        AppProviders.provideLocationRequester = LazyProvider<Any> { AppServices.INSTANCE }
        // Wraps the two coordinates in a Location before handing it to the map opener, always with
        // false as the second argument.
        AppProviders.provideMapOpener = LazyProvider<(Double, Double) -> Unit> { { lat, lng -> MapIntentAction.mapOpener(Location(lat, lng), false) } }
        AppProviders.provideAlarmSettingsOpener = LazyProvider<() -> Unit> { SystemSettingsAction.REQUEST_EXACT_ALARM }
        // Each permission string is converted with Permission.fromString before the whole list is
        // passed to the requester.
        AppProviders.providePermissionsRequester = LazyProvider<(Array<String>) -> Unit> { { keys -> PermissionRequester.instance(keys.map { Permission.fromString(it) }) } }
        AppProviders.provideAlertPresenter = LazyProvider<Any> { AlertCommandHandler() }
        AppProviders.provideAppSettingsOpener = LazyProvider<() -> Unit> { SystemSettingsAction.OPEN_APP_DETAILS }
        AppProviders.provideEmailClientOpener = LazyProvider<() -> Unit> { SystemSettingsAction.OPEN_EMAIL_APP }
        // The store page of this app, from the shown screen (or as a new task without one)
        AppProviders.provideOpenPlayStore = LazyProvider<() -> Unit> {
            {
                // The new-task flag lets the intent start even when the application context is
                // used because no activity is shown. The message is what startActivityOrShowError
                // is given for the failure case.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                (ActivityHolder.currentActivity ?: this).startActivityOrShowError(intent, "Can not open the store page")
            }
        }
        // A ShowDialog command's title and message over the shown screen, closed with OK
        AppProviders.provideDialogPresenter = LazyProvider<(ShowDialog) -> Unit> {
            { dialog ->
                ActivityHolder.currentActivity?.let {
                    // If no activity is shown, the command is dropped and no dialog appears. The
                    // OK button has no listener, so it only dismisses the dialog.
                    AlertDialog.Builder(it).setTitle(dialog.title).setMessage(dialog.message)
                        .setPositiveButton(R.string.android_common_dialog_button_ok, null).show()
                }
            }
        }
        AppProviders.provideDialer = LazyProvider { v0_2(27)() as (String) -> Unit }
        // The repository gets a function that returns the database captured above, not the
        // provider itself.
        AppProviders.provideReminderManager = LazyProvider { AppRepository(this) { arg } }
        AppProviders.providePerfectGymQrCodeUtils = LazyProvider { QrCodeUtils() }
        AppProviders.provideAlarmUtils = LazyProvider { ContextLazyHolder(this) }
        AppProviders.provideSystemUtils = LazyProvider { SystemUtils(this) }
        // The app model and the command handler it sends its commands to
        AppProviders.rootLazy = lazy(v0_2(17))
        AppProviders.errorHandlerHolder = v0_2(18)
        AppProviders.screenModelHolderProvider = v0_2(19)
        // Each hubOf call wraps the given model function in a new BuyContractOutput, and asks for
        // the app model again on every call. Every hub-based provider below depends on this
        // assignment, but they only call it when they are resolved.
        ProviderFactory.hubOf = { BuyContractOutput(it, AppProviders.provideAppModel() as ScreenModelHolder) }
        // Wrapping hubOf in a LazyProvider defers building the hub until the instance is first
        // read.
        AppProviders.eventHubLoginProvider = LazyProvider { ProviderFactory.hubOf(EmailModelFunction) }
        AppProviders.membershipBarModel = ProviderFactory.create(MembershipBarModelFunction)
        AppProviders.clubsViewModel = ProviderFactory.create(ClubsModelRef.INSTANCE)
        AppProviders.findMembershipCompaniesHub = ProviderFactory.create(FindMembershipCompaniesModelImpl)
        AppProviders.fullscreenPhoto = ProviderFactory.create(::fullscreenPhotoModelImpl)
        AppProviders.integrations = ProviderFactory.create(IntegrationsModelFunction)
        AppProviders.norsaLiaModel = ProviderFactory.create(NorsaLiaModelRef.INSTANCE)
        AppProviders.notificationDetailsHub = ProviderFactory.create(NotificationDetailsModelFunction)
        AppProviders.notificationsHistoryHub = ProviderFactory.create(NotificationsHistoryModelRef.INSTANCE)
        AppProviders.openHoursViewModel = ProviderFactory.create(OpeningHoursModelRef.INSTANCE)
        AppProviders.referralPrizeDetails = ProviderFactory.create(ReferralPrizeDetailsModelImpl)
        AppProviders.settings = ProviderFactory.create(::settingsScreenModel)
        AppProviders.notificationsSettings = ProviderFactory.create(NotificationsSettingsModelRef.INSTANCE)
        AppProviders.changePassword = ProviderFactory.create(ChangePasswordModelFactory)
        AppProviders.goal = ProviderFactory.create(::goalScreenModel)
        AppProviders.goalWizard = ProviderFactory.create(::goalWizardModel)
        AppProviders.activities = ProviderFactory.create(ActivitiesModelImpl)
        AppProviders.activitiesFilter = ProviderFactory.create(ActivitiesFilterModelImpl)
        AppProviders.activityDetails = ProviderFactory.create(::activityDetailsModelImpl)
        AppProviders.quanoVio = ProviderFactory.create(::quanoVioModelImpl)
        AppProviders.privacySettings = ProviderFactory.create(::privacySettingsModel)
        AppProviders.editProfile = ProviderFactory.create(::editProfileScreenModel)
        AppProviders.passwordModel = ProviderFactory.create(::passwordModelImpl)
        AppProviders.twoFactorCodeModel = ProviderFactory.create(TwoFactorCodeModelFunction)
        AppProviders.twoFactorSetupModel = ProviderFactory.create(::twoFactorSetupModelImpl)
        AppProviders.noPasswordModel = ProviderFactory.create(NoPasswordModelFunction)
        AppProviders.resetPasswordModel = ProviderFactory.create(::resetPasswordModelImpl)
        AppProviders.resetPasswordSuccessModel = ProviderFactory.create(::resetPasswordSuccessModelImpl)
        AppProviders.welcomeModel = ProviderFactory.create(::welcomeModelImpl)
        // This one is a top-level property, not a member of AppProviders.
        homeDependencies = ProviderFactory.create(HomeModelFunction)
        AppProviders.bottomNavigationModel = ProviderFactory.create(BottomNavigationModelFunction)
        AppProviders.checkInClubSelection = ProviderFactory.create(::checkInClubSelectionModel)
        AppProviders.checkInGenerateQrCode = ProviderFactory.create(::checkInGenerateQrCodeModel)
        AppProviders.classReminderSettings = ProviderFactory.create(ClassReminderSettingsModelFunction)
        AppProviders.registrationPresenter = LazyProvider { ProviderFactory.hubOf(::registrationModelImpl) }
        AppProviders.findMembershipConfirmEmailHub = ProviderFactory.create(FindMembershipConfirmEmailModelImpl)
        AppProviders.findMembershipEmailHub = ProviderFactory.create(::findMembershipEmailModel)
        AppProviders.clubDetailsViewModel = ProviderFactory.create(ClubDetailsModelRef.INSTANCE)
        AppProviders.profile = ProviderFactory.create(ProfileModelFunction)
        AppProviders.referrals = ProviderFactory.create(ReferralsModelImpl)
        AppProviders.bookedTrainingsPresenter = LazyProvider { ProviderFactory.hubOf(::bookedPersonalTrainingsModel) }
        AppProviders.bookTorreRexPresenter = LazyProvider { ProviderFactory.hubOf(::bookPersonalTrainingsModel) }
        AppProviders.ptTrainersFilterPresenter = LazyProvider { ProviderFactory.hubOf(PtTrainersFilterModelFunction) }
        AppProviders.contracts = ProviderFactory.create(::contractsModelImpl)
        AppProviders.contractDetails = ProviderFactory.create(::contractDetailsModelImpl)
        AppProviders.productsModel = ProviderFactory.create(::productsModelImpl)
        AppProviders.trainerDetails = ProviderFactory.create(TrainerDetailsModel)
        AppProviders.ptTrainersPresenter = LazyProvider { ProviderFactory.hubOf(PtTrainersModelImpl) }
        AppProviders.classesParticipants = ProviderFactory.create(ClassesParticipantsModelRef.INSTANCE)
        // A plain lambda, not a LazyProvider, so every call builds a new hub. The same is true of
        // the next line and of provideClassesOfTypeModel.
        AppProviders.provideRateClassModel = { ProviderFactory.hubOf(RateClassModelImpl) }
        AppProviders.provideClassSignupModel = { ProviderFactory.hubOf(SignupModelFunction) }
        AppProviders.clubsMapModel = ProviderFactory.create(::mapModelImpl)
        AppProviders.classesFilter = ProviderFactory.create(ClassesFilterFunction)
        AppProviders.classes = ProviderFactory.create(ClassesModelFunction)
        // The timetable sends its SessionSource to the classes filter's model.
        AppProviders.session = AppProviders.classesFilter
        // Uses the same model function as classes, but hands out a fresh hub on every call.
        AppProviders.provideClassesOfTypeModel = { ProviderFactory.hubOf(ClassesModelFunction) }
        AppProviders.perfectScore = ProviderFactory.create(::perfectScoreModelImpl)
        AppProviders.checkInScanQrCode = ProviderFactory.create(CheckInScanQrCodeModelFunction)
        AppProviders.ptTrainerPresenter = LazyProvider { ProviderFactory.hubOf(TrainerModelFunction) }
        AppProviders.filterClub = ProviderFactory.create(FilterClubModelImpl)
        AppProviders.integrationDetails = ProviderFactory.create(IntegrationDetailsModelFunction)
        AppProviders.memberCard = ProviderFactory.create(::memberCardModelImpl)
        AppProviders.membershipModel = ProviderFactory.create(::membershipModel)
        // A top-level property holding the Play Core update manager for this app.
        provideAppUpdateProvider = AppUpdateManagerFactory.create(this)

        // Moves the settings from the default shared preferences into the new store once
        val xsp = AppPreferences(this)
        // The new store. Its isMigrated flag decides whether the copy below runs.
        val tokenWrapper = SharedPreferencesStore(this)
        val isMigrated = tokenWrapper.isMigrated
        // A flag that was never written reads as null, so both a fresh install and an explicit
        // false run the copy.
        if (isMigrated == null || !isMigrated) {
            // Each value is read from the old preferences and written to the same-named property
            // of the new store.
            val token = xsp.token
            tokenWrapper.token = token
            val dev = xsp.deviceTokenRegistrationId
            tokenWrapper.deviceTokenRegistrationId = dev
            val fcm = xsp.firebaseToken
            tokenWrapper.firebaseToken = fcm
            tokenWrapper.norsaLia = xsp.norsaLia
            val cids = xsp.clubsIds
            tokenWrapper.clubsIds = cids
            tokenWrapper.clubIdForShopping = xsp.clubIdForShopping
            tokenWrapper.clubIdForPersonalTrainings = xsp.clubIdForPersonalTrainings
            val types = xsp.activityTypes
            tokenWrapper.activityTypes = types
            val units = xsp.units
            tokenWrapper.units = units
            val fbLoginDisabledDialog = xsp.facebookLoginDisabledDialogShown
            tokenWrapper.facebookLoginDisabledDialogShown = fbLoginDisabledDialog
            // Clearing the default preferences first empties the in-memory copy that other holders
            // of this object may still see. deleteSharedPreferences then removes the file itself.
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            sp.edit().clear().apply()
            deleteSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this))
            // The flag is written only after the old file is deleted, so all later launches skip
            // this block.
            tokenWrapper.isMigrated = true
        }

        // Each emission from the permission requester becomes a PermissionUpdate event for the app
        // model.
        val permissionEvents = PermissionRequester.scheduler.map { AppEvent.System.PermissionUpdate(it) }
        // Every location event must be a Location. Anything else fails the cast inside the stream.
        val map = AppServices.events.map { AppEvent.System.LocationUpdate(it as Location) }
        // The same object serves as the source of network events and as the callback registered
        // with ConnectivityManager further down, so it emits nothing until that registration.
        val networkStatusPublisher = NetworkStateCallback
        val map2 = networkStatusPublisher.networkAvailable.map { AppEvent.System.NetworkStatusUpdate(it) }

        // The permission, location, network and Firebase events go into the app model together.
        Observable.mergeArray<Any>(
            permissionEvents,
            map,
            map2,
            PerfectGymFirebaseMessagingService.tokenEvents,
            PerfectGymFirebaseMessagingService.pushEvents
        ).subscribe(startupViewModel.eventS)

        // Screens report their lifecycle to the app model
        Observable.create(DispatchHandler(1, this)).subscribe(startupViewModel.eventS)

        // Class reminders use high importance, which lets them interrupt the user.
        registerNotificationChannel(
            importance = NotificationManager.IMPORTANCE_HIGH,
            name = getString(R.string.android_class_reminder_channel_name),
            description = getString(R.string.android_class_reminder_channel_description),
            channelId = "ClassReminders"
        )

        // General push notifications use default importance.
        registerNotificationChannel(
            importance = NotificationManager.IMPORTANCE_DEFAULT,
            name = getString(R.string.android_push_notifications_channel_name),
            description = getString(R.string.android_push_notifications_channel_description),
            channelId = "PushNotifications"
        )

        // This is registered only after the merged stream is subscribed, so the first network
        // callbacks already reach the app model.
        val networkService = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkService.registerDefaultNetworkCallback(networkStatusPublisher)

        // In the lazily opened branch, this call can be the first use of the database. A
        // successful result goes to AppActionHandler, and errors are ignored.
        val subscription =
            arg.loadDbAppInstallationIdentifier()
                .subscribeBy(
                    onError = { },
                    onSuccess = AppActionHandler(this, 0)
                )

        disposables.add(subscription)
    }

    /**
     * The memory level goes to Glide first, matching the pause setting made at the start of
     * onCreate.
     */
    override fun onTrimMemory(level: Int) {
        appComponent.onTrimMemory(level)
        super.onTrimMemory(level)
    }

    /**
     * Both channels in onCreate are built here with the same lights, vibration and sound. Only the
     * ID, name, description and importance differ. Creating a channel whose ID already exists does
     * not reset the settings a user has changed.
     */
    fun registerNotificationChannel(
        importance: Int,
        name: String,
        description: String,
        channelId: String
    ) {
        // The vibration pattern alternates between off and on times in milliseconds. Wait 0,
        // vibrate 200, pause 400, vibrate 600, pause 800.
        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = description
            lightColor = getColor(R.color.colorSecondaryAccent)
            enableLights(true)
            enableVibration(true)
            vibrationPattern = longArrayOf(0, 200, 400, 600, 800)
            // first() takes the default URI of the first listed type, the notification tone. That
            // URI is played with alarm usage attributes.
            setSound(
                listOf(
                    RingtoneManager.TYPE_NOTIFICATION,
                    RingtoneManager.TYPE_RINGTONE,
                    RingtoneManager.TYPE_ALARM
                ).map { RingtoneManager.getDefaultUri(it) }.first(),
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
            )
            setShowBadge(true)
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * This runs once, through dataRepoLazy, and reads the API and database providers at that
     * moment.
     */
    private fun createDataRepo(): FetchDataRepo =
        FetchDataRepo(PerfectGymDataFetcher(AppProviders.providePerfectGymApi.instance, AppProviders.providePerfectGymDb().instance as INewPerfectGymDb))
}
