package helpers

/** The helper of common, under the package that the snack bar imports. */
typealias DataClassHelper = common.DataClassHelper
