package bindings

import android.view.View

/**
 * The class sign-up screen's views (layout class_sign_up_screen) that ClassSignUpView keeps: the
 * class box, the family members' rows, the refresh layout, the toolbar and the member's own row.
 */
class ScreenSignUpBinding(
    val quanoVioBox: View,
    val familyBookingInfoLay: View,
    val signUpSwipeToRefresh: View,
    val toolbar: View,
    val userBookingInfo: View,
)
