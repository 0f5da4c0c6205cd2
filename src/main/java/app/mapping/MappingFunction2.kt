/*
 * Converts stream values, mostly errors, into result objects, with the variant picking one
 * conversion; ItemLoader uses variant 20 to replace an error with a failure value.
 */
package app.mapping

import io.reactivex.functions.Function

import app.model.requests.CodedFailure
import app.model.requests.ExceptionFailure
import app.model.requests.SimpleFailure
import app.model.requests.ThrowableFailure
import app.model.requests.WrappedFailure
import com.talsatro.perfectgym.entitiesendpoint.utils.code

// Groups several small stream mappers; variant selects the one that apply runs.
class MappingFunction2(val variant: Int) : Function<Any, Any>
{
    /**
     * Unlisted variants such as 0, 3 or 11 throw IllegalArgumentException, and every Throwable
     * branch throws ClassCastException on any other value.
     */
    override fun apply(value: Any): Any = when (variant)
    {
        1 -> SimpleFailure(value as Throwable)
        // Variants 2 and 10 ignore the value and emit Unit.
        2 -> Unit
        6 -> SimpleFailure(value as Throwable)
        7 -> SimpleFailure(value as Throwable)
        8 -> SimpleFailure(value as Throwable)
        9 -> SimpleFailure(value as Throwable)
        10 -> Unit
        12 -> SimpleFailure(value as Throwable)
        13 -> SimpleFailure(value as Throwable)
        14 -> SimpleFailure(value as Throwable)
        15 -> ThrowableFailure(value as Throwable)
        16 -> ThrowableFailure(value as Throwable)
        17 -> SimpleFailure(value as Throwable)
        18 -> WrappedFailure(value as Throwable)
        19 -> SimpleFailure(value as Throwable)
        20 -> ExceptionFailure(value as Throwable)
        // Variants 21 to 23 keep the message, which may be null, the throwable and the code from
        // the imported extension.
        21 -> (value as Throwable).let { CodedFailure(it.message, it, it.code) }
        22 -> (value as Throwable).let { CodedFailure(it.message, it, it.code) }
        23 -> (value as Throwable).let { CodedFailure(it.message, it, it.code) }
        24 -> SimpleFailure(value as Throwable)
        25 -> SimpleFailure(value as Throwable)
        // Ignores the value and emits the ResultSignal object.
        28 -> ResultSignal
        else -> throw IllegalArgumentException("no mapping variant $variant")
    }
}
