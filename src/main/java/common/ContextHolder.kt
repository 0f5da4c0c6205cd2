package common

/** The context holder of app.support, under the package these views import. */
typealias ContextHolder = app.support.ContextHolder
