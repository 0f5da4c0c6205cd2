package app.support

import android.view.View
import app.model.AppProviders

class ResourceAccessibilityDelegate(
    private val labelResId: Int,
    private val hintResId: Int,
) : t1.b_2() {
    /**
     * Starts from the default node info, then sets the click action label and the hint. Both texts
     * are translated.
     */
    override fun d(host: View, info: u1.d_2) {
        a.onInitializeAccessibilityNodeInfo(host, info.a)
        AppProviders.ensureInitialized()
        val label = Translator.getFormattedString(labelResId, null)
        // 16 is the click action id
        info.b(u1.c_2(16, label))
        AppProviders.ensureInitialized()
        info.j(Translator.getFormattedString(hintResId, null))
    }
}
