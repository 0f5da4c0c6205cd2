package vc

import android.view.View

/**
 * The views of dialog_view that DialogView uses; layout is the layout variant number.
 */
class GoalWizardBinding(
    val cancelButton: View,
    val confirmButton: View,
    val contentContainer: View,
    val descriptionView: View,
    val iconView: View,
    val titleView: View,
    val layout: Int
)
