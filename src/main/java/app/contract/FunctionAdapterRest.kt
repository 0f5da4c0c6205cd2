// FunctionAdapter's variant 1 of another version, moved here unchanged: nothing constructs
// FunctionAdapter with variant 1, and ActionDispatcher stays out of the build.
import com.talsatro.perfectgym.db.dao.ActionDispatcher
            /**
             * Variant 1 casts the delegate to ActionDispatcher, invokes it with p1 and casts the
             * result to RequestResult; either cast throws ClassCastException on a mismatch.
             */
            1 -> (delegate as ActionDispatcher).invoke(p1) as RequestResult
