/*
 * Holds a class participant's id, plus a nullable first name and nullable photo and Instagram
 * URLs.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class ClassParticipant(override val id: Long, val firstName: String?, val photoUrl: String?, val instagramUrl: String?) : Identifiable
