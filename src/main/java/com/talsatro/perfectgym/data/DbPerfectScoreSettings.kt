/*
 * Holds an Identifiable settings record with one boolean for the change calculation modal.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable

data class DbPerfectScoreSettings(override val id: Long,
                                  val showChangeCalculationModal: Boolean) : Identifiable
