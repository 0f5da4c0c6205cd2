/*
 * Casts the input to Long, forwards it, and casts the forwarder's result to DataItem; other types
 * throw ClassCastException.
 */
package app.mapping

import functions.Mapper
import app.stream.DataItem

internal class IdMapper(private val forwarder: DbApiForwarder, private val index: Int) : Mapper {
	override fun invoke(p1: Any): Any {
		val id = p1 as Long
		return when (index) {
			0 -> forwarder.invoke(id) as DataItem
			else -> forwarder.invoke(id) as DataItem
		}
	}
}
