package permissions

/** A runtime permission answer (see app.support.PermissionChange). */
typealias PermissionResult = app.support.PermissionChange
