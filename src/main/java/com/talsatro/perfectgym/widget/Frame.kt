/*
 * Frame layout that draws a stroke along any chosen subset of its four edges. The colour and width
 * setters copy their value into borderPaint and call invalidate, and so do the edge toggles, so
 * onDraw repaints. onDraw runs before the children are dispatched, so children paint over the
 * border.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import app.model.StyleableIds
import extensions.withStyledAttributesDefaults
import booking.BookingRequest

class Frame(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    private val borderPaint: Paint = Paint()
    var borderColor: Int = Color.BLACK
        set(value) {
            field = value
            borderPaint.color = value
            invalidate()
        }
    var borderWidth: Float = 1f
        set(value) {
            field = value
            borderPaint.strokeWidth = value
            invalidate()
        }
    var borderTop: Boolean = true
        set(value) {
            field = value
            invalidate()
        }
    var borderBottom: Boolean = true
        set(value) {
            field = value
            invalidate()
        }
    var borderLeft: Boolean = true
        set(value) {
            field = value
            invalidate()
        }
    var borderRight: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        withStyledAttributesDefaults(DEFAULT_STYLE, 8, attributeSet, this, BookingRequest(3), StyleableIds.toolbarAttrs)
        // FrameLayout skips onDraw by default, so without this call the border is never drawn.
        setWillNotDraw(false)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.strokeCap = Paint.Cap.ROUND
        // Copies the current width and colour into the paint, so the paint matches whatever the
        // properties hold after attribute loading.
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor
    }

    override fun onDraw(canvas: Canvas) {
        // A stroke is centred on its line, so each edge is inset by half the width to keep the
        // whole stroke inside the view. For example, a width of 4 on a view 100 px wide puts the
        // right edge at x = 98.
        val offset = borderWidth / 2
        val right = width - offset
        val bottom = height - offset
        if (borderTop) canvas.drawLine(0f + offset, offset, right, offset, borderPaint)
        if (borderBottom) canvas.drawLine(0f + offset, bottom, right, bottom, borderPaint)
        if (borderLeft) canvas.drawLine(offset, offset, offset, bottom, borderPaint)
        if (borderRight) canvas.drawLine(right, offset, right, bottom, borderPaint)
        super.onDraw(canvas)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
