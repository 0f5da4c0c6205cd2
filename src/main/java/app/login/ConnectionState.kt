/*
 * Immutable value of an optional error text, a progress flag, a popup flag, a URL and an optional
 * email. Equality stays data-class generated, while hashing and printing are overridden.
 */
package app.login

data class ConnectionState(
    val errorText: String?,
    val isInProgress: Boolean,
    val showOnlineJoinPopup: Boolean,
    val url: String,
    val email: String?,
) {

    // Hashed and printed with isInProgress first, ahead of errorText.
    override fun hashCode(): Int {
        var result = isInProgress.hashCode()
        result = result * 31 + (errorText?.hashCode() ?: 0)
        result = result * 31 + showOnlineJoinPopup.hashCode()
        result = result * 31 + url.hashCode()
        // A null email hashes to 0 through Kotlin's Any?.hashCode(), like the errorText fallback.
        return result * 31 + email.hashCode()
    }

    override fun toString(): String =
        "State(isInProgress=$isInProgress, errorText=$errorText, showOnlineJoinPopup=$showOnlineJoinPopup, url=$url, email=$email)"
}
