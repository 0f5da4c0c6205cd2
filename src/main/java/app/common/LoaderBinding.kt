package app.common

import android.widget.FrameLayout

/** The full-screen progress overlay of a screen. */
class LoaderBinding(val root: FrameLayout)
