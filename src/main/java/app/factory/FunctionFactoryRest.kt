// Kinds and members of the R8-merged FunctionFactory that no caller in the build picks (catalog, companies, classes,
// perfect score and family-booking steps whose classes exist nowhere or are out), moved here unchanged; FunctionFactory
// keeps the profile screen's goals flag (ProfileModelFunction, kind 1).
package app.factory

import app.dispatch2.State as AccountState
import android.content.ContextWrapper
import app.model.AppProviders
import com.talsatro.perfectgym.data.BookingWithFamilyMember
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.DbCompany
import com.talsatro.perfectgym.data.DbPerfectScoreLevel
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import app.support.ActivityHolder
import app.support.CatalogFilters
import app.support.Photo
import app.support.Quartet
import app.support.ValueHolder
import app.mapping.ComparatorAdapter
import ordering.SortComparator
import ui.nopassword.NoPasswordState as RegistrationState
import ui.perfectscore.PerfectScoreState2 as PerfectScoreSummary
import text.StringFormatter
import visits.VisitsFilter
import java.time.Period
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
/**
 * Implements the two-, three- and four-argument RxJava combiners on one class, with kind picking
 * the branch. An unlisted kind reaches the else branch, so its casts fail with ClassCastException
 * instead of reporting the kind.
 */
class FunctionFactoryRest(@JvmField val kind: Int) : BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any>,
    Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        when (this.kind) {
            15 -> {
                val organizationId = t2 as ValueHolder<*>
                // Holds the first company whose id equals the held id. It holds null when nothing
                // matches or the held id is null. A non-Long value in the holder throws
                // ClassCastException.
                return ValueHolder((t1 as List<DbCompany>).firstOrNull { it.id == organizationId.value as Long? })
            }
            19 -> {
                val isVisible = t2 as Boolean
                val items = t1 as List<*>
                // A hidden list becomes a fresh empty list. A visible one is returned as the same
                // instance.
                return if (!isVisible) emptyList<Any>() else items
            }
            20 -> {
                val searchQuery = t2 as ValueHolder<*>
                var items: Iterable<Any?> = t1 as List<Any?>
                val query = searchQuery.value as String?
                if (query != null && !query.isBlank()) {
                    val filtered = ArrayList<Any?>()
                    for (item in items) {
                        val bookings = item as QuanoVioWithBookings
                        val lowerQuery = query.lowercase(AppProviders.locale())
                        val lowerName = bookings.details.name.lowercase(AppProviders.locale())
                        if (!lowerName.contains(lowerQuery, false)) {
                            val trainerName = bookings.details.trainerName ?: continue
                            val lowerTrainerName = trainerName.lowercase(AppProviders.locale())
                            if (!lowerTrainerName.contains(lowerQuery, false)) {
                                continue
                            }
                        }
                        filtered.add(item)
                    }
                    items = filtered
                }
                return items
            }
            24 -> {
                val count = t2 as List<*>
                val data = (t1 as ValueHolder<*>).value as FullQuanoVioWithBookings?
                val members = (data?.bookings ?: emptyList<BookingWithFamilyMember>()).filter {
                    it.relationId != null
                }
                // Only bookings with a relation id count. The result is true only when t2 has more
                // entries than those bookings and the class requires a reservation. Example: 3
                // entries against 2 related bookings on a reservation class give true. Null data
                // always gives false.
                val hasMoreBookings = count.size > members.size
                val reservationRequired = data?.details?.isReservationRequired == true
                return hasMoreBookings && reservationRequired
            }
            else -> {
                val category = t2 as CatalogItem.Category
                val selectedProduct = t1 as ValueHolder<*>
                val filteredCategory: CatalogItem.Category?
                if (selectedProduct.value == null) {
                    filteredCategory = null
                } else {
                    // Any Number works, since an Int or a Long id both pass through toLong.
                    val productId = (selectedProduct.value!! as Number).toLong()
                    val productsById = LinkedHashMap<Long, CatalogItem.Product>()
                    val deque = ArrayDeque<CatalogItem.Category>()
                    deque.addFirst(category)
                    while (!deque.isEmpty()) {
                        val current = deque.removeFirst()
                        for (subcategory in CatalogFilters.filterCategories(current)) {
                            // addFirst paired with removeFirst makes the deque a stack, so the
                            // category tree is walked depth-first.
                            deque.addFirst(subcategory)
                        }
                        val matching = CatalogFilters.filterProducts(current).filter { it.productId == productId }
                        // Every match shares the selected productId, so the map ends up holding at
                        // most one product: the last one found in the walk.
                        productsById.putAll(matching.map { it.productId to it })
                    }
                    val products = productsById.values.toMutableList()
                    val comparator = AppProviders.comparatorProvider() as Comparator<CatalogItem.Product>
                    val sortedProducts = products.sortedWith(ComparatorAdapter(comparator, 5)).toMutableList<CatalogItem>()
                    // The copy keeps the original id and name, passes null and true for the other
                    // two fields, and holds only the sorted matches.
                    filteredCategory = CatalogItem.Category(category.id, null, category.name, true, sortedProducts)
                }
                return ValueHolder(filteredCategory)
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any {
        when (this.kind) {
            13 -> {
                val secondFlag = t4 as Boolean
                val photoHolder = t3 as ValueHolder<*>
                val firstFlag = t2 as Boolean
                val previous = t1 as AccountState
                // Only the account is carried over from the previous state. The photo and both
                // flags come from the new inputs. A non-Photo value in the holder throws
                // ClassCastException.
                val photo = photoHolder.value as Photo?
                return AccountState(previous.userAccount, photo, firstFlag, secondFlag)
            }
            else -> {
                val isFbRegistration = t4 as Boolean
                val holder = t3 as ValueHolder<*>
                val flag = t2 as Boolean
                val text = t1 as String
                val value = holder.value as String?
                var registrationLabel: String? = null
                // The label is built only when the fourth argument is true; otherwise it stays
                // null.
                if (isFbRegistration) {
                    AppProviders.prepare()
                    val args = arrayOf<Any>()
                    // The text resolves against the current activity when one is held, and
                    // otherwise against the application, so it still resolves with no activity on
                    // screen.
                    var context: ContextWrapper? = ActivityHolder.currentActivity
                    if (context == null) {
                        val provider = AppProviders.provideApplication
                        context = provider.application
                    }
                    // The args array is empty, so the resource text is formatted with nothing to
                    // substitute.
                    registrationLabel = StringFormatter.format(args, args.size, context, R.string.android_fb_registration)
                }
                return RegistrationState(text, value, registrationLabel, flag)
            }
        }
    }

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        when (this.kind) {
            8 -> {
                val showCompletedOnly = t3 as Boolean
                val showPaidOnly = t2 as Boolean
                val items = t1 as List<*>
                // Kind 8 only packs the inputs. Note the order: t2 is the paid flag and t3 the
                // completed flag.
                return VisitsFilter(items, showPaidOnly, showCompletedOnly)
            }
            else -> {
                val extras = t3 as Triple<*, *, *>
                val settings = t2 as Quartet<*, *, *, *>
                val progress = t1 as Quartet<*, *, *, *>
                // The progress value, the first setting and both extra flags are force-unwrapped,
                // so a null in any of them throws NullPointerException. The level holder's value
                // may be null.
                val secondExtraFlag = extras.third as Boolean?
                val firstExtraFlag = extras.second as Boolean?
                val history = extras.first as List<Any?>
                val period = settings.fourth as Period
                val thirdSetting = settings.third as Boolean
                val secondSetting = settings.second as Boolean
                val firstSetting = settings.first as Boolean?
                val levelHolder = progress.fourth as ValueHolder<*>
                val level = progress.third as DbPerfectScoreLevel
                val progressValue = progress.second as Int?
                val score = (progress.first as Number).toInt()
                val levelType = levelHolder.value as PerfectScoreLevelType?
                val monthlyNeededPoints = level.type.monthlyNeededPoints
                val checkedProgress = progressValue!!
                // Only the days and months fields of the period are read, so a period of 1 year 2
                // months passes 2 months and the year is dropped.
                val days = period.days
                val months = period.months
                val type = level.type
                val checkedFirstSetting = firstSetting!!
                // sortedWith returns a new sorted list and leaves the input history in its order.
                val sortedHistory = history.sortedWith(SortComparator(14))
                val checkedFirstExtra = firstExtraFlag!!
                val checkedSecondExtra = secondExtraFlag!!
                return PerfectScoreSummary(score, monthlyNeededPoints, checkedProgress, days, months, type, levelType, sortedHistory,
                        secondSetting, thirdSetting, checkedFirstSetting, checkedFirstExtra, checkedSecondExtra)
            }
        }
    }
}

