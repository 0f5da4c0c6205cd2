/*
 * Wraps a stored lambda as a Mapper: apply passes its input to delegate and, by switchIndex,
 * either casts the result to the type that branch expects or drops it and returns a fixed value.
 */
package app.mapping

import app.collections.EmptyItems
import app.core.UnitValue
import app.rx.Mapper
import app.lambdas.LambdaFunction
import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.reactive.StreamSource
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbReferralsDetails

// switchIndex picks the concrete function type behind delegate and the type its result is cast to
class ReferralMapper(private val delegate: LambdaFunction, private val switchIndex: Int) : Mapper  {
  /**
   * The delegate runs first in every branch, so its side effects happen even where the result is
   * dropped; a result of another type makes the cast throw.
   */
  override fun apply(o: Any): Any? {
    // switchIndex never changes, so an instance always takes one branch; any value outside 0 to 28
    // behaves like 28.
    return when (switchIndex) {
      0 -> (delegate as EventMapper).invoke(o) as ClassResponse
      1 -> (delegate as EventMapper).invoke(o) as ClassResponse
      2 -> (delegate as EventMapper).invoke(o) as CodedFailure
      3 -> (delegate as EventMapper).invoke(o) as List<*>
      // Branches 4, 6, 7, 13, 14, 16 and 26 ignore the result and return a constant instead.
      4 -> (delegate as EventMapper).invoke(o).let { EmptyItems }
      5 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      6 -> (delegate as EventMapper).invoke(o).let { true }
      7 -> (delegate as EventMapper).invoke(o).let { UnitValue }
      // Only branches 8 and 17 expect a StreamSource, each from a different delegate type.
      8 -> (delegate as SourceMapper).invoke(o) as StreamSource
      9 -> (delegate as EventMapper).invoke(o) as EventState
      10 -> (delegate as EventMapper).invoke(o) as ClassResponse
      11 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      12 -> (delegate as EventMapper).invoke(o) as DbReferralsDetails
      13 -> (delegate as EventMapper).invoke(o).let { true }
      14 -> (delegate as EventMapper).invoke(o).let { false }
      15 -> (delegate as EventMapper).invoke(o) as Long
      16 -> (delegate as EventMapper).invoke(o).let { UnitValue }
      17 -> (delegate as StreamMapper).invoke(o) as StreamSource
      18 -> (delegate as EventMapper).invoke(o) as ClassResponse
      19 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      20 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      21 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      22 -> (delegate as EventMapper).invoke(o) as ReferralState
      23 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      24 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      25 -> (delegate as EventMapper).invoke(o) as ValueHolder<*>
      // From here on, delegate is cast to ResultMapper.
      26 -> {
        (delegate as ResultMapper).invoke(o)
        UnitValue
      }
      27 -> (delegate as ResultMapper).invoke(o) as List<*>
      28 -> (delegate as ResultMapper).invoke(o) as Boolean
    
      else -> (delegate as ResultMapper).invoke(o) as Boolean
    }
  }
}
