package qe

import android.view.View

/** The contracts screen's views that its state and toolbar touch. */
class ChangePasswordBinding(
        val buyContractButton: View,
        val contractNoPaymentGroup: View,
        val contractsRecycler: View,
        val contractsSwipeToRefresh: View,
        val toolbar: View
)
