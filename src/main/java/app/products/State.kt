/*
 * Immutable screen state the view renders; bought rows may mix any ListItem kinds, and the
 * selected club may be null.
 */
package app.products

import com.talsatro.perfectgym.data.CatalogItem
import com.talsatro.perfectgym.data.ClubItem

data class State(val selectedClubItem: ClubItem?,
                 val category: CatalogItem.Category,
                 val boughtItems: List<ListItem>,
                 val isBusy: Boolean,
                 val screenTitle: String,
                 val areTabsVisible: Boolean,
                 val isClubSelectorActive: Boolean,
                 val isTopCategory: Boolean)
