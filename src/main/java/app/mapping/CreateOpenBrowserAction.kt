/*
 * Wraps a link, which must be a String, in an OpenBrowser command.
 */
package app.mapping

object CreateOpenBrowserAction : (Any?) -> Any? {
    override fun invoke(link: Any?): Any = OpenBrowser(link as String)
}
