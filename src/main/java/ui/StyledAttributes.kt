package ui

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * Reads the view's styled attributes of the given group and hands them to block, then recycles
 * them.
 */
fun withStyledAttrArray(view: View, attrs: AttributeSet?, styleable: IntArray, block: TypedArray.(TypedArray) -> Unit) {
    val array = view.context.obtainStyledAttributes(attrs, styleable)
    try {
        array.block(array)
    } finally {
        array.recycle()
    }
}
