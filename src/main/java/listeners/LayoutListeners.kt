/*
 * A global layout listener that, after each layout, checks whether the class description is cut
 * short and shows or hides its read-more control; any kind other than 3 throws.
 */
package listeners

import android.view.View
import android.view.ViewTreeObserver
import app.binding.DetailsBinding

/**
 * Layout listeners, one a kind: 3 offers the class details' read-more control once the description
 * is laid out longer than its line limit (not while the whole description is shown).
 */
class LayoutListeners(val kind: Int, val captured: Any?) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            3 -> {
                val binding = captured as DetailsBinding
                val text = binding.quanoVioAboutText
                // While the collapse control is visible the whole text is shown, so the read-more
                // control is left as it is.
                if (binding.quanoVioCollapseText.visibility != View.VISIBLE) {
                    // Read-more shows only when lineCount is greater than maxLines, so equal
                    // counts hide it.
                    binding.quanoVioReadMoreText.visibility = if (text.lineCount > text.maxLines) View.VISIBLE else View.GONE
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
