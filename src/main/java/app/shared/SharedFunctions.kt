/*
 * One class implements RxJava's combiner interfaces for two to five arguments; variant chooses
 * which computation apply runs. Arguments arrive as Any and are cast to the types each branch
 * expects, so pairing a variant with the wrong sources fails with ClassCastException. The two-,
 * three- and four-argument apply methods switch on variant with an else fallback. The
 * five-argument one ignores variant. Results that may be null are wrapped in ValueHolder, because
 * RxJava 2 streams cannot emit null. The companion holds a settable instance and a default built
 * with variant 16, which matches no branch and so always takes the fallbacks.
 */
package app.shared

import app.auth.TwoFactorSetupState
import app.quanovio.isZero
import app.quanovio.toClubItems
import app.quanovio.toNotificationItem
import app.quanovio.withoutHidden
import app.login.ConnectionState as FormState
import app.goal2.GoalData
import app.goal2.ProfileInputs
import app.goal2.State
import app.locations.LocationListState
import app.membercard.FamilyMembersState
import app.membercard.MemberCardItem
import app.support.CatalogFilters
import app.support.ValueHolder
import com.talsatro.perfectgym.data.AccumulatedCharges
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DbFavouritesSettings
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.DbPushNotification
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.TwoFactorSecret
import com.talsatro.perfectgym.data.TrackingServiceWithConfigurations
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.contracts.details.ContractDetails
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import java.time.Instant
import java.util.ArrayDeque
import java.util.Deque

// One object serving many callbacks; [variant] selects what the combining functions build.
@Suppress("UNCHECKED_CAST")
open class SharedFunctions(@JvmField val variant: Int) :
    BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any>, Function4<Any, Any, Any, Any, Any>,
    Function5<Any, Any, Any, Any, Any, Any> {

    /**
     * Any unmatched variant, including 16, runs the category search.
     */
    override fun apply(t1: Any, t2: Any): Any = when (variant) {
        12 -> {
            // The second value is cast first, so a non-Boolean second argument throws even when
            // the first is true.
            val second = t2 as Boolean
            t1 as Boolean || second
        }
        15 -> {
            // All items are built against the same instant.
            val instant = t2 as Instant
            (t1 as List<DbPushNotification>).map { notification -> notification.toNotificationItem(instant) }
        }
        21 -> {
            // The expected layout is Triple(settings, clubIds, trainerIds) and Pair(classes,
            // filterEnabled).
            val favourites = t2 as Triple<*, *, *>
            val pair = t1 as Pair<*, *>
            val trainerIds = favourites.third as Set<Any?>
            val clubIds = favourites.second as Set<Any?>
            val settings = favourites.first as DbFavouritesSettings
            val filterEnabled = pair.second as Boolean
            val classes = pair.first as List<QuanoVioWithBookings>
            // Each filter applies only when its setting is on. For example, with clubs on,
            // trainers off and classes on, a class is kept only if its clubId is in clubIds and it
            // is marked favourite. When filterEnabled is false, the list passes through unchanged
            // whatever the settings say.
            if (filterEnabled) {
                classes
                    .filter { if (settings.isFavouriteClubsEnabled) clubIds.contains(it.details.clubId) else true }
                    .filter { if (settings.isFavouriteTrainersEnabled) it.details.trainerId in trainerIds else true }
                    .filter { if (settings.isFavouriteClassesEnabled) it.details.isFavourite else true }
            } else {
                classes
            }
        }
        23 -> {
            val levels = t2 as List<Any?>
            val type = (t1 as DbPerfectScoreLevel).type
            // Picks the entry after the current type. For levels [A, B, C]: type B gives index 1,
            // so C is returned; type C gives index 3, so null. A type not in the list gives
            // indexOf -1, so index 0 and A is returned.
            ValueHolder(levels.getOrNull(levels.indexOf(type) + 1))
        }
        else -> {
            val category = t2 as CatalogItem.Category
            // Only the head of the deque is used; an empty deque throws NoSuchElementException.
            // Number.toLong accepts Int or Long ids.
            val selectedId = ((t1 as Deque<*>).first() as Number).toLong()
            // The root is queued first, so it can match itself. Only children returned by
            // filterCategories are searched. With no match, the result is a holder of null.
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
                queue.addAll(CatalogFilters.filterCategories(current))
            }
            ValueHolder(found)
        }
    }

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
    ): Any = when (variant) {
        7 -> {
            val favouriteIds = t4 as Set<*>
            val units = t3 as Units
            val locationHolder = t2 as ValueHolder<*>
            // Hidden clubs are removed before conversion; the location may be null when the holder
            // is empty.
            val entries = (t1 as List<DbClub>).withoutHidden().toClubItems(
                locationHolder.value as Location?,
                units.length,
                favouriteIds as Set<Long>,
            )
            LocationListState(entries)
        }
        else -> {
            // Every four-argument variant other than 7 builds the two-factor setup state.
            val lastFlag = t4 as Boolean
            val labelHolder = t3 as ValueHolder<*>
            val secretHolder = t2 as ValueHolder<*>
            val firstFlag = t1 as Boolean
            // An empty holder makes both otpAuthUri and secret null.
            val secret = secretHolder.value as TwoFactorSecret?
            val label = labelHolder.value as String?
            TwoFactorSetupState(
                isInProgress = firstFlag, otpAuthUri = secret?.otpAuthUri, secret = secret?.secret, codeError = label,
                isSkippable = lastFlag
            )
        }
    }

    override fun apply(
        t1: Any,
        t2: Any,
        t3: Any,
        t4: Any,
        t5: Any,
    ): Any {
        // variant is not consulted here.
        val flag = t5 as Boolean
        val inputs = t4 as ProfileInputs
        val units = t3 as Units
        val list = t2 as List<TrackingServiceWithConfigurations>
        val goalData = t1 as GoalData
        return State(goalData, list, units, flag, inputs)
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (variant) {
        11 -> {
            val showButtons = t3 as Boolean
            val secondCharges = t2 as AccumulatedCharges
            val firstCharges = t1 as AccumulatedCharges
            val toPay = secondCharges.toPay
            // Shown only when the second charges have something to pay and the first have nothing.
            // For example, first zero, second non-zero and showButtons false gives
            // VISIBLE_NO_BUTTONS; both non-zero gives INVISIBLE.
            if (!toPay.isZero() && firstCharges.toPay.isZero()) {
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
            // True only for (false, false, true); for example, (true, false, true) gives false.
            third && !first && !second
        }
        20 -> {
            val text = t3 as String
            val holder = t2 as ValueHolder<*>
            val flag = t1 as Boolean
            // The third and fifth constructor arguments are fixed, while the others come from the
            // inputs.
            FormState(holder.value as String?, flag, false, text, "")
        }
        else -> {
            val flag = t3 as Boolean
            val list = t2 as List<MemberCardItem>
            val item = t1 as MemberCardItem
            // The constructor order (list, item, flag) differs from the input order (item, list,
            // flag).
            FamilyMembersState(list, item, flag)
        }
    }

    companion object {
        @JvmField
        var instance: SharedFunctions? = null

        @JvmField
        val defaultInstance = SharedFunctions(16)
    }
}
