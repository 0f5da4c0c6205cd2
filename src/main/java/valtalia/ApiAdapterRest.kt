/*
 * One object serves many interfaces: its id picks which branch of the two- and three-argument
 * apply runs, and each branch casts its arguments to the types that id expects and combines them
 * into a flag, a list or a screen state. Most other overrides return a fixed value, pass straight
 * to Mac or CamcorderProfile, or rethrow. createTypeface builds a typeface from font families
 * through createFontFamily and takes its style from findBestFont, which ranks fonts with
 * getMatchScore. The companion turns a string into an fm.i, either from pairs of characters or
 * from the string's bytes.
 */
package valtalia

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.FontStyle
import android.hardware.camera2.CaptureResult
import android.media.CamcorderProfile
import android.util.Log
import app.base.ResetPasswordState
import app.clubs.LocationResult
import app.distance.mapWithDistance
import app.membercard.MemberCardItem
import app.payment.PaymentMethod
import app.support.ValueHolder
import app.support.hasDynamicFeature
import app.trainer.AvailabilityItem
import app.trainer.DateAvailability
import app.trainer.TrainerState
import app.trainer.TrainersFilter
import app.trainer3.isFavourite
import classes.participants.ClassParticipants
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClassesParticipant
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbTrainerSkill
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.Trainer
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.data.toClassParticipant
import com.google.firebase.components.ComponentRegistrar
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import kotlin.math.abs
import kotlin.math.max
import trainers.TrainerWithSkills

// The kinds and members of the R8-merged ApiAdapter that no caller picks (Firebase registrars, Play services and
// font callbacks, other steps), moved out unchanged; kind 11, the start screen's rule, is in ApiAdapter.kt.
class ApiAdapterRest(@JvmField val id: Int) : a0.u_2, vg.f_2, a2.d_2, bd.k_2, kd.g_2, da.d_2, kd.f_2, vg.b_2, vg.g_2, r.d_2 {

    /**
     * Id 18 is not a case in either apply, so an object made here always takes the else branch of
     * both.
     */
    constructor() : this(18) {
        ConcurrentHashMap<Any, Any>()
    }

    override fun a(registrar: ComponentRegistrar): List<kd.b_2<*>> {
        // A component whose a is null is kept as it is; any other is rebuilt with fields a to e
        // and g unchanged and a sixth argument made by cf.a_2 from its a and the component itself.
        val list = registrar.components.map {
            if (it.a == null) it
            else kd.b_2(
                it.a,
                it.b,
                it.c,
                it.d,
                it.e,
                cf.a_2(0, it.a, it),
                it.g,
            )
        }
        return list
    }

    /**
     * Each branch casts t and u to the types its id expects, so a caller that passes other types
     * gets a ClassCastException here.
     */
    override fun apply(t: Any, u: Any): Any {
        when (id) {
            13 -> {
                val isFavouriteClassesEnabled = t as Boolean
                val chosenLimits = u as List<DynamicFeature>
                // True when favourite classes are on or when the chosen features include GOALS;
                // either one is enough.
                return isFavouriteClassesEnabled || hasDynamicFeature(chosenLimits, DynamicFeature.GOALS)
            }

            16 -> {
                val allTrainers = t as List<Trainer>
                val allTrainersSkills = u as List<DbTrainerSkill>
                // Each trainer gets the skills whose trainerId equals its id, or an empty list
                // when it has none; the skill list is scanned once per trainer.
                return allTrainers.map { trainer ->
                    TrainerWithSkills(trainer, allTrainersSkills.filter { skill -> skill.trainerId == trainer.id })
                }
            }

            20 -> {
                val selectedPaymentMethod = t as ValueHolder<*>
                val paymentMethods = u as List<PaymentMethod>
                // Holds the first payment method whose id equals the selected value, or null when
                // none matches.
                return ValueHolder(paymentMethods.firstOrNull {
                    it.id == selectedPaymentMethod.value
                })
            }

            21 -> {
                val filterHolder = t as Pair<ClassesFilter, List<Long>>
                val filter = filterHolder.first
                val childrenIds = filterHolder.second

                val favouriteSettings = u as DbFavouritesSettings
                // && binds tighter than ||, so the club test is one operand. For example, selected
                // clubs [1, 2] and childrenIds [1, 2, 3] give true because 3 is missing. With no
                // club selection, only the three favourite flags count.
                return filter.selectedClubsIds != null && !filter.selectedClubsIds.containsAll(childrenIds)
                        || favouriteSettings.isFavouriteClassesEnabled
                        || favouriteSettings.isFavouriteClubsEnabled
                        || favouriteSettings.isFavouriteTrainersEnabled
            }

            23 -> {
                val multipleMembersEnabled = t as Boolean
                val canUpdateBookingsEnabled = u as Boolean
                return multipleMembersEnabled || canUpdateBookingsEnabled
            }

            else -> {
                // Used for any id other than 13, 16, 20, 21 and 23. It keeps the selected club ids
                // that are available, in the selection's order: selected [3, 5, 7] and available
                // [5, 7, 9] give [5, 7]. A null selection gives an empty list.
                val filter = t as ClassesFilter
                val availableClubIds = u as List<Long>
                val chosenClubs = filter.selectedClubsIds ?: emptyList()
                return chosenClubs.filter { availableClubIds.contains(it) }
            }
        }
    }

    override fun c(): a0.w2_2 {
        return a0.w2_2.b
    }

    override fun d(): Long {
        return -1L
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String, provider: Provider?): Any {
        // With no provider, Mac.getInstance looks the algorithm up among the installed providers.
        // NoSuchAlgorithmException passes to the caller in both cases.
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
    }

    override fun f(cameraId: Int, quality: Int): CamcorderProfile {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * The arguments arrive in the reverse of the order they are read in: t1 is the items and t4
     * the favourite ids. location.value may be null.
     */
    override fun g(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val favouriteIds = t4 as Set<*>
        val units = t3 as Units
        val location = t2 as ValueHolder<Location>
        val items = t1 as List<*>
        return LocationResult(mapWithDistance(items, location.value, units.length, favouriteIds))
    }

    override fun h(): a0.t_2 {
        return a0.t_2.UNKNOWN
    }

    override fun i(): Int {
        return 1
    }

    override fun j(context: Context, packageName: String, provider: da.b_2): da.c_2 {
        val result = da.c_2()
        result.a = provider.b(context, packageName)
        result.b = provider.a(context, packageName, true)
        // c is 0 only when both values are 0. Otherwise it is 1 when a is below b and -1 when it
        // is not: a = 3, b = 5 gives 1, while a = 5, b = 5 gives -1.
        result.c = when {
            result.a != 0 || result.b != 0 -> {
                if (result.a < result.b) 1 else -1
            }
            else -> 0
        }
        return result
    }

    override fun k(): a0.r_2 {
        return a0.r_2.UNKNOWN
    }

    override fun l(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun m(): CaptureResult? {
        return null
    }

    override fun n(): a0.s_2 {
        return a0.s_2.UNKNOWN
    }

    override fun o(container: r.m1_2): Any {
        container.a(hf.f_2::class.java) as hf.f_2
        synchronized(ka.s_2::class.java) {
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val options = ka.o_2()
            synchronized(ka.s_2::class.java) {
                // The null check and the assignment both run under the class lock, so concurrent
                // calls create ka.s_2.a only once and later calls reuse it.
                if (ka.s_2.a == null) {
                    ka.s_2.a = ka.r_2(0)
                }
                ka.s_2.a.J0(options) as ka.q_2
            }
        }
        return ApiAdapter(0)
    }

    /**
     * The first family is required: if none of its fonts load, the result is null. Later families
     * that load become fallbacks in list order, and those that don't are skipped. An empty list
     * makes families[0] throw, which the catch below turns into null, as it does any other
     * failure.
     */
    fun createTypeface(context: Context, families: MutableList<Array<q1.g_2>>, style: Int): Typeface? {
        val resolver = context.contentResolver
        try {
            val firstFamily = createFontFamily(families[0], resolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(firstFamily)
            var i = 1 // Skip first font family, because it has been added.
            while (i < families.size) {
                val family = createFontFamily(families[i], resolver)
                if (family != null) builder.addCustomFallback(family)
                i++
            }
            // The style comes from the first family alone; fallback families don't affect it.
            val bestFont = findBestFont(firstFamily, style)
            builder.setStyle(bestFont.style)
            return builder.build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
            return null
        }
    }

    override fun s(exception: a2.c_2): Any {
        throw exception
    }

    override fun apply(t: Any, u: Any, v: Any): Any {
        when (id) {
            2 -> {
                val isUserMemberOrSQLTrainer = t as Boolean
                val isSQLTrainer = u as Boolean
                val isMemberOrSQLTrainer = v as Boolean
                // True only when the first flag is set and both the second and third are clear.
                return isUserMemberOrSQLTrainer && !isSQLTrainer && !isMemberOrSQLTrainer
            }

            9 -> {
                val masterData = t as Triple<ValueHolder<Trainer>, Set<Long>, List<DateAvailability>>
                val preselected = u as Triple<List<AvailabilityItem>, LocalDate, Boolean>
                val filters = v as List<TrainersFilter>
                val (trainerAvailabilityHolder, favouritesTrainersIds, datesRange) = masterData

                val (availableDays, selectedDate, isSelectedDayToday) = preselected
                // A missing trainer leaves the photo, name, position and description null.
                // isFavourite receives the nullable trainer as it is.
                val trainer = trainerAvailabilityHolder.value
                return TrainerState(
                    trainer?.photoUrl,
                    trainer?.displayName,
                    trainer?.position,
                    trainer?.description,
                    trainer.isFavourite(favouritesTrainersIds),
                    datesRange,
                    availableDays,
                    selectedDate,
                    isSelectedDayToday,
                    filters,
                )
            }

            22 -> {
                val members = t as List<DbFamilyMember>
                val clubs = u as List<DbClub>
                val company = v as List<DbCompany>
                // One card per member, in the members' order. The club and company are looked up
                // by id, the first match wins, and a name or logo is null when no record matches.
                return members.map { member ->
                    MemberCardItem(
                        id = member.id,
                        firstName = member.firstName,
                        lastName = member.lastName,
                        photoUrl = member.photoUrl,
                        businessNumber = member.businessNumber,
                        clubName = clubs.find { it.id == member.homeClubId }?.name,
                        membershipName = member.membershipName,
                        membershipExpirationDate = member.membershipExpirationDate,
                        companyLogoUrl = company.find { it.id == member.companyId }?.photoUrl,
                    )
                }
            }

            25 -> {
                val email = t as String
                val error = u as ValueHolder<String>
                val isLoading = v as Boolean
                return ResetPasswordState(email, error.value, isLoading)
            }

            else -> {
                // Used for any id other than 2, 9, 22 and 25. The free spots are attendeesCount
                // minus the number of participants, never below 0: 10 and 3 participants give 7,
                // and 2 with 3 participants gives 0. A holder with no class counts as 0.
                val classDetails = t as ValueHolder<FullQuanoVioWithBookings>
                val participants = u as List<DbClassesParticipant>
                val isMultipleEnabled = v as Boolean
                val reservedSpots = classDetails.value?.details?.attendeesCount ?: 0
                val freeSpots = max(0, reservedSpots - participants.size)
                return ClassParticipants(
                    freeSpots,
                    participants.map { it.toClassParticipant() },
                    isMultipleEnabled
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun decodeHex(s: String): fm.i {
            // An odd length throws IllegalArgumentException before any byte is built.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // Each pair of characters makes one byte: the first character's value shifted four
                // bits up plus the second's. For example, values 7 and 15 give 112 + 15 = 127.
                // Values whose sum is over 127 wrap when converted to Byte.
                val d1 = gm.b_2.a(s[i * 2]) shl 4
                val d2 = gm.b_2.a(s[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return fm.i(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): fm.i {
            // The bytes come from the charset uk.a_2.a, and the source string is kept on the
            // result's Z field.
            val byteString = fm.i(s.toByteArray(uk.a_2.a))
            byteString.Z = s
            return byteString
        }

        @JvmStatic
        fun findBestFont(
            superFamily: android.graphics.fonts.FontFamily,
            style: Int,
        ): android.graphics.fonts.Font {
            // Bold asks for weight 700 and anything else for 400; the italic bit chooses the
            // slant. BOLD_ITALIC therefore asks for 700 italic.
            val targetWeight = if ((style and Typeface.BOLD) != 0) 700 else 400
            val targetItalic = if ((style and Typeface.ITALIC) != 0) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT
            val targetStyle = FontStyle(targetWeight, targetItalic)
            // The first font is the starting best. Because the comparison below is strict, a later
            // font with an equal score never replaces an earlier one.
            var bestFont = superFamily.getFont(0)
            var bestScore = targetStyle.getMatchScore(bestFont.style)
            var i = 1
            while (i < superFamily.size) {
                val newFont = superFamily.getFont(i)
                val newScore = targetStyle.getMatchScore(newFont.style)
                if (newScore < bestScore) {
                    bestScore = newScore
                    bestFont = newFont
                }
                i++
            }
            return bestFont
        }

        @JvmStatic
        fun FontStyle.getMatchScore(other: FontStyle): Int {
            // The score counts whole hundreds of weight difference, plus 2 when the slants differ,
            // so a slant mismatch weighs the same as 200 of weight. Target 700 upright gives 5
            // against 400 italic and 2 against 500 upright; lower is better.
            val weightDiff = abs(weight - other.weight)
            val slantDiff = if (slant == other.slant) 0 else 2
            return weightDiff / 100 + slantDiff
        }

        @JvmStatic
        fun createFontFamily(
            familyEntry: Array<q1.g_2>,
            resolver: ContentResolver,
        ): android.graphics.fonts.FontFamily? {
            // The builder starts from the first font that loads, and each later one is added to
            // it. An entry whose descriptor is null or whose read throws IOException is skipped
            // with a log line. use closes each descriptor once its font is built.
            var family: android.graphics.fonts.FontFamily.Builder? = null
            for (i in familyEntry.indices) {
                val entry = familyEntry[i]
                try {
                    resolver.openFileDescriptor(entry.a, "r", null).use { pfd ->
                        if (pfd == null) return@use
                        val font = android.graphics.fonts.Font.Builder(pfd)
                            .setWeight(entry.c)
                            .setSlant(
                                if (entry.d) FontStyle.FONT_SLANT_ITALIC
                                else FontStyle.FONT_SLANT_UPRIGHT,
                            )
                            .setTtcIndex(entry.b)
                            .build()
                        if (family == null) family = android.graphics.fonts.FontFamily.Builder(font)
                        else family.addFont(font)
                    }
                } catch (e: IOException) {
                    Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                }
            }
            // Null when no entry gave a font, for example when the array is empty.
            return if (family == null) null else family.build()
        }
    }
}
