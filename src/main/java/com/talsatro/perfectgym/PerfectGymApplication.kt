package com.talsatro.perfectgym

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
import com.talsatro.perfectgym.appmodel.lifecycleEvents
import com.talsatro.perfectgym.data.repo.FetchDataRepo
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
import com.talsatro.perfectgym.util.LifecycleCallbackType
import com.perfectgym.perfectgymgo2.oktopus.R
import common.LocationPublisher
import common.PermissionsPublisher
import common.subscribeSafely
import common.subscribeTo
import common.toObservable
import injection.Injector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import mapping.MappingConfiguration
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import network.NetworkStatusPublisher
import app.prefs.AppPreferences
import app.prefs.SharedPreferencesStore
import reporting.CrashReporter
import repository.AppRepository
import viewmodel.StartupViewModel

class PerfectGymApplication : Application() {

    companion object {
        init {
            // This runs once when the class is loaded, before onCreate. Every RxJava error that
            // reaches no subscriber then goes to this empty handler and is dropped instead of
            // reaching the default handler.
            RxJavaPlugins.setErrorHandler { }
        }
    }

    fun createEncryptedDb(passphrase: ByteArray): NewDB {
        // The SQLCipher native library has to be loaded before its open helper touches the
        // database file.
        System.loadLibrary("sqlcipher")

        return Room.databaseBuilder(this, NewDB::class.java, "encrypted-perfect-gym-db")
            .openHelperFactory(SupportOpenHelperFactory(passphrase))
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
    }

    private val screenModelHolder = lazy { StartupViewModel() }
    val startupViewModel: StartupViewModel
        get() = screenModelHolder.value

    private val appComponentHolder = lazy { Glide.with(this) }
    val appComponent: RequestManager get() = appComponentHolder.value

    val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()

        // Glide pauses its requests on moderate memory pressure. onTrimMemory below forwards each
        // level to it.
        appComponent.setPauseAllRequestsOnTrimMemoryModerate(true)

        // Finding the Espresso class on the classpath is taken as running under instrumentation
        // tests. Any failure to load it counts as a normal run.
        val isRunningTest = try {
            Class.forName("android.support.test.espresso.Espresso")
            true
        } catch (e: Throwable) {
            false
        }
        if (isRunningTest) {
            Injector.provideIdlingResource = { AppIdlingResource() }
        }

        val keyManager = KeystoreDbKeyProvider(this)
        // A stored key means the encrypted database already exists, so it is opened lazily on
        // first use. With no key, getOrCreateKey below creates one, so only the first launch takes
        // the copy path and later launches take this branch.
        val jobEvent: Lazy<INewPerfectGymDb> = if (keyManager.hasKey()) {
            lazy { NewPerfectGymDb(createEncryptedDb(keyManager.getOrCreateKey())) }
        } else {
            val passphrase = keyManager.getOrCreateKey()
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

            val oldDbBridge = RoomPerfectGymDb(oldDb)
            val newDb = createEncryptedDb(passphrase)
            val newDbBridge = NewPerfectGymDb(newDb)

            // Copies the data of the unencrypted database into the encrypted one
            val migrationDisposable = DbMigrator.migrateData(oldDbBridge, newDbBridge)
                .subscribeBy(onComplete = { deleteDatabase("perfect-gym-db") })

            disposables.add(migrationDisposable)

            // Both databases are already built at this point, so this lazy only wraps an existing
            // value.
            lazy { newDbBridge }
        }

        Injector.provideDatabase = { jobEvent.value }
        // Calling the provider here resolves the lazy at once, so the encrypted database is always
        // opened during onCreate.
        val arg = Injector.provideDatabase()
        val mappingConfiguration = MappingConfiguration(this)
        val scheduler = AndroidSchedulers.mainThread()
        val repository = AppRepository(arg, mappingConfiguration, scheduler)
        val apiClientLazy = lazy { ApiClient(this) }
        Injector.provideApiClient = { apiClientLazy.value }
        val sessionStoreLazy = lazy { SessionStore(this) }
        Injector.provideSessionStore = { sessionStoreLazy.value }
        val jsonParserLazy = lazy { JsonParser() }
        Injector.provideJsonParser = { jsonParserLazy.value }
        val clockLazy = lazy { AppClock() }
        Injector.provideClock = { clockLazy.value }
        Injector.provideDateFormatter = { DateFormatter() }
        val resourcesProviderLazy = lazy { ResourcesProvider(this) }
        Injector.provideResourcesProvider = { resourcesProviderLazy.value }
        Injector.provideStringProvider = { StringProvider(this) }
        val eventLoggerLazy = lazy { EventLogger() }
        Injector.provideEventLogger = { eventLoggerLazy.value }
        val authRepositoryLazy = lazy { AuthRepository(this) }
        Injector.provideAuthRepository = { authRepositoryLazy.value }
        val clubsRepositoryLazy = lazy { ClubsRepository(this) }
        Injector.provideClubsRepository = { clubsRepositoryLazy.value }
        Injector.provideUuidGenerator = { UuidGenerator() }
        Injector.provideTimeProvider = { TimeProvider() }
        val dataRepoLazy = lazy(::createDataRepo)
        Injector.provideFetchDataRepo = { dataRepoLazy.value }
        Injector.provideSchedulers = { AppSchedulers() }
        Injector.provideLocaleProvider = { LocaleProvider() }
        val deepLinkHandlerLazy = lazy { DeepLinkHandler() }
        Injector.provideDeepLinkHandler = { deepLinkHandlerLazy.value }
        val analyticsLazy = lazy { Analytics() }
        Injector.provideAnalytics = { analyticsLazy.value }
        Injector.provideCalendarProvider = { CalendarProvider() }
        val notificationSchedulerLazy = lazy { NotificationScheduler(this) }
        Injector.provideNotificationScheduler = { notificationSchedulerLazy.value }
        Injector.provideBarcodeGenerator = { BarcodeGenerator() }
        val calendarExporterLazy = lazy { CalendarExporter(this) }
        Injector.provideCalendarExporter = { calendarExporterLazy.value }
        Injector.provideIntentFactory = { IntentFactory(this) }
        Injector.provideLocationProvider = { LocationPublisher }
        Injector.provideLocationPublisher = { LocationPublisher }
        Injector.provideErrorMapper = { ErrorMapper() }
        Injector.provideInputValidator = { InputValidator() }
        val paymentsRepositoryLazy = lazy { PaymentsRepository(this) }
        Injector.providePaymentsRepository = { paymentsRepositoryLazy.value }
        Injector.provideNetworkStatusPublisher = { NetworkStatusPublisher }
        val shopRepositoryLazy = lazy { ShopRepository(this) }
        Injector.provideShopRepository = { shopRepositoryLazy.value }
        val trainingsRepositoryLazy = lazy { TrainingsRepository(this) }
        Injector.provideTrainingsRepository = { trainingsRepositoryLazy.value }
        val featureFlagsLazy = lazy { FeatureFlags() }
        Injector.provideFeatureFlags = { featureFlagsLazy.value }
        val memoryCacheLazy = lazy { MemoryCache() }
        Injector.provideMemoryCache = { memoryCacheLazy.value }
        Injector.providePermissionsProvider = { PermissionsPublisher }
        Injector.providePermissionsPublisher = { PermissionsPublisher }
        Injector.provideAppRepository = { repository }
        val bookingRepositoryLazy = lazy { BookingRepository(this) }
        Injector.provideBookingRepository = { bookingRepositoryLazy.value }
        val profileRepositoryLazy = lazy { ProfileRepository(this) }
        Injector.provideProfileRepository = { profileRepositoryLazy.value }
        val workoutTrackerLazy = lazy { WorkoutTracker() }
        Injector.provideWorkoutTracker = { workoutTrackerLazy.value }
        Injector.provideShareHelper = { ShareHelper() }
        val walletRepositoryLazy = lazy { WalletRepository(this) }
        Injector.provideWalletRepository = { walletRepositoryLazy.value }
        Injector.provideChartFormatter = { ChartFormatter() }
        Injector.provideQrCodeScanner = { QrCodeScanner() }

        // Moves the settings from the default shared preferences into the new store once
        val xsp = AppPreferences(this)
        val tokenWrapper = SharedPreferencesStore(this)
        val isMigrated = tokenWrapper.isMigrated
        // Null means the flag was never written, which is treated the same as false.
        if (isMigrated == null || !isMigrated) {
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
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            // The old preferences are cleared and their file deleted only after every value has
            // been copied into the new store.
            sp.edit().clear().apply()
            deleteSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(this))
            // The flag is set last. If the process dies part way, the whole copy runs again on the
            // next start and reads the same old values.
            tokenWrapper.isMigrated = true
        }

        val permissionEvents = Injector.providePermissionsPublisher().events.map { PermissionsEvent(it) }
        val map = Injector.provideLocationPublisher().events.map { LocationEvent(it) }
        val networkStatusPublisher = Injector.provideNetworkStatusPublisher()
        val map2 = networkStatusPublisher.events.map { NetworkStatusEvent(it) }

        // fromCallable emits the started event only when the merge is subscribed, so it arrives at
        // the view model together with the other event sources.
        Observable.mergeArray<Any>(
            Observable.fromCallable { ApplicationStartedEvent(this) },
            permissionEvents,
            map,
            map2,
            PerfectGymFirebaseMessagingService.tokenEvents.toObservable(),
            PerfectGymFirebaseMessagingService.pushEvents
        ).subscribeTo(startupViewModel.eventS)

        val crashReporter = CrashReporter.getInstance()
        // Lifecycle and network events are filtered out because they fire often. Only RESUME
        // lifecycle events are logged, by the next subscription.
        startupViewModel.eventS
            .filter { it !is LifecycleEvent }
            .filter { it !is NetworkStatusEvent }
            .subscribeSafely { crashReporter.log(it.toString()) }
        startupViewModel.eventS.lifecycleEvents(LifecycleCallbackType.RESUME)
            .subscribeSafely { crashReporter.log(it.toString()) }
        startupViewModel.state.user.id.subscribeSafely { crashReporter.log(it.toString()) }
        startupViewModel.state.club.selectedId.subscribeSafely { crashReporter.log(it.toString()) }
        startupViewModel.state.navigation.screens
            .map { it.javaClass.simpleName }
            .subscribeSafely { crashReporter.log(it) }
        startupViewModel.state.locale.subscribeSafely { crashReporter.log(it.toString()) }

        registerNotificationChannel(
            importance = NotificationManager.IMPORTANCE_HIGH,
            name = getString(R.string.android_class_reminder_channel_name),
            description = getString(R.string.android_class_reminder_channel_description),
            channelId = "ClassReminders"
        )

        registerNotificationChannel(
            importance = NotificationManager.IMPORTANCE_DEFAULT,
            name = getString(R.string.android_push_notifications_channel_name),
            description = getString(R.string.android_push_notifications_channel_description),
            channelId = "PushNotifications"
        )

        val networkService = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The publisher itself is the network callback, so its events start flowing once it is
        // registered here.
        networkService.registerDefaultNetworkCallback(networkStatusPublisher)

        // If loading the identifier fails, the error is ignored and no InstallationIdentifierEvent
        // is sent.
        val subscription =
            Injector.provideDatabase().loadDbAppInstallationIdentifier()
                .subscribeBy(
                    onError = { },
                    onSuccess = { startupViewModel.eventS.onNext(InstallationIdentifierEvent(it)) }
                )

        disposables.add(subscription)
    }

    override fun onTrimMemory(level: Int) {
        appComponent.onTrimMemory(level)
        super.onTrimMemory(level)
    }

    /**
     * The platform fixes the sound, vibration and lights of a channel when it is first created.
     * Calling this again with the same id can update only its name, description and some other
     * properties.
     */
    fun registerNotificationChannel(
        importance: Int,
        name: String,
        description: String,
        channelId: String
    ) {
        val channel = NotificationChannel(channelId, name, importance).apply {
            this.description = description
            lightColor = getColor(R.color.colorSecondaryAccent)
            enableLights(true)
            enableVibration(true)
            // The values are milliseconds, alternating between waiting and vibrating: wait 0,
            // vibrate 200, pause 400, vibrate 600, pause 800.
            vibrationPattern = longArrayOf(0, 200, 400, 600, 800)
            // The list is never empty, so first() always returns the default notification sound
            // URI.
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

    private fun createDataRepo(): FetchDataRepo = FetchDataRepo(this)
}
