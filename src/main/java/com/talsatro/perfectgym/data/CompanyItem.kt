/*
 * Company summary keyed by remote account id; the other fields default to null or zero clubs.
 */
package com.talsatro.perfectgym.data

data class CompanyItem(
	val remoteAccountId: Long,
	val companyName: String? = null,
	val companyPhotoUrl: String? = null,
	val companyClubs: Int = 0,
)
