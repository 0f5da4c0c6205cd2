/*
 * Immutable class tag record with a name, an optional type and an optional photo URL.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesTag(
        override val id: Long,
        val timestamp: Long,
        val name: String,
        val type: String?,
        val photoUrl: String?,
        val isDeleted: Boolean
) : Identifiable {

    companion object {
        /**
         * Const ALL is inlined, so this sentinel gets "All" even though ALL is declared below it.
         */
        val ALL_TAG = DbClassesTag(-1, -1, ALL, ALL, null, false)
        private const val ALL = "All"
    }
}
