/*
 * Holds a nullable installation id string; `id` defaults to 1L unless one is given.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbAppInstallationIdentifier(val installationId: String?, override val id: Long = 1L) : Identifiable
