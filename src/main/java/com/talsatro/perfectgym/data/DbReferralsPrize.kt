/*
 * Holds one referral prize as an immutable value whose equality, hashing and copy cover every
 * field; only photoUrl may be null.
 */
package com.talsatro.perfectgym.data

data class DbReferralsPrize(val id: Long,
                            val timestamp: Long,
                            val isDeleted: Boolean,
                            val name: String,
                            val description: String,
                            val photoUrl: String?)
