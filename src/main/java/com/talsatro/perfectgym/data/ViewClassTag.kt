/*
 * Identifiable class tag with a name, an optional type and an icon URL.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class ViewClassTag(
    override val id: Long,
    val name: String,
    val type: String?,
    val iconUrl: String?,
) : Identifiable {
    companion object {
        private const val ALL = "All"
        /**
         * Shared "All" entry with id -1 and no icon.
         */
        val ALL_TAG = ViewClassTag(
            id = -1,
            name = ALL,
            type = ALL,
            iconUrl = null,
        )
    }
}
