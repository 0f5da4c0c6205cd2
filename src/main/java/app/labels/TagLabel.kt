/*
 * Wraps a tag name. resolve ignores the translator and returns the name unchanged.
 */
package app.labels

import app.support.Translator

/** The title a class tag gives the timetable: the tag's own name. */
class TagLabel(private val name: String) {
    fun resolve(texts: Translator): String = name
}

fun tagLabel(name: String) = TagLabel(name)
