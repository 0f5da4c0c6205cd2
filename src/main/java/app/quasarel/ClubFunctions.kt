/*
 * Implements several callback interfaces in one class, where the constructor's kind picks which
 * branch of get(), the two-argument apply() and toString() runs. The six- and seven-argument
 * apply() overloads, the stack-trace trimmer and the empty accept() and onResult() do not depend
 * on kind. Each apply() overload takes loosely typed inputs, casts them to lists, holders,
 * booleans, units and id sets, and builds a state or list object from them. The companion keeps
 * one shared instance for each kind from 4 to 20.
 */
package app.quasarel

import app.callbacks.Callback
import app.quanovio.ClassFilters
import app.quanovio.DateUtils2
import app.clubs.ClubsViewState
import app.clubs.details.ClubDetailsState
import app.flags.FlagSupplier
import app.flags.SdkExperiment
import app.functions.ActionRunner
import app.functions.BiApplyFunction
import app.functions.ClickEvent
import app.functions.DateEvent
import app.membership.confirm.ConfirmEmailState
import app.model.AppInjector
import app.referrals.ReferralsState
import app.stacktrace.StackTraceTrimmingStrategy
import app.support.DistanceFormatter
import app.support.IdSelectionComparator
import app.support.ValueHolder
import app.tuples.Pair
import app.tuples.Triple
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.LocationArea
import com.talsatro.perfectgym.data.MapClubItem
import com.talsatro.perfectgym.data.ReferralsDetails
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.contains
import com.talsatro.perfectgym.data.formatted
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.h9_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t7_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.gms.internal.measurement.u7_2
import com.google.android.gms.internal.measurement.v7_2
import com.google.android.gms.internal.measurement.w7_2
import com.google.android.gms.internal.measurement.x7_2
import com.google.android.gms.internal.measurement.y7_2
import com.google.android.gms.internal.measurement.z7_2
import java.time.Instant

/** Shared implementation of several small callbacks; [kind] selects the behaviour. */
class ClubFunctions(@JvmField val kind: Int) :
    BiApplyFunction,
    DateEvent,
    FlagSupplier,
    ClickEvent,
    ActionRunner,
    Callback,
    StackTraceTrimmingStrategy {

    // Collapses recursive frame sequences, keeping a limited number of repetitions.
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps an element to the index where it last began a block, so meeting it again gives a
        // candidate cycle length of index - previousIndex.
        val lastIndexes = HashMap<StackTraceElement, Int>()
        // Sized for the case where nothing is dropped; only the first size entries are used.
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        // Counts the consecutive copies of the current cycle that have been kept; any element that
        // does not repeat resets it to 1.
        var repetitions = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = lastIndexes[element]
            var lastIndex = index
            var repeated = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A cycle is compared only if a full copy fits before the end of the array;
                // otherwise the element is handled as a non-repeat.
                if (index + length <= elements.size) {
                    repeated = true
                    for (offset in 0 until length) {
                        // Frames are compared with StackTraceElement.equals, so each frame must
                        // match exactly.
                        if (elements[previousIndex + offset] != elements[index + offset]) {
                            repeated = false
                            break
                        }
                    }
                }
            }
            if (repeated) {
                val length = index - previousIndex!!
                // Keeps at most 10 copies of a cycle in a row, the first occurrence plus 9
                // repeats; later copies are skipped. Example: for A B A B A B, index 2 finds A at
                // 0, so length is 2. Elements 0..1 match 2..3, so A B is copied, repetitions
                // becomes 2, and the scan resumes at index 4.
                if (repetitions < 10) {
                    System.arraycopy(elements, index, trimmed, size, length)
                    size += length
                    repetitions++
                }
                // Skips the whole repeated block, whether it was copied or dropped.
                lastIndex = length - 1 + index
            } else {
                trimmed[size] = elements[index]
                size++
                repetitions = 1
            }
            // Only the first element of a matched block is recorded, so the elements inside that
            // block keep their older indexes.
            lastIndexes[element] = index
            index = lastIndex + 1
        }
        // When nothing was dropped, the original array is returned as is; an empty input is also
        // returned as is.
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        @Suppress("UNCHECKED_CAST")
        return if (size < elements.size) result as Array<StackTraceElement> else elements
    }

    /**
     * Kinds 4 to 19 each touch one holder object, then return the b() result of one static value,
     * cast to the type in that branch. Any other kind, including 20, takes the else branch. A cast
     * that does not match throws ClassCastException.
     */
    override fun get(): Any? = when (kind) {
        4 -> {
            z7_2.Y.X.X as a8_2
            b8_2.a.b() as Boolean
        }
        5 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.l.b() as String?
        }
        6 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.u0.b() as String?
        }
        7 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.J.b() as Long
        }
        8 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.Q.b() as Long
        }
        9 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.i.b() as Long
        }
        10 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.t0.b() as Long
        }
        11 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.H.b() as Long
        }
        12 -> {
            val flags = SdkExperiment.flags
            o8_2.Y.get()
            q8_2.c.b() as Double
        }
        // Kinds 13 and 15 narrow the Long with toInt(), which keeps only its low 32 bits.
        13 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            (g7_2.j0.b() as Long).toInt()
        }
        14 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            g7_2.D.b() as String?
        }
        15 -> {
            val flags = SdkExperiment.flags
            e7_2.Y.get()
            (g7_2.X.b() as Long).toInt()
        }
        16 -> {
            val flags = SdkExperiment.flags
            w7_2.Y.X.X as x7_2
            y7_2.a.b() as Boolean
        }
        17 -> {
            val flags = SdkExperiment.flags
            t7_2.Y.X.X as u7_2
            v7_2.a.b() as Boolean
        }
        18 -> {
            val flags = SdkExperiment.flags
            r8_2.Y.get()
            t8_2.h.b() as Boolean
        }
        19 -> {
            val flags = SdkExperiment.flags
            r8_2.Y.get()
            t8_2.d.b() as Boolean
        }
        else -> {
            g9_2.Y.X.X as h9_2
            i9_2.a.b() as Boolean
        }
    }

    /**
     * Ignores its argument, so this instance works as a no-op consumer.
     */
    override fun accept(o1: Any?) {}

    /**
     * Kinds 0, 1 and 2 build club-list, referrals and confirm-email states from t1 and t2. Every
     * other kind reads t1 as a Pair of a club list and a location holder, and t2 as a Triple of an
     * area holder, units and favourite ids.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        0 -> {
            val holder = t2 as ValueHolder<Location?>
            // A null location in the holder is passed on as null.
            ClubListState(t1 as List<MapClubItem>, holder.value)
        }
        1 -> {
            val booleanValue = t2 as Boolean
            val details = t1 as ReferralsDetails
            // The prizes and the rule come from the referrals details; the boolean from t2 becomes
            // the third argument.
            ReferralsState(details.prizes, details.rule, booleanValue)
        }
        2 -> {
            val s = t2 as String
            ConfirmEmailState(t1 as Boolean, s)
        }
        else -> {
            // Builds map items for the clubs inside the visible area.
            val triple = t2 as Triple<*, *, *>
            val pair = t1 as Pair<*, *>
            val favorites = triple.third as Set<Long>
            val units = triple.second as Units
            val areaHolder = triple.first as ValueHolder<LocationArea?>
            val locationHolder = pair.second as ValueHolder<Location?>
            val clubs = pair.first as List<DbClub>?
            val location = locationHolder.value
            val area = areaHolder.value
            val length = units.length
            // The !! throws NullPointerException when the pair holds no list. A null area keeps
            // every club; otherwise a club is kept only if the area contains its coordinates.
            val filtered = clubs!!.filter { club ->
                area == null || area.contains(Location(club.latitude, club.longitude))
            }
            // Distances are measured from the location, which may be null. The items are then
            // ordered by IdSelectionComparator using the favourite ids.
            ClassFilters.withDistances(filtered, location)
                .sortedWith(IdSelectionComparator(favorites, 1))
                .map { clubDistance ->
                    val club = clubDistance.club
                    // A missing address becomes an empty string, and a missing distance leaves the
                    // label null; the last argument is true only when the club's id is in
                    // favorites.
                    MapClubItem(
                        club.id,
                        club.name,
                        club.address?.formatted ?: "",
                        Location(club.latitude, club.longitude),
                        clubDistance.distance?.let { DistanceFormatter.format(it, length) },
                        favorites.contains(club.id)
                    )
                }
        }
    }

    /**
     * Ignores the result.
     */
    override fun onResult(o1: Any?) {}

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val favorites = t6 as Set<Long>
        val units = t5 as Units
        val booleanValue = t4 as Boolean
        val booleanValue1 = t3 as Boolean
        val locationHolder = t2 as ValueHolder<Location?>
        val clubs = ClassFilters.prepareClubs(t1 as List<DbClub>)
        val location = locationHolder.value
        val items = ClassFilters.toClubItems(clubs, location, units.length, favorites)
        // The refresh is a side effect that happens every time this runs with t4 false, before the
        // state is returned.
        if (!booleanValue) {
            AppInjector.refresh()
        }
        return ClubsViewState(items, booleanValue1, location)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any): Any {
        val list = t7 as List<*>
        val clubIdHolder = t6 as ValueHolder<Int?>
        val booleanValue2 = t5 as Boolean
        val booleanValue1 = t4 as Boolean
        val booleanValue = t3 as Boolean
        val instant = t2 as Instant
        val clubDetails = (t1 as ValueHolder<ClubDetails?>).value
        val clubId = clubIdHolder.value
        // DateUtils2 turns the instant into a date-time, then only its local date is kept, so the
        // time of day is dropped before formatting.
        val date = DateUtils2.toDateTime(instant).toLocalDate()
        val formattedDate = DateUtils2.formatDate(date)
        // A null details value stays null; otherwise copy() is called with the object's own
        // classesTags, trainers and photosUrls.
        val details = clubDetails?.copy(
            classesTags = clubDetails.classesTags,
            trainers = clubDetails.trainers,
            photosUrls = clubDetails.photosUrls
        )
        return ClubDetailsState(booleanValue, booleanValue1, booleanValue2, details, formattedDate, clubId, list)
    }

    /**
     * Only kind 22 has a custom name; all other kinds fall back to the default toString().
     */
    override fun toString(): String = when (kind) {
        22 -> "EmptyConsumer"
        else -> super.toString()
    }

    /**
     * FACTORY_20 has no branch of its own in get() and uses the else branch.
     */
    companion object {
        @JvmField
        val FACTORY_4 = ClubFunctions(4)

        @JvmField
        val FACTORY_5 = ClubFunctions(5)

        @JvmField
        val FACTORY_6 = ClubFunctions(6)

        @JvmField
        val FACTORY_7 = ClubFunctions(7)

        @JvmField
        val FACTORY_8 = ClubFunctions(8)

        @JvmField
        val FACTORY_9 = ClubFunctions(9)

        @JvmField
        val FACTORY_10 = ClubFunctions(10)

        @JvmField
        val FACTORY_11 = ClubFunctions(11)

        @JvmField
        val FACTORY_12 = ClubFunctions(12)

        @JvmField
        val FACTORY_13 = ClubFunctions(13)

        @JvmField
        val FACTORY_14 = ClubFunctions(14)

        @JvmField
        val FACTORY_15 = ClubFunctions(15)

        @JvmField
        val FACTORY_16 = ClubFunctions(16)

        @JvmField
        val FACTORY_17 = ClubFunctions(17)

        @JvmField
        val FACTORY_18 = ClubFunctions(18)

        @JvmField
        val FACTORY_19 = ClubFunctions(19)

        @JvmField
        val FACTORY_20 = ClubFunctions(20)
    }
}
