/*
 * Draws the layout and its children in greyscale while disabled is true. It does this by routing
 * drawing through an offscreen layer whose paint carries a colour matrix filter.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintLayoutWithDisableSupport(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {


    var disabled = false
        set(value) {
            field = value
            requestLayout()
        }

    private val disabledPaint: Paint = Paint().apply {
        // Greyscale filter built from luminance weights
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
            // Each of R, G and B becomes 0.299R + 0.587G + 0.114B while alpha is kept, so pure red
            // (255,0,0) turns to a grey of about 76.
            this.set(floatArrayOf(0.299f, 0.587f, 0.114f, 0f, 0f, 0.299f, 0.587f, 0.114f, 0f, 0f, 0.299f, 0.587f, 0.114f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With null bounds the layer covers the whole canvas, and restore then composites it back
        // through the filter in disabledPaint.
        if (disabled) canvas.saveLayer(null, disabledPaint)
        super.dispatchDraw(canvas)
        if (disabled) canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        if (disabled) canvas.saveLayer(null, disabledPaint)
        super.draw(canvas)
        if (disabled) canvas.restore()
    }
}
