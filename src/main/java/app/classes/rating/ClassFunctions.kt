/*
 * Provides one class whose behaviour is picked by the integer kind, so a single instance can serve
 * as a flag reader, a pairwise or three-way combiner, a four-way rating merger, a resolver or a
 * condition. Each interface method switches on kind or ignores it. No state is shared between
 * calls beyond the immutable kind. The companion exposes ready-made reader instances for kinds 4
 * to 20 and a file-replacement helper that turns a rename failure into a WriteException.
 */
package app.classes.rating

import android.net.Uri
import app.flags.SettingReader
import app.flags.SettingResolver
import app.flags.SettingsRegistry
import app.functions.Condition
import app.functions.PairFunction
import app.functions.QuadFunction
import app.functions.TripleFunction
import app.model.OptionalValue
import app.profile.ChangePasswordState
import app.settings.ChangingUnitsScreenState
import app.settings.ChooseSettings
import app.storage.WriteException
import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.ClassRating
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.settings.AppSettings
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.j9_2
import com.google.android.gms.internal.measurement.l8_2
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.t8_2
import java.io.File

// The kind selects which of the bundled functions this instance performs.
class ClassFunctions(@JvmField val kind: Int) :
        QuadFunction,
        PairFunction,
        SettingReader,
        SettingResolver,
        TripleFunction,
        Condition {

    /**
     * Kinds 4 and 20 have no case of their own in read(), so they fall to its else branch and read
     * the same flag.
     */
    companion object {
        @JvmField val SETTING_READER_49 = ClassFunctions(4)
        @JvmField val SETTING_READER_50 = ClassFunctions(5)
        @JvmField val SETTING_READER_51 = ClassFunctions(6)
        @JvmField val SETTING_READER_52 = ClassFunctions(7)
        @JvmField val SETTING_READER_53 = ClassFunctions(8)
        @JvmField val SETTING_READER_54 = ClassFunctions(9)
        @JvmField val SETTING_READER_55 = ClassFunctions(10)
        @JvmField val SETTING_READER_56 = ClassFunctions(11)
        @JvmField val SETTING_READER_57 = ClassFunctions(12)
        @JvmField val SETTING_READER_58 = ClassFunctions(13)
        @JvmField val SETTING_READER_59 = ClassFunctions(14)
        @JvmField val SETTING_READER_60 = ClassFunctions(15)
        @JvmField val SETTING_READER_61 = ClassFunctions(16)
        @JvmField val SETTING_READER_62 = ClassFunctions(17)
        @JvmField val SETTING_READER_63 = ClassFunctions(18)
        @JvmField val SETTING_READER_64 = ClassFunctions(19)
        @JvmField val SETTING_READER_65 = ClassFunctions(20)

        /**
         * Deletes the target first and ignores whether the delete worked; a failed rename is what
         * gets reported. On success the Uri points at the new path.
         */
        @JvmStatic
        @Throws(WriteException::class)
        fun replaceFile(old: File, new: File): Uri {
            if (new.exists()) new.delete()

            if (!old.renameTo(new)) {
                throw WriteException("Failed to overwrite the file: ${new.absolutePath}", null)
            }

            return Uri.fromFile(new)
        }
    }

    // Each branch touches the flag registry first so that it is loaded before the flag is read.
    override fun read(): Any? = when (kind) {
        // Each case casts the flag's raw value to its expected type. Some Long flags are narrowed
        // to Int, and a wrong stored type throws ClassCastException.
        5 -> {
            SettingsRegistry.flags
            r8_2.Y.get()
            t8_2.c.b() as Boolean
        }
        6 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            (g7_2.o0.b() as Long).toInt()
        }
        7 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.N.b() as String?
        }
        8 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            (g7_2.P.b() as Long).toInt()
        }
        9 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.f0.b() as Long
        }
        10 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.V.b() as Long
        }
        11 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.m.b() as Long
        }
        12 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.g.b() as String?
        }
        13 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            (g7_2.q.b() as Long).toInt()
        }
        14 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.c0.b() as String?
        }
        15 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.b0.b() as String?
        }
        16 -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.c.b() as Boolean
        }
        17 -> {
            SettingsRegistry.flags
            l8_2.Y.X.X
            n8_2.a.b() as Boolean
        }
        18 -> {
            SettingsRegistry.flags
            j9_2.Y.X.X
            l9_2.a.b() as Boolean
        }
        19 -> {
            SettingsRegistry.flags
            r8_2.Y.get()
            t8_2.e.b() as Boolean
        }
        else -> {
            SettingsRegistry.flags
            e7_2.Y.get()
            g7_2.a.b() as Long
        }
    }

    /**
     * Kind 2 builds the main user's booking state, kind 24 builds the change-password state, and
     * every other kind ORs two Booleans.
     */
    override fun apply(first: Any, second: Any): Any = when (kind) {
        2 -> {
            val accountValue = second as OptionalValue
            // A null page state is treated as having no bookings, so the result becomes
            // NOT_SIGNED_UP with null booking fields.
            val classPageState = (first as OptionalValue).value as FullQuanoVioWithBookings?
            val user = accountValue.value as DbAccount?
            val mainUserBooking = (classPageState?.bookings ?: emptyList()).find { it.relationId == null }

            // The name joins only non-null parts, so first name "Ann" with a null last name gives
            // "Ann". With no account it is empty.
            FamilyMemberBookingState(
                listOfNotNull(user?.firstName, user?.lastName).joinToString(" "),
                user?.photoUrl,
                when {
                    mainUserBooking == null -> BookingState.NOT_SIGNED_UP
                    mainUserBooking.isStandby -> BookingState.ON_WAITING_LIST
                    else -> BookingState.SIGNED_UP
                },
                null,
                mainUserBooking?.classesId,
                mainUserBooking?.bookingId,
                mainUserBooking?.standbyPosition
            )
        }
        24 -> {
            // first must be a Pair of the account OptionalValue and a Boolean; second is the other
            // Boolean flag.
            val pair = first as Pair<*, *>
            val accountValue = pair.first
            val pairedFlag = pair.second
            val flag = second as Boolean
            val pairedValue = pairedFlag as Boolean
            val user = (accountValue as OptionalValue).value as DbAccount?
            ChangePasswordState(user?.email ?: "", pairedValue, flag)
        }
        else -> {
            // second is cast before the OR is evaluated, so it must be a Boolean even when first
            // is true.
            val other = second as Boolean
            first as Boolean || other
        }
    }

    /**
     * Returns null for every kind and both inputs.
     */
    override fun resolve(first: String?, second: String?): String? = null

    /**
     * Output keeps the input list's order and size. Two passes mark rated entries, then copy in
     * visit ratings, and the result is wrapped with the inPast flag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun combine(first: Any, second: Any, third: Any, fourth: Any): Any {
        val inPast = fourth as Boolean
        val ratedIds = third as Set<Long>
        val visited = second as Set<VisitedGymRating>
        val classes = first as List<ClassRating>

        // An entry whose classVisitId is in ratedIds gets its seventh component set to true. For
        // example, with ids 1 and 2 and ratedIds {2}, only entry 2 changes.
        val ratings = classes.map { rating ->
            if (ratedIds.contains(rating.classVisitId)) {
                rating.copy(
                    rating.component1(),
                    rating.component2(),
                    rating.component3(),
                    rating.component4(),
                    rating.component5(),
                    rating.component6(),
                    true
                )
            } else {
                rating
            }
        }

        // Only the first visit with a matching classVisitId is used. Its rating replaces the sixth
        // component, and the seventh set in the previous pass is kept. Each entry scans the whole
        // visited set.
        val withVisits = ratings.map { rating ->
            val visit = visited.find { it.classVisitId == rating.classVisitId }
            if (visit != null) {
                rating.copy(
                    rating.component1(),
                    rating.component2(),
                    rating.component3(),
                    rating.component4(),
                    rating.component5(),
                    visit.rating,
                    rating.component7()
                )
            } else {
                rating
            }
        }

        return OverlappingEvent(withVisits, inPast)
    }

    /**
     * Accepts every value whatever the kind.
     */
    override fun test(value: Any): Boolean = true

    /**
     * third is cast to Units before the check, so it must always be Units.
     */
    override fun apply(first: Any, second: Any, third: Any): Any {
        val units = third as Units
        // Only the CHANGE_UNITS choice produces a new units screen state; any other first value
        // passes second through unchanged.
        if (first == ChooseSettings(AppSettings.Settings.CHANGE_UNITS)) {
            return ChangingUnitsScreenState(units)
        }
        return second
    }
}
