package util

import app.support.formatText as formatted

/** The text form of [text] (see app.support.formatText). */
fun formatText(text: String): String = text.formatted()
