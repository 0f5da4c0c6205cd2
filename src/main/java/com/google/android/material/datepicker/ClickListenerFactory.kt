/*
 * Adapts a Mapper to View.OnClickListener: every click passes the clicked view straight to the
 * Mapper.
 */
package com.google.android.material.datepicker

import android.view.View
import callbacks.Mapper

/** Hands a click on an alert's button to the button's own callback. */
class ClickListenerFactory(private val kind: Int, private val onClick: Mapper) : View.OnClickListener {
    override fun onClick(view: View) = onClick.invoke(view)
}
