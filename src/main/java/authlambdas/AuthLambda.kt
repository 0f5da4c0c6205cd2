/*
 * A single function class whose kind picks one of the mappings used while entering a two-factor
 * code: extracting, checking and submitting it.
 */
package authlambdas

import app.auth.CodeProvided
import app.model.AppProviders
import app.support.TextFormatter
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.appmodel.AppEvent
import rxutil.OptionalValue

/** Mapping functions of the two-factor code screen's streams; [kind] selects the function. */
class AuthLambda(val kind: Int) : (Any) -> Any? {
    /**
     * Every kind not listed falls to the else branch, which builds the submit event from the value
     * as a String.
     */
    override fun invoke(value: Any): Any? = when (kind) {
        // Surrounding spaces are removed, so " 123456 " is passed on as "123456".
        20 -> (value as CodeProvided).code.trim()
        // The form's own check: a code must be given.
        21 -> OptionalValue(if (TextFormatter.hasText(value as String)) null else AppProviders.getString(R.string.android_two_factor_empty_code))
        // Uses the same TextFormatter.hasText test as kind 21, so the flag and the empty-code
        // error come from one rule.
        22 -> TextFormatter.hasText(value as String)
        else -> AppEvent.User.Auth.SubmitTwoFactorCode(value as String)
    }
}
