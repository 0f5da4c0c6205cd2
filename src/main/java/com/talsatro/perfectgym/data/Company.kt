/*
 * Immutable company record whose id fulfils the Identifiable contract; the icon URL is optional.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class Company(
	override val id: Long,
	val name: String,
	val iconUrl: String? = null
) : Identifiable
