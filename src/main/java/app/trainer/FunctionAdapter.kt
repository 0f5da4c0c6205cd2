/*
 * Wraps one function object so it can serve as either a mapper or a predicate, with the kind fixed
 * at construction choosing how each call treats it. Both apply and test switch on kind to choose
 * the function interface to cast to and the result type to cast to. A kind paired with the wrong
 * function or result type throws ClassCastException at call time.
 */
package app.trainer

import app.functions.Invokable
import app.functions2.MappingFunction
import app.mapping.NavigateCommand
import app.model.DataItem
import app.navigation2.EventScreenMapper
import app.rx.Mapper
import app.rx.Predicate
import app.support.ValueHolder
import app.training.ActionMapper

// Exposes a function object as a mapper or predicate; kind selects the function type and the result cast.
class FunctionAdapter(private val function: Invokable, private val kind: Int) : Mapper, Predicate {

    /**
     * Kinds not listed here, including the predicate kinds 8, 12, 15 and 18, fall to the last
     * branch, which expects an EventScreenMapper returning a NavigateCommand.
     */
    override fun apply(t: Any): Any? = when(kind) {
        0 -> (function as MappingFunction).invoke(t) as Map<*, *>
        1 -> (function as MappingFunction).invoke(t) as List<*>
        // Kinds 2 and 5 run the function but return a fixed object in place of its result.
        2 -> {
            (function as MappingFunction).invoke(t)
            TrainingsAction
        }
        3 -> (function as MappingFunction).invoke(t) as SelectSlot
        4 -> (function as MappingFunction).invoke(t) as SelectDay
        5 -> {
            (function as MappingFunction).invoke(t)
            BookingRequest
        }
        6 -> (function as MappingFunction).invoke(t) as Boolean
        7 -> (function as MappingFunction).invoke(t) as Boolean
        10 -> (function as EventScreenMapper).invoke(t) as ValueHolder
        11 -> (function as EventScreenMapper).invoke(t) as ValueHolder
        14 -> (function as ActionMapper).invoke(t) as DataItem
        27 -> (function as EventScreenMapper).invoke(t) as Boolean
        else -> (function as EventScreenMapper).invoke(t) as NavigateCommand
    }

    /**
     * Only kinds 8, 12, 15 and 18 use an EventScreenMapper; any other kind must be a
     * MappingFunction returning Boolean.
     */
    override fun test(t: Any): Boolean = when(kind) {
        8 -> (function as EventScreenMapper).invoke(t) as Boolean
        12 -> (function as EventScreenMapper).invoke(t) as Boolean
        15 -> (function as EventScreenMapper).invoke(t) as Boolean
        18 -> (function as EventScreenMapper).invoke(t) as Boolean
        else -> (function as MappingFunction).invoke(t) as Boolean
    }
}
