package app.support

/**
 * The string resolver under the name some screens use.
 */
typealias Translations = Translator
