package helpers

import com.talsatro.perfectgym.data.HomeClubInfo

/** Whether the hours the tile shows (today's, or tomorrow's after today's closing) are there. */
val HomeClubInfo.hasOpeningHours: Boolean
    get() = (if (isAfterOpeningHours) openingHoursTomorrow else openingHoursToday).isNotEmpty()
