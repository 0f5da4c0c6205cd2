package app.mapping

/** The id under which this device is registered for push messages, or null once unregistered. */
data class SwitchSelection(val data: String?) : AppCommand()
