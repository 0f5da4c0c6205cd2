/*
 * Defines the snack bar's only event, its button tap, as a sealed type.
 */
package com.talsatro.perfectgym.views

/** What the snack bar reports on its event stream. */
sealed class SnackBarEvents {
    object ButtonTapped : SnackBarEvents()
}
