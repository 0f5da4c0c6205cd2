package app.mapping

import app.functions.Mapper
import app.operators.ActionRunner
import app.operators.Predicate

/**
 * Adapts one Mapper to three operator interfaces; test throws unless the mapper returns a Boolean.
 */
internal class FunctionAdapter7(private val function: Mapper, index: Int) : app.operators.Mapper,
	ActionRunner, Predicate {
	/**
	 * The mapper's result is discarded here.
	 */
	override fun accept(p1: Any) {
		function.invoke(p1)
	}

	override fun apply(p1: Any): Any {
		return function.invoke(p1)
	}

	override fun test(p1: Any): Boolean {
		return function.invoke(p1) as Boolean
	}

}
