/*
 * Gathers several small behaviours behind one integer kind. supply reads a typed flag value, and
 * apply combines two inputs: it filters accounts by company id, builds booking states for family
 * members, or merges two booleans. test compares two values for equality with null handling. The
 * kind is fixed per instance, and the companion holds shared instances for supply kinds 4 through
 * 20. The companion also computes tab content bounds, which interpolateBounds uses to slide a
 * drawable horizontally between two tabs, and it builds a one-segment Path.
 */
package app.mapping2

import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import animation.Interpolation
import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.DbFamilyMember
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.data.RemoteAccountDetails
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.f8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.g8_2
import com.google.android.gms.internal.measurement.h8_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.l7_2
import com.google.android.gms.internal.measurement.m7_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.n7_2
import com.google.android.gms.internal.measurement.n9
import com.google.android.gms.internal.measurement.o7_2
import com.google.android.gms.internal.measurement.o8_2
import com.google.android.gms.internal.measurement.o9_2
import com.google.android.gms.internal.measurement.p7_2
import com.google.android.gms.internal.measurement.p9_2
import com.google.android.gms.internal.measurement.q8_2
import com.google.android.gms.internal.measurement.q9_2
import com.google.android.gms.internal.measurement.r8_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.t8_2
import com.google.android.material.tabs.TabLayout
import flags.ValueSupplier
import functions.BiApplyFunction
import functions.PairPredicate
import optional.OptionalValue
import status.Active
import status.Inactive
import status.Unavailable
import tabs.TabContentView
import ui.DimensionUtils

open class ValueProvider(val kind: Int) :
        BiApplyFunction<Any, Any, Any>,
        ValueSupplier,
        PairPredicate<Any?, Any?> {
    // Each branch resolves its flag holder and reads one measurement flag value.
    override fun supply(): Any? {
        return when (kind) {
            4 -> {
                // The cast result is unused; this step runs before the flag read, and a value of
                // another type throws ClassCastException.
                k7_2.Y.X.X as l7_2
                m7_2.a.b() as Boolean
            }
            5 -> {
                m9_2.Y.X.X as n9
                o9_2.a.b() as Boolean
            }
            // Kinds 6, 8, 11, 13 and 15 narrow the Long flag with toInt, which keeps only the low
            // 32 bits, so 2147483648 would come back as -2147483648.
            6 -> {
                // The result of get is discarded; only the call itself takes place before the flag
                // is read.
                e7_2.Y.get()
                (g7_2.k0.b() as Long).toInt()
            }
            7 -> {
                e7_2.Y.get()
                g7_2.T.b() as Long
            }
            8 -> {
                e7_2.Y.get()
                (g7_2.O.b() as Long).toInt()
            }
            9 -> {
                e7_2.Y.get()
                g7_2.v0.b() as Long
            }
            10 -> {
                e7_2.Y.get()
                g7_2.F.b() as Long
            }
            11 -> {
                e7_2.Y.get()
                (g7_2.o.b() as Long).toInt()
            }
            12 -> {
                o8_2.Y.get()
                q8_2.e.b() as Long
            }
            13 -> {
                e7_2.Y.get()
                (g7_2.d.b() as Long).toInt()
            }
            14 -> {
                e7_2.Y.get()
                // Kind 14 is the only branch whose cast allows null; the other casts throw if the
                // flag value is null.
                g7_2.Y.b() as String?
            }
            15 -> {
                e7_2.Y.get()
                (g7_2.r0.b() as Long).toInt()
            }
            16 -> {
                e7_2.Y.get()
                g7_2.C.b() as Boolean
            }
            17 -> {
                p9_2.Y.X.X as q9_2
                r9_2.a.b() as Boolean
            }
            18 -> {
                r8_2.Y.get()
                t8_2.f.b() as Boolean
            }
            19 -> {
                n7_2.Y.X.X as o7_2
                p7_2.b.b() as Boolean
            }
            else -> {
                // Kind 20 and every kind without its own branch land here, including the apply
                // kinds 0, 2 and 22.
                f8_2.Y.X.X as g8_2
                h8_2.a.b() as Boolean
            }
        }
    }

    /**
     * A null tab gives an empty RectF, so its edges count as x 0 and the drawable slides from or
     * toward the left edge of the coordinate space.
     */
    open fun interpolateBounds(layout: TabLayout, startTab: View?, endTab: View?, fraction: Float, drawable: Drawable) {
        val startBounds = contentBounds(layout, startTab)
        val endBounds = contentBounds(layout, endTab)
        // Top and bottom are read back from the drawable's current bounds, so only the horizontal
        // edges move and any vertical placement is kept.
        drawable.setBounds(
                Interpolation.lerp(startBounds.left.toInt(), endBounds.left.toInt(), fraction),
                drawable.bounds.top,
                Interpolation.lerp(startBounds.right.toInt(), endBounds.right.toInt(), fraction),
                drawable.bounds.bottom)
    }

    override fun test(o1: Any?, o2: Any?): Boolean {
        // Two nulls are equal through identity; a null left value with a non-null right gives
        // false without calling equals.
        return o1 === o2 || (o1 != null && o1.equals(o2))
    }

    override fun apply(t: Any, u: Any): Any {
        return when (kind) {
            0 -> {
                // Kind 0 keeps each account whose companyId is in the set, in list order; an
                // element that is not RemoteAccountDetails throws ClassCastException.
                val companyIdHashSet = u as HashSet<*>
                val accounts = (t as List<*>)
                // The filtered result is copied into an ArrayList, so callers get that concrete
                // type.
                ArrayList(
                        accounts.filter { account ->
                            companyIdHashSet.contains((account as RemoteAccountDetails).companyId)
                        }
                )
            }
            2 -> {
                val familyMembers = u as List<*>
                // If the optional holds no class details, the result is an empty list even when
                // family members are given.
                val classDetails = (t as OptionalValue<*>).value as FullQuanoVioWithBookings?
                val bookings = if (classDetails == null) {
                    emptyList()
                } else {
                    val list = familyMembers.map { member ->
                        member as DbFamilyMember
                        // Each member is paired with the first booking whose relationId equals the
                        // member id, or with null; any later booking for the same member is
                        // ignored.
                        member to classDetails.bookings.find { booking ->
                            booking as BookingWithFamilyMember
                            member.id == booking.relationId
                        }
                    }
                    // The display name joins first and last name with one space, so Ann and Lee
                    // give "Ann Lee"; output order follows familyMembers.
                    list.map { (familyMember, booking) ->
                        FamilyMemberBookingState(
                                "${familyMember.firstName} ${familyMember.lastName}",
                                familyMember.photoUrl,
                                when {
                                    // For example, a member with a standby booking at position 3
                                    // gives ON_WAITING_LIST with standbyPosition 3, while a member
                                    // without a booking gives null ids and position.
                                    booking == null -> BookingState.NOT_SIGNED_UP
                                    booking.isStandby -> BookingState.ON_WAITING_LIST
                                    else -> BookingState.SIGNED_UP
                                },
                                familyMember.id,
                                booking?.classesId,
                                booking?.bookingId,
                                booking?.standbyPosition
                        )
                    }
                }
                bookings
            }
            22 -> {
                val second = u as Boolean
                val first = t as Boolean
                // u is checked first: false for u gives Unavailable whatever t is, u true with t
                // false gives Inactive, and both true gives Active.
                when {
                    !second -> Unavailable
                    !first -> Inactive
                    else -> Active
                }
            }
            else -> {
                // Every other kind, 1 and 3 among them, returns t or u; u is cast before t, so a
                // non-Boolean u throws even when t is true.
                val second = u as Boolean
                (t as Boolean) || second
            }
        }
    }

    /**
     * The suffix of each name repeats its kind and the prefix gives the type supply returns for
     * that kind; kind 20 reads through supply's else branch.
     */
    companion object {
        @JvmField
        val STRING_PROVIDER_14 = ValueProvider(14)

        @JvmField
        val INT_PROVIDER_15 = ValueProvider(15)

        @JvmField
        val INT_PROVIDER_13 = ValueProvider(13)

        @JvmField
        val BOOLEAN_PROVIDER_16 = ValueProvider(16)

        @JvmField
        val LONG_PROVIDER_12 = ValueProvider(12)

        @JvmField
        val INT_PROVIDER_11 = ValueProvider(11)

        @JvmField
        val LONG_PROVIDER_10 = ValueProvider(10)

        @JvmField
        val LONG_PROVIDER_9 = ValueProvider(9)

        @JvmField
        val INT_PROVIDER_8 = ValueProvider(8)

        @JvmField
        val BOOLEAN_PROVIDER_17 = ValueProvider(17)

        @JvmField
        val LONG_PROVIDER_7 = ValueProvider(7)

        @JvmField
        val INT_PROVIDER_6 = ValueProvider(6)

        @JvmField
        val BOOLEAN_PROVIDER_18 = ValueProvider(18)

        @JvmField
        val BOOLEAN_PROVIDER_19 = ValueProvider(19)

        @JvmField
        val BOOLEAN_PROVIDER_5 = ValueProvider(5)

        @JvmField
        val BOOLEAN_PROVIDER_20 = ValueProvider(20)

        @JvmField
        val BOOLEAN_PROVIDER_4 = ValueProvider(4)

        @JvmStatic
        fun contentBounds(layout: TabLayout, tabView: View?): RectF {
            // A missing tab gives an empty rectangle with every edge at 0.
            if (tabView == null) {
                return RectF()
            }

            // The content-sized branch runs only when layout.D0 is false and the tab is a
            // TabContentView; any other case uses the whole tab.
            if (!layout.D0 && tabView is TabContentView) {
                val contentWidth = tabView.contentWidth
                val contentHeight = tabView.contentHeight
                val minWidth = DimensionUtils.dpToPx(tabView.context, 24).toInt()
                // The content is widened to at least 24 dp; with minWidth 48 and contentWidth 30
                // the width becomes 48.
                val width = (if (contentWidth < minWidth) minWidth else contentWidth)
                val tabCenterX = (tabView.left + tabView.right) / 2
                val tabCenterY = (tabView.top + tabView.bottom) / 2
                // Integer division truncates, so an odd width such as 49 gives halfWidth 24 and a
                // final rectangle 48 wide.
                val halfWidth = (width / 2)
                val top = (tabCenterY - contentHeight / 2)
                val bottom = (tabCenterY + contentHeight / 2)
                // A tab spanning 0..200 by 0..100 with width 48 and contentHeight 40 gives left
                // 76, top 30, right 124, bottom 70.
                return RectF((tabCenterX - halfWidth).toFloat(), top.toFloat(), (halfWidth + tabCenterX).toFloat(), bottom.toFloat())
            }

            // Falls back to the tab's own edges, in its parent's coordinates.
            return RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat())
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // Each call builds a new Path with one straight segment from the start point to the
            // end point.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}
