/*
 * Stores the owner as the view's tag under the saved-state registry owner id; passing null clears
 * it.
 */
package app.quanovio

import android.view.View
import app.savedstate.SavedStateRegistryOwner
import com.perfectgym.perfectgymgo2.oktopus.R

fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
