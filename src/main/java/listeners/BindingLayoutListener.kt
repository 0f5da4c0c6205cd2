/*
 * Runs once: the first layout after registration scrolls the member card back to its top, and then
 * the listener unregisters itself.
 */
package listeners

import android.view.ViewTreeObserver
import bindings.MemberCardHolder

/**
 * Layout listener of a bound screen (kind 2: the member card): once the new state is laid out, the
 * card scrolls back to its top and the listener removes itself.
 */
class BindingLayoutListener(private val kind: Int, private val binding: MemberCardHolder) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first keeps later layout passes from scrolling the card back to the top
        // again.
        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.scrollView.scrollTo(0, 0)
    }
}
