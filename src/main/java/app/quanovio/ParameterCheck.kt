/*
 * Throws a NullPointerException naming the first null among the first size elements.
 */
package app.quanovio

fun checkNotNullElements(size: Int, contents: Array<kotlin.Any?>) {
    for (i in 0 until size) {
        if (contents[i] == null) {
            throw NullPointerException("at index $i")
        }
    }
}
