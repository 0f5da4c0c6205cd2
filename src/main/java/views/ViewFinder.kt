package views

typealias ViewFinder = app.trainer3.ViewFinder
