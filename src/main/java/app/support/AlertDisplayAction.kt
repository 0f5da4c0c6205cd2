/*
 * Shows a ShowAlert as an overlay on the activity's window, or shows a toast for a failure. In
 * mode 1 it first fades out each attached AlertView among the decor view's children and hands each
 * one to an AlertRemover. It then builds a new AlertView into an AlertBuilder and fills in its
 * text, style, background, icon, title and an optional button. Finally it posts an AlertTask to
 * the main looper. The decor view travels to that final step through the static
 * AlertBuilder.decorViewRef, and the post happens only while that reference still resolves to a
 * view.
 */
package app.support

import alerting.AlertBuilder
import alerts.AlertRemover
import alerts.AlertView
import alerts.SwipeTouchListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import app.mapping.ShowAlert
import com.google.android.material.datepicker.ClickListenerFactory
import com.perfectgym.perfectgymgo2.oktopus.R
import gestures.DismissCallback
import tasks.AlertTask
import androidx.appcompat.view.ContextThemeWrapper as ThemedContext
import androidx.core.view.ViewCompat as ViewAnimations
import java.lang.ref.WeakReference

/**
 * Callbacks for [AlertCommandHandler.handle]
 * mode 0: Side-effect: show error toast
 * mode 1: Side-effect: dismiss existing alerts, build and show new alert overlay
 */
class AlertDisplayAction(@JvmField val activity: Activity, @JvmField val mode: Int) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                // In mode 0 the input must be a Throwable. One without a message produces no
                // toast.
                val throwable = input as Throwable
                throwable.message?.let {
                    Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // In every mode other than 0 the input must be a ShowAlert, or the cast throws.
                val command = input as ShowAlert
                val builder = AlertBuilder(2, false)
                val window = activity.window
                if (window != null) {
                    val decorView = window.decorView as? ViewGroup
                    if (decorView != null) {
                        IntRange(0, decorView.childCount).forEach {
                            val child = decorView.getChildAt(it) as? AlertView
                            // Only children that are AlertViews and still attached to a window
                            // (non-null window token) are faded.
                            if (child != null && child.windowToken != null) {
                                val animator = ViewAnimations.animate(child)
                                animator.alpha(0.0f)
                                val remover = AlertRemover(child, 2)
                                // The remover runs as the end action, so an old alert reaches zero
                                // alpha before it is handed to AlertRemover.
                                animator.withEndAction(remover)
                            }
                        }
                    }
                }
                val window2 = activity.window
                // Without a window no AlertView is built, and every setter in the block below is
                // skipped.
                builder.alert =
                    if (window2 != null) {
                        val content = window2.decorView as ViewGroup
                        // The decor view is held weakly in a static field, so that field alone
                        // does not keep the activity's views reachable. The post at the end reads
                        // it back.
                        AlertBuilder.decorViewRef = WeakReference(content)
                        val view = window2.decorView
                        val context = view.context
                        AlertView(context)
                    } else null
                command.run {
                    builder.alert?.let { alertView ->
                        alertView.setText(text)
                        alertView.setTextAppearance(R.style.AlertText)
                        alertView.setAlertBackgroundResource(background)
                        val layout = alertView.findView(R.id.llAlertBackground) as LinearLayout
                        // Touches on the background layout go to a SwipeTouchListener built from
                        // that layout and a DismissCallback for this alert.
                        layout.setOnTouchListener(SwipeTouchListener(layout, DismissCallback(7, alertView)))
                        alertView.setDuration(600000L)
                        // A null icon leaves the icon unset. Otherwise the value is converted with
                        // toInt first.
                        icon?.let { icon -> alertView.setIcon(icon.toInt()) }
                        val color = activity.getColor(android.R.color.white)
                        // The icon is tinted with the platform white color.
                        alertView.setIconColorFilter(color)
                        title?.let { title ->
                            alertView.setTitle(title.title)
                            alertView.setTitleAppearance(title.titleAppearance)
                        }
                        button?.let { buttonData ->
                            val ctx = alertView.context
                            // The button's appearance style is used twice: as the theme of the
                            // wrapping context and as the style passed to the Button constructor.
                            val contextBased = ThemedContext(ctx, buttonData.buttonAppearance)
                            val newButton = Button(contextBased, null, buttonData.buttonAppearance)
                            newButton.text = buttonData.text
                            newButton.setOnClickListener(ClickListenerFactory(3, buttonData.onClick))
                            alertView.buttons.add(newButton)
                            (alertView.findView(R.id.llAlertBackground) as LinearLayout?)?.let { ll ->
                                val padding = ll.paddingBottom / 2
                                // Adding a button halves the background's bottom padding with
                                // integer division. For example, 32 px becomes 16, and 15 px
                                // becomes 7.
                                ll.setPadding(ll.paddingLeft, ll.paddingTop, ll.paddingRight, padding)
                            }
                        }
                        alertView.setDuration(100000L)
                    }
                    (AlertBuilder.decorViewRef?.get() as ViewGroup?)?.let { container ->
                        Handler(Looper.getMainLooper()).post(
                            AlertTask(11, container, builder)
                        )
                    }
                }
            }
        }
        // The result is always Unit, which is what the (Any?) -> Any signature requires.
        return Unit
    }
}
