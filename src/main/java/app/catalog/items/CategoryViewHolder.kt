/*
 * Shows one catalog category row: its name, plus a pluralized count of the products in that
 * category and in every category nested beneath it. The constructor resolves the row's views once
 * and turns taps on the whole row into CategoryClickData for adapter.items. bind records the
 * category's id so those taps carry it. Until the first bind the id is -1 and taps are dropped.
 */
package app.catalog.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsatro.perfectgym.data.CatalogItem
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.TwoTextBinding
import e7.AvailableProductsAdapter
import java.util.ArrayDeque
import app.trainer3.ViewFinder
import app.trainer3.throttledClicks
import app.support.CatalogFilters
import app.support.subscribeWith
import app.model.AppProviders

class CategoryViewHolder(
    adapter: AvailableProductsAdapter,
    parent:  View) : BaseViewHolder<CatalogItem>(parent) {

    private val binding: TwoTextBinding
    private var categoryId: Long = -1

    init {
        binding = bindViews(parent)

        // The whole row is the tap target, and categoryId is read when a tap arrives, so each tap
        // carries the id from the most recent bind.
        parent
            .throttledClicks()
            .filter { categoryId != -1L }
            .map { CategoryClickData(categoryId) }
            .subscribeWith(adapter.items)
    }

    // Looks up the item's views; a missing one fails with its resource name.
    private fun bindViews(view: View): TwoTextBinding {
        // missingId is moved forward before each lookup, so a failure names the first absent view;
        // the arrow only has to exist and is not kept in the binding.
        var missingId = R.id.arrow
        if ((ViewFinder.findChildView(view, R.id.arrow) as ImageView?) != null) {
            missingId = R.id.categoryDescription
            val description = ViewFinder.findChildView(view, R.id.categoryDescription) as TextView?
            if (description != null) {
                missingId = R.id.categoryName
                val name = ViewFinder.findChildView(view, R.id.categoryName) as TextView?
                if (name != null) {
                    return TwoTextBinding(view as ConstraintLayout, description, name)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(item: CatalogItem) {

        // An item that is not a Category fails here with ClassCastException.
        val category = item as CatalogItem.Category

        categoryId = category.id

        binding.secondText.text = category.name

        // Walks the category tree depth-first, using the deque as a stack through addFirst and
        // removeFirst, and adds up the filterProducts sizes of each visited category, the root
        // included. Example: a root with 2 products whose subcategory has 3, and that
        // subcategory's own child has 1, gives 6.
        fun recursiveCategoryProductCount(cat: CatalogItem.Category): Int {
            val categoriesToResolve = ArrayDeque<CatalogItem.Category>()
            categoriesToResolve.addFirst(cat)

            var count = 0;

            while (categoriesToResolve.isNotEmpty()) {
                val c = categoriesToResolve.removeFirst()

                for (nestedCategory in CatalogFilters.filterCategories(c)) {
                    categoriesToResolve.addFirst(nestedCategory)
                }

                val categoryProductCount = CatalogFilters.filterProducts(c).size
                count += categoryProductCount
            }

            return count
        }

        val productsInCategory = recursiveCategoryProductCount(category)
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        binding.firstText.text = AppProviders
            .provideTranslator()
            .getQuantityString(
                R.plurals.android_products_available_products_in_category,
                productsInCategory,
                productsInCategory
            )

    }
}
