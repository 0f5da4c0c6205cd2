/*
 * Records a remote account's classes visit: class and club names, a start date kept as a String,
 * and an optional tag type.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbClassesVisit(
    override val id: Long,
    val remoteAccountId: Long,
    val className: String,
    val clubName: String,
    val companyId: Long,
    val startDate: String,
    val classTagType: String?,
    val timestamp: Long,
    val isDeleted: Boolean
): Identifiable
