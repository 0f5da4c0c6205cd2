package app.calendar

import android.view.View

/**
 * What a fullscreen dialog shows: a title, an optional view in the middle, a description and the
 * texts of its two buttons (a missing text hides its view).
 */
data class TrackingSelection(
    val title: String?,
    val middleView: View? = null,
    val description: String? = null,
    val confirmText: String? = null,
    val cancelText: String? = null,
)
