/*
 * Thin forwarding functions: each passes its receiver and arguments unchanged to the app.trainer3
 * helper and returns that helper's result.
 */
package app.views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import app.trainer3.bindTitleView
import app.trainer3.inflate2

/**
 * The view helpers of app.trainer3 under the names the screens of this package call.
 */
fun Toolbar.bindToolbarTitle() = bindTitleView()

fun ViewGroup.inflate(@LayoutRes resource: Int, attachToRoot: Boolean): View = inflate2(resource, attachToRoot)
