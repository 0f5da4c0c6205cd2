package support

/** The context holder of app.support, under the name these views import. */
typealias AppContextHolder = app.support.ContextHolder
