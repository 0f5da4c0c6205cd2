/*
 * Holds the app-wide registry of providers as one Kotlin object. Each field is a lateinit
 * function, lazy holder or ProviderFactory that code outside this object assigns, and the accessor
 * functions read those fields back, casting the results where the field type is Any?. Callers read
 * the fields directly or through aliases such as config(), translator() and provideAppModel().
 * Every such read needs the field assigned first, because reading an unassigned lateinit throws
 * UninitializedPropertyAccessException. The only value computed once and then shared is
 * rootLazy's, which is built on its first read and returned to each later caller.
 */
package app.model

import android.app.Activity
import app.support.AnalyticsLogger
import app.support.ApplicationHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.talsatro.perfectgym.api.PerfectGymApi
import com.talsatro.perfectgym.data.repo.DataRepo
import com.talsatro.perfectgym.db.encrypted.INewPerfectGymDb
import java.text.Collator
import java.util.Locale
import config.Config
import settings.TimeSettings
import inject.LazyProvider
import support.ProviderFactory
import app.support.Translator
import app.prefs.AppPreferences
import reminders.AppRepository

object AppProviders {
    /**
     * Fields typed AppDependency or AppProvider are both () -> Any?, so whatever reads them must
     * cast the result itself, as config() does with provideConfig.
     */
    lateinit var sessionProvider: AppDependency
    lateinit var provideLocale: () -> Locale
    lateinit var accessTokenProvider: AppDependency
    lateinit var userProfileProvider: AppDependency
    lateinit var apiClientProvider: AppProvider
    lateinit var analyticsProvider: AppProvider
    lateinit var clubRepositoryProvider: AppDependency
    lateinit var memberRepositoryProvider: AppProvider
    lateinit var reservationRepositoryProvider: AppProvider
    /**
     * Invoking this yields a LazyProvider<AppPreferences>, not the preferences themselves, which
     * are one step further through that holder; the same holds for providePerfectGymDb.
     */
    lateinit var providePerfectGymDataStore: () -> LazyProvider<AppPreferences>
    lateinit var providePerfectGymDb: () -> LazyProvider<INewPerfectGymDb>
    lateinit var networkStateProvider: AppProvider
    lateinit var preferencesProvider: AppDependency
    lateinit var schedulerProvider: AppDependency
    lateinit var imageLoader: LazyProvider<Any>
    lateinit var notificationProvider: AppDependency
    lateinit var clockProvider: AppProvider
    lateinit var appLocaleProvider: AppProvider
    lateinit var provideTimeZoneId: AppProvider
    lateinit var provideTranslator: () -> Translator
    /**
     * Like the eight logger fields further down, this takes the Activity to log for. None of them
     * is assigned from another here, so each one needs its own assignment before it is read.
     */
    lateinit var logger: (Activity) -> AnalyticsLogger
    lateinit var crashReporterProvider: AppProvider
    lateinit var lazyBindingW: AppProvider
    lateinit var lazyBindingX: AppProvider
    lateinit var lazyBindingY: AppProvider
    lateinit var lazyBindingZ: AppProvider
    lateinit var pushTokenProvider: AppDependency
    lateinit var deepLinkProvider: AppDependency
    lateinit var settingsProvider: AppProvider
    lateinit var collatorLocale: AppProvider
    lateinit var appStateProvider: AppProvider
    lateinit var provideConfig: AppDependency
    /**
     * Reaching a Collator takes two calls: provideCollator() returns a factory, and invoking that
     * factory returns the Collator, as in provideCollator()().
     */
    lateinit var provideCollator: () -> () -> Collator
    lateinit var biometricProvider: AppProvider
    lateinit var provideDelayProvider: AppDependency
    lateinit var cookieProvider: AppDependency
    lateinit var accountProvider: AppProvider
    lateinit var checkInProvider: AppProvider
    lateinit var trainerProvider: AppDependency
    lateinit var classScheduleProvider: AppDependency
    lateinit var ticketProvider: AppProvider
    lateinit var invoiceProvider: AppProvider
    /**
     * The app model, made on first access and then cached (the Application assigns lazy(v0_2(17))).
     * Kotlin's default lazy is synchronized, so concurrent first reads see one instance.
     */
    lateinit var rootLazy: Lazy<Any?>
    lateinit var dataHolder: Any
    lateinit var errorHandlerHolder: () -> Any?
    var mutableProvider: () -> Any? = { rootLazy.value }
    lateinit var sharedHolder: Any
    lateinit var replaceableProvider: () -> Any?
    /**
     * Each screen's hub wraps its model function through ProviderFactory; the Application assigns
     * them (for example clubsViewModel = ProviderFactory.create(ClubsModelRef.INSTANCE)).
     */
    lateinit var activities: ProviderFactory
    lateinit var activitiesFilter: ProviderFactory
    lateinit var activityDetails: ProviderFactory
    lateinit var bottomNavigationModel: ProviderFactory
    lateinit var checkInClubSelection: ProviderFactory
    lateinit var checkInGenerateQrCode: ProviderFactory
    lateinit var checkInScanQrCode: ProviderFactory
    lateinit var classes: ProviderFactory
    lateinit var classesFilter: ProviderFactory
    lateinit var classesParticipants: ProviderFactory
    lateinit var classReminderSettings: ProviderFactory
    lateinit var clubDetailsViewModel: ProviderFactory
    lateinit var clubsMapModel: ProviderFactory
    lateinit var clubsViewModel: ProviderFactory
    lateinit var contracts: ProviderFactory
    lateinit var contractDetails: ProviderFactory
    lateinit var filterClub: ProviderFactory
    lateinit var findMembershipCompaniesHub: ProviderFactory
    lateinit var findMembershipConfirmEmailHub: ProviderFactory
    lateinit var findMembershipEmailHub: ProviderFactory
    lateinit var fullscreenPhoto: ProviderFactory
    lateinit var goalWizard: ProviderFactory
    lateinit var integrationDetails: ProviderFactory
    lateinit var integrations: ProviderFactory
    lateinit var memberCard: ProviderFactory
    lateinit var norsaLiaModel: ProviderFactory
    lateinit var notificationDetailsHub: ProviderFactory
    lateinit var notificationsHistoryHub: ProviderFactory
    lateinit var openHoursViewModel: ProviderFactory
    lateinit var perfectScore: ProviderFactory
    lateinit var productsModel: ProviderFactory
    lateinit var profile: ProviderFactory
    lateinit var quanoVio: ProviderFactory
    lateinit var referralPrizeDetails: ProviderFactory
    lateinit var referrals: ProviderFactory
    lateinit var session: ProviderFactory
    lateinit var trainerDetails: ProviderFactory
    /**
     * Hubs of the profile part's screens that the Application assigns like the ones above.
     */
    lateinit var settings: ProviderFactory
    lateinit var notificationsSettings: ProviderFactory
    lateinit var privacySettings: ProviderFactory
    lateinit var changePassword: ProviderFactory
    lateinit var editProfile: ProviderFactory
    lateinit var goal: ProviderFactory
    /**
     * The signup model is registered from SignupModelFunction.
     */
    lateinit var classSignupModel: ProviderFactory
    /**
     * The membership bar model is registered from MembershipBarModelFunction.
     */
    lateinit var membershipBarModel: ProviderFactory
    /**
     * The log-in screens' hubs (password, first password, reset password, two-factor, membership),
     * assigned by the Application like the others.
     */
    lateinit var passwordModel: ProviderFactory
    lateinit var twoFactorCodeModel: ProviderFactory
    lateinit var twoFactorSetupModel: ProviderFactory
    lateinit var noPasswordModel: ProviderFactory
    lateinit var resetPasswordModel: ProviderFactory
    lateinit var resetPasswordSuccessModel: ProviderFactory
    lateinit var welcomeModel: ProviderFactory
    lateinit var membershipModel: ProviderFactory
    /**
     * These three are plain functions rather than LazyProvider holders, so whether each call
     * returns a new hub or the same one depends entirely on the function assigned.
     */
    lateinit var provideClassSignupModel: () -> EventHub
    lateinit var provideClassesOfTypeModel: () -> EventHub
    lateinit var provideRateClassModel: () -> EventHub
    lateinit var bookTorreRexPresenter: LazyProvider<EventHub>
    lateinit var ptTrainersPresenter: LazyProvider<EventHub>
    lateinit var bookedTrainingsPresenter: LazyProvider<EventHub>
    lateinit var ptTrainersFilterPresenter: LazyProvider<EventHub>
    lateinit var ptTrainerPresenter: LazyProvider<EventHub>
    lateinit var registrationPresenter: LazyProvider<EventHub>
    lateinit var eventHubAddMembershipProvider: LazyProvider<EventHub>
    lateinit var eventHubBuyMembershipProvider: LazyProvider<EventHub>
    lateinit var eventHubLoginProvider: LazyProvider<EventHub>
    lateinit var screenModelHolderProvider: () -> Any?

    /**
     * The application and the services the app command handler and the app model are made of.
     */
    lateinit var provideApplication: ApplicationHolder
    lateinit var provideAppEvaluator: LazyProvider<ApplicationHolder>
    lateinit var provideNavigator: LazyProvider<(Any?, Any?, Any?) -> Unit>
    lateinit var provideBrowser: LazyProvider<(String) -> Unit>
    lateinit var provideInstagramBrowser: LazyProvider<(String) -> Unit>
    lateinit var provideSharer: LazyProvider<(String) -> Unit>
    lateinit var provideNotifier: LazyProvider<(String) -> Unit>
    lateinit var provideAlarmSettingsOpener: LazyProvider<() -> Unit>
    lateinit var provideAppSettingsOpener: LazyProvider<() -> Unit>
    lateinit var provideEmailClientOpener: LazyProvider<() -> Unit>
    lateinit var provideOpenPlayStore: LazyProvider<() -> Unit>
    lateinit var provideIntegrationAuthorizer: LazyProvider<(String) -> Unit>
    lateinit var provideDialer: LazyProvider<(String) -> Unit>
    lateinit var provideEmailSender: LazyProvider<(String) -> Unit>
    lateinit var provideMapOpener: LazyProvider<(Double, Double) -> Unit>
    lateinit var provideLocationRequester: LazyProvider<Any>
    lateinit var providePermissionsRequester: LazyProvider<(Array<String>) -> Unit>
    lateinit var provideDialogPresenter: LazyProvider<(app.mapping.ShowDialog) -> Unit>
    lateinit var provideAlertPresenter: LazyProvider<Any>
    lateinit var provideBoxNotifier: LazyProvider<Any>
    lateinit var provideReminderManager: LazyProvider<AppRepository>
    lateinit var provideDataRepo: LazyProvider<DataRepo>
    lateinit var providePerfectGymApi: LazyProvider<PerfectGymApi>
    lateinit var providePerfectGymQrCodeUtils: LazyProvider<utils.QrCodeUtils>
    lateinit var provideAlarmUtils: LazyProvider<app.support.ContextLazyHolder>
    lateinit var provideSystemUtils: LazyProvider<utils.SystemUtils>
    lateinit var provideDb: () -> Any?
    lateinit var provideFirebaseAnalytics: () -> FirebaseAnalytics
    lateinit var provideUserAgentHeader: () -> String
    lateinit var provideUrls: AppDependency
    lateinit var provideTimeProvider: AppDependency
    lateinit var provideRequestsTimestampsCache: AppDependency
    lateinit var localeProvider: AppDependency
    lateinit var comparatorProvider: AppDependency
    lateinit var screenProvider: AppDependency
    /**
     * This is a plain field, not a provider. dateTimeProvider(), timeProvider() and getInstance()
     * all return this same instance without invoking anything.
     */
    lateinit var timeSettings: TimeSettings

    /**
     * Screen loggers, made for the activity that logs.
     */
    lateinit var eventLogger: (Activity) -> AnalyticsLogger
    lateinit var provideEventLogger: (Activity) -> AnalyticsLogger
    lateinit var eventLoggerProvider: (Activity) -> AnalyticsLogger
    lateinit var eventLoggerFactory: (Activity) -> AnalyticsLogger
    lateinit var loggerFactory: (Activity) -> AnalyticsLogger
    lateinit var analyticsLogger: (Activity) -> AnalyticsLogger
    lateinit var analyticsLoggerProvider: (Activity) -> AnalyticsLogger
    lateinit var provideAnalyticsLogger: (Activity) -> AnalyticsLogger

    /**
     * Invokes provideConfig on every call, with no caching here, and casts its Any? result. A null
     * or non-Config result makes the cast throw instead of returning. appConfig() and getConfig()
     * both route through here.
     */
    fun config(): Config {
        return provideConfig.invoke() as Config
    }

    /**
     * provideTranslator already returns Translator, so the cast only restates the type. The
     * strings property, strings(), stringProvider(), getTranslator() and getString() all end up
     * here, so each of them invokes provideTranslator anew.
     */
    fun translator(): Translator {
        return provideTranslator.invoke() as Translator
    }

    /** The app model's hub: app events go into its eventS. */
    fun provideAppModel(): EventHub = rootLazy.value as EventHub

    /**
     * Returns the same instance as provideAppModel(), since both read rootLazy.value; whichever of
     * them runs first triggers the lazy initializer. If that value is not an EventHub, the cast
     * throws on every call.
     */
    fun screenModelHolder(): EventHub = provideAppModel()

    fun appConfig(): Config = config()

    fun getConfig(): Config = config()

    fun getTranslator(): Translator = translator()

    /**
     * This is a getter, so each read of strings looks the translator up again instead of holding
     * one.
     */
    val strings: Translator get() = translator()

    /**
     * The spread operator passes formatArgs on as separate varargs. For example, getString(id, a,
     * b) forwards as getString(id, a, b), not as one array argument.
     */
    fun getString(resId: Int, vararg formatArgs: Any?): String = translator().getString(resId, *formatArgs)

    /**
     * Invokes provideLocale on each call, so a reassigned locale function is picked up by the next
     * call.
     */
    fun locale(): Locale = provideLocale()

    /**
     * Invokes comparatorProvider and returns its raw Any? with no cast, unlike config().
     */
    fun getComparatorProvider(): Any? = comparatorProvider()

    fun dateTimeProvider(): TimeSettings = timeSettings

    fun timeProvider(): TimeSettings = timeSettings

    fun getInstance(): TimeSettings = timeSettings

    /**
     * Reads of the registry that only make sure it is loaded before a provider is used; the
     * providers themselves are assigned by the Application.
     */
    fun ensureInitialized() {}

    /**
     * These aliases all end in ensureInitialized(), whose body is empty. Calling any of them does
     * no work beyond Kotlin initializing this object on first use. They assign no provider, so an
     * unassigned lateinit field still throws when it is read afterwards.
     */
    fun checkInitialized() = ensureInitialized()

    fun prepare() = ensureInitialized()

    fun check() = ensureInitialized()

    fun initialize() = ensureInitialized()

    /** Called when a setting is switched off; nothing more is to be done here. */
    fun onDisabled() = ensureInitialized()

    /** The same reads under the names that the views call them by (through AppInjector). */
    fun inject() = ensureInitialized()

    fun prepareResources() = ensureInitialized()

    /**
     * Returns the function itself rather than a Locale, so callers must invoke it, which is what
     * locale() does.
     */
    fun localeProvider(): () -> Locale = provideLocale

    fun strings(): Translator = translator()

    fun stringProvider(): Translator = translator()
}

/**
 * AppDependency and AppProvider expand to the same type, so a value of one can be assigned to a
 * field of the other with no conversion.
 */
typealias AppDependency = () -> Any?

typealias AppProvider = () -> Any?
