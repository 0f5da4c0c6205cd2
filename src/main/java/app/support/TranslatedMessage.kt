package app.support

/**
 * Labels come from resourceId through the translator with no format arguments, and getCode returns
 * the constructor's code. Subclasses cannot override either one.
 */
abstract class TranslatedMessage(
    @JvmField val key: String,
    @JvmField val resourceId: Int,
    @JvmField val code: Int
) : EventRegistry() {

    final override fun resolveLabel(translator: ValueConverter): String =
        translator.getFormattedString(resourceId, null, emptyArray<Any>())

    final override fun getCode(): Int = code
}
