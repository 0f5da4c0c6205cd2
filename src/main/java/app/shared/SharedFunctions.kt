package app.shared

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
import app.goal2.GoalData
import app.goal2.ProfileInputs
import app.goal2.State
import app.io.BufferWriter
import app.libraries.LibraryEntries
import app.libraries.LibraryEntry
import app.locations.LocationListState
import app.membercard.FamilyMembersState
import app.membercard.MemberCardItem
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
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails
import java.io.File
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.util.ArrayDeque
import java.util.Deque
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.NoSuchPaddingException

// One object serving many callbacks; [variant] selects what the combining functions build.
@Suppress("UNCHECKED_CAST")
open class SharedFunctions(@JvmField val variant: Int) :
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

    override fun newBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Each variant fixes the runtime types of t1 and t2; a wrong pairing fails with a
     * ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any? = when (variant) {
        12 -> {
            val second = t2 as Boolean
            // The second operand is always cast before the first is checked, so a non-Boolean t2
            // still throws even when t1 is true.
            t1 as Boolean || second
        }
        15 -> {
            val instant = t2 as Instant
            (t1 as List<DbPushNotification>).map { notification -> NotificationMapper.toUi(notification, instant) }
        }
        // With filtering on, each favourites setting that is enabled narrows the list further, and
        // disabled settings let everything through. With all three settings disabled the list is
        // returned unchanged.
        21 -> {
            val favourites = t2 as Triple
            val pair = t1 as Pair
            val trainerIds = favourites.third as Set<Any?>
            val clubIds = favourites.second as Set<Any?>
            val settings = favourites.first as DbFavouritesSettings
            val filterEnabled = pair.second as Boolean
            val classes = pair.first as List<QuanoVioWithBookings>
            if (filterEnabled) {
                classes
                    .filter { if (settings.isFavouriteClubsEnabled) clubIds.contains(it.details.clubId) else true }
                    .filter { if (settings.isFavouriteTrainersEnabled) it.details.trainerId in trainerIds else true }
                    .filter { if (settings.isFavouriteClassesEnabled) it.details.isFavourite else true }
            } else {
                classes
            }
        }
        // Returns the level that follows the current type. A type missing from the list gives
        // indexOf -1, so the first level is returned; the last type runs past the end and gives an
        // empty holder.
        23 -> {
            val levels = t2 as List<Any?>
            val type = (t1 as DbPerfectScoreLevel).type
            ValueHolder(levels.getOrNull(levels.indexOf(type) + 1))
        }
        else -> {
            val category = t2 as CatalogItem.Category
            // Only the head of the deque is used, and an empty deque throws
            // NoSuchElementException.
            val selectedId = ((t1 as Deque<*>).first() as Number).toLong()
            val queue = ArrayDeque<CatalogItem.Category>()
            queue.add(category)
            var found: CatalogItem.Category? = null
            // Breadth-first search through the category tree for the selected id.
            while (!queue.isEmpty()) {
                val current = queue.removeFirst()
                if (current.id == selectedId) {
                    found = current
                    break
                }
                // No visited set is kept, so a category reachable by two paths is queued twice and
                // a cycle never ends unless the id is found.
                queue.addAll(CatalogFilters.childCategories(current))
            }
            // An empty holder means the id is not anywhere in the tree under t2.
            ValueHolder(found)
        }
    }

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun onReleased(profile: MenuModel?, success: Boolean) {}

    override fun call(): ItemQueue {
        return LinkedItemQueue(16)
    }

    override fun canDecode(input: MenuModel?): Boolean {
        return false
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(s: String, provider: java.security.Provider?): Any {
        // A null provider falls back to the default provider lookup.
        return if (provider == null) javax.crypto.Cipher.getInstance(s) else javax.crypto.Cipher.getInstance(s, provider)
    }

    override fun encodeGifTo(data: Any, file: File, options: EncodeOptions): Boolean {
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
        7 -> {
            val favouriteIds = t4 as Set<*>
            val units = t3 as Units
            val locationHolder = t2 as ValueHolder
            // units.length sets the distance unit used for the location entries, relative to the
            // selected location if one is set.
            val entries = ClassFilters.withLocation(
                ClassFilters.toLocationEntries(t1 as List<*>),
                locationHolder.value as Location?,
                units.length,
                favouriteIds,
            )
            LocationListState(entries)
        }
        else -> {
            val lastFlag = t4 as Boolean
            val labelHolder = t3 as ValueHolder
            val secretHolder = t2 as ValueHolder
            val firstFlag = t1 as Boolean
            // Without a secret, both the auth URI and the secret are null rather than causing a
            // failure.
            val secret = secretHolder.value as TwoFactorSecret?
            val label = labelHolder.value as String?
            TwoFactorSetupState(secret?.otpAuthUri, firstFlag, lastFlag, secret?.secret, label)
        }
    }

    override fun getVersion(options: EncodeOptions): Int = 1

    override fun combineFiveInputs(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
        t5: Any,
    ): Any? {
        val flag = t5 as Boolean
        val inputs = t4 as ProfileInputs
        val units = t3 as Units
        val list = t2 as List<*>
        val goalData = t1 as GoalData
        return State(goalData, list, units, flag, inputs)
    }

    override fun fetchOrNull(task: PendingTask): Any? = null

    override fun newBitmapPooled(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onLevelChanged(level: Int) {}

    override fun clear() {}

    override fun logError(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to check feature availability", e)
    }

    override fun provideGfSet(container: ComponentContainer): Any {
        val entries = container.getAll(ComponentKey.of(LibraryEntry::class.java))
        return LibraryEntries(entries)
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any? = when (variant) {
        11 -> {
            val showButtons = t3 as Boolean
            val secondCharges = t2 as AccumulatedCharges
            val firstCharges = t1 as AccumulatedCharges
            val toPay = secondCharges.toPay
            // Charges are shown only when the second amount owed is non-zero and the first is
            // zero; for example, a second toPay of 10 with a first of 0 makes them visible.
            if (!MoneyChecks.isZeroAmount(toPay) && MoneyChecks.isZeroAmount(firstCharges.toPay)) {
                if (showButtons) {
                    ContractDetails.ChargesVisibility.VISIBLE_WITH_BUTTONS
                } else {
                    ContractDetails.ChargesVisibility.VISIBLE_NO_BUTTONS
                }
            } else {
                ContractDetails.ChargesVisibility.INVISIBLE
            }
        }
        13 -> {
            val third = t3 as Boolean
            val second = t2 as Boolean
            val first = t1 as Boolean
            // True only when the third flag is set and neither of the first two is.
            third && !first && !second
        }
        20 -> {
            val text = t3 as String
            val holder = t2 as ValueHolder
            val flag = t1 as Boolean
            FormState(holder.value as String?, flag, false, text, "")
        }
        else -> {
            val flag = t3 as Boolean
            val list = t2 as List<*>
            val item = t1 as MemberCardItem
            FamilyMembersState(list, item, flag)
        }
    }

    companion object {
        @JvmField
        var instance: SharedFunctions? = null

        /**
         * Instance with variant 16, which falls into the else branches of the variant switches.
         */
        @JvmField
        val defaultInstance = SharedFunctions(16)
    }
}
