/*
 * Combines two untyped values into one, with the combination chosen by the caseIndex fixed when
 * the instance is built. Each invoke call casts p1 and p2 to the types its branch expects and
 * fails with an exception when they differ, so callers must pass values in the order and types of
 * their case. Most branches pair an id, an event or request parameters with the value unwrapped
 * from a ValueHolder. The others add integers, compute QR code expiry times, merge sets and maps,
 * clamp a day boundary, build an authorization URL or filter sessions and slots. Only case 15
 * changes one of its inputs, the accumulator map.
 */
package app.mapping

import com.talsatro.perfectgym.data.RequestTokenResponse
import app.quanovio.DateUtils2
import app.quanovio.TrainingTimeUtils
import app.model.AppProviders
import app.model.requests.ContractEntry
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.BookedTorreRex
import com.talsatro.perfectgym.data.ClassesFilter
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.TorreRexSlot
import com.talsatro.perfectgym.data.QrCode
import com.talsatro.perfectgym.data.QrCodeData
import com.talsatro.perfectgym.data.Session
import com.talsatro.perfectgym.data.TrackingService
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.util.Permission
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class PairMapFunction(val caseIndex: Int) : (Any?, Any?) -> Any? {
    /**
     * Any caseIndex without its own branch, including negative values and values above 28, falls
     * to the final else branch, which filters slots.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Cases 0, 14 and 20 build the same pair of the Long id and the unwrapped holder
                // value, and case 22 does the same for a goal id.
                val id = p1 as Long
                val token = p2 as ValueHolder<*>
                return Pair(id, token.value)
            }
            1 -> {
                // Set plus yields a new set with the permission added, and a permission already
                // present leaves its size unchanged.
                return (p1 as Set<Permission>) + (p2 as Permission)
            }
            2 -> {
                return Pair(p1 as AppEvent.User.Auth.SubmitTwoFactorCode, p2 as TwoFactorSession)
            }
            3 -> {
                // Expiry is the current time plus the code's lifetime, so 10:00:00 with
                // validTimeInSeconds 30 gives 10:00:30. Cases 3 to 6 share this step and differ
                // only in the boolean passed third.
                val result = p1 as QrCode
                val currentTime = p2 as Instant
                return QrCodeData(result.code, currentTime.plus(Duration.ofSeconds(result.validTimeInSeconds.toLong())), false)
            }
            4 -> {
                val result = p1 as QrCode
                val currentTime = p2 as Instant
                return QrCodeData(result.code, currentTime.plus(Duration.ofSeconds(result.validTimeInSeconds.toLong())), true)
            }
            5 -> {
                val result = p1 as QrCode
                val currentTime = p2 as Instant
                return QrCodeData(result.code, currentTime.plus(Duration.ofSeconds(result.validTimeInSeconds.toLong())), false)
            }
            6 -> {
                val result = p1 as QrCode
                val currentTime = p2 as Instant
                return QrCodeData(result.code, currentTime.plus(Duration.ofSeconds(result.validTimeInSeconds.toLong())), true)
            }
            7 -> {
                // Cases 7, 17, 18 and 19 add two Ints, and the sum wraps around on overflow as
                // Kotlin Int arithmetic does.
                return (p1 as Int) + (p2 as Int)
            }
            8 -> {
                val scannedQrCode = p1 as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember
                val token = p2 as ValueHolder<*>
                // The token value comes first, then the scanned code and the family member id, and
                // callers must destructure the triple in that order.
                return Triple(token.value, scannedQrCode.qrCode, scannedQrCode.familyMemberId)
            }
            9 -> {
                // Once a value other than -1 is held it is kept: old 5 with new 9 gives 5, while
                // old -1 with new 9 gives 9.
                val old = p1 as Long
                val new = p2 as Long
                // -1 marks an unset value, so the new one takes its place
                return if (old == -1L) new else old
            }
            10 -> {
                // Two empty holders count as equal because both ids are null, while a null club
                // against a club with a non-null id compares unequal.
                val first = (p1 as ValueHolder<*>).value as DbClub?
                val second = (p2 as ValueHolder<*>).value as DbClub?
                return first?.id == second?.id
            }
            11 -> {
                val current = p1 as List<Any?>
                val previous = p2 as Set<Any?>
                // keeps the previous order of items still present and appends the new ones
                val merged = LinkedHashSet<Any?>()
                // For example, previous {a, b, c} with current [c, d, a] leaves a, c after the
                // removal and a, c, d after current is appended; duplicates in current collapse.
                merged.addAll(previous)
                merged.removeAll { it !in current }
                merged.addAll(current)
                return merged.toSet()
            }
            12 -> {
                val selectedDayStart = p1 as Instant
                val filterTimeMax = p2 as Instant
                val zone: ZoneId = AppProviders.timeSettings.zoneId
                // Adds one calendar day in the configured zone rather than 24 hours before taking
                // that day's start. The result is the earlier of the next day's start and
                // filterTimeMax, and filterTimeMax is returned when the two are equal.
                val nextDay = selectedDayStart.atZone(zone).plus(1L, ChronoUnit.DAYS).toInstant()
                val nextDayStart = DateUtils2.startOfDay(nextDay, zone)
                return if (nextDayStart.isBefore(filterTimeMax)) nextDayStart else filterTimeMax
            }
            13 -> {
                val pair = p1 as Pair<*, *>
                val filter = p2 as ClassesFilter
                // Drops the pair's first element and keeps only its second, together with the
                // filter.
                return Pair(pair.second, filter)
            }
            14 -> {
                val id = p1 as Long
                val token = p2 as ValueHolder<*>
                return Pair(id, token.value)
            }
            15 -> {
                // Prices are merged into acc in place and the same map is returned, so repeated
                // calls build on earlier results.
                val acc = p1 as MutableMap<Long, MutableSet<DiscountedProductPrice>>
                val prices = p2 as Map<Long, Iterable<DiscountedProductPrice>>
                for ((key, value) in prices) {
                    if (acc[key] == null) {
                        // A key not yet in acc gets a new mutable set holding its prices.
                        acc[key] = value.toMutableSet()
                        continue
                    }
                    val set = acc[key]!!
                    // a newer price replaces the stored one for the same product
                    for (price in value) {
                        // Matching is by productId rather than full equality, so an incoming price
                        // for product 7 removes the first stored price for product 7 before it is
                        // added.
                        val existing = set.firstOrNull { it.productId == price.productId }
                        if (existing != null) {
                            set.remove(existing)
                        }
                        set.add(price)
                    }
                }
                return acc
            }
            16 -> {
                val params = p1 as DiscountedProductPriceParams
                val token = p2 as ValueHolder<*>
                // The token value comes first and the params second, the reverse of the input
                // order.
                return Pair(token.value, params)
            }
            17 -> {
                return (p1 as Int) + (p2 as Int)
            }
            18 -> {
                return (p1 as Int) + (p2 as Int)
            }
            19 -> {
                return (p1 as Int) + (p2 as Int)
            }
            20 -> {
                val id = p1 as Long
                val token = p2 as ValueHolder<*>
                return Pair(id, token.value)
            }
            21 -> {
                val event = p1 as AppEvent.User.Goal.Create
                val token = p2 as ValueHolder<*>
                return Pair(event, token.value)
            }
            22 -> {
                val goalId = p1 as Long
                val token = p2 as ValueHolder<*>
                return Pair(goalId, token.value)
            }
            23 -> {
                // p1 must be a ContractEntry that wraps a RequestTokenResponse. Its request token
                // is appended to the chosen service's authUrl as the oauth_token query parameter.
                val requestToken = ((p1 as ContractEntry<*>).value as RequestTokenResponse).requestToken
                val chosenTrackingService = p2 as TrackingService
                return "${chosenTrackingService.authUrl}?oauth_token=$requestToken"
            }
            24 -> {
                val event = p1 as AppEvent.User.Integrations.SwitchConfiguration
                val token = p2 as ValueHolder<*>
                return Pair(event, token.value)
            }
            25 -> {
                val event = p1 as AppEvent.User.Integrations.DisconnectIntegration
                val token = p2 as ValueHolder<*>
                return Pair(event, token.value)
            }
            26 -> {
                val lastBooked = p1 as FullQuanoVioWithBookings
                val classes = p2 as ArrayList<Session>
                // Keeps only the sessions whose id matches the id in the last booked class's
                // details.
                return classes.filter { it.id == lastBooked.details.id }
            }
            27 -> {
                val lastBooked = p1 as FullQuanoVioWithBookings
                val classes = p2 as ArrayList<Session>
                // The last booked class is removed from the candidates first, so it cannot be
                // reported as overlapping itself.
                return TrainingTimeUtils.findFirstOverlapping(lastBooked, classes.filter { it.id != lastBooked.details.id })
            }
            28 -> {
                val bookedPT = p1 as BookedTorreRex
                val classes = p2 as ArrayList<Session>
                // Unlike case 27, no session is excluded before the overlap search.
                return TrainingTimeUtils.findFirstOverlapping(bookedPT, classes)
            }
            else -> {
                val products = p1 as Set<Long>
                val slots = p2 as List<TorreRexSlot>
                // Keeps the slots whose productId is in the set, in list order, so an empty set
                // yields an empty list.
                return slots.filter { products.contains(it.productId) }
            }
        }
    }
}
