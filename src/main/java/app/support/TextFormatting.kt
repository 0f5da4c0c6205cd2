package app.support

/** Text from resources as the views show it (see TextFormatter.format). */
fun String.formatText(): String = TextFormatter.format(this)
