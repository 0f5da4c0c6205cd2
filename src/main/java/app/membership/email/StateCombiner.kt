/*
 * Builds a State from four stream values, taken by position as company, email, busy and error.
 */
package app.membership.email

import io.reactivex.functions.Function4 as Combiner2

class StateCombiner : Combiner2<String, String, Boolean, String, State> {

    override fun apply(t1: String, t2: String, t3: Boolean, t4: String) = State(t1, t2, t3, t4)

}
