// Two lines of ProfileView's init, moved out unchanged: the editing button's accessibility delegate is an R8 lambda
// (com.google.android.material.datepicker.h, kind 5) and the collapsing title's binding is app/trainer3/CollapsingTitleKt
// (out), whose rules no caller or comment tells.
package app.navigation

import androidx.core.view.ViewCompat
import app.binding.HomeState
import app.trainer3.bindCollapsingTitle

// views is ProfileView's bound layout, which ProfileView inflates and binds before its init.
class ProfileViewRest(private val views: HomeState) {
    init {
        ViewCompat.setAccessibilityDelegate(
            views.editAccountButton,
            com.google.android.material.datepicker.h(5)
        )
        views.collapsingToolbar.bindCollapsingTitle()
    }
}
