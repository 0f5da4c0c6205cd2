// Stand-in for RxPermissions' answer type (see RxPermissions.kt): a permission name and whether it
// was granted.
package com.tbruyelle.rxpermissions2

/**
 * Unlike RxPermissions' own Permission, this has no shouldShowRequestPermissionRationale field.
 */
class Permission(@JvmField val name: String, @JvmField val granted: Boolean)
