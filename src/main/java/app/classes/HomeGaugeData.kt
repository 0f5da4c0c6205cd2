package app.classes

import com.talsatro.perfectgym.profile.perfectscore.PerfectScoreLevelType

/** The perfect score tile's data: this month's points and the member's level. */
data class HomeGaugeData(val points: Int, val level: PerfectScoreLevelType?)
