/*
 * Converts each argument into the shape the device-registration and catalog-price steps need, with
 * one branch chosen by the index fixed at construction. Some branches test a ValueHolder for
 * emptiness, while others unwrap holders, swap pairs, or build request parameters. The catalog
 * branches start from a category tree and a club id. They collect and sort product ids, split them
 * into chunks of 20, and turn each chunk into a price request, and the prices that come back are
 * grouped by club. Localized failure text is resolved against the current activity, or against the
 * application when there is none.
 */
package app.mapping

import android.content.ContextWrapper
import app.model.requests.CodedFailure
import app.model.requests.ContractEntry
import app.model.requests.RequestResult
import app.model.requests.response
import app.support.ActivityHolder
import app.support.CatalogFilters
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEffectsFactory
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.data.DiscountedProductPrice
import com.talsatro.perfectgym.data.RegisterDeviceResponse
import com.talsatro.perfectgym.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.perfectgym.entitiesendpoint.requests.FirebaseDeviceRegistrationParams
import com.perfectgym.perfectgymgo2.oktopus.R
import app.functions.Mapper
import injection.AppInjector
import io.reactivex.Observable as Observable2
import app.text.StringResources
import java.util.ArrayDeque

//
// Mappings of device registration and discounted catalog prices, selected by index.
//
class DeviceAndCatalogMapper(private val index: Int) : Mapper<Any?, Any?> {

    /**
     * Each branch casts its argument to the type it expects and throws ClassCastException on any
     * other type, so each index must be given matching input; the unchecked casts include the
     * List<Long> in branch 15.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(arg: Any?): Any? = when (index) {

        0 -> (arg as ValueHolder<*>).value != null

        1 -> {
            val argTyped = arg as Triple<*, *, *>
            (argTyped.third as ValueHolder<*>).value != null
        }

        2 -> {
            val argTyped = arg as Triple<*, *, *>
            // The non-null assertion throws when the holder is empty, so this branch needs a
            // present value.
            val last = (argTyped.third as ValueHolder<*>).value!!
            Triple(argTyped.first, argTyped.second, last)
        }

        3 -> {
            val argTyped = arg as Triple<*, *, *>
            (argTyped.third as ValueHolder<*>).value == null
        }

        4 -> {
            val argTyped = arg as Pair<*, *>
            val first = argTyped.first as String
            val second = argTyped.second as String
            // Swaps the two strings, so ("a", "b") becomes ("b", "a").
            Pair(second, first)
        }

        5 -> {
            val argTyped = arg as ContractEntry<*>
            ValueHolder((argTyped.response as RegisterDeviceResponse).registrationId)
        }

        6 -> {
            val argTyped = arg as Triple<*, *, *>
            val first = argTyped.first as String
            val second = argTyped.second as String
            val third = argTyped.third as String
            // The parameters take the first and third strings and the second becomes the key:
            // ("a", "b", "c") gives ("b", params("a", "c")).
            val params = FirebaseDeviceRegistrationParams(first, third)
            Pair(second, params)
        }

        7 -> {
            arg as ContractEntry<*>
            // Clears the stored registration id by answering with an empty holder.
            ValueHolder(null)
        }

        8 -> SwitchSelection((arg as ValueHolder<*>).value as String?)

        9 -> {
            arg as Triple<*, *, *>
            // Ignores the triple's content and yields the effects factory object itself.
            AppEffectsFactory
        }

        10 -> {
            arg as AppEvent.User.Refresh
            Unit
        }

        11 -> {
            arg as Unit
            // Yields a fresh empty map on each call, so no state is shared between emissions.
            mutableMapOf<Any?, Any?>()
        }

        12 -> (arg as ContractEntry<*>).response as List<*>

        // groupBy keeps the clubs in the order they first appear in the list.
        13 -> (arg as List<*>).groupBy { (it as DiscountedProductPrice).clubId }

        14 -> {
            val pricesByClub = arg as Map<*, *>
            val mapped = LinkedHashMap<Any?, Any?>()
            for ((key, value) in pricesByClub) {
                mapped[key] = (value as Iterable<*>).toMutableList()
            }
            // Each group is copied into its own mutable list, while the outer map returned is
            // read-only and keeps the key order.
            mapped.toMap()
        }

        15 -> {
            val argTyped = arg as Pair<*, *>
            val chunks = argTyped.first as List<*>
            // Number.toLong accepts either an Int or a Long club id; every chunk gets the same
            // club id.
            val clubId = (argTyped.second as Number).toLong()
            chunks.map { products -> DiscountedProductPriceParams(products as List<Long>, clubId) }
        }

        16 -> (arg as DbClub).id

        17 -> (arg as Int) != 0

        18 -> {
            val argTyped = arg as Pair<*, *>
            val pair = argTyped.first as Pair<*, *>
            val map = argTyped.second as Map<*, *>
            // Keeps the pair only when its second value is not yet a key of the map: with pair (x,
            // 5) and keys {5} the result is an empty holder.
            val item = if (!map.keys.contains(pair.second)) pair else null
            ValueHolder(item)
        }

        19 -> {
            val argTyped = arg as Pair<*, *>
            val node = argTyped.first as CatalogItem.Category
            val clubId = argTyped.second as Long?
            // Collects the product ids of the category and of all its available subcategories.
            val productIds = LinkedHashSet<Long>()
            // Subcategories are pushed at the front, so the walk is depth-first. Unavailable
            // subcategories are skipped together with everything below them, and the set drops ids
            // seen twice.
            val pending = ArrayDeque<CatalogItem.Category>()
            pending.add(node)
            while (!pending.isEmpty()) {
                val current = pending.removeFirst()
                for (subcategory in CatalogFilters.filterCategories(current)) {
                    if (subcategory.isAvailable) {
                        pending.addFirst(subcategory)
                    }
                }
                productIds.addAll(CatalogFilters.filterProducts(current).map { product -> product.productId })
            }
            // Ids come back in ascending order, and the club id may stay null here.
            Pair(productIds.toList().sorted(), clubId)
        }

        20 -> {
            val argTyped = arg as Pair<*, *>
            val productIds = argTyped.first as List<*>
            // Unlike branch 19, a null club id fails this cast.
            val clubId = (argTyped.second as Number).toLong()
            // Splits the ids into chunks of 20; the last chunk holds the remainder.
            val item: List<List<Any?>> =
                if (productIds.isNotEmpty()) {
                    // For 45 ids, fullChunkCount is 2, giving ranges 0..19 and 20..39; tailStart
                    // is 40, so a third chunk of 5 is added. For exactly 40 ids, no tail is added.
                    val fullChunkCount = productIds.size / 20
                    val chunks = (0 until fullChunkCount)
                        .map { chunkIndex -> chunkIndex * 20 until (chunkIndex + 1) * 20 }
                        .map { range -> productIds.slice(range) }
                        .toMutableList()
                    val tailStart = 20 * fullChunkCount
                    if (tailStart < productIds.size) {
                        chunks.add(productIds.slice(tailStart until productIds.size))
                    }
                    chunks
                } else emptyList()
            Pair(
                first = item,
                second = clubId
            )
        }

        21 -> {
            arg as Long
            // The Long argument is ignored, and the failure always carries the localized
            // not-logged-in message.
            CodedFailure(message = string(R.string.android_error_not_logged))
        }

        22 -> ContractEntry(arg as List<*>)

        // Emits the whole list as one item and then completes.
        23 -> Observable2.just(arg as List<*>)

        24 -> {
            arg as DiscountedProductPriceParams
            // Yields the constant 1 whatever the parameters contain.
            1
        }

        25 -> {
            // Yields the constant -1 for any request result.
            arg as RequestResult
            -1
        }

        26 -> {
            arg as AppEvent.System.Lifecycle
            1
        }

        // True only for the value 1, and the else branch applies the same test for any index not
        // listed.
        27 -> (arg as Int) == 1

        28 -> {
            arg as AppEvent.System.Lifecycle
            1
        }

        else -> (arg as Int) == 1
    }

    // Resolves a string resource against the current activity, or the application when there is none.
    private fun string(resId: Int): String {
        // The injector is initialized before provideApplication is read, which the fallback
        // context needs when no activity is current.
        AppInjector.ensureInitialized()
        // The resource takes no format arguments, so an empty array and a size of 0 are passed.
        val args = arrayOf<Any>()
        val context: ContextWrapper = ActivityHolder.currentActivity ?: AppInjector.provideApplication.application
        return StringResources.getString(args, args.size, context, resId)
    }
}
