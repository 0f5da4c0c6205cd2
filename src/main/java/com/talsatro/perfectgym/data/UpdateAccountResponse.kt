/*
 * Response carrying the id of the account that was updated.
 */
package com.talsatro.perfectgym.data

data class UpdateAccountResponse(
    val accountId: Long,
)
