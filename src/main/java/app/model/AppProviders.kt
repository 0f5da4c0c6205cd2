package app.model

import androidx.room.v0_2
import config.Config
import inject.LazyProvider
import inject.ProviderHolder
import provision.AppProvider
import support.ProviderFactory
import support.Translator

/**
 * Process-wide registry of dependency providers.
 */
object AppProviders {
    /**
     * Each lateinit property has to be assigned before it is first read, otherwise Kotlin throws
     * UninitializedPropertyAccessException. This applies to every lateinit property below.
     */
    lateinit var sessionProvider: AppDependency
    lateinit var provideLocale: AppComponent
    lateinit var accessTokenProvider: AppDependency
    lateinit var userProfileProvider: AppDependency
    lateinit var apiClientProvider: AppProvider
    lateinit var analyticsProvider: AppProvider
    lateinit var clubRepositoryProvider: AppDependency
    lateinit var memberRepositoryProvider: AppProvider
    lateinit var reservationRepositoryProvider: AppProvider
    lateinit var providePerfectGymDataStore: AppProvider
    lateinit var providePerfectGymDb: AppProvider
    lateinit var networkStateProvider: AppProvider
    lateinit var preferencesProvider: AppDependency
    lateinit var schedulerProvider: AppDependency
    lateinit var imageLoader: LazyProvider
    lateinit var notificationProvider: AppDependency
    lateinit var clockProvider: AppProvider
    lateinit var appLocaleProvider: AppProvider
    lateinit var provideTimeZoneId: AppProvider
    lateinit var provideTranslator: AppDependency
    lateinit var logger: AppDependency
    lateinit var crashReporterProvider: AppProvider
    lateinit var lazyBindingW: AppProvider
    lateinit var lazyBindingX: AppProvider
    lateinit var lazyBindingY: AppProvider
    lateinit var lazyBindingZ: AppProvider
    lateinit var pushTokenProvider: AppComponent
    lateinit var deepLinkProvider: AppDependency
    lateinit var settingsProvider: AppProvider
    lateinit var collatorLocale: AppProvider
    lateinit var appStateProvider: AppProvider
    lateinit var provideConfig: v0_2
    lateinit var provideCollator: v0_2
    lateinit var biometricProvider: AppProvider
    lateinit var provideDelayProvider: v0_2
    lateinit var cookieProvider: v0_2
    lateinit var accountProvider: AppProvider
    lateinit var checkInProvider: AppProvider
    lateinit var trainerProvider: AppDependency
    lateinit var classScheduleProvider: AppDependency
    lateinit var ticketProvider: AppProvider
    lateinit var invoiceProvider: AppProvider
    /**
     * The v0_2(17) value is computed on first access and then cached. Kotlin's default lazy is
     * synchronized, so concurrent first reads see one instance.
     */
    val rootLazy = lazy(v0_2(17))
    val dataHolder = DataHolder()
    val errorHandlerHolder = v0_2(18)
    /**
     * This provider is a var, so it can be reassigned at runtime and later readers get the
     * replacement.
     */
    var mutableProvider: () -> Any? = v0_2(19)
    val sharedHolder = ProviderHolder(5)
    var replaceableProvider: () -> Any? = v0_2(20)
    /**
     * Each binding wraps a model function through ProviderFactory. These are initialized eagerly
     * when AppProviders is first touched.
     */
    val lazyBindingW1 = ProviderFactory.create(LazyBindingW1Function)
    val lazyBindingX1 = ProviderFactory.create(LazyBindingX1Function)
    val lazyBindingY1 = ProviderFactory.create(LazyBindingY1Function)
    val lazyBindingZ1 = ProviderFactory.create(LazyBindingZ1Function)
    val lazyBindingA0 = ProviderFactory.create(LazyBindingA0Function)
    val lazyBindingB0 = ProviderFactory.create(LazyBindingB0Function)
    val lazyBindingC0 = ProviderFactory.create(LazyBindingC0Function)
    val lazyBindingD0 = ProviderFactory.create(LazyBindingD0Function)
    val lazyBindingE0 = ProviderFactory.create(LazyBindingE0Function)
    val lazyBindingF0 = ProviderFactory.create(LazyBindingF0Function)
    val lazyBindingG0 = ProviderFactory.create(LazyBindingG0Function)
    val lazyBindingH0 = ProviderFactory.create(LazyBindingH0Function)
    val lazyBindingI0 = ProviderFactory.create(LazyBindingI0Function)
    val lazyBindingJ0 = ProviderFactory.create(LazyBindingJ0Function)
    /**
     * The signup model is registered here from SignupModelFunction.
     */
    val classSignupModel = ProviderFactory.create(SignupModelFunction)
    val lazyBindingL0 = ProviderFactory.create(LazyBindingL0Function)
    val lazyBindingM0 = ProviderFactory.create(LazyBindingM0Function)
    val lazyBindingN0 = ProviderFactory.create(LazyBindingN0Function)
    val lazyBindingO0 = ProviderFactory.create(LazyBindingO0Function)
    val lazyBindingP0 = ProviderFactory.create(LazyBindingP0Function)
    val lazyBindingQ0 = ProviderFactory.create(LazyBindingQ0Function)
    val lazyBindingR0 = ProviderFactory.create(LazyBindingR0Function)
    val lazyBindingS0 = ProviderFactory.create(LazyBindingS0Function)
    val lazyBindingT0 = ProviderFactory.create(LazyBindingT0Function)
    val lazyBindingU0 = ProviderFactory.create(LazyBindingU0Function)
    val lazyBindingV0 = ProviderFactory.create(LazyBindingV0Function)
    val lazyBindingW0 = ProviderFactory.create(LazyBindingW0Function)
    val lazyBindingX0 = ProviderFactory.create(LazyBindingX0Function)
    val lazyBindingY0 = ProviderFactory.create(LazyBindingY0Function)
    val lazyBindingZ0 = ProviderFactory.create(LazyBindingZ0Function)
    val lazyBindingAA0 = ProviderFactory.create(LazyBindingAA0Function)
    val lazyBindingBB0 = ProviderFactory.create(LazyBindingBB0Function)
    val lazyBindingCC0 = ProviderFactory.create(LazyBindingCC0Function)
    val lazyBindingDD0 = ProviderFactory.create(LazyBindingDD0Function)
    val lazyBindingEE0 = ProviderFactory.create(LazyBindingEE0Function)
    val lazyBindingFF0 = ProviderFactory.create(LazyBindingFF0Function)
    val lazyBindingGG0 = ProviderFactory.create(LazyBindingGG0Function)
    /**
     * The membership bar model is registered here from MembershipBarModelFunction.
     */
    val membershipBarModel = ProviderFactory.create(MembershipBarModelFunction)
    val lazyBindingII0 = ProviderFactory.create(LazyBindingII0Function)
    val lazyBindingJJ0 = ProviderFactory.create(LazyBindingJJ0Function)
    val lazyBindingKK0 = ProviderFactory.create(LazyBindingKK0Function)
    val lazyBindingLL0 = ProviderFactory.create(LazyBindingLL0Function)
    val lazyBindingMM0 = ProviderFactory.create(LazyBindingMM0Function)
    val lazyBindingNN0 = ProviderFactory.create(LazyBindingNN0Function)
    val lazyBindingOO0 = ProviderFactory.create(LazyBindingOO0Function)
    val lazyBindingPP0 = ProviderFactory.create(LazyBindingPP0Function)
    val lazyBindingQQ0 = ProviderFactory.create(LazyBindingQQ0Function)
    val lazyBindingRR0 = ProviderFactory.create(LazyBindingRR0Function)
    val lazyBindingSS0 = ProviderFactory.create(LazyBindingSS0Function)
    val lazyBindingTT0 = ProviderFactory.create(LazyBindingTT0Function)
    val lazyBindingUU0 = ProviderFactory.create(LazyBindingUU0Function)
    val lazyBindingVV0 = ProviderFactory.create(LazyBindingVV0Function)
    val lazyBindingWW0 = ProviderFactory.create(LazyBindingWW0Function)
    val lazyBindingXX0 = ProviderFactory.create(LazyBindingXX0Function)
    val lazyBindingYY0 = ProviderFactory.create(LazyBindingYY0Function)
    val lazyBindingZZ0 = ProviderFactory.create(LazyBindingZZ0Function)
    val lazyBindingA1 = ProviderFactory.create(LazyBindingA1Function)
    val lazyBindingB1 = ProviderFactory.create(LazyBindingB1Function)
    val lazyBindingC1 = ProviderFactory.create(LazyBindingC1Function)
    val lazyBindingD1 = ProviderFactory.create(LazyBindingD1Function)
    val lazyBindingE1 = ProviderFactory.create(LazyBindingE1Function)
    val lazyBindingF1 = ProviderFactory.create(LazyBindingF1Function)
    val lazyBindingG1 = ProviderFactory.create(LazyBindingG1Function)
    val lazyBindingH1 = ProviderFactory.create(LazyBindingH1Function)

    /**
     * Requires provideConfig to be assigned first. If the provider returns something other than a
     * Config, a ClassCastException is thrown here.
     */
    fun config(): Config {
        return provideConfig.invoke() as Config
    }

    /**
     * Fails in the same ways if provideTranslator is not yet assigned or does not return a
     * Translator.
     */
    fun translator(): Translator {
        return provideTranslator.invoke() as Translator
    }
}
