package util

/** The view finder of app.trainer3, under the package that these views import. */
typealias ViewLookup = app.trainer3.ViewFinder
