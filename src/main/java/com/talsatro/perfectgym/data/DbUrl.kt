/*
 * Immutable record holding a url string and its mediaType for a club and company, with a timestamp
 * and a deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbUrl(
    override val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val clubId: Long,
    val companyId: Long,
    val mediaType: String,
    val url: String
) :Identifiable
