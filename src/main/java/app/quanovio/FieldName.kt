/*
 * Wraps a field name string in a NamedKey.
 */
package app.quanovio

import keys.NamedKey

internal fun fieldName(name: String): NamedKey = NamedKey(name)
