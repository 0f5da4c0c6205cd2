/*
 * Bundles several unrelated combining and lookup functions into one class, and the constructor's
 * kind picks the behavior for the methods that branch on it. get() and the three-argument apply
 * switch on kind, while the other overrides ignore it and always do the same work. The combiners
 * receive untyped arguments, cast each one to its expected type and wrap them in screen state
 * objects. A caller that passes arguments in another order or of another type gets a
 * ClassCastException. The companion keeps one shared instance for each flag kind from 4 to 20,
 * plus a default Config builder that create delegates to.
 */
package app.mapping2

import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import app.booking.BookingOutcome
import app.classes.ClassDetailsState
import app.quanovio.OptionalMapper
import app.flags.FeatureFlags
import app.functions.BiApplyFunction
import app.functions.Combiner
import app.functions.Combiner2
import app.functions.Combiner3
import app.measurement.FlagRegistry
import app.measurement.FlagSupplier
import app.notifications.NotificationsSettingsState
import app.preferences.PreferenceSummaryProvider
import app.sessions.SessionLimits
import app.settings.Config
import app.settings.ConfigFactory
import app.shared.SharedFunctions
import app.support.ValueHolder
import com.talsatro.perfectgym.data.AccountNotificationsSettings
import com.talsatro.perfectgym.data.AccountPrivacySettings
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.PeopleInClubCount
import com.talsatro.perfectgym.membership.Membership.Stage
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.b9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.j8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.k8_2
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.s9_2
import com.google.android.gms.internal.measurement.t9_2
import com.google.android.gms.internal.measurement.u9_2
import com.perfectgym.perfectgymgo2.oktopus.R
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import privacy.PrivacySettingsState

/**
 * Only get() and the three-argument apply read kind. The same object can be passed wherever any of
 * the seven implemented interfaces is expected.
 */
class MappingFunction(@JvmField val kind: Int) : Combiner3, Combiner, PreferenceSummaryProvider, FlagSupplier,
    BiApplyFunction, ConfigFactory, Combiner2 {

    // Each branch reads one measurement flag value; most touch the flag registry first.
    override fun get(): Any? {
        // Kinds 6, 11, 16 and 18 narrow a Long flag with toInt, which keeps only its low 32 bits.
        // Kinds 7, 8, 9, 10, 12, 13 and 15 return the Long unchanged, 14 returns a nullable
        // String, and every other kind returns a Boolean.
        return when (kind) {
            // Kind 4 and the else branch skip FlagRegistry.flags and go straight to their cast
            // check.
            4 -> {
                // The cast result is discarded, so this line only matters by throwing
                // ClassCastException when the value has another type.
                k7_2.Y.X.X as l7_2
                m7_2.b.b() as Boolean
            }
            5 -> {
                FlagRegistry.flags
                a9_2.Y.X.X as b9_2
                c9_2.a.b() as Boolean
            }
            6 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                (g7_2.q0.b() as Long).toInt()
            }
            7 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.A.b() as Long
            }
            8 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.S.b() as Long
            }
            9 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.h0.b() as Long
            }
            10 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.g0.b() as Long
            }
            11 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                (g7_2.t.b() as Long).toInt()
            }
            12 -> {
                FlagRegistry.flags
                o8_2.Y.get()
                q8_2.b.b() as Long
            }
            13 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.d0.b() as Long
            }
            14 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.a0.b() as String?
            }
            15 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                g7_2.Z.b() as Long
            }
            16 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                (g7_2.B.b() as Long).toInt()
            }
            17 -> {
                FlagRegistry.flags
                s9_2.Y.X.X as t9_2
                u9_2.a.b() as Boolean
            }
            18 -> {
                FlagRegistry.flags
                e7_2.Y.get()
                (g7_2.m0.b() as Long).toInt()
            }
            19 -> {
                FlagRegistry.flags
                n7_2.Y.X.X as o7_2
                p7_2.a.b() as Boolean
            }
            else -> {
                i8_2.Y.X.X as j8_2
                k8_2.a.b() as Boolean
            }
        }
    }

    /**
     * The JSON argument is ignored, so each call yields a fresh default Config whose timestamp is
     * one hour after the call.
     */
    override fun create(perfectGym: SharedFunctions, json: JSONObject): Config =
        createDefault(perfectGym)

    /**
     * Argument order matters: t1 must be a ValueHolder, whose value may be null, and t2 the
     * Boolean. A null held value passes through unchanged into NotificationsSettingsState.
     */
    override fun apply(t1: Any, t2: Any): Any {
        val isEnabled = t2 as Boolean
        val holder = t1 as ValueHolder<*>
        return NotificationsSettingsState(holder.value as AccountNotificationsSettings?, isEnabled)
    }

    override fun createPrivacyState(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any
    ): Any {
        // Values are passed by position, so t1, t2 and t4 must be Booleans and t3 the
        // AccountPrivacySettings.
        return PrivacySettingsState(
            t1 as Boolean,
            t2 as Boolean,
            t3 as AccountPrivacySettings,
            t4 as Boolean
        )
    }

    override fun buildMembershipState(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
        t5: Any
    ): Any {
        // t4 is the membership list and t2 a ValueHolder of the account. A null account is treated
        // as unconfirmed below.
        val memberships = t4 as List<Any>
        val dbAccount = (t2 as ValueHolder<*>).value as DbAccount?
        val stage = if (dbAccount?.isEmailConfirmed == true) {
            // With a confirmed email the stage follows the list size: 0 gives NO_MEMBERSHIP_FOUND,
            // 1 gives ONE_MEMBERSHIP_FOUND and, for example, 3 gives MANY_MEMBERSHIPS_FOUND.
            when {
                memberships.isEmpty() -> Stage.NO_MEMBERSHIP_FOUND
                memberships.size == 1 -> Stage.ONE_MEMBERSHIP_FOUND
                memberships.size > 1 -> Stage.MANY_MEMBERSHIPS_FOUND
                else -> null
            }
        } else {
            // An unconfirmed email takes precedence, so even a list of several memberships is
            // reported as EMAIL_NOT_CONFIRMED.
            Stage.EMAIL_NOT_CONFIRMED
        }
        // The current club is looked up from the account and the club list in t3. t5 and t1 fill
        // the Boolean and String fields.
        return MembershipScreenState(
            OptionalMapper.currentClub(dbAccount, t3 as List<*>),
            stage,
            memberships,
            t5 as Boolean,
            t1 as String
        )
    }

    /**
     * Returns the preference's text, or the not_set string from its context when the text is empty.
     */
    override fun summary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        val text = editTextPreference.text
        // TextUtils.isEmpty treats both null and zero-length text as empty, so an unset preference
        // shows the fallback string.
        return if (!TextUtils.isEmpty(text)) {
            text
        } else {
            editTextPreference.context.getString(
                R.string.not_set
            )
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return when (kind) {
            // Kind 2 expects t1 as a triple of held class details, family booking state and a
            // list. t2 must be a triple of a Boolean, an optional BookingOutcome and a Boolean. t3
            // is passed last as a list.
            2 -> {
                (t1 as Triple<*, *, *>)
                (t2 as Triple<*, *, *>)
                ClassDetailsState(
                    (t1.first as ValueHolder<*>).value as FullQuanoVioWithBookings?,
                    t1.second as FamilyMemberBookingState,
                    t1.third as List<*>,
                    t2.first as Boolean,
                    t2.second as BookingOutcome?,
                    t2.third as Boolean, t3 as List<*>
                )
            }
            else -> {
                // Any other kind returns the people count for the current club, wrapped in a
                // ValueHolder. Example: with the limiter present, clubId 7 and counts holding club
                // 7 with 12 people, the result is ValueHolder(12). With no matching entry, or with
                // the limiter absent, the holder wraps null.
                val isFacilityLimiterPresent = t3 as Boolean
                val clubId = (t2 as ValueHolder<*>).value as Long?
                val counts = t1 as List<*>
                ValueHolder(
                    if (isFacilityLimiterPresent) {
                        (counts.firstOrNull {
                            (it as PeopleInClubCount).clubId == clubId
                        } as PeopleInClubCount?)?.peopleInClub
                    } else {
                        null
                    }
                )
            }
        }
    }

    /**
     * Each FACTORY field is a shared instance whose kind selects the matching get() branch. None
     * of them uses kind 2, so the ClassDetailsState path needs an instance built with
     * MappingFunction(2).
     */
    companion object {
        @JvmField
        var instance: MappingFunction? = null

        @JvmField
        val FACTORY_4: MappingFunction = MappingFunction(4)

        @JvmField
        val FACTORY_5: MappingFunction = MappingFunction(5)

        @JvmField
        val FACTORY_6: MappingFunction = MappingFunction(6)

        @JvmField
        val FACTORY_7: MappingFunction = MappingFunction(7)

        @JvmField
        val FACTORY_8: MappingFunction = MappingFunction(8)

        @JvmField
        val FACTORY_9: MappingFunction = MappingFunction(9)

        @JvmField
        val FACTORY_10: MappingFunction = MappingFunction(10)

        @JvmField
        val FACTORY_11: MappingFunction = MappingFunction(11)

        @JvmField
        val FACTORY_12: MappingFunction = MappingFunction(12)

        @JvmField
        val FACTORY_13: MappingFunction = MappingFunction(13)

        @JvmField
        val FACTORY_14: MappingFunction = MappingFunction(14)

        @JvmField
        val FACTORY_15: MappingFunction = MappingFunction(15)

        @JvmField
        val FACTORY_16: MappingFunction = MappingFunction(16)

        @JvmField
        val FACTORY_17: MappingFunction = MappingFunction(17)

        @JvmField
        val FACTORY_18: MappingFunction = MappingFunction(18)

        @JvmField
        val FACTORY_19: MappingFunction = MappingFunction(19)

        /**
         * Kind 20 has no branch of its own in get(), so this instance reads through the else
         * branch.
         */
        @JvmField
        val FACTORY_20: MappingFunction = MappingFunction(20)

        @JvmStatic
        fun createDefault(perfectGym: SharedFunctions): Config {
            // Each call builds new SessionLimits and FeatureFlags objects, so separate Configs
            // from this builder never share them.
            val limit = SessionLimits(8)
            val priceRange = FeatureFlags(true, false, false)
            // The timestamp is one hour ahead of now: with the clock at 1,000,000 ms it becomes
            // 1,000,000 + 3,600,000 = 4,600,000 ms.
            val favoriteTrainer = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1L)
            return Config(favoriteTrainer, limit, priceRange, 10.0, 1.2, 60)
        }
    }
}
