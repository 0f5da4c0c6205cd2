/*
 * Class filter criteria whose defaults span Instant.EPOCH to DateConstants.farFuture, with no tag
 * or club list set.
 */
package com.talsatro.perfectgym.data

import app.support.DateConstants
import java.time.Instant

data class ClassesFilter(
    val from: Instant = Instant.EPOCH,
    val to: Instant = DateConstants.farFuture,
    val tag: ViewClassTag? = null,
    val selectedClubsIds: List<Long>? = null
)
