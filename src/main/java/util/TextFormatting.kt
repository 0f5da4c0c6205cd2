package util

import app.support.formatText as formatted

/** The text form of [text] (see app.support.formatText). */
fun formatText(text: String): String = text.formatted()

/** The app's text of this string resource, formatted with [formatArgs] (app.support.Translator). */
fun Int.string(vararg formatArgs: Any?): String = app.support.Translator.getString(this, *formatArgs)

/** This text as a content description, its markup read as such (app.support.TextFormatter.fromHtml). */
fun String.toContentDescription(): CharSequence = app.support.TextFormatter.fromHtml(this)

/** The amount in its currency (app.support.TextFormatter.formatAmount); without a currency the plain number. */
fun formatAmount(amount: Double, currencyIso: String?): String =
    currencyIso?.let { app.support.TextFormatter.formatAmount(amount, it) } ?: amount.toString()
