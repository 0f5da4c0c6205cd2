package app.mapping

import com.talsatro.perfectgym.data.Units

/**
 * The member chose other units; AppCommandHandler hands them to the units switch.
 */
data class SwitchUnits(val data: Units) : AppCommand()
