package app.mapping

import androidx.annotation.StringRes

/** A dialog with a title and a message over the current screen; AppCommandHandler hands it to the dialog presenter. */
open class ShowDialog(@StringRes val title: Int, @StringRes val message: Int) : AppCommand()
