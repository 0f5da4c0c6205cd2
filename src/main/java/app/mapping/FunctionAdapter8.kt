/*
 * Adapts one Kotlin function object to the RxJava Function, BiFunction and Predicate interfaces.
 * The integer kind picks which function type the object is cast to, and whether its result is
 * returned or replaced.
 */
package app.mapping

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

internal class FunctionAdapter8(val function: kotlin.Function<*>, val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any>, Predicate<Any> {

  /**
   * The two-argument path ignores kind and always casts to StringCombiner.
   */
  override fun apply(p: Any, u: Any): Any {
    val f = function as StringCombiner
    return f(p, u)
  }

  /**
   * Kinds 10 and 23 cast to TransformLambda, and every other kind casts to ClassesAppMapper. The
   * result must be a Boolean, or the cast throws ClassCastException.
   */
  override fun test(t: Any): Boolean {
    val f = function
    return when (this.kind) {
      10 -> (f as TransformLambda)(t) as Boolean
      21 -> (f as ClassesAppMapper)(t) as Boolean
      24 -> (f as ClassesAppMapper)(t) as Boolean
      26 -> (f as ClassesAppMapper)(t) as Boolean
      23 -> (f as TransformLambda)(t) as Boolean
      else -> (f as ClassesAppMapper)(t) as Boolean
    }
  }

  /**
   * Kinds 4, 12, 15 and 17 run the function and return true, while kinds 5, 14, 16 and 18 return
   * false, so the result is dropped. Kind 22 returns Unit. Unlisted kinds cast to FilterEvent. A
   * kind that does not match the object's real type throws ClassCastException.
   */
  override fun apply(o: Any): Any {
    val f = function
    return when (this.kind) {

      11 -> (f as TransformLambda)(o)
      22 -> { (f as ClassesAppMapper)(o); Unit }

      0 -> (f as OverlappingEvent)(o)

      1 -> (f as TransformLambda)(o)

      7 -> (f as TransformLambda)(o)
      6 -> (f as TransformLambda)(o)
      13 -> (f as ClassesAppMapper)(o)
      14 -> { (f as TransformLambda)(o); false }

      12 -> { (f as TransformLambda)(o); true }


      4 -> { (f as TransformLambda)(o); true }
      5 -> { (f as TransformLambda)(o); false }
      19 -> (f as ClassesAppMapper)(o)
      28 -> (f as ClassesAppMapper)(o)

      25 -> (f as ClassesAppMapper)(o)

      15 -> { (f as TransformLambda)(o); true }
      16 -> { (f as TransformLambda)(o); false }
      17 -> { (f as TransformLambda)(o); true }
      18 -> { (f as TransformLambda)(o); false }

      20 -> (f as TransformLambda)(o)
      2 -> (f as TransformLambda)(o)
      3 -> (f as TransformLambda)(o)
      8 -> (f as TransformLambda)(o)

      else -> {
        (f as FilterEvent)(o)
      }
    }
  }
}
