package app.quanovio

/**
 * A result of loading details; a failed load is a ThrowableFailure.
 */
abstract class DetailsResult
