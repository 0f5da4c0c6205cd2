/*
 * Short names for RxJava's Function, Predicate and BiFunction over Any, so untyped callbacks can
 * be declared without spelling out generics.
 */
package app.rx

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate as RxPredicate

/*
 * RxJava's callback interfaces over untyped values, as the merged lambda classes (one class, many
 * call sites told apart by a kind number) implement them.
 */
typealias Mapper = Function<Any, Any?>

typealias Predicate = RxPredicate<Any>

typealias BiApplyFunction = BiFunction<Any, Any, Any?>
