/*
 * Gives the home tiles' event classes the names the home screen listens for, so the tiles and the
 * screen share one type for each event.
 */
package app.classes

import com.talsatro.perfectgym.home.tiles.BookPt
import com.talsatro.perfectgym.home.tiles.UpcomingClassesEvent
import com.talsatro.perfectgym.home.tiles.UpcomingPtClick
import core.TileEvent

// The home tiles' events under the names the home screen listens for.
typealias ClassesRatingEvent = UpcomingClassesEvent.SignUpClick
typealias ClassesRatingEventEnd = UpcomingClassesEvent.ClassClick
typealias GoalGaugeEvent = TileEvent.ProgressTilePressed
typealias GoalGaugeEventEnd = TileEvent.SetGoalButtonPressed
typealias UpcomingPtEvent = BookPt
typealias UpcomingPtEventEnd = UpcomingPtClick
