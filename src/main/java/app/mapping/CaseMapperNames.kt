/*
 * Gives two command types the names their callers use and defines the step from an authorization
 * address to the command opening it.
 */
package app.mapping

/** The screen that CaseMapper's case 14 opens, under the name the case gives it. */
typealias OpenScreen = NavigateCommand

/** The integration's authorization page, as the command that opens it. */
typealias ConvertedItem = AuthorizeIntegration

/** An integration's authorization address (with its request token, where the service takes one) to the command that opens it. */
object ItemConverter : (Any?) -> Any? {
    /**
     * The address goes into the command unchanged.
     */
    override fun invoke(authUrl: Any?): Any? = AuthorizeIntegration(authUrl as String)
}

/** The input of a filter screen that CaseMapper's case 4 answers false to. */
interface FilterInput
