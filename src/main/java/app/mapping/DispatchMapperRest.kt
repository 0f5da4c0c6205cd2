package app.mapping

import app.navigation.EventMapper

// Case 27 of DispatchMapper: its delegate app/navigation/EventMapper and its caller
// app/model/ProfileModelFunction are out of the build. Kept unchanged.
private fun DispatchMapper.restOfApply(a: Any): Any? = when (selector) {
        27 -> (source as EventMapper).invoke(a)
    else -> null
}
