/*
 * Chooses one mapping function by kind for the e-mail screen's RxJava chains. Any kind other than
 * 26, 27 or 28 casts the value to String and returns whether it is a valid e-mail.
 */
package app.checkin

import app.login.EmailProvided
import app.onlinejoin.ContractsLoaded
import app.support.TextFormatter
import app.support.ValueHolder

/**
 * Mapping functions of the e-mail screen's streams; [kind] selects the function.
 */
class EntranceMapper(val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? = when (kind) {
        26 -> (value as EmailProvided).email.trim()
        // The server's answer to the e-mail check: an empty text means no error.
        27 -> ValueHolder((value as? String)?.takeIf { it.isNotEmpty() })
        28 -> (value as ContractsLoaded).url
        else -> TextFormatter.isValidEmail(value as String)
    }
}
