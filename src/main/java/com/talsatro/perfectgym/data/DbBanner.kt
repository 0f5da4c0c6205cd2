/*
 * Banner record; unlike the other classes here, it does not implement Identifiable.
 */
package com.talsatro.perfectgym.data

data class DbBanner(val id: Long, val companyId: Long, val photoUrl: String, val targetUrl: String,
                    val timestamp: Long, val isEnabled: Boolean)
