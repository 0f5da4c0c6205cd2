package app.support

import android.view.View
import android.view.ViewGroup
import app.adapter.TypeAdapter

/**
 * An adapter for a list that maps the item at a given position to a view type using [typeResolver].
 * The view type is also the layout that is inflated for the item's view holder.
 */
class ViewTypeAdapter(
    val typeResolver: (value: Int) -> Pair<Int, (View) -> ViewHolder>,
    list: List<*>,
) : TypeAdapter(list) {

    /**
     * Filled lazily by getNewType, so a view type must be resolved before its holder is requested.
     */
    val factories = HashMap<Int, (parent: ViewGroup) -> ViewHolder>()

    override fun getNewType(value: Int): Int {
        val (viewType, viewHolderProvider) = typeResolver(value)
        return viewType.also { factories[viewType] = LayoutViewFactory(viewHolderProvider, viewType) }
    }

    /**
     * Throws if viewType was never returned by getNewType, since no factory was registered for it.
     */
    override fun getViewHolderProvider(parent: ViewGroup, viewType: Int): ViewHolder = factories[viewType]!!(parent)

}
