package ui

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import app.trainer3.withStyledAttributes

/**
 * Reads the view's styled attributes of one styleable group and recycles them afterwards.
 */
fun withStyledAttrArray(view: View, attrs: AttributeSet?, styleable: IntArray, read: (TypedArray) -> Unit) =
    view.withStyledAttributes(attrs, styleable) { read(it) }
