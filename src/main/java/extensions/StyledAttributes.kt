package extensions

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import ui.withStyledAttrArray as readStyledAttributes

/**
 * Reads this view's styled attributes of one styleable group and recycles them afterwards.
 */
fun View.withStyledAttrArray(attrs: AttributeSet?, styleable: IntArray, read: (TypedArray) -> Unit) =
    readStyledAttributes(this, attrs, styleable, read)
