/*
 * Links a tag to a classes type within a company, with a timestamp and a deletion flag.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesTypeTag(
    override val id: Long,
    val timestamp: Long,
    val companyId: Long,
    val tagId: Long,
    val classesTypeId: Long,
    val isDeleted: Boolean
): Identifiable
