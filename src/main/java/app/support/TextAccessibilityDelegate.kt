package app.support

import android.view.View
import app.model.AppProviders

class TextAccessibilityDelegate(
    private val labelResId: Int,
    private val description: String
) : t1.b_2() {
    override fun d(host: View, info: u1.d_2) {
        a.onInitializeAccessibilityNodeInfo(host, info.a)
        AppProviders.ensureInitialized()
        val context = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
        // The label comes from Android resources rather than Translator, and the description is
        // used as given.
        val label = context.getString(labelResId, *emptyArray<Any>())
        // 16 is the click action id
        info.b(u1.c_2(16, label))
        info.j(description)
    }
}
