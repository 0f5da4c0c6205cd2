package ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.trainer3.inflate as inflateLayout

/** Inflates the layout into this view group (attached when attach is true). */
fun ViewGroup.inflate(@LayoutRes resource: Int, attach: Boolean): View = inflateLayout(resource, attach)
