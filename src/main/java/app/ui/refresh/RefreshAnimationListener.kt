/*
 * Serves as the animation listener for either a `SwipeRefreshLayout` or an `AlertView`, with
 * `mode` selecting which one and each callback casting `view` to match. Any mode other than the
 * two constants is treated as the `AlertView` case. There, the start callback detaches the alert
 * background's click listener and makes it non-clickable. The end callback hides the alert and
 * posts an `AlertViewTask` 100 ms later. The swipe modes act only when the animation ends, either
 * updating the layout or starting a 150 ms follow-up animation.
 */
package app.ui.refresh

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ag.b_2
import app.alert.AlertView
import app.alert.AlertViewTask
import com.perfectgym.perfectgymgo2.oktopus.R
import qg.j_2
import app.ui.refresh.f_2

/**
 * `mode` must agree with the type of `view`, or the cast in the callbacks throws
 * `ClassCastException`.
 */
class RefreshAnimationListener(val view: ViewGroup, val mode: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        when (mode) {
            MODE_SWIPE_REFRESH_LAYOUT -> {
                // do nothing
            }
            MODE_SWIPE_REFRESH_LAYOUT_BEFORE -> {
                // do nothing
            }
            else -> {
                // The background lookup may return null, in which case the safe calls skip both
                // steps.
                val alertView = view as AlertView
                (alertView.findCachedViewById(R.id.llAlertBackground) as LinearLayout?)?.setOnClickListener(null)
                (alertView.findCachedViewById(R.id.llAlertBackground) as LinearLayout?)?.isClickable = false
            }
        }
    }

    /**
     * Repeats need no handling in any mode.
     */
    override fun onAnimationRepeat(animation: Animation?) {
        when (mode) {
            MODE_SWIPE_REFRESH_LAYOUT -> {
                // do nothing
            }
            MODE_SWIPE_REFRESH_LAYOUT_BEFORE -> {
                // do nothing
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (mode) {
            MODE_SWIPE_REFRESH_LAYOUT -> {
                val r = view as SwipeRefreshLayout
                if (r.c0) {
                    r.y0.alpha = 255
                    r.y0.start()
                    if (r.D0) {
                        val onAnimationEndListener = r.b0
                        if (onAnimationEndListener != null && !(onAnimationEndListener as b_2).X.get()) {
                            (onAnimationEndListener.a0 as j_2<Unit>).onNext(Unit)
                        }
                    }
                    r.m0 = r.s0.top
                } else {
                    r.g()
                }
            }
            MODE_SWIPE_REFRESH_LAYOUT_BEFORE -> {
                val r = view as SwipeRefreshLayout
                // The duration is set before `startAnimation`, so the follow-up runs for 150 ms.
                // `clearAnimation` first drops whatever was running on the same child.
                r.A0 = f_2(r, 1)
                r.A0.duration = 150L
                r.s0.a0 = null
                r.s0.clearAnimation()
                r.s0.startAnimation(r.A0)
            }
            else -> {
                val alertView = view as AlertView
                alertView.clearAnimation()
                // `GONE` frees the alert's space. The task is posted with 0 so it runs after a 100
                // ms delay rather than inside this callback.
                alertView.visibility = View.GONE
                alertView.postDelayed(AlertViewTask(alertView, 0), 100)
            }
        }
    }

    private fun showAnimation(animation: Animation?) {
    }

    private fun hideAnimation(animation: Animation?) {
    }

    private fun resetAnimation(animation: Animation?) {
    }

    private fun finishAnimation(animation: Animation?) {
    }

    companion object {

        /**
         * Only these two values select swipe-refresh behaviour; every other value means
         * `AlertView`.
         */
        const val MODE_SWIPE_REFRESH_LAYOUT = 0
        const val MODE_SWIPE_REFRESH_LAYOUT_BEFORE = 1
    }
}
