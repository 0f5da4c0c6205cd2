package app.mapping

/*
 * The names R8 gave the function types that this package's adapters cast their delegates to
 * ((delegate as FilterEvent)(x)): one-argument and two-argument functions.
 */
typealias ObjectFunction = (Any?) -> Any?
typealias ItemFunction = (Any?) -> Any?
typealias FilterEvent = (Any?) -> Any?
typealias SingleArgFunction = (Any?) -> Any?
typealias BiInvoker = (Any?, Any?) -> Any
