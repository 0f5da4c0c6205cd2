/*
 * Reads typed values from one cursor column: an Interval built from its start and end parts, or a
 * StringValue.
 */
package app.quanovio

import app.db.Cursor
import app.values.Interval
import app.values.StringValue

fun Cursor.readInterval(columnIndex: Int): Interval {
    return Interval.of(getStart(columnIndex), getEnd(columnIndex))
}

fun Cursor.readStringValue(columnIndex: Int): StringValue {
    return StringValue.toStringValue(getString(columnIndex))
}
