/*
 * Turns a token, which must be a String, into an AuthorizeIntegration.
 */
package app.mapping

object CreateAuthorizeIntegration : (Any?) -> Any? {
    override fun invoke(token: Any?): Any = AuthorizeIntegration(token as String)
}
