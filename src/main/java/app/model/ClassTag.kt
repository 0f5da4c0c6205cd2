package app.model

/** The class tag, as app.support names it. */
typealias ClassTag = app.support.EventRegistry
