package app.views

import android.view.View

/**
 * The views of integrations_screen that IntegrationsScreen uses; layout is the layout variant
 * number.
 */
class GoalWizardBinding(
    val availableIntegrationsRecycler: View,
    val bottomNavigation: View,
    val connectedIntegrationsHeader: View,
    val connectedIntegrationsRecycler: View,
    val swipeToRefresh: View,
    val toolbar: View,
    val layout: Int
)
