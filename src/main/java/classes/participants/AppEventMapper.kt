/*
 * Acts as one function object whose branch is fixed by id. Each branch casts its input to the type
 * it expects, then returns a mapped value: an AppEvent.User event, a flag, a deque or a
 * ValueHolder. The fallback branch turns a tab title back into a ProductsTab. If the input has the
 * wrong type for the chosen id, the cast throws ClassCastException.
 */
package classes.participants

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.DbClub
import com.talsatro.perfectgym.profile.products.Products
import com.perfectgym.perfectgymgo2.oktopus.R
import app.products.BuyProductEvent
import app.products.ChangeQuery
import app.products.QuasaRelEvent
import app.products.DismissPayment
import app.products.PaymentEvent
import app.products.RedirectFromPaymentEvent
import app.products.RefreshProductsEvent
import app.products.RetryPayment
import app.products.SearchQueryEvent
import app.products.SelectTab
import app.refresh.ProductsRefreshTarget
import app.functions2.TrainingsRefreshTarget
import app.support.FilterScreen
import app.support.ValueHolder
import app.support.appString
import app.support.toTabTitle
import java.util.Deque

class AppEventMapper(val id: Int) : (Any?) -> Any? {

    /**
     * Any id not listed, including negatives and values above 28, falls into the tab-title branch
     * at the end.
     */
    override fun invoke(o: Any?): Any? = when (id) {
        0 -> AppEvent.User.Classes.ShowInstagramProfile((o as ShowInstagramProfile).url)
        1 -> {
            // The input is only checked to be Unit and is then ignored, so the result is always
            // Refresh.
            o as Unit
            Refresh
        }
        2 -> ShowInstagramProfile((o as InstagramLinkClicked).link)
        // True only for the value 6; for example, 5 gives false.
        3 -> (o as Int) == 6
        4 -> {
            o as Int
            Unit
        }
        5 -> {
            o as Throwable
            Unit
        }
        6 -> {
            val club = o as DbClub
            // Only the club's id and name are carried over; the other three fields are always
            // false, an empty string and null.
            ClubItem(club.id, club.name, false, "", null)
        }
        7 -> (o as SelectTab).value
        8 -> (o as Products.ProductsTab) == Products.ProductsTab.AVAILABLE
        9 -> o as Boolean
        // True for two or more entries, so a deque with exactly one entry gives false here and
        // true in branch 22.
        10 -> (o as Deque<*>).size > 1
        11 -> !(o as Boolean)
        12 -> {
            o as RedirectFromPaymentEvent
            AppEvent.User.Products.RedirectFromPayment
        }
        13 -> !(o as Boolean)
        14 -> {
            o as QuasaRelEvent
            AppEvent.User.ChooseScreen(Screen.CLUB_FILTER)
        }
        15 -> {
            o as Boolean
            AppEvent.User.ChooseScreen(FilterScreen)
        }
        16 -> o as Boolean
        // poll removes the head in place and apply returns the same deque; on an empty deque
        // nothing is removed.
        17 -> (o as Deque<*>).apply { poll() }
        18 -> (o as ChangeQuery).value
        19 -> {
            val (entry, deque) = o as Pair<Long, Deque<Long>>
            // push adds the entry at the head, so branch 17's poll removes this newest entry
            // first.
            deque.push(entry)
            deque
        }
        20 -> ValueHolder(o as Long)
        21 -> {
            o as String
            // Any String input clears the holder.
            ValueHolder(null)
        }
        22 -> (o as Deque<*>).size == 1
        23 -> AppEvent.User.Products.DismissPayment((o as DismissPayment).value)
        24 -> {
            o as RefreshProductsEvent
            qg.g_2.x(
                    AppEvent.User.Refresh(ProductsRefreshTarget),
                    AppEvent.User.Refresh(TrainingsRefreshTarget)
            )
        }
        25 -> AppEvent.User.Products.BuyProduct((o as BuyProductEvent).value)
        26 -> {
            val retry = o as RetryPayment
            AppEvent.User.Products.RetryPayment(retry.first, retry.second)
        }
        27 -> (o as SearchQueryEvent).value
        28 -> {
            o as PaymentEvent
            ""
        }
        else -> {
            val title = o as String
            // Only the localized available-tab title maps to AVAILABLE; every other string, even
            // one matching neither tab, maps to BOUGHT.
            if (title == appString(R.string.android_products_available).toTabTitle()) {
                Products.ProductsTab.AVAILABLE
            } else {
                Products.ProductsTab.BOUGHT
            }
        }
    }
}
