/*
 * A notifications button with a counter badge. Init inflates its layout directly into this
 * FrameLayout, looks up the counter TextView, and makes the whole frame clickable, focusable and
 * an accessibility element. Each BadgeState passed to accept or updateCounter sets the badge's
 * visibility and text, and the content description read out for the button.
 */
package com.talsatro.perfectgym.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import buttons.ClubItemBinding
import com.perfectgym.perfectgymgo2.oktopus.R
import app.model.AppProviders as AppInjector
import components.Callback
import app.calendar.BadgeState
import support.AppContextHolder

class NotificationsButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet, 0), Callback<BadgeState?> {

    private val binding: ClubItemBinding

    init {
        // Attaching to this makes the layout's views children of the frame, which is why the
        // lookup below searches this.
        LayoutInflater.from(context).inflate(R.layout.notifications_button, this)

        val badge = ViewBindings.findChildViewById<TextView>(this, R.id.newNotificationsCounter)
        if (badge == null) {
            val name = resources.getResourceName(R.id.newNotificationsCounter)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = ClubItemBinding(this, badge)

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun accept(state: BadgeState?) {
        updateCounter(state)
    }

    fun updateCounter(badgeState: BadgeState?) {
        // A null state counts as zero, which hides the badge and selects the no-new-notifications
        // description.
        val newNotificationsCount = badgeState?.notificationsCount ?: 0
        binding.newNotificationsCounter.visibility =
            if (newNotificationsCount > 0) VISIBLE else GONE
        // Texts are resolved with the application context
        binding.newNotificationsCounter.text = if (newNotificationsCount <= 99) {
            // Counts up to 99, including zero, use the plain integer template. Larger counts use
            // the too-large template filled with 99, so 150 displays the same as 100.
            AppInjector.ensureInitialized()
            val appContext = AppContextHolder.context ?: AppInjector.provideApplication.application
            appContext.getString(R.string.android_integer_template, newNotificationsCount)
        } else {
            AppInjector.ensureInitialized()
            val appContext = AppContextHolder.context ?: AppInjector.provideApplication.application
            appContext.getString(R.string.android_too_large_integer_template, 99)
        }

        binding.root.contentDescription = if (newNotificationsCount > 0) {
            AppInjector.ensureInitialized()
            val appContext = AppContextHolder.context ?: AppInjector.provideApplication.application
            // The count serves as both the plural quantity and the format argument, so 3 picks the
            // plural form for 3 and inserts 3 into it.
            appContext.resources.getQuantityString(
                R.plurals.android_home_notifications_counter_description_new_notifications,
                newNotificationsCount,
                *arrayOf(newNotificationsCount)
            )
        } else {
            AppInjector.ensureInitialized()
            val appContext = AppContextHolder.context ?: AppInjector.provideApplication.application
            appContext.getString(
                R.string.android_home_notifications_counter_description_no_new_notifications,
                *arrayOf<Any>()
            )
        }
    }
}
