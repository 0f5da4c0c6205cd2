/*
 * Wraps a View in a new ClickObservable on every call.
 */
package app.quanovio

import android.view.View
import app.events.ClickObservable

fun View.clicks(): ClickObservable = ClickObservable(this)
