package app.support

/**
 * A runtime permission that was granted or refused.
 */
data class PermissionChange(val permission: String, val granted: Boolean)
