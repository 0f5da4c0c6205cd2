/*
 * Records one permission answer under its string key.
 */
package app.support

import com.talsatro.perfectgym.util.Permission

/**
 * A runtime permission that was granted or refused.
 */
data class PermissionChange(val permission: String, val granted: Boolean) {
    /**
     * Stores only permission.key, so two changes with the same key and answer are equal however
     * they were built.
     */
    constructor(permission: Permission, granted: Boolean) : this(permission.key, granted)

    /**
     * key and isGranted are read-only aliases of the constructor properties.
     */
    val key: String get() = permission
    val isGranted: Boolean get() = granted
}

/** The permission answers as PermissionRequester reports them. */
typealias PermissionResult = PermissionChange
