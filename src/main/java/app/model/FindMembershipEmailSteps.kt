/*
 * Provides the steps of the e-mail screen's model. Most forward their argument to
 * ConfirmEmailEventMapper with a fixed index and cast the result, so an index that yields another
 * type throws ClassCastException. The exceptions are foundEmailOf, which hands the failure to
 * FailureMapper, and searchRequestOf, which keeps the typed e-mail only when the mapper's check of
 * the error returns true and otherwise gives an empty holder.
 */
package app.model

import app.mapping.Notify
import app.membership.confirm.ConfirmEmailEventMapper
import app.membership.email.EmailProvided
import app.membership.email.FailureMapper
import app.model.requests.CodedFailure
import app.support.ValueHolder
import com.talsatro.perfectgym.appmodel.AppEvent

// The steps of findMembershipEmailModel: each is a kind of the R8-merged ConfirmEmailEventMapper.

/** The chosen company's name, shown above the e-mail field. */
fun companyStateOf(company: Any) = ConfirmEmailEventMapper(13)(company) as String

/** The chosen company's id, that the search is made in. */
fun companyResultOf(company: Any) = ConfirmEmailEventMapper(15)(company) as Long

/** Another company empties the e-mail field... */
fun companyErrorOf(companyId: Long) = ConfirmEmailEventMapper(16)(companyId) as String

/** ...and its error. */
fun companyEmailOf(companyId: Long) = ConfirmEmailEventMapper(17)(companyId) as String

fun enteredEmailOf(event: EmailProvided) = ConfirmEmailEventMapper(18)(event) as String

/** The form's check of the typed e-mail: its error, if any. */
@Suppress("UNCHECKED_CAST")
fun emailValueOf(email: String) = ConfirmEmailEventMapper(19)(email) as ValueHolder<String?>

/**
 * This overload of emailTextOf takes the form's error holder; the Notify overload handles server
 * failures.
 */
fun emailTextOf(error: ValueHolder<String?>) = ConfirmEmailEventMapper(20)(error) as String

/** The server's answer to a search that failed, as its message. */
fun emailTextOf(failure: Notify) = ConfirmEmailEventMapper(21)(failure) as String

fun foundEmailOf(failure: CodedFailure) = FailureMapper(failure)

/** The typed e-mail, searched for only when the form's check found no error. */
fun searchRequestOf(entered: String, error: String) =
    ValueHolder(entered.takeIf { ConfirmEmailEventMapper(22)(error) as Boolean })

/**
 * Takes the e-mail paired with a company id; the mapper's result must be an AppEvent, or the cast
 * throws.
 */
fun searchCommandOf(request: Pair<String, Long>) = ConfirmEmailEventMapper(23)(request) as AppEvent

/** The search was sent: the member confirms the e-mail the server wrote to. */
fun notFoundCommandOf(result: Any) = ConfirmEmailEventMapper(14)(result) as AppEvent
