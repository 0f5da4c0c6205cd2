// Stand-in for the Alerter library's alert overlay (com.tapadoo's Alerter is served by no registry
// here): the members that app/support/AlertDisplayAction calls, doing the same work in plain views.
// An alert is a coloured bar with an optional icon, title, text and buttons, added on top of the
// window's decor view; it hides itself after its duration or when swiped sideways.
package alerts

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R

class AlertView(context: Context) : FrameLayout(context) {
    private val background = LinearLayout(context).apply {
        id = R.id.llAlertBackground
        orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad * 2, pad, pad)
    }
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val title = TextView(context).apply { visibility = View.GONE }
    private val text = TextView(context).apply { visibility = View.GONE }
    private val buttonRow = LinearLayout(context)

    /** Buttons added here are shown under the text when the alert is attached. */
    val buttons = ArrayList<Button>()
    private var duration = 3000L

    init {
        listOf(icon, title, text, buttonRow).forEach(background::addView)
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun findView(id: Int): View? = findViewById(id)

    fun setText(value: CharSequence?) {
        text.text = value
        text.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTextAppearance(style: Int) = text.setTextAppearance(style)

    fun setTitle(value: CharSequence?) {
        title.text = value
        title.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleAppearance(style: Int) = title.setTextAppearance(style)

    fun setAlertBackgroundResource(colorOrDrawable: Int) = background.setBackgroundResource(colorOrDrawable)

    fun setIcon(drawable: Int) {
        icon.setImageResource(drawable)
        icon.visibility = View.VISIBLE
    }

    fun setIconColorFilter(color: Int) = icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

    fun setDuration(millis: Long) {
        duration = millis
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        buttons.filter { it.parent == null }.forEach(buttonRow::addView)
        // The alert is just taken off the window when its duration runs out, whereas Alerter plays
        // an exit animation before removing its alert.
        postDelayed(AlertRemover(this, 0), duration)
    }
}

/** Takes the view off its parent (the end of a fade-out, a timeout, a swipe). */
class AlertRemover(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}

/** Swiping the alert sideways by more than a third of its width dismisses it. */
class SwipeTouchListener(private val view: View, private val callback: gestures.DismissCallback) : View.OnTouchListener {
    private var downX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_UP -> if (Math.abs(event.rawX - downX) > view.width / 3f) {
                callback.onDismiss(view)
                return true
            }
        }
        return false
    }
}
