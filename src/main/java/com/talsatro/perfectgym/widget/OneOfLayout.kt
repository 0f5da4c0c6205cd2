/*
 * Shows the children whose tag string equals selected and hides all the others, then pushes the
 * tag to selectedTabS. A null tag hides every child and is sent as an empty string. Reading
 * selected returns the first visible child's tag.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import events.StateRelay

class OneOfLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val selectedTabS = StateRelay<String>()

    var selected: String?
        get() = children.find { it.visibility == View.VISIBLE }?.tag?.toString()
        set(tag) {
            for (child in children) {
                child.visibility =
                    if (child.tag != null && child.tag.toString() == tag) View.VISIBLE else View.GONE
            }
            selectedTabS.accept(tag.orEmpty())
        }
}
