package app.mapping

import io.reactivex.functions.Function

import app.model.requests.CodedFailure
import app.model.requests.ExceptionFailure
import app.model.requests.SimpleFailure
import app.model.requests.ThrowableFailure
import app.model.requests.WrappedFailure
import com.talsatro.perfectgym.appmodel.ActivityIdProperty
import com.talsatro.perfectgym.entitiesendpoint.utils.getCode
import Function

// Groups several small stream mappers; variant selects the one that apply runs.
class MappingFunction2(val variant: Int) : l_2<Any, Any>
{
    /**
     * Each value is cast to the type its variant expects, so a mismatched input throws
     * ClassCastException instead of being mapped.
     */
    override fun apply(value: Any): Any = when (variant)
    {
        // Variant 0 reads the activity id property and requires it to be a Long.
        0 -> ActivityIdProperty.get(value) as Long
        1 -> SimpleFailure(value as Throwable)
        // Variants 2 and 10 drop the input and emit Unit as a bare signal.
        2 -> Unit
        3 -> StateUpdateMapper.invoke(value) as StateUpdate
        4 -> ModelCommandMapper.invoke(value) as ModelCommand
        5 -> ItemResultMapper.invoke(value) as ItemResult
        6 -> SimpleFailure(value as Throwable)
        7 -> SimpleFailure(value as Throwable)
        8 -> SimpleFailure(value as Throwable)
        9 -> SimpleFailure(value as Throwable)
        10 -> Unit
        11 -> ItemResultListMapper.invoke(value) as ItemResult
        12 -> SimpleFailure(value as Throwable)
        13 -> SimpleFailure(value as Throwable)
        14 -> SimpleFailure(value as Throwable)
        // Variants 15 and 16 wrap in ThrowableFailure, 18 in WrappedFailure, 20 in
        // ExceptionFailure; the remaining plain failure variants use SimpleFailure.
        15 -> ThrowableFailure(value as Throwable)
        16 -> ThrowableFailure(value as Throwable)
        17 -> SimpleFailure(value as Throwable)
        18 -> WrappedFailure(value as Throwable)
        19 -> SimpleFailure(value as Throwable)
        20 -> ExceptionFailure(value as Throwable)
        // Variants 21 to 23 keep the message, the throwable and its code so callers can branch on
        // the code.
        21 -> (value as Throwable).let { CodedFailure(it.message, it, it.getCode()) }
        22 -> (value as Throwable).let { CodedFailure(it.message, it, it.getCode()) }
        23 -> (value as Throwable).let { CodedFailure(it.message, it, it.getCode()) }
        24 -> SimpleFailure(value as Throwable)
        25 -> SimpleFailure(value as Throwable)
        26 -> ScreenOutputMapper.invoke(value) as ScreenOutput
        27 -> RouteOutputMapper.invoke(value) as RouteOutput
        // Variant 28 ignores the input and returns the ResultSignal object.
        28 -> ResultSignal
        else -> ToastOutputMapper.invoke(value) as ToastOutput
    }
}
