/*
 * Keeps the last rows of a list reachable above a bottom button.
 */
package ui

import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R

/**
 * Lets the list's last rows scroll up above the button that floats over the bottom of the screen.
 */
fun RecyclerView.setupFloatingBottomButton() {
    // With clipping off, rows draw into the bottom padding while scrolling yet stop above the
    // button at the end.
    clipToPadding = false
    setPadding(paddingLeft, paddingTop, paddingRight, resources.getDimensionPixelSize(R.dimen.floating_bottom_button_space))
}
