package app.model

/** The app model's events, as the screen models of this package name them. */
typealias AppEvent = com.talsatro.perfectgym.appmodel.AppEvent
