/*
 * Wraps a single URL string in a value type with structural equality.
 */
package com.talsatro.perfectgym.data

data class ContractFreezeLink(val url: String)
