/*
 * Adapts a single function object to the RxJava Function and Predicate interfaces. apiTypeIndex
 * selects the mapper type the function is cast to and the type its result is cast to. test always
 * goes through DispatchFunction2 and requires a Boolean, whatever the index. apply either passes
 * the mapper's result on after a nullable cast or, for a few indices, discards it and returns a
 * fixed Boolean.
 */
package app.navigation

import app.functions2.RemoteAccountContracts
import app.mapping.DispatchFunction2
import app.mapping.UserEventMapper
import com.talsatro.perfectgym.appmodel.AppEvent
import events.MappedEvent
import app.navigation.EventMapper as DispatchFunction

/**
 * apiInstance must actually implement the mapper type named by the selected branch, or the cast
 * throws ClassCastException when the dispatcher is called.
 */
class FunctionDispatcher(
    val apiInstance: (Any) -> Any?,
    val apiTypeIndex: Int
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?> {

    /**
     * Ignores apiTypeIndex. The cast to non-null Boolean throws if the function returns null or a
     * value of another type.
     */
    override fun test(input: Any): Boolean {
        return (apiInstance as DispatchFunction2).invoke(input) as Boolean
    }

    /**
     * The casts are nullable, so a null result passes through as null, while a result of the wrong
     * type throws. Indices 7, 13, 21 and 23 have no branch and, like any other unlisted value,
     * reach the else branch. That branch's List cast checks only the outer type, because element
     * types are erased.
     */
    override fun apply(input: Any): Any? {
        return when (apiTypeIndex) {
            0 -> {
                (apiInstance as UserEventMapper).invoke(input) as AppEvent.User.ShowTerms?
            }
            1 -> {
                (apiInstance as UserEventMapper).invoke(input) as AppEvent.User.Auth.Logout?
            }
            2 -> {
                (apiInstance as UserEventMapper).invoke(input) as AppEvent.User.ChooseScreen?
            }
            3 -> {
                (apiInstance as UserEventMapper).invoke(input) as Boolean?
            }
            4 -> {
                (apiInstance as UserEventMapper).invoke(input) as MappedEvent?
            }
            5 -> {
                (apiInstance as DispatchFunction).invoke(input) as MappedEvent?
            }
            // Calls the mapper only for its effect and returns true whatever it produced. Branches
            // 8 and 10 do the same but return false.
            6 -> {
                (apiInstance as DispatchFunction).invoke(input)
                true
            }
            8 -> {
                (apiInstance as UserEventMapper).invoke(input)
                false
            }
            9 -> {
                (apiInstance as DispatchFunction2).invoke(input) as RemoteAccountContracts?
            }
            10 -> {
                (apiInstance as DispatchFunction).invoke(input)
                false
            }
            11 -> {
                (apiInstance as DispatchFunction).invoke(input) as MappedEvent?
            }
            12 -> {
                (apiInstance as DispatchFunction).invoke(input) as AppEvent.User.Auth.RequestAccountDelete?
            }
            14 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            15 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            16 -> {
                (apiInstance as DispatchFunction).invoke(input) as NavigationBase?
            }
            17 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            18 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            19 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            20 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            22 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            24 -> {
                (apiInstance as DispatchFunction).invoke(input) as ChooseScreenEvent?
            }
            25 -> {
                (apiInstance as DispatchFunction).invoke(input) as AppEvent.User.Settings.UpdateNotifications?
            }
            26 -> {
                (apiInstance as DispatchFunction).invoke(input) as MappedEvent?
            }
            27 -> {
                (apiInstance as DispatchFunction).invoke(input) as MappedEvent?
            }
            28 -> {
                (apiInstance as DispatchFunction).invoke(input) as MappedEvent?
            }
            else -> {
                (apiInstance as DispatchFunction).invoke(input) as List<*>?
            }
        }
    }
}
