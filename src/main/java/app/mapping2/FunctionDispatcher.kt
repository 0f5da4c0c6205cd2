/*
 * Wraps one BoundFunction as a Mapper by casting it to the concrete mapper type that the selector
 * names and passing the input to that type's invoke unchanged. The selector is fixed when the
 * object is built, so every apply call on one instance takes the same branch. The delegate and
 * selector must match: a mismatch is not caught at construction and shows up as a
 * ClassCastException on the first apply call.
 */
package app.mapping2

import callable.BoundFunction
import com.talsatro.perfectgym.db.unencrypted.DbQueryFunction
import functions.Mapper

// Passes the input to the function that the selector picks out.
class FunctionDispatcher(
        val delegate: BoundFunction,
        val selector: Int
) : Mapper<Any, Any?> {
    /**
     * Every selector value reaches a branch; anything outside 0..26 falls to the quasarel
     * mapper, as 14 and 15 do.
     */
    override fun apply(input: Any): Any? = when (selector) {
        // Selectors 0 through 13 all cast to the auth EventMapper, and whatever invoke returns,
        // null included, is passed back as the result.
        0 -> (delegate as app.auth.EventMapper).invoke(input)
        1 -> (delegate as app.auth.EventMapper).invoke(input)
        2 -> (delegate as app.auth.EventMapper).invoke(input)
        3 -> (delegate as app.auth.EventMapper).invoke(input)
        4 -> (delegate as app.auth.EventMapper).invoke(input)
        5 -> (delegate as app.auth.EventMapper).invoke(input)
        6 -> (delegate as app.auth.EventMapper).invoke(input)
        7 -> (delegate as app.auth.EventMapper).invoke(input)
        8 -> (delegate as app.auth.EventMapper).invoke(input)
        9 -> (delegate as app.auth.EventMapper).invoke(input)
        10 -> (delegate as app.auth.EventMapper).invoke(input)
        11 -> (delegate as app.auth.EventMapper).invoke(input)
        12 -> (delegate as app.auth.EventMapper).invoke(input)
        13 -> (delegate as app.auth.EventMapper).invoke(input)
        14 -> (delegate as app.quasarel.EventMapper).invoke(input)
        15 -> (delegate as app.quasarel.EventMapper).invoke(input)
        // 16 is the only selector that treats the delegate as a DbQueryFunction.
        16 -> (delegate as DbQueryFunction).invoke(input)
        17 -> (delegate as app.quasarel.EventMapper).invoke(input)
        // 18 is the only selector for the adapters mapper, just as 26 below is the only one for
        // the findmembership mapper.
        18 -> (delegate as app.adapters.EventMapper).invoke(input)
        19 -> (delegate as app.quasarel.EventMapper).invoke(input)
        20 -> (delegate as app.quasarel.EventMapper).invoke(input)
        21 -> (delegate as app.quasarel.EventMapper).invoke(input)
        22 -> (delegate as app.quasarel.EventMapper).invoke(input)
        23 -> (delegate as app.quasarel.EventMapper).invoke(input)
        24 -> (delegate as app.quasarel.EventMapper).invoke(input)
        25 -> (delegate as app.quasarel.EventMapper).invoke(input)
        26 -> (delegate as app.findmembership.EventMapper).invoke(input)
        else -> (delegate as app.quasarel.EventMapper).invoke(input)
    }
}
