/*
 * Lets the integer-selected mapping lambdas plug into code that expects Mapper or Predicate
 * objects. Both apply and test call the wrapped delegate and cast its untyped result to the type
 * the caller needs. The adapter's kind is separate from the delegate's own kind: it only picks
 * which delegate class is assumed and which result cast is made. A wrong delegate class or result
 * type fails with ClassCastException at call time, not at construction.
 */
package app.navigation2

import app.dialogs.ContractDialogModel
import app.functions.Mapper
import app.functions.Predicate
import app.mapping.NavigateCommand
import app.reactive.DataItem
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Screen
import com.talsatro.perfectgym.db.dao.BookingInfoMapper

/** Adapts a Kotlin function to a mapper or predicate; [kind] selects the expected result type. */
class FunctionPredicateAdapter(val delegate: (Any?) -> Any?, val kind: Int) :
    Mapper<Any?, Any?>, Predicate<Any?> {

    /**
     * Kinds not listed here, including those that test handles, fall into the last branch, which
     * expects a RetryPayment result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(v: Any?): Any? =
        when (kind) {
            0  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            1  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            2  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            5  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            6  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            7  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            8  -> (delegate as EventScreenMapper)(v) as NavigateCommand
            // Unlike the kinds around it, this one expects a Boolean result from the navigation
            // mapper.
            9  -> (delegate as EventScreenMapper)(v) as Boolean
            10 -> (delegate as ContractEventMapper)(v) as NavigateCommand
            11 -> (delegate as ContractEventMapper)(v) as NavigateCommand
            12 -> (delegate as ContractEventMapper)(v) as NavigateCommand
            13 -> (delegate as ContractEventMapper)(v) as NavigateCommand
            14 -> (delegate as ContractEventMapper)(v) as NavigateCommand
            // Expects a bare Screen; among ContractEventMapper's branches, only the one taking a
            // Unit input returns one.
            15 -> (delegate as ContractEventMapper)(v) as Screen
            // The only branch that assumes a BookingInfoMapper delegate.
            19 -> (delegate as BookingInfoMapper)(v) as DataItem
            22 -> (delegate as ContractEventMapper)(v) as AppEvent.User.Account.Contract.ManageContract
            24 -> (delegate as ContractEventMapper)(v) as AppEvent.User.Account.Contract.PayUpcoming
            // Generic types are erased, so only the ValueHolder class is checked, not its content
            // type.
            26 -> (delegate as ContractEventMapper)(v) as ValueHolder<ContractDialogModel>
            27 -> (delegate as ContractEventMapper)(v) as AppEvent.User.Account.Contract.RedirectFromPayment
            28 -> (delegate as ContractEventMapper)(v) as AppEvent.User.Account.Contract.DismissPayment
            else -> (delegate as ContractEventMapper)(v) as AppEvent.User.Account.Contract.RetryPayment
        }

    /**
     * Every branch casts the result to Boolean, so a non-Boolean or null result throws. The listed
     * kinds only choose the assumed delegate class, and any other kind assumes
     * ContractEventMapper.
     */
    override fun test(v: Any?): Boolean =
        when (kind) {
            3  -> (delegate as EventScreenMapper)(v) as Boolean
            4  -> (delegate as EventScreenMapper)(v) as Boolean
            16 -> (delegate as ContractEventMapper)(v) as Boolean
            17 -> (delegate as ContractEventMapper)(v) as Boolean
            18 -> (delegate as ContractEventMapper)(v) as Boolean
            20 -> (delegate as ContractEventMapper)(v) as Boolean
            21 -> (delegate as ContractEventMapper)(v) as Boolean
            23 -> (delegate as ContractEventMapper)(v) as Boolean
            else -> (delegate as ContractEventMapper)(v) as Boolean
        }
}
