/*
 * Immutable settings record for the rate-app prompt, with install and next-dialog instants, and
 * Identifiable through an id that defaults to 1 when omitted.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable
import java.time.Instant

data class DbRateAppPromptSettings(
    override val id: Long = 1,
    val appInstallTime: Instant,
    val nextDialogAppearance: Instant,
    val classesBookingsToRating: Int,
    val shouldShowRatingPrompt: Boolean
) : Identifiable
