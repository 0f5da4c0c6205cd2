package app.model.requests

/** A request or query that brought nothing: no value and no failure. */
object EmptyResult
