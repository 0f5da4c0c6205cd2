/*
 * Gives ActionMapper's mapper types their alias names and defines the step that wraps a
 * referral-link response as a request success.
 */
package app.mapping

import app.model.requests.RequestSuccess
import com.talsatro.perfectgym.data.GenerateReferralResponse

/** ActionMapper's failure mappers: the group of MappingFunction2 under the name R8 gave its other uses. */
typealias ValueMapper = MappingFunction2

/** ActionMapper's adapter of a request's success mapper to RxJava. */
typealias ParamActionAdapter = mapping.FunctionAdapter

/** A generated referral link as the request's success (case 13). */
class ParamAction(private val kind: Int) : (Any?) -> Any? {
    /**
     * The value must be a GenerateReferralResponse; anything else, null included, throws.
     */
    override fun invoke(value: Any?): Any? = RequestSuccess(value as GenerateReferralResponse)
}
