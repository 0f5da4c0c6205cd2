/*
 * Adapts a Kotlin function into an RxJava `Function` and `Predicate`, following the same pattern
 * as FunctionAdapter5. `apply` runs the delegate, then, depending on kind, casts its result,
 * returns it unchanged, or swaps it for a constant. The constant may be true, false or Unit.
 * `test` ignores kind and treats the delegate's result as the filter decision.
 */
package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import app.model.requests.ClassResponse
import app.model.requests.CodedFailure
import app.support.ValueHolder as BookingsState
import com.talsatro.perfectgym.data.DbPendingOrder

class SelectorAdapter(val delegate: (Any?) -> Any, val kind: Int) : Function<Any, Any>, Predicate<Any> {
  override fun apply(p1: Any): Any {
    when (kind) {
      0 -> {
        val it = p1
        return delegate.invoke(it)
      }
      1 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState<*>
      }
      2 -> {
        val it = p1
        return delegate.invoke(it) as List<Any?>
      }
      3 -> {
        val it = p1
        return delegate.invoke(it) as List<Any?>
      }
      4 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState<*>
      }
      5 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState<*>
      }
      6 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState<*>
      }
      7 -> {
        val it = p1
        return delegate.invoke(it)
      }
      8 -> {
        val it = p1
        return delegate.invoke(it) as Boolean
      }
      9 -> {
        val it = p1
        delegate.invoke(it)
        // The delegate's result is discarded, and the mapped value is always false.
        return false
      }
      10 -> {
        val it = p1
        return delegate.invoke(it) as CodedFailure
      }
      11 -> {
        val it = p1
        delegate.invoke(it)
        return Unit
      }
      12 -> {
        val it = p1
        return delegate.invoke(it) as ClassResponse
      }
      13 -> {
        val it = p1
        delegate.invoke(it)
        return Unit
      }
      14 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState<*>
      }
      15 -> {
        val it = p1
        delegate.invoke(it)
        // Runs the delegate, then always emits true, whatever the delegate returned.
        return true
      }
      16 -> {
        val it = p1
        delegate.invoke(it)
        return false
      }
      18 -> {
        val it = p1
        return delegate.invoke(it) as Long
      }
      19 -> {
        val it = p1
        delegate.invoke(it)
        return true
      }
      20 -> {
        val it = p1
        delegate.invoke(it)
        return false
      }
      21 -> {
        val it = p1
        delegate.invoke(it)
        return true
      }
      22 -> {
        val it = p1
        delegate.invoke(it)
        return false
      }
      23 -> {
        val it = p1
        delegate.invoke(it)
        return Unit
      }
      24 -> {
        val it = p1
        return delegate.invoke(it) as String
      }
      25 -> {
        val it = p1
        return delegate.invoke(it) as Long
      }
      26 -> {
        val it = p1
        return delegate.invoke(it) as DbPendingOrder
      }
      27 -> {
        val it = p1
        return delegate.invoke(it)
      }
      28 -> {
        val it = p1
        return delegate.invoke(it) as PaymentLinkResult
      }
      else -> {
        val it = p1
        // Kind 17 and any kind outside 0..28 reach this branch, which requires a list result.
        return delegate.invoke(it) as List<Any?>
      }
    }
  }

  override fun test(p1: Any): Boolean {
    val it = p1
    // A non-Boolean result from the delegate throws a cast exception here, instead of filtering
    // the item out.
    return delegate.invoke(it) as Boolean
  }
}
