/*
 * Adapts one Mapper to the Rx mapper, consumer and predicate roles, each delegating to the same
 * function.
 */
package app.mapping

import functions.Mapper
import io.reactivex.functions.Consumer as ActionRunner
import app.rx.Predicate

internal class FunctionAdapter7(private val function: Mapper, index: Int) : app.rx.Mapper,
	ActionRunner<Any>, Predicate {
	override fun accept(p1: Any) {
		function.invoke(p1)
	}

	override fun apply(p1: Any): Any {
		return function.invoke(p1)
	}

	override fun test(p1: Any): Boolean {
		// Throws ClassCastException when the mapper's result is not a Boolean.
		return function.invoke(p1) as Boolean
	}

}
