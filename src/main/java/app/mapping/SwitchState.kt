package app.mapping

import com.talsatro.perfectgym.data.NorsaLiaType

/** The club-list filter the member chose; AppCommandHandler stores it. */
data class SwitchState(val data: NorsaLiaType?) : AppCommand()
