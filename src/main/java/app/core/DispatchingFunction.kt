package app.core

import account.AccountHeader
import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.view.GestureDetector
import android.view.ViewConfiguration
import auth.LoginData
import booking.BookingState
import catalog.CatalogCategoryState
import classes.ClassesDetailsState
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.AppEventFormatter
import com.talsatro.perfectgym.data.Account
import com.talsatro.perfectgym.data.ActivityType
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbAccount
import com.talsatro.perfectgym.data.DbClassesVisit
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbTimelineActivityStat
import com.talsatro.perfectgym.data.DynamicFeature
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.GoalWithProgresses
import com.talsatro.perfectgym.data.HomeClubInfo
import com.talsatro.perfectgym.data.RatingItem
import com.talsatro.perfectgym.data.RemoteAccountContract
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.talsatro.perfectgym.data.TimelineActivityDetails
import com.talsatro.perfectgym.data.TimelineActivityWithStats
import com.talsatro.perfectgym.data.TrainerItem
import com.talsatro.perfectgym.data.UnitSystem
import com.talsatro.perfectgym.data.Units
import com.talsatro.perfectgym.profile.goal.Goal.Confirmation
import common.DynamicFeatures
import app.support.ValueHolder as Optional
import app.support.Quartet as Quadruple
import content.ContentSource
import dashboard.DashboardState
import extras.ClassesExtra
import goals.GoalState
import info.ClassesInfo
import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import k4.c0_2
import k4.d0_2
import listing.ListingItems
import mappers.ActivityTypes
import mappers.ClassTags
import mappers.DateTimes
import mappers.SelectedItems
import r.m1_2
import sections.SectionType
import settings.SettingsState
import timeline.TimelineActivity
import timeline.TimelineStat

class DispatchingFunction(
    @JvmField val kind: Int,
    ): vg.k_2, bd.k_2, vg.h, da.d_2, vg.b_2, kd.f_2, vg.f_2, vg.i, j9.a_2, d0_2, vg.g_2 {

    /**
     * This constructor always uses kind 29. The touch slop value is read but not kept.
     */
    constructor(context: Context, listener: pc.l_2) : this(29) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, og.d_2(1, this))
    }

    override fun a(): Long {
        return System.currentTimeMillis()
    }

    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            8 -> {
                val set = t2 as Set<*>
                val value = (t1 as Optional<*>).value
                return Pair(value, set)
            }
            12 -> {
                val features = t2 as List<*>
                val visits = t1 as List<*>
                var rating: RatingItem? = null
                // The rating stays null unless the classes ratings feature is enabled, so the
                // result is an empty Optional in that case.
                if (DynamicFeatures.isEnabled(features, DynamicFeature.CLASSES_RATINGS)) {
                    val tags = visits.map { ClassTags.fromType((it as DbClassesVisit).classTagType) }
                    // Latest visit by start date; the first one wins on equal dates.
                    val lastVisit = visits.map {
                        val visit = it as DbClassesVisit
                        Pair(ZonedDateTime.parse(visit.startDate).toInstant(), visit.clubName)
                    }.maxByOrNull { it.first }
                    rating = RatingItem(tags, lastVisit?.first, lastVisit?.second)
                }
                return Optional(rating)
            }
            19 -> {
                val list = t2 as List<*>
                return sh.k_2.I(ListingItems.fromSource(t1 as ContentSource), list)
            }
            20 -> {
                val enabled = t2 as Boolean
                // True when there are no items or the flag is off.
                return (t1 as List<*>).isEmpty() || !enabled
            }
            21 -> {
                val second = t2 as Pair<*, *>
                val first = t1 as Pair<*, *>
                val account = (first.first as Optional<*>).value as DbAccount?
                val details = (first.second as Optional<*>).value as RemoteAccountDetails?
                val homeClub = (second.first as Optional<*>).value as HomeClubInfo?
                val contract = (second.second as Optional<*>).value as RemoteAccountContract?
                return AccountHeader(
                    null,
                    account?.firstName,
                    account?.lastName,
                    account?.photoUrl,
                    details?.businessNumber,
                    homeClub?.name ?: "",
                    details?.companyPhotoUrl,
                    contract?.name,
                    contract?.endDate
                )
            }
            22 -> {
                val login = t2 as String
                val token = (t1 as Optional<*>).value as String?
                return if (token != null) {
                    val event = AppEventFormatter.format(AppEvent.User.Auth.Login(login, token))
                    LoginData(login, token, event)
                } else {
                    LoginData(login, "", null)
                }
            }
            else -> {
                // Every kind not listed above falls back to this branch.
                val selected = t2 as Optional<*>
                return SelectedItems.of(t1 as List<*>, selected.value as Long?)
            }
        }
    }

    override fun c(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any {
        val b1 = t8 as Boolean
        val b2 = t7 as Boolean
        val selectedId = t6 as Optional<*>
        val b3 = t5 as Boolean
        val b4 = t4 as Boolean
        val account = t3 as Optional<*>
        val second = t2 as Boolean
        val first = t1 as Boolean
        return SettingsState(first, second, account.value as Account?, b4, b3, selectedId.value as Long?, b2, b1)
    }

    override fun d(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any): Any {
        val company = t6 as Optional<*>
        val flag = t5 as Boolean
        val confirmation = t4 as Optional<*>
        val units = t3 as Units
        val instant = t2 as Instant
        val goal = t1 as Optional<*>
        return GoalState(
            goal.value as GoalWithProgresses?,
            confirmation.value as Confirmation?,
            units,
            instant,
            flag,
            company.value as DbCompany?
        )
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun e(algorithm: String?, provider: Provider?): Any {
        // A null provider uses the default provider lookup. Both calls throw
        // NoSuchAlgorithmException when the algorithm is not available.
        if (provider == null) {
            return KeyPairGenerator.getInstance(algorithm)
        }
        return KeyPairGenerator.getInstance(algorithm, provider)
    }

    override fun g(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        val fourth = t4 as Triple<*, *, *>
        val third = t3 as Triple<*, *, *>
        val second = t2 as Quadruple<*, *, *, *>
        val first = t1 as Quadruple<*, *, *, *>
        val list = fourth.third as List<*>?
        val b3 = fourth.second as Boolean?
        val b4 = fourth.first as Boolean?
        val extra = third.third as ClassesExtra?
        val info = third.second as Optional<*>
        val trainer = third.first as Optional<*>
        val b5 = second.fourth as Boolean?
        val b6 = second.third as Boolean?
        val b9 = second.second as Boolean?
        val booking = second.first as BookingState?
        val list1 = first.fourth as List<*>?
        val b10 = first.third as Boolean?
        val details = first.second as Optional<*>
        val b11 = first.first as Boolean?
        return ClassesDetailsState(
            b11!!,
            details.value as FullQuanoVioWithBookings?,
            list1!!,
            b10!!,
            b6!!,
            b9!!,
            b5!!,
            trainer.value as TrainerItem?,
            info.value as ClassesInfo?,
            booking,
            extra,
            b4!!,
            b3!!,
            list
        )
    }

    override fun i(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any): Any {
        when (kind) {
            5 -> {
                val units = t5 as Units
                val b1 = t4 as Boolean
                val flag = t3 as Boolean
                val instant = t2 as Instant
                val optional = t1 as Optional<*>
                // The date is taken from the given instant, not from the activity's start.
                val date: LocalDate = DateTimes.fromInstant(instant).toLocalDate()
                val withStats = optional.value as TimelineActivityWithStats?
                val timelineActivity: TimelineActivity?
                if (withStats != null) {
                    val activity: TimelineActivityDetails = withStats.activity
                    val id = activity.id
                    val type: ActivityType = ActivityTypes.of(activity)
                    val serviceType = activity.serviceType
                    val serviceLogoUrl = activity.serviceLogoUrl
                    val serviceColor = activity.serviceColor
                    val time: LocalDateTime = DateTimes.parseLocalDateTime(activity.startDate)
                    val stats = withStats.stats.map { stat: DbTimelineActivityStat ->
                        TimelineStat(stat.type, stat.value)
                    }
                    timelineActivity = TimelineActivity(id, type, serviceType, serviceLogoUrl, serviceColor, time, stats)
                } else {
                    timelineActivity = null
                }
                val length: UnitSystem = units.length
                return DashboardState(date, timelineActivity, flag, b1, length)
            }
            else -> {
                val b1 = t5 as Boolean
                val b2 = t4 as Boolean
                val list = t3 as List<*>
                val category = t2 as CatalogItem.Category
                val club = (t1 as Optional<*>).value as ClubItem?
                return CatalogCategoryState(club, category, list, b2, category.name, b1, b1, b1)
            }
        }
    }

    override fun j(context: Context?, moduleId: String?, versions: da.b_2): da.c_2 {
        val result: da.c_2 = da.c_2()
        result.a = versions.b(context, moduleId)
        // A nonzero result from b ends the check with c = -1, and a is not consulted.
        if (result.a != 0) {
            result.c = -1
            return result
        }
        // Only reached when b returned 0; a nonzero value from a is then marked with c = 1. When
        // both are 0, c keeps its default.
        result.b = versions.a(context, moduleId, true)
        if (result.b != 0) {
            result.c = 1
        }
        return result
    }

    @Throws(IOException::class)
    override fun k(extractor: MediaExtractor, source: Any?) {
        // A null source is passed on as a null buffer.
        extractor.setDataSource(c0_2(source as ByteBuffer?))
    }

    override fun o(container: m1_2): Any {
        // The component is looked up but not used; the result is always built with 0.
        val component = container.a(hf.a_2::class.java) as hf.a_2
        return hf.b_2(0)
    }

    override fun p(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource(c0_2(source as ByteBuffer?))
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        val restricted = t3 as Boolean
        val second = t2 as Boolean
        var result = t1 as Boolean
        // The second flag only matters when restricted is true; otherwise the first value passes
        // through unchanged.
        if (restricted) {
            result = result && second
        }
        return result
    }

    companion object {

        @JvmField
        var sharedInstance: DispatchingFunction? = null

        @JvmStatic
        fun fromName(name: String): SectionType {
            // Names with no matching entry, including different case, map to Other instead of
            // throwing.
            return SectionType.entries.firstOrNull { it.name == name } ?: SectionType.Other
        }

        @JvmStatic
        fun scheduleTimeout(timeout: fm.d_2, timeoutNanos: Long, hasDeadline: Boolean) {
            // The lock is read but not acquired here, so callers are expected to hold it while the
            // queue is changed.
            val lock: ReentrantLock = fm.d_2.h
            // The watchdog thread and the queue head are created once, on the first schedule. The
            // daemon flag keeps the thread from holding the process open.
            if (fm.d_2.l == null) {
                fm.d_2.l = fm.d_2()
                val watchdog: Thread = da.f_2("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now: Long = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Both a timeout and a deadline are set, so the earlier of the two wins. With now
                // = 1,000, timeoutNanos = 500 and a deadline 300 ns away, g becomes min(500, 300)
                // + 1,000 = 1,300.
                timeout.g = Math.min(timeoutNanos, timeout.c() - now) + now
            } else if (timeoutNanos != 0L) {
                // Only a timeout is set, so the absolute time is now plus the timeout.
                timeout.g = timeoutNanos + now
            } else {
                // Reaching this branch with no deadline means neither limit was set, which callers
                // must not do.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                timeout.g = timeout.c()
            }
            // Queue positions are compared by time left from the same now, so nodes with different
            // absolute times sort correctly.
            val remainingNanos: Long = timeout.g - now
            // Insert into the queue, which is kept sorted by remaining time.
            var previous: fm.d_2 = fm.d_2.l!!
            var next: fm.d_2?
            while (true) {
                next = previous.f
                if (next == null || remainingNanos < next.g - now) {
                    break
                }
                previous = next
            }
            timeout.f = next
            previous.f = timeout
            // Only a new first entry changes how long the watchdog must sleep, so it is woken only
            // then.
            if (previous === fm.d_2.l) {
                fm.d_2.i.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitNextTimeout(): fm.d_2? {
            val head: fm.d_2 = fm.d_2.l!!
            val node: fm.d_2? = head.f
            // With an empty queue, the head itself is returned only when the queue stayed empty
            // for at least k nanoseconds, so the caller can tell an idle timeout from an early
            // wakeup.
            if (node == null) {
                // Queue is empty: wait for a while and report the head when it stayed idle.
                val startNanos: Long = System.nanoTime()
                fm.d_2.i.await(fm.d_2.j, TimeUnit.MILLISECONDS)
                if (fm.d_2.l!!.f == null && System.nanoTime() - startNanos >= fm.d_2.k) {
                    return fm.d_2.l
                }
                return null
            }
            val waitNanos: Long = node.g - System.nanoTime()
            // The first node has not expired yet. Null tells the caller to loop and check again,
            // since the wait can end early or the queue can change meanwhile.
            if (waitNanos > 0L) {
                fm.d_2.i.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The expired node is unlinked from the front and its link cleared before it is handed
            // back.
            fm.d_2.l!!.f = node.f
            node.f = null
            node.e = 2
            return node
        }
    }
}
