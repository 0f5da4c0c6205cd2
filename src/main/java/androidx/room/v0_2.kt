/*
 * Maps an integer index to one of 29 numbered branches. invoke() switches on that index and does
 * one of four things: returns a constant, builds a fresh object, reads a provider's instance, or
 * performs a side effect and returns Unit. Some branches call back into the class with another
 * index: branch 10 reuses the reflected method from branch 9, and the permission-denied callback
 * built in branch 18 runs branch 21. Results come back as Any?, so each caller must cast to the
 * type its index yields.
 */
package androidx.room

import android.content.ContextWrapper
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import app.integrations.OpenAuthUrlAction
import app.mapping.AppCommandHandler
import app.model.AppProviders
import app.model.ModelOutputDispatcher as DataStoreFunction
import app.prefs.SharedPreferencesStore
import com.talsatro.perfectgym.api.PerfectGymApi
import app.text.StringResources
import app.support.ActivityHolder
import app.support.ActivityHolder.currentActivity as ActivityTracker
import app.support.ContactActionHandler
import app.support.EventChannels
import app.support.AppServices.INSTANCE as LocationRequester
import app.support.MapIntentAction
import app.support.PermissionRequester
import app.support.TextFormatter
import app.time.TimeProvider
import com.talsatro.perfectgym.api.RetrofitPerfectGymApi
import com.talsatro.perfectgym.appmodel.AppModel
import com.talsatro.perfectgym.data.repo.RandomDelayProvider
import com.perfectgym.perfectgymgo2.oktopus.R
import java.lang.reflect.Method
import java.text.Collator
import java.util.Locale

/**
 * Holds a single switch-style factory: index picks which value invoke() builds or returns, and
 * unknown indexes give Unit.
 */
class v0_2(@JvmField val index: Int) : () -> Any? {

  /**
   * The descriptor argument is never read, so every instance built this way has index 8 and
   * invoke() returns the empty serializer array.
   */
  constructor(descriptor: kotlinx.serialization.descriptors.SerialDescriptor) : this(8)

  override fun invoke(): Any? = when (index) {
    0 -> true
    1 -> {
      // Makes sure the providers are set up before any of them is read below.
      AppProviders.ensureInitialized()
      val args = arrayOf<Any>()
      // Prefers the tracked foreground activity and falls back to the application context when
      // none is tracked.
      val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
      // The exception is built and returned, not thrown, so the caller decides whether to throw
      // it; no format arguments are passed (count 0).
      IllegalStateException(StringResources.getString(args, args.size, context, R.string.android_error_not_logged))
    }
    2 -> Unit
    3 -> RetrofitPerfectGymApi.createApi()
    4 -> RetrofitPerfectGymApi.createTokenApi()
    5 -> RetrofitPerfectGymApi.createLegacyApi()
    6 -> AppProviders.eventHubLoginProvider.instance
    7 -> AppProviders.eventHubBuyMembershipProvider.instance
    8 -> {
      val serializers: Collection<kotlinx.serialization.KSerializer<*>> = ArrayList(0)
      // The list is created empty, so takeIf yields null and this branch always returns a
      // zero-length array.
      serializers.takeIf { it.isNotEmpty() }?.toTypedArray() ?: emptyArray<kotlinx.serialization.KSerializer<*>>()
    }
    9 -> try {
      // Looks up a non-public method by reflection and makes it callable; any Throwable during
      // lookup yields null instead of propagating.
      SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
        isAccessible = true
      }
    } catch (e: Throwable) {
      null
    }
    // Builds a new index-9 instance and stops with null if it returned null. Otherwise it looks up
    // beginTransaction, with the four listed parameter types, on that method's return type. The
    // reflection is repeated on every call, since nothing is cached.
    10 -> try {
      (v0_2(9)() as Method?)
        ?.returnType
        ?.getDeclaredMethod("beginTransaction", Int::class.javaPrimitiveType, SQLiteTransactionListener::class.java, Int::class.javaPrimitiveType, CancellationSignal::class.java)
    } catch (e: Throwable) {
      null
    }
    11 -> AppProviders.provideNotifier.instance
    // true when the Espresso test framework is on the classpath
    12 -> try {
      // If the class is found, the try value is null, so let is skipped and the elvis gives true.
      // If it is not found, the caught Throwable is non-null and let maps it to false.
      Class.forName("android.support.test.espresso.Espresso")
      null
    } catch (e: Throwable) {
      e
    }?.let { false } ?: true
    // A new instance is created on every call.
    13 -> EventChannels()
    // A new Handler bound to the main looper is created per call, so work posted to it runs on the
    // main thread.
    14 -> Handler(Looper.getMainLooper())
    15 -> Unit
    16 -> AppProviders.eventHubAddMembershipProvider.instance
    17 -> {
      // The cast throws ClassCastException if the data store provider holds another type; the
      // store's fields are read at this call and passed straight into the constructor.
      val dataStore = AppProviders.providePerfectGymDataStore().instance as SharedPreferencesStore
      val db = AppProviders.providePerfectGymDb().instance
      val api = AppProviders.providePerfectGymApi.instance
      val dataRepo = AppProviders.provideDataRepo.instance
      val qrCodeUtils = AppProviders.providePerfectGymQrCodeUtils.instance
      val alarmUtils = AppProviders.provideAlarmUtils.instance
      val systemUtils = AppProviders.provideSystemUtils.instance
      val errorMapper = AppProviders.errorHandlerHolder.invoke()
      // Arguments are positional, so their order must match the AppModel constructor; the last one
      // is RxJava's IO scheduler.
      AppModel(
        db,
        api,
        dataRepo,
        qrCodeUtils,
        alarmUtils,
        systemUtils,
        errorMapper as (Any?) -> Unit,
        dataStore.token,
        dataStore.deviceTokenRegistrationId,
        dataStore.firebaseToken,
        dataStore.norsaLia,
        dataStore.clubsIds,
        dataStore.clubIdForShopping,
        dataStore.clubIdForPersonalTrainings,
        dataStore.activityTypes,
        dataStore.units,
        dataStore.facebookLoginDisabledDialogShown,
        io.reactivex.schedulers.Schedulers.io()
      )
    }
    18 -> {
      val appEvaluator = AppProviders.provideAppEvaluator.instance
      // bare provider reads below only check that the provider has been initialized
      AppProviders.provideIntegrationAuthorizer
      val browser = AppProviders.provideBrowser.instance
      AppProviders.provideDialer
      val phoneAction = ContactActionHandler.phoneAction
      AppProviders.provideLocationRequester
      // This is the services object itself, reached through an import alias, not a provider's
      // instance.
      val locationRequester = LocationRequester
      val navigator = AppProviders.provideNavigator.instance
      val notifier = AppProviders.provideNotifier.instance
      val alarmSettingsOpener = AppProviders.provideAlarmSettingsOpener.instance
      val appSettingsOpener = AppProviders.provideAppSettingsOpener.instance
      val emailClientOpener = AppProviders.provideEmailClientOpener.instance
      AppProviders.provideMapOpener
      val mapOpener = AppProviders.provideMapOpener.instance
      val openPlayStore = AppProviders.provideOpenPlayStore.instance
      val reminderManager = AppProviders.provideReminderManager.instance
      AppProviders.providePermissionsRequester
      val permissionsRequester = AppProviders.providePermissionsRequester.instance
      // A permission denial runs branch 21 through a new instance, which resets the API throttle,
      // and returns Unit.
      val onPermissionDenied = { v0_2(21)(); Unit }
      val boxNotifier = AppProviders.provideBoxNotifier.instance as app.support.PushNotificationSender
      // Each wrapper pairs the data store instance with an index. They are passed below in the
      // order 7, 8, 9, then 0 to 6, and that order must match the constructor's parameters.
      val storeFunction7 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 7)
      val storeFunction8 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 8)
      val storeFunction9 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 9)
      val storeFunction0 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 0)
      val storeFunction1 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 1)
      val storeFunction2 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 2)
      val storeFunction3 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 3)
      val storeFunction4 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 4)
      val storeFunction5 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 5)
      val storeFunction6 = DataStoreFunction(AppProviders.providePerfectGymDataStore().instance, 6)
      AppProviders.provideEmailSender
      val emailAction = ContactActionHandler.emailAction
      val sharer = AppProviders.provideSharer.instance
      // This cast and the one on the notifier above throw ClassCastException if the providers hold
      // other types.
      val alertPresenter = AppProviders.provideAlertPresenter.instance as app.support.AlertCommandHandler
      val dialogPresenter = AppProviders.provideDialogPresenter.instance
      val instagramBrowser = AppProviders.provideInstagramBrowser.instance
      // OpenAuthUrlAction is passed as the object itself, not as a provider instance.
      AppCommandHandler(
        appEvaluator,
        OpenAuthUrlAction,
        browser,
        phoneAction,
        locationRequester,
        navigator,
        notifier,
        alarmSettingsOpener,
        appSettingsOpener,
        emailClientOpener,
        mapOpener,
        openPlayStore,
        reminderManager,
        permissionsRequester,
        onPermissionDenied,
        boxNotifier,
        storeFunction7,
        storeFunction8,
        storeFunction9,
        storeFunction0,
        storeFunction1,
        storeFunction2,
        storeFunction3,
        storeFunction4,
        storeFunction5,
        storeFunction6,
        emailAction,
        sharer,
        alertPresenter,
        dialogPresenter,
        instagramBrowser
      )
    }
    // Reading value runs the lazy initializer on first access; later calls get the same object.
    19 -> AppProviders.rootLazy.value
    // Returns whatever activity is tracked at the moment of the call, which can be null.
    20 -> ActivityTracker
    21 -> {
      (AppProviders.providePerfectGymApi.instance as PerfectGymApi).resetThrottle()
      Unit
    }
    22 -> AppProviders.dataHolder
    23 -> AppProviders.screenModelHolderProvider.invoke()
    24 -> {
      // Referencing the object forces its initialization before the collator is built.
      TextFormatter
      // SECONDARY strength ignores case but keeps accents, so "a" equals "A" while "a" and "á"
      // differ. A new collator is built for each call from the provider's current locale.
      Collator.getInstance(AppProviders.provideLocale()).also { it.strength = Collator.SECONDARY }
    }
    // A new instance is created on every call, unlike the shared objects returned by the branches
    // below.
    25 -> TimeProvider()
    26 -> RandomDelayProvider
    27 -> ContactActionHandler.phoneAction
    28 -> ContactActionHandler.noOp
    else -> Unit
  }
}
