package shared

import android.view.View
import androidx.annotation.IdRes

/** The descendant of this view with the id, or null. */
fun <T : View?> View.findView(@IdRes id: Int): T = findViewById<View>(id) as T
