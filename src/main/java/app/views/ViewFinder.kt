package app.views

/** The view finder of app.trainer3, under the package that these views import. */
typealias ViewFinder = app.trainer3.ViewFinder
