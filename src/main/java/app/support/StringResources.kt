/*
 * Gives resource strings in the app's language and a check for blank text.
 */
package app.support

import app.model.AppProviders

/** The string resource in the app's language. */
fun Int.toLocalized(): String = AppProviders.provideTranslator().getString(this)

/**
 * False for null, empty or spaces-only text.
 */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()
