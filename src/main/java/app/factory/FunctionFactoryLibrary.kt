/*
 * Puts many unrelated single-method jobs behind one class, with the integer kind choosing the
 * behaviour where one method serves several cases. The jobs are: reading the elapsed-realtime
 * clock, making key factories and SHA-256 digests, building scheduler settings with one entry per
 * priority, choosing a module version, pointing a media extractor or metadata retriever at an
 * asset file descriptor, and creating components from a container. The companion holds stateless
 * helpers that filter class-path entries, compute a type parameter's projection and parse a
 * function kind with its arity from a class name. Each method depends only on its arguments and
 * kind, so the calls need no order.
 */
package app.factory

// Library members of the R8-merged FunctionFactory (copies of library code that the real libraries serve),
// moved here unchanged from FunctionFactory.kt when its app part came into the build. Not built: see excluded-sources.txt.

import account.AccountState
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import androidx.room.c_2
import androidx.room.v0_2
import app.model.AppProviders
import app.model.ServiceFactory
import attributes.TypeAttributes
import builtins.BuiltInsLookup
import classpath.ClasspathRoots
import cleanup.CleanableReference
import cleanup.DependencyProvider
import app.wiring.ReportProvider
import cleanup.ServiceBroadcastReceiver
import cleanup.ServiceReference
import clocks.ClockProvider
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import combiners.BiApplyFunction
import combiners.Combiner
import combiners.Combiner2
import app.support.ActivityHolder
import app.support.CatalogFilters
import app.support.Quartet
import app.support.ValueHolder
import app.mapping.ComparatorAdapter
import components.ComponentContainer
import components.EnumOrdinals
import crypto.EngineFactory
import descriptors.TypeParameter
import files.FilePath
import hashing.DigestSupplier
import inject.ValueProvider
import kinds.FunctionKind
import kinds.KindWithArity
import mapping.ValueFunction
import media.DataSourceBinder
import moduleinstall.ModuleInstallInternalClient
import moduleinstall.ModuleInstallInternalClientImpl
import modules.ModuleSelection
import modules.ModuleSelector
import modules.VersionSource
import names.PackageName

import providers.ComponentSource
import registration.RegistrationState
import scheduling.ConfigFlag
import scheduling.ConfigValue
import scheduling.SchedulerSettings
import scoring.PerfectScoreSummary
import support.DigestHolder
import support.UpperBoundEraser
import tasks.TaskRunnable

import time.TimeSource
import transport.Priority
import types.Projection
import types.ProjectionImpl
import types.Projections
import types.TypeRef

import java.io.IOException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

import java.util.Locale

/**
 * kind is fixed at construction and is the only instance state; the methods that switch on it send
 * any kind they do not list to their else branch.
 */
class FunctionFactoryLibrary(@JvmField val kind: Int) : BiApplyFunction, ComponentSource, ValueFunction, ModuleSelector, Combiner,
    EngineFactory, TimeSource, ValueProvider, Combiner2, DigestSupplier, DataSourceBinder {

    companion object {
        /**
         * One FunctionFactory of kind 16, created when the companion is first loaded and shared by
         * every reader of this field.
         */
        @JvmField
        val SHARED = FunctionFactory(16)

        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            ClasspathRoots.ROOT
            // Only the ending is checked, and case is ignored, so Foo.CLASS counts as a class
            // file, while A.class.txt and a directory name return true.
            return !path.fileName().endsWith(".class", ignoreCase = true)
        }

        /**
         * Chooses how a type parameter is projected after erasure. Attributes that are not
         * normalized are first moved to usage 1. Usage ordinal 2 returns kind 1 over the erased
         * bound at once, ordinals 0 and 1 go on to the variance check, and any other ordinal
         * throws. Example: usage 1, variance 3 and a bound whose constructor has two parameters
         * give ProjectionImpl(3, bound); the same bound with no parameters gives the star
         * projection.
         */
        @JvmStatic
        fun computeProjection(
            typeParameter: TypeParameter,
            typeAttr: TypeAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeRef,
        ): Projection {
            var attributes = typeAttr
            if (!attributes.normalized) {
                // The result is reassigned, so the ordinal read below comes from the adjusted
                // attributes, and so does the star projection at the end.
                attributes = attributes.withUsage(1)
            }
            val usage = EnumOrdinals.ordinal(attributes.usage)
            if (usage != 0 && usage != 1) {
                if (usage != 2) {
                    // Ordinals outside 0..2 are rejected here, before the variance is inspected.
                    throw c_2(13)
                }
                return ProjectionImpl(1, erasedUpperBound)
            }
            // Variance 2 falls back to the built-in type, 1 and 3 keep the erased bound.
            val keepsBound = when (typeParameter.variance()) {
                1 -> true
                2 -> false
                3 -> true
                else -> throw NullPointerException()
            }
            if (!keepsBound) {
                return ProjectionImpl(1, BuiltInsLookup.of(typeParameter).fallbackType())
            }
            val parameters = erasedUpperBound.constructor.parameters
            // A bound whose constructor takes type parameters is kept with projection kind 3. A
            // bound with no parameters falls through to the star projection.
            if (!parameters.isEmpty()) {
                return ProjectionImpl(3, erasedUpperBound)
            }
            return Projections.starProjection(typeParameter, attributes)
        }

        /**
         * Splits a class name into a known function kind and a decimal arity. The winner is the
         * first FunctionKind in declaration order whose package equals packageFqName and whose
         * prefix starts className. The rest of the name must then be one or more digits. Example:
         * for a kind with prefix Fn, Fn12 gives arity 12, while Fn, Fn1a, or a name that matches
         * no kind gives null.
         */
        @JvmStatic
        fun parseFunctionKind(className: String, packageFqName: PackageName): KindWithArity? {
            var kind: FunctionKind? = null
            for (candidate in FunctionKind.values()) {
                // The prefix match is case-sensitive. The loop stops at the first hit, so when two
                // kinds in one package could both match, the earlier-declared one decides the
                // result even if its suffix then fails.
                if (candidate.packageName == packageFqName && className.startsWith(candidate.classNamePrefix, ignoreCase = false)) {
                    kind = candidate
                    break
                }
            }
            if (kind != null) {
                val suffix = className.substring(kind.classNamePrefix.length)
                // The remainder must consist of decimal digits only.
                var arity: Int? = null
                // An empty remainder leaves arity null, so the bare prefix is not accepted.
                if (suffix.isNotEmpty()) {
                    var value = 0
                    var valid = true
                    for (ch in suffix) {
                        val digit = ch - '0'
                        // Subtracting '0' gives the digit value. Any character outside '0'..'9'
                        // lands below 0 or at 10 or more and rejects the whole suffix.
                        if (digit < 0 || digit >= 10) {
                            valid = false
                            break
                        }
                        // Each digit shifts the running value one decimal place: for 12 it goes 0,
                        // 1, 12. The sum is an Int with no range check, so a digit run past
                        // Int.MAX_VALUE wraps.
                        value = value * 10 + digit
                    }
                    if (valid) {
                        arity = value
                    }
                }
                if (arity != null) {
                    return KindWithArity(kind, arity)
                }
            }
            return null
        }
    }

    /**
     * Milliseconds since boot, including deep sleep, so the value keeps rising across sleep and
     * does not change when the wall clock is set.
     */
    override fun invoke(): Long = SystemClock.elapsedRealtime()

    override fun apply(t1: Any, t2: Any): Any {
        when (this.kind) {
            15 -> {
                val organizationId = t2 as ValueHolder
            }
            20 -> {
                val searchQuery = t2 as ValueHolder
                if (query != null && !query.isBlank()) {
                    for (item in items) {
                        val lowerQuery = query.lowercase((AppProviders.localeProvider() as ServiceFactory).invoke() as Locale)
                        val lowerName = bookings.details.name.lowercase((AppProviders.localeProvider() as ServiceFactory).invoke() as Locale)
                        if (!lowerName.contains(lowerQuery, false)) {
                            val lowerTrainerName = trainerName.lowercase((AppProviders.localeProvider() as ServiceFactory).invoke() as Locale)
                        }
                    }
                }
            }
            24 -> {
                val data = (t1 as ValueHolder).value as FullQuanoVioWithBookings?
            }
            else -> {
                val selectedProduct = t1 as ValueHolder

                if (selectedProduct.isEmpty()) {
                } else {
                    while (!deque.isEmpty()) {
                        for (subcategory in CatalogFilters.subcategories(current)) {
                        }
                        val matching = CatalogFilters.products(current).filter { it.productId == productId }
                    }
                    val comparator = (AppProviders.comparatorProvider() as v0_2).invoke() as Comparator<CatalogItem.Product>
                    val sortedProducts = products.sortedWith(ComparatorAdapter(comparator, 5)).toMutableList()
                }
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun newInstance(algorithm: String?, provider: Provider?): Any {
        if (provider == null) {
            // A null provider lets the platform search its installed providers in order. Otherwise
            // only the given provider is asked. An unknown algorithm reaches the caller as
            // NoSuchAlgorithmException.
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    override fun newDigest(): Any {
        // Every Java platform must supply SHA-256, so the checked exception is rewrapped unchecked
        // instead of declared. Each call returns a fresh digest in its own holder.
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        when (this.kind) {
            13 -> {
                val photoHolder = t3 as ValueHolder

                return AccountState(previous.account, photo, firstFlag, secondFlag)
            }
            else -> {
                val holder = t3 as ValueHolder
                if (isFbRegistration) {
                    var context: ContextWrapper? = ActivityHolder.context
                }
            }
        }
    }

    override fun get(): Any {
        val clock = ClockProvider(17)
        val map = HashMap<Priority, ConfigValue>()
        val flags = Collections.emptySet<ConfigFlag>()
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // DEFAULT and HIGHEST get no flags and differ only in their first value (30000 against
        // 1000). VERY_LOW uses 86400000 for both values and carries the DEVICE_IDLE flag.
        val defaultConfig = ConfigValue(30000L, 86400000L, flags)
        map[Priority.DEFAULT] = defaultConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        val highestConfig = ConfigValue(1000L, 86400000L, flags)
        map[Priority.HIGHEST] = highestConfig
        if (flags == null) {
            throw NullPointerException("Null flags")
        }
        // The idle flag set is an unmodifiable copy, so nothing can add flags to the VERY_LOW
        // entry through this reference.
        val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(ConfigFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowConfig = ConfigValue(86400000L, 86400000L, idleFlags)
        map[Priority.VERY_LOW] = veryLowConfig
        // Compares counts, not names. With the three entries put above, it passes only while
        // Priority has at most three constants, and a fourth constant makes every call throw.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerSettings(clock, map)
    }

    /**
     * Asks first for the preferred version, passing true as the third argument. A non-zero answer
     * sets selection 1 and skips the fallback lookup. Otherwise a non-zero fallback sets selection
     * -1. When both are 0, selection keeps the value ModuleSelection starts with.
     */
    override fun come(context: Context?, moduleId: String?, source: VersionSource): ModuleSelection {
        val result = ModuleSelection()
        result.preferredVersion = source.preferredVersion(context, moduleId, true)
        if (result.preferredVersion != 0) {
            result.selection = 1
            return result
        }
        result.fallbackVersion = source.fallbackVersion(context, moduleId)
        if (result.fallbackVersion != 0) {
            result.selection = -1
        }
        return result
    }

    @Throws(IOException::class)
    override fun serve(extractor: MediaExtractor, source: Any) {
        val afd = source as AssetFileDescriptor;
        // The source must be an AssetFileDescriptor or the cast throws ClassCastException. The
        // start offset and length limit reading to the asset's slice of a descriptor that may
        // cover a larger file.
        extractor.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    override fun create(container: ComponentContainer): Any {
        when (this.kind) {
            9 -> {
                // Kind 9 returns a cleaner that a daemon thread serves. Kind 16 delegates to the
                // analytics registrar. Every other kind builds a module-install client from three
                // container lookups.
                val cleaner = ServiceReference()
                val cleanupAction = ServiceBroadcastReceiver(0)
                val queue = cleaner.queue
                val references = cleaner.references
                references.add(CleanableReference(cleaner, queue, references, cleanupAction))
                // The runnable gets the same queue and reference-list objects the cleaner holds,
                // so the thread and the cleaner work on shared entries.
                val runnable = TaskRunnable(8, queue, references)
                val thread = Thread(runnable, "MlKitCleaner")

                // As a daemon, this thread alone does not keep the process alive. The flag has to
                // be set before start, because setting it on a running thread throws.
                thread.isDaemon = true

                thread.start()

                return cleaner
            }
            16 -> {
                return AnalyticsConnectorRegistrar.zza(container)
            }
            else -> {
                val client = container.get(ModuleInstallInternalClient::class.java) as ModuleInstallInternalClient
                val reportProvider = container.get(ReportProvider::class.java) as ReportProvider
                val dependencyProvider = container.get(DependencyProvider::class.java) as DependencyProvider
                return ModuleInstallInternalClientImpl(client, reportProvider, dependencyProvider)
            }
        }
    }

    override fun serveRetriever(retriever: MediaMetadataRetriever, source: Any) {
        val afd = source as AssetFileDescriptor;
        // The same cast and slice rule as serve, applied to a metadata retriever.
        retriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        when (this.kind) {
            else -> {
                val settings = t2 as Quartet
                val progress = t1 as Quartet

                val levelHolder = progress.fourth as ValueHolder
            }
        }
    }

    override fun apply(value: Any?): Any? {
    }
}
