/*
 * Draws a circular progress ring: a full edge circle with a progress arc on top of it, starting at
 * twelve o'clock and sweeping clockwise. Colours, widths and percent come from XML attributes in
 * init. Each colour and width setter rebuilds its Paint, and every setter calls invalidate so that
 * onDraw repaints. Only percent and the progress colour and width can be set from outside.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.StyleableIds
import ui.withStyledAttrArray
import kotlin.math.max

class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var percent: Int = 0
        set(percent) {
            field = percent
            invalidate()
        }

    /**
     * Holds a colour resource id, not a colour value; createPaint resolves it with
     * context.getColor.
     */
    var progressColorRes: Int = R.color.colorSecondaryAccent
        set(progressColorRes) {
            field = progressColorRes
            progressPaint = createPaint(progressColorRes, progressWidth)
            invalidate()
        }

    var progressWidth: Float = 10.0f
        set(progressWidth) {
            field = progressWidth
            progressPaint = createPaint(progressColorRes, progressWidth)
            invalidate()
        }

    var edgeColorRes: Int = R.color.colorRegular
        private set(edgeColorRes) {
            field = edgeColorRes
            edgePaint = createPaint(edgeColorRes, edgeWidth)
            invalidate()
        }

    var edgeWidth: Float = 8.0f
        private set(edgeWidth) {
            field = edgeWidth
            edgePaint = createPaint(edgeColorRes, edgeWidth)
            invalidate()
        }

    private lateinit var progressPaint: Paint
    private lateinit var edgePaint: Paint

    /**
     * The attribute block goes through the setters, which replace the lateinit paints. The
     * property defaults above are already set by then, so each rebuilt paint has a valid colour
     * and width.
     */
    init {
        withStyledAttrArray(this, attrs, R.styleable.ProgressView) {
            // Indices into StyleableIds.progressAttrs
            percent = it.getInt(3, 0)
            edgeColorRes = it.getResourceId(0, R.color.colorRegular)
            edgeWidth = it.getDimension(1, 8.0f)
            progressColorRes = it.getResourceId(2, R.color.colorSecondaryAccent)
            progressWidth = it.getDimension(4, 10.0f)
        }
        // Building both paints here from the final colour and width values ensures they are set
        // before the first onDraw.
        progressPaint = createPaint(progressColorRes, progressWidth)
        edgePaint = createPaint(edgeColorRes, edgeWidth)
    }

    fun createPaint(color: Int, strokeWidth: Float): Paint {
        return Paint().apply {
            setColor(context.getColor(color))
            isAntiAlias = true
            style = Paint.Style.STROKE
            setStrokeWidth(strokeWidth)
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Insetting by half the thicker stroke keeps both strokes inside the view. With widths 10
        // and 8 on a 100 by 100 view, the oval runs from 5 to 95. The top edge reuses left.
        val maxStroke = max(progressWidth, edgeWidth) / 2.0f
        val left = maxStroke + 0.0f
        val right = (width.toFloat()) - maxStroke
        val bottom = (height.toFloat()) - maxStroke
        val startAngle = 270f
        // Canvas angles run clockwise from three o'clock, so 270 is twelve o'clock, and 25 percent
        // sweeps 90 degrees to three o'clock.
        val sweepAngle = percent * 3.6f

        canvas.drawArc(left, left, right, bottom, 0.0f, 360.0f, false, edgePaint)
        canvas.drawArc(left, left, right, bottom, startAngle, sweepAngle, false, progressPaint)
    }
}
