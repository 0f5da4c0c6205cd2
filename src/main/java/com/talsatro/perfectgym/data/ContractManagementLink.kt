/*
 * Wraps one URL string tied to contract management.
 */
package com.talsatro.perfectgym.data

data class ContractManagementLink(
    val url: String,
)
