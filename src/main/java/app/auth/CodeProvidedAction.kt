/*
 * Action form of a submitted code, whose string form reads CodeProvided(code=...) rather than
 * using the class name.
 */
package app.auth

data class CodeProvidedAction(val code: String) : TwoFactorAction() {
    override fun toString() = "CodeProvided(code=$code)"
}
