package callbacks

import android.view.View

/** The click callback of an alert's button (ButtonData.onClick): it gets the clicked view. */
typealias Mapper = (View) -> Unit
