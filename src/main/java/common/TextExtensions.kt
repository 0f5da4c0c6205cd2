package common

import android.text.Spanned
import app.support.TextFormatter

/** The text with its HTML marks applied (bold, line breaks ...). */
fun String.toSpanned(): Spanned = TextFormatter.fromHtml(this)
