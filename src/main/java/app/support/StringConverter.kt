package app.support

/** The string conversions ValueConverter carries (JSON id arrays, translated resources). */
interface StringConverter
