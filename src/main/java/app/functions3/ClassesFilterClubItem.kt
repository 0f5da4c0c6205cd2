/*
 * Holds one club row: identifier, texts, and its checked and favourite flags.
 */
package app.functions3

import app.support.Identifiable

data class ClassesFilterClubItem(
    override val id: Long,
    val name: String,
    val address: String?,
    val distanceFormatted: String?,
    val isChecked: Boolean,
    val isFavourite: Boolean
) : Identifiable
