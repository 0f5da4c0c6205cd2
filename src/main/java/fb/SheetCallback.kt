/*
 * Bridges a bottom sheet's state changes to a screen's event stream.
 */
package fb

import android.view.View
import app.model.StateEventHub
import com.google.android.material.bottomsheet.BottomSheetBehavior
import family.FamilyMemberInfoAction
import io.reactivex.functions.Consumer

/**
 * A bottom sheet's callback for a screen; kind 1 (the check-in QR screen's family member sheet, the
 * only one the app makes): a sheet swiped away tells the screen's model, as its close button does.
 */
class SheetCallback(private val screen: StateEventHub, private val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Only STATE_HIDDEN counts, and only for kind 1; other states and other kinds do nothing.
        // eventS is cast to Consumer<Any> so the marker object can be pushed whatever the stream's
        // declared element type is.
        if (kind == 1 && newState == BottomSheetBehavior.STATE_HIDDEN) @Suppress("UNCHECKED_CAST") (screen.eventS as Consumer<Any>).accept(FamilyMemberInfoAction)
    }

    /**
     * Slide progress is not used; only state changes matter.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
