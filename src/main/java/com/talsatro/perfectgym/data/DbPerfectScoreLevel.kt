/*
 * Holds one perfect score level record, tied to a PerfectScoreLevelType.
 */
package com.talsatro.perfectgym.data

import app.support.Identifiable
import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

/**
 * The promotion date is required text while the demotion date may be null, and equality also
 * compares timestamp and isDeleted.
 */
data class DbPerfectScoreLevel(override val id: Long,
                               val type: PerfectScoreLevelType,
                               val points: Int,
                               val demotionDate: String?,
                               val promotionDate: String,
                               val timestamp: Long,
                               val isDeleted: Boolean) : Identifiable
