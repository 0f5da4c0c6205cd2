/*
 * Gathers many small, unrelated callbacks behind one class that implements a long list of
 * single-method interfaces, with the Int variant choosing the branch taken by o and by the two-
 * and three-argument apply methods. Most overrides are stateless calls into platform or library
 * APIs (MessageDigest, CamcorderProfile, media data sources, a ViewModel factory). The combining
 * methods cast their Any arguments to fixed types and build UI state objects, so each caller must
 * pass values in exactly the order and types its branch expects, or a ClassCastException follows.
 * The companion adds standalone helpers: a binary search over newline-separated label entries,
 * string or File to path conversion, and span-aware surrounding-text deletion.
 */
@file:Suppress("UNCHECKED_CAST")

package app.wiring

import android.content.Context
import android.media.CamcorderProfile
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.checkin.scanner.CameraState
import app.checkin.scanner.ScanQrCodeState
import app.checkin.scanner.ScanResult
import app.classes2.ClassesState
import app.classesconfig.ClassesConfig
import app.functions3.ClassesFilterClubItem
import app.classesfilter.ClassesFilterClubsState
import app.classesoptions.ClassesDisplayOptions
import app.clubselection.SelectedClub
import app.entries.Entry
import app.listing.ListingState
import app.model.AppProviders
import app.products.ErrorItem
import app.products.Header
import app.products.PendingItem
import app.products.ProductItem
import app.products.ProductListItem
import app.support.ValueHolder as Optional
import app.support.Quartet
import app.support.formatDistance
import app.support.getString
import app.support.hasFeature
import app.texts.TextSet
import app.texts.TextSetState
import app.util.clubsWithDistance
import app.util.formatDate
import app.util.parseDateTime
import app.util.toLocalDateTime
import app.util.toNotificationItem
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.checkin.qrcode.scanner.CheckInScanQrCode
import com.talsatro.perfectgym.data.BoughtProduct
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.PaymentStatus
import com.talsatro.perfectgym.data.PendingOrder
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.formatted
import com.perfectgym.perfectgymgo2.oktopus.R
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Shared implementation of many small callbacks; [variant] selects the behaviour
 * of the combining functions and of the component factory.
 */
open class FunctionDispatcher(@JvmField val variant: Int) :
    a3.d_2,
    vg.f_2<Array<Any?>, Any>,
    ViewModelProvider.Factory,
    b4.g_2,
    bd.k_2,
    da.d_2,
    kd.f_2,
    vg.l_2<Any, Any, Any, Any, Any, Any, Any>,
    he.a_2,
    vg.b_2<Any, Any, Any>,
    k4.d0_2,
    n3.c_2,
    q4.d_2,
    vg.i<Any, Any, Any, Any>,
    r.d_2 {

    companion object {
        /**
         * Mutable shared slot that starts as null; nothing in this class assigns it, so readers
         * must handle null.
         */
        @JvmField
        var instance: FunctionDispatcher? = null

        /**
         * Variant 14 appears in no when branch below, so this instance always takes the else
         * branch of o and of both apply overloads.
         */
        @JvmField
        val DEFAULT = FunctionDispatcher(14)

        /**
         * Binary search over newline separated entries in [bytes] for the entry that equals
         * the labels from [labelIndex] on, joined by dots.
         */
        @JvmStatic
        fun searchLabels(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not entry indexes; entries must be sorted
            // by unsigned byte order for the halving to be valid.
            var low = 0
            var high = bytes.size
            while (low < high) {
                var mid = (low + high) / 2
                // Walks back from the midpoint to the newline before it; stopping at -1 means the
                // entry is the first in the buffer.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                // Starting at one past mid makes entryStart 0 when no earlier newline was found.
                val entryStart = mid + 1
                var entryEnd = entryStart + 1
                // Scans forward to the terminating newline, so bytes must end with '\n' or this
                // runs past the array.
                while (bytes[entryEnd] != '\n'.code.toByte()) {
                    entryEnd++
                }
                val entryLength = entryEnd - entryStart

                // The query is labels[labelIndex..] joined by dots, compared on the fly without
                // building a string; for labels [www, example, com] and labelIndex 1 the query is
                // example.com.
                var currentLabel = labelIndex
                var expectDot = false
                var byteInLabel = 0
                var byteInEntry = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    // A dot is emitted once between two labels, in place of reading a label byte.
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Bytes are masked to 0..255 so the comparison is unsigned and matches the
                        // entries' byte ordering.
                        labelByte = labels[currentLabel][byteInLabel].toInt() and 0xff
                    }
                    val entryByte = bytes[entryStart + byteInEntry].toInt() and 0xff
                    // Positive means the query sorts after this entry, negative means before; the
                    // first differing byte decides.
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) {
                        break
                    }
                    byteInEntry++
                    byteInLabel++
                    if (byteInEntry == entryLength) {
                        break
                    }
                    if (labels[currentLabel].size != byteInLabel) {
                        continue
                    }
                    // All query bytes matched and the entry still has bytes left; the length check
                    // below handles that case.
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    byteInLabel = -1
                    expectDot = true
                }

                // For 0, the remaining label bytes (current label's rest plus every later label)
                // are compared with the remaining entry bytes to decide equal, longer or shorter.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = entryEnd + 1
                        continue
                    }
                    val entryBytesLeft = entryLength - byteInEntry
                    var labelBytesLeft = labels[currentLabel].size - byteInLabel
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    // More query bytes than entry bytes means the query sorts after this entry, so
                    // the search moves right; equal counts return the whole entry line.
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(bytes, entryStart, entryLength, StandardCharsets.UTF_8)
                        }
                        low = entryEnd + 1
                        continue
                    }
                }
                // Reached for a negative result, or for a zero result whose query bytes run out
                // before the entry's, both of which make the query sort earlier; high becomes the
                // newline before the entry, or -1.
                high = mid
            }
            return null
        }

        @JvmStatic
        fun stringToPath(path: String, normalize: Boolean): fm.w {
            // The path text is written into a fresh buffer, which is then handed with the
            // normalize flag to gm.c_2.d to produce the result.
            val buffer = fm.f_2()
            buffer.y0(path)
            return gm.c_2.d(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): fm.w {
            // Uses the File's string form and always passes normalize as false.
            return stringToPath(file.toString(), false)
        }

        /**
         * Deletes text around the collapsed selection, widened so that no span of type
         * [i2.u_2] is cut in half.
         */
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: k2.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Returns false without touching the text if there is no editable, or if either length
            // is negative.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor qualifies; a real selection range returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    // In code point mode each surrogate pair counts as one unit, and a broken pair
                    // anywhere in the range makes the whole call return false.
                    if (inCodePoints) {
                        var remainingBefore = Math.max(beforeLength, 0)
                        val lengthBefore = editable.length
                        if (selectionStart < 0 || lengthBefore < selectionStart || remainingBefore < 0) {
                            start = -1
                        } else {
                            start = selectionStart
                            var pendingLowSurrogate = false
                            // Walks left one char at a time; a low surrogate waits for its high
                            // partner before counting as one code point.
                            while (remainingBefore != 0) {
                                start--
                                if (start < 0) {
                                    // Running off the start just clamps to 0, unless half a pair
                                    // is pending, which is treated as malformed.
                                    start = if (pendingLowSurrogate) -1 else 0
                                    break
                                }
                                // Example: in "a😀b" with the cursor at 3 and beforeLength 1, index
                                // 2 is a low surrogate (pending) and index 1 its high partner, so
                                // start ends at 1 and the emoji is covered.
                                val charAt = editable[start]
                                if (pendingLowSurrogate) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        start = -1
                                        break
                                    }
                                    remainingBefore--
                                    pendingLowSurrogate = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(charAt)) {
                                    // A high surrogate seen first has no low partner after it in
                                    // the walked range, so the text is treated as malformed.
                                    start = -1
                                    break
                                } else {
                                    // A low surrogate seen first means the next char to the left
                                    // must be its high partner.
                                    pendingLowSurrogate = true
                                }
                            }
                        }

                        var remainingAfter = Math.max(afterLength, 0)
                        val lengthAfter = editable.length
                        if (selectionEnd < 0 || lengthAfter < selectionEnd || remainingAfter < 0) {
                            end = -1
                        } else {
                            end = selectionEnd
                            var pendingHighSurrogate = false
                            while (remainingAfter != 0) {
                                // Reaching the end of text stops early with end at the length,
                                // unless a high surrogate is still waiting for its low partner.
                                if (end >= lengthAfter) {
                                    if (pendingHighSurrogate) {
                                        end = -1
                                    }
                                    break
                                }
                                val charAt = editable[end]
                                if (pendingHighSurrogate) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    pendingHighSurrogate = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(charAt)) {
                                    // A lone low surrogate at this point has no high partner
                                    // before it.
                                    end = -1
                                    break
                                } else {
                                    end++
                                    pendingHighSurrogate = true
                                }
                            }
                        }
                        // Any malformed surrogate on either side cancels the whole deletion.
                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Char mode just clamps the range to the text bounds, with no surrogate
                        // checks.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // The range is widened to the outer bounds of every overlapping span of this
                    // type, so no such span is left partly deleted.
                    val spans = editable.getSpans(start, end, i2.u_2::class.java)
                    // Deletion happens only when at least one such span overlaps; with none, the
                    // text is left unchanged and false is returned.
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            start = Math.min(spanStart, start)
                            end = Math.max(spanEnd, end)
                        }
                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // Begin and end batch edit wrap the delete so it is reported as a single
                        // edit.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create overload funnels here; CreationExtras are never read, and construction is
        // left entirely to ma.e8_2.a.
        return ma.e8_2.a(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    /** True when any of the combined flags is true. */
    override fun apply(values: Array<Any?>): Any {
        // Every element must be a Boolean or the cast throws; an empty array yields false.
        return values.map { it as Boolean }.any { it }
    }

    override fun b(owner: q4.f_2) {}

    override fun c(owner: q4.f_2) {
        // Only c acts on the owner; b is a no-op for the same owner type.
        owner.k()
    }

    override fun d(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        // The six inputs arrive in reverse of their use here: t1 clubs, t2 selected ids, t3
        // location holder, t4 units, t5 favourite ids, t6 settings.
        val settings = t6 as DbFavouritesSettings
        val favouriteClubIds = t5 as Set<Long>
        val units = t4 as Units
        val currentLocation = t3 as Optional<Location>
        val selectedClubIds = t2 as List<Long>
        val clubs = t1 as List<DbClub>
        val location = currentLocation.value
        val lengthUnitSystem = units.length
        // A club's distance text is absent when clubsWithDistance gives it no distance, otherwise
        // it is formatted in the user's length unit system.
        val items = clubsWithDistance(clubs, location).map { clubDistance ->
            val club = clubDistance.club
            ClassesFilterClubItem(
                club.id,
                club.name,
                club.address?.formatted,
                clubDistance.distance?.let { formatDistance(it, lengthUnitSystem) },
                selectedClubIds.contains(club.id),
                favouriteClubIds.contains(club.id)
            )
        }
        val favouriteClubsEnabled = settings.isFavouriteClubsEnabled
        val favouriteTrainersEnabled = settings.isFavouriteTrainersEnabled
        val favouriteClassesEnabled = settings.isFavouriteClassesEnabled
        // Compares only counts, so three clubs with any three selected ids report all selected.
        val allSelected = clubs.size == selectedClubIds.size
        return ClassesFilterClubsState(
            items,
            favouriteClassesEnabled,
            favouriteClubsEnabled,
            favouriteTrainersEnabled,
            allSelected
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String, provider: Provider?): Any {
        // A null provider uses the default provider lookup; either path throws
        // NoSuchAlgorithmException for an unknown algorithm.
        if (provider == null) {
            return MessageDigest.getInstance(algorithm)
        }
        return MessageDigest.getInstance(algorithm, provider)
    }

    override fun f(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun g(configuration: n3.b_2): n3.d_2 {
        return o3.h(configuration.a, configuration.b, configuration.c)
    }

    override fun h() {}

    override fun i(index: Int, value: Any?) {}

    override fun j(context: Context, moduleId: String, versions: da.b_2): da.c_2 {
        val result = da.c_2()
        // The value from versions.b decides the flag for versions.a: true only when that first
        // value is 0.
        result.a = versions.b(context, moduleId)
        if (result.a != 0) {
            result.b = versions.a(context, moduleId, false)
        } else {
            result.b = versions.a(context, moduleId, true)
        }
        // Result c: 0 when both values are 0, -1 when a is greater or equal (for example a 3, b
        // 3), and 1 otherwise (for example a 2, b 3).
        if (result.a == 0 && result.b == 0) {
            result.c = 0
        } else if (result.a >= result.b) {
            result.c = -1
        } else {
            result.c = 1
        }
        return result
    }

    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any) {
        // source must be a ParcelFileDescriptor; any other type fails the cast before the
        // extractor is touched.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun l(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun m(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {}

    /**
     * Variant 9 builds jf.a_2(0); every other variant, including DEFAULT's 14, wraps the ff.a_2
     * dependency in gf.b_2.
     */
    override fun o(container: r.m1_2): Any {
        return when (variant) {
            9 -> {
                // The value returned by this lookup is not used; only the fixed jf.a_2(0) is
                // returned.
                container.a(hf.f_2::class.java)
                jf.a_2(0)
            }
            else -> {
                val provider = container.d(ff.a_2::class.java)
                gf.b_2(provider)
            }
        }
    }

    override fun p(retriever: MediaMetadataRetriever, source: Any) {
        // Same cast rule as k: source must be a ParcelFileDescriptor.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun apply(o: Any, o1: Any): Any {
        // Branches are chosen by variant, not by argument type; any variant other than 16, 17, 22
        // and 23 passes the arguments to boughtItems in swapped order (o1, then o).
        return when (variant) {
            16 -> {
                // Trainers matching the search query
                var trainers: Iterable<Trainer> = o1 as List<Trainer>
                val query = o as String
                // A blank or whitespace-only query returns the list unchanged.
                if (!query.isBlank()) {
                    trainers = trainers.filter { trainer ->
                        val lowerQuery = query.lowercase(AppProviders.provideLocale())
                        val displayName = trainer.displayName.lowercase(AppProviders.provideLocale())
                        val description = (trainer.description ?: "").lowercase(AppProviders.provideLocale())
                        // A null description counts as empty. The three fields are joined with no
                        // separator before the contains check, so a query can match across the
                        // joins.
                        val position = trainer.position.lowercase(AppProviders.provideLocale())
                        (displayName + description + position).contains(lowerQuery, ignoreCase = true)
                    }
                }
                trainers
            }
            17 -> {
                val now = o1 as Instant
                // An absent notification gives a holder with null inside, not a missing result.
                val notification = (o as Optional<DbPushNotification>).value
                Optional(notification?.let { toNotificationItem(it, now) })
            }
            22 -> {
                val rest = o1 as List<Entry>
                val first = o as Entry
                // Builds a new list with first at the head, followed by rest in its order.
                listOf(first, *rest.toTypedArray())
            }
            23 -> {
                val (first, second, third) = o1 as TextSet
                val flag = o as Boolean
                TextSetState(first, second, third, flag)
            }
            else -> app.model.boughtItems(o1, o)
        }
    }

    override fun apply(o: Any, o1: Any, o2: Any): Any {
        // Like the two-argument form, variant picks the branch; every variant other than 2, 13, 15
        // and 20 builds ClassesState.
        return when (variant) {
            2 -> {
                val secondFlag = o2 as Boolean
                val firstFlag = o1 as Boolean
                val list = o as List<Any>
                ListingState(list, firstFlag, secondFlag)
            }
            13 -> {
                val selectedClub = o2 as Optional<*>
                val features = o1 as List<DynamicFeature>
                ((o as Boolean) || hasFeature(features, DynamicFeature.PERFECT_SCORE)) && selectedClub.isPresent()
            }
            15 -> {
                // Modules to hide
                val personalTrainingsEnabled = o2 as Boolean
                val classesEnabled = o1 as Boolean
                val hideMain = o as Boolean
                // LinkedHashSet keeps insertion order and drops repeats: hideMain true with
                // classes disabled gives [HOME, CLASSES, PERSONAL_TRAININGS] with CLASSES listed
                // once.
                val modules = LinkedHashSet<Module>()
                if (hideMain) {
                    modules.addAll(listOf(Module.HOME, Module.CLASSES, Module.PERSONAL_TRAININGS))
                }
                if (!classesEnabled) {
                    modules.add(Module.CLASSES)
                }
                if (!personalTrainingsEnabled) {
                    modules.add(Module.PERSONAL_TRAININGS)
                }
                modules.toList()
            }
            20 -> {
                val (cameraState, isActive) = o2 as Pair<CameraState, Boolean>
                // The first ScanResult in this triple is ignored; the state uses the third one.
                val (_, isVisible, result) = o1 as Triple<ScanResult, Boolean, ScanResult>
                val (codes, isEnabled, torchButtonState) =
                    o as Triple<List<Any>, Boolean, CheckInScanQrCode.TorchButtonState>
                ScanQrCodeState(result, codes, isEnabled, torchButtonState, isVisible, cameraState, isActive)
            }
            else -> {
                val (config, firstIds, secondIds, extraItems) =
                    o2 as Quartet<ClassesConfig, Set<Any>, Set<Any>, List<Any>>
                val (isExpanded, displayOptions, isRefreshing, selectedClub) =
                    o1 as Quartet<Boolean, ClassesDisplayOptions, Boolean, Optional<SelectedClub>>
                val (isLoading, filter, classes, now) =
                    o as Quartet<Boolean, ClassesFilter, List<Any>, Instant>
                // The club is null when the holder is empty; ClassesState takes it as is.
                val club = selectedClub.value
                val tag = filter.tag
                // Only the calendar date of now is kept, as converted by toLocalDateTime; the time
                // of day is dropped.
                val date = toLocalDateTime(now).toLocalDate()
                ClassesState(
                    isLoading,
                    tag,
                    classes,
                    date,
                    isExpanded,
                    displayOptions,
                    isRefreshing,
                    club,
                    config,
                    firstIds,
                    secondIds,
                    extraItems
                )
            }
        }
    }
}
