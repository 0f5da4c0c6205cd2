package views

/** The view lookup that hand-written view bindings use (app.trainer3.ViewFinder). */
typealias ViewFinder = app.trainer3.ViewFinder
