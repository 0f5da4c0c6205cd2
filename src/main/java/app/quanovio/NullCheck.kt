/*
 * Reports success when failure() returns null, and failure for any non-null value.
 */
package app.quanovio

import ti.EventMapperWrapper

public fun EventMapperWrapper.isSuccess(): Boolean = failure() == null
