/*
 * Holds a title string with an Int for its appearance, compared by value.
 */
package com.talsatro.perfectgym.data

data class TitleData(
    val title: String,
    val titleAppearance: Int,
)
