/*
 * Bundles many single-method callbacks into one class. Bitmap requests go straight to the Bitmap
 * API, GIF data is copied to a file, and ciphers and container entries are looked up. Several
 * listener methods do nothing. The constructor's variant is the only field and the only state, and
 * it picks the branch that the two-argument apply, the three-argument apply and the four-input
 * combiner take.
 */
package app.shared

// Library members of the R8-merged SharedFunctions (copies of library code that the real libraries serve),
// moved here unchanged from SharedFunctions.kt when its app part came into the build. Not built: see excluded-sources.txt.

import android.graphics.Bitmap
import android.util.Log
import app.auth.TwoFactorSetupState
import app.bitmaps.BitmapListener
import app.cache.CacheConfig
import app.callbacks.Unit
import app.quanovio.ClassFilters
import app.quanovio.MoneyChecks
import app.quanovio.NotificationMapper
import app.components.ComponentSource
import app.container.ComponentContainer
import app.di.ComponentKey
import app.di.ComponentProcessor
import app.encoding.EncodeOptions
import app.encoding.ResourceWriter
import app.form.FormState
import app.functions.BiApplyFunction
import app.functions.Combiner
import app.functions.Combiner2
import app.functions.TriApplyFunction
import app.gif.AnimatedGif
import app.gif.GifFrameLoader

import app.io.BufferWriter
import app.libraries.LibraryEntries
import app.libraries.LibraryEntry

import app.menu.MenuCallback
import app.menu.MenuModel
import app.messages.ResourceReference
import app.rx.ItemQueue
import app.rx.LinkedItemQueue
import app.rx.QueueSupplier
import app.support.CatalogFilters
import app.support.ValueHolder
import app.tasks.FailureCallback
import app.tasks.FilterEvent
import app.tasks.PendingTask
import app.tuples.Pair
import app.tuples.Triple
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.Location
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException

import java.util.concurrent.ConcurrentHashMap
import javax.crypto.NoSuchPaddingException

/**
 * variant is fixed at construction. Methods without a when on it behave the same whatever value it
 * holds.
 */
open class SharedFunctionsLibrary(@JvmField val variant: Int) :
    MenuCallback,
    Unit,
    ComponentSource,
    Combiner2,
    BitmapListener,
    ComponentProcessor,
    QueueSupplier,
    Combiner,
    BiApplyFunction,
    FilterEvent,
    FailureCallback,
    TriApplyFunction,
    ResourceWriter {

    /**
     * Cache variant 5: the name lookup and the map built here are not kept, so this constructor
     * ends up like SharedFunctions(5).
     */
    constructor(config: CacheConfig) : this(5) {
        val defaultName = CacheConfig.defaultName
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Allocates a new bitmap on every call, with nothing taken from a pool; newBitmapPooled below
     * does exactly the same.
     */
    override fun newBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun apply(t1: Any, t2: Any): Any? = when (variant) {
        // Variant 15 treats t1 as a list of stored push notifications, maps each one to its UI
        // form and ignores t2.
        15 -> {
            (t1 as List<DbPushNotification>).map { notification -> NotificationMapper.toUi(notification, instant) }
        }
        21 -> {
            val favourites = t2 as Triple
            val pair = t1 as Pair
        }
        else -> {
            while (!queue.isEmpty()) {
                queue.addAll(CatalogFilters.childCategories(current))
            }
        }
    }

    /**
     * Frees the bitmap's pixel memory at once, so the caller must not draw or read it afterwards.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onReleased(profile: MenuModel?, success: Boolean) {}

    /**
     * A fresh queue is built on each call, so no two callers ever share one.
     */
    override fun call(): ItemQueue {
        return LinkedItemQueue(16)
    }

    /**
     * Answers false for any input, null included.
     */
    override fun canDecode(input: MenuModel?): Boolean {
        return false
    }

    /**
     * An unknown or unsupported transformation name reaches the caller as one of the declared
     * checked exceptions.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(s: String, provider: java.security.Provider?): Any {
        // A null provider falls back to the default provider lookup.
        return if (provider == null) javax.crypto.Cipher.getInstance(s) else javax.crypto.Cipher.getInstance(s, provider)
    }

    override fun encodeGifTo(data: Any, file: File, options: EncodeOptions): Boolean {
        // data must be a ResourceReference holding an AnimatedGif. Any other type fails the cast
        // with ClassCastException instead of returning false, since only IOException is caught
        // below.
        val drawable = (data as ResourceReference).get() as AnimatedGif
        // Writes the raw GIF bytes through a read-only view, so the decoder's buffer position and
        // contents stay unchanged. An IOException is logged and reported as false rather than
        // thrown.
        return try {
            BufferWriter.toFile((drawable.state.frameLoader as GifFrameLoader).decoder.data.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    override fun combineFourInputs(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
    ): Any? = when (variant) {
        // Variant 7 reads the location from t2's holder, which may hold null, and filters t1's
        // list of entries by it.
        7 -> {
            val locationHolder = t2 as ValueHolder

            val entries = ClassFilters.withLocation(
                ClassFilters.toLocationEntries(t1 as List<*>),
                locationHolder.value as Location?,
                units.length,
                favouriteIds,
            )
        }
        else -> {
            // Every variant other than 7 reads t3 as the label holder and t2 as the secret holder
            // to build a two-factor setup state.
            val labelHolder = t3 as ValueHolder
            val secretHolder = t2 as ValueHolder

            TwoFactorSetupState(secret?.otpAuthUri, firstFlag, lastFlag, secret?.secret, label)
        }
    }

    /**
     * The options are ignored; version 1 is reported for any of them.
     */
    override fun getVersion(options: EncodeOptions): Int = 1

    override fun combineFiveInputs(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
        t5: Any,
    ): Any? {
    }

    /**
     * Never fetches anything and gives null for any task.
     */
    override fun fetchOrNull(task: PendingTask): Any? = null

    override fun newBitmapPooled(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onLevelChanged(level: Int) {}

    override fun clear() {}

    /**
     * Logs at error level and swallows the exception, so nothing is rethrown to the caller.
     */
    override fun logError(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    /**
     * Gathers every LibraryEntry the container holds under that class key and wraps them in one
     * LibraryEntries.
     */
    override fun provideGfSet(container: ComponentContainer): Any {
        val entries = container.getAll(ComponentKey.of(LibraryEntry::class.java))
        return LibraryEntries(entries)
    }

    /**
     * Only variants 11 and 20 are taken here. Any other variant fails fast rather than returning a
     * value.
     */
    override fun apply(t1: Any, t2: Any, t3: Any): Any? = when (variant) {
        11 -> {
            // Variant 11 tests for a nonzero amount to pay while the first charges' amount to pay
            // is zero.
            if (!MoneyChecks.isZeroAmount(toPay) && MoneyChecks.isZeroAmount(firstCharges.toPay)) {
            } else {
            }
        }
        20 -> {
            val holder = t2 as ValueHolder
        }
        // The other variants, and the default, are in SharedFunctions.
        else -> throw IllegalArgumentException("SharedFunctions variant $variant is not one of these")
    }
}
