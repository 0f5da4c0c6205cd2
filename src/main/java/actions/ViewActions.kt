/*
 * Turns a tap into its effect by kind. Kind 20 ignores its input and returns the
 * ClassesLoadedEvent object. Kind 21 expands the captured details binding's about text and swaps
 * the read-more control for collapse.
 */
package actions

import android.view.View
import app.binding.DetailsBinding
import app.classes3.ClassesLoadedEvent

/**
 * The class details screen's view actions, one a kind: 20 turns the box's sign-up tap into the
 * screen's sign-up event (the model checks for an overlapping personal training before it starts
 * the booking), 21 shows the whole description on the read-more tap.
 */
class ViewActions(val kind: Int, val captured: Any?) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        20 -> ClassesLoadedEvent
        21 -> {
            // Kind 21 needs a DetailsBinding in captured, and any other value throws
            // ClassCastException.
            val binding = captured as DetailsBinding
            // Int.MAX_VALUE lifts the line limit, so the text shows in full whatever its length.
            binding.quanoVioAboutText.maxLines = Int.MAX_VALUE
            binding.quanoVioReadMoreText.visibility = View.GONE
            binding.quanoVioCollapseText.visibility = View.VISIBLE
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
