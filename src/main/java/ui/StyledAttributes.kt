/*
 * Scopes a TypedArray to one block.
 */
package ui

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/** Reads the view's styled attributes of the given set and recycles the array afterwards. */
inline fun withStyledAttrArray(view: View, attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) {
    val array = view.context.obtainStyledAttributes(attrs, styleable)
    try {
        block(array)
    } finally {
        // Runs in finally, so the array is recycled even when block throws or, being inlined,
        // returns from the caller.
        array.recycle()
    }
}
