/*
 * Holds one remote account as an immutable value linking a company, a home club and a remote
 * identifier. Data-class equality compares every field, so two copies differing only in isSelected
 * or timestamp are not equal; businessNumber is the only nullable field.
 */
package com.talsatro.perfectgym.data

data class DbRemoteAccount constructor(val id: Long,
                                       val timestamp: Long,
                                       val isDeleted: Boolean,
                                       val companyId: Long,
                                       val homeClubId: Long,
                                       val isSelected: Boolean,
                                       val remoteId: Long,
                                       val businessNumber: String?)
