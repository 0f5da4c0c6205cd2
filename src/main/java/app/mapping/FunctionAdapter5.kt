/*
 * Wraps a Kotlin function so it can serve as both an RxJava `Function` and `Predicate`, letting
 * the same delegate drive map and filter operators. `apply` always runs the delegate, then,
 * depending on kind, does one of three things. It casts the result to an expected type, replaces
 * it with a fixed value, or passes it through as is. `test` ignores kind and requires the delegate
 * to return a Boolean. A result of the wrong type surfaces as a cast exception inside the stream.
 */
package app.mapping

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import app.model.requests.ClassResponse
import app.support.ValueHolder as BookingsState
import app.support.PermissionChange
import app.functions2.RemoteAccountContracts
import com.talsatro.perfectgym.appmodel.navigation.Module
import com.talsatro.perfectgym.data.Location
import java.time.Instant
import java.time.LocalDate

class FunctionAdapter5(val delegate: (Any?) -> Any, val kind: Int) : Function<Any, Any>, Predicate<Any> {
  override fun apply(p1: Any): Any {
    when (kind) {
      0 -> {
        val it = p1
        return delegate.invoke(it) as PermissionChange
      }
      1 -> {
        val it = p1
        return delegate.invoke(it) as Boolean
      }
      2 -> {
        val it = p1
        return delegate.invoke(it) as RemoteAccountContracts
      }
      3 -> {
        val it = p1
        delegate.invoke(it)
        // The delegate runs only for its effect, and its result is replaced by IgnoredResult.
        return IgnoredResult
      }
      4 -> {
        val it = p1
        delegate.invoke(it)
        throw NullPointerException()
      }
      5 -> {
        val it = p1
        return delegate.invoke(it) as Instant
      }
      6 -> {
        val it = p1
        return delegate.invoke(it) as Boolean
      }
      7 -> {
        val it = p1
        return delegate.invoke(it) as Boolean
      }
      8 -> {
        val it = p1
        return delegate.invoke(it) as SaveFirebaseTokenAction
      }
      9 -> {
        val it = p1
        return delegate.invoke(it) as Location
      }
      10 -> {
        val it = p1
        return delegate.invoke(it) as Boolean
      }
      11 -> {
        val it = p1
        return delegate.invoke(it) as String
      }
      13 -> {
        val it = p1
        return delegate.invoke(it) as Module
      }
      14 -> {
        val it = p1
        delegate.invoke(it)
        // Emits Unit, so downstream learns only that the call happened.
        return Unit
      }
      15 -> {
        val it = p1
        return delegate.invoke(it) as Instant
      }
      16 -> {
        val it = p1
        return delegate.invoke(it) as Instant
      }
      17 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState
      }
      18 -> {
        val it = p1
        return delegate.invoke(it) as List<Any?>
      }
      19 -> {
        val it = p1
        return delegate.invoke(it) as List<Any?>
      }
      20 -> {
        val it = p1
        // No cast here: the delegate's result goes downstream untouched.
        return delegate.invoke(it)
      }
      21 -> {
        val it = p1
        return delegate.invoke(it) as ClassResponse
      }
      22 -> {
        val it = p1
        return delegate.invoke(it) as Module
      }
      24 -> {
        val it = p1
        return delegate.invoke(it)
      }
      25 -> {
        val it = p1
        return delegate.invoke(it) as LocalDate
      }
      26 -> {
        val it = p1
        delegate.invoke(it)
        return Unit
      }
      27 -> {
        val it = p1
        return delegate.invoke(it) as String
      }
      28 -> {
        val it = p1
        return delegate.invoke(it) as BookingsState
      }
      else -> {
        // Every kind without its own branch, including 12 and 23, ends here and must produce a
        // PaymentLinkResult.
        val it = p1
        return delegate.invoke(it) as PaymentLinkResult
      }
    }
  }

  /**
   * Used as a filter, the delegate's result decides whether an item passes, whatever the kind.
   */
  override fun test(p1: Any): Boolean {
    val it = p1
    return delegate.invoke(it) as Boolean
  }
}
