/*
 * Bundles an integer progress percent with a title and subtitle string.
 */
package com.talsatro.perfectgym.data

data class GoalProgressData(
    val progressPercent: Int,
    val progressTitle: String,
    val progressSubTitle: String,
)
