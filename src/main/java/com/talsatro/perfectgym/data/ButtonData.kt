/*
 * Bundles a button's label, its appearance as an Int, and the Mapper run on click.
 */
package com.talsatro.perfectgym.data

import callbacks.Mapper

data class ButtonData(
    val onClick: Mapper,
    val buttonAppearance: Int,
    val text: String
)
