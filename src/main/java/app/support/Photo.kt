package app.support

import java.io.File

/**
 * A picked photo; file stays null when nothing was picked.
 */
data class Photo(val file: File?)
