/*
 * Immutable record of one family member tied to a remote account and home club, holding names,
 * relation type, membership details, a deletion flag and a timestamp.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

/**
 * Dates are plain strings, not parsed here; birthDate, dateUntil, photoUrl, businessNumber and the
 * membership fields may be null, while dateFrom and both names are non-null.
 */
data class DbFamilyMember(override val id: Long,
                          val birthDate: String?,
                          val companyId: Long,
                          val dateFrom: String,
                          val dateUntil: String?,
                          val firstName: String,
                          val lastName: String,
                          val photoUrl: String?,
                          val relationType: RelationType,
                          val remoteAccountId: Long,
                          val isDeleted: Boolean,
                          val timestamp: Long,
                          val businessNumber: String?,
                          val membershipName: String?,
                          val membershipExpirationDate: String?,
                          val homeClubId: Long) : Identifiable
