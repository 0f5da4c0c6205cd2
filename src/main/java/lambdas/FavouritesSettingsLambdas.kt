/*
 * Steps for the favourites settings: reading the stored settings out of a ListHolder, saving them
 * through a database function, and turning failures into optional commands with one of two shared
 * failure mappers.
 */
package lambdas

import app.model.requests.ContractEntry
import app.model.requests.ListHolder
import app.support.ValueHolder
import com.talsatro.perfectgym.data.DbFavouritesSettings
import io.reactivex.Completable
import io.reactivex.functions.Function
import requests.MarkFavouriteFailure

/** The stored favourites settings, read from their holder. */
class FavouritesSettingsLambda(private val kind: Int) : (Any?) -> Any {
    /**
     * The holder must contain a value.
     */
    override fun invoke(value: Any?): Any = (value as ListHolder<*>).value!!
}

/** Saves the favourites settings with [dbApi] (the database's saveDbFavouritesSettings): the saved settings, or the failure. */
class FilterSaveLambda(private val kind: Int, private val dbApi: ((Any?) -> Any?)?) : (Any?) -> Any {
    /**
     * Completion becomes a ContractEntry that holds the input settings, so subscribers get back
     * exactly what was saved. An error becomes a MarkFavouriteFailure, so the Single never fails.
     */
    override fun invoke(value: Any?): Any = (dbApi!!(value as DbFavouritesSettings) as Completable)
        .toSingleDefault<Any>(ContractEntry(value))
        .onErrorReturn { MarkFavouriteFailure(it) }
}

/** Turns a failure into a holder of the command that tells it (empty when it is not told). */
class ErrorFunction(private val function: (Any?) -> Any?, private val kind: Int) : Function<Any, ValueHolder<Any?>> {
    /**
     * The function must return a ValueHolder, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(failure: Any): ValueHolder<Any?> = function(failure) as ValueHolder<Any?>
}

/** The favourites builders' failure messages. */
object ErrorLambdas {
    /**
     * Two shared failure mappings exposed as plain lambdas, so that ErrorFunction can wrap either
     * one.
     */
    val favouritesSettingsErrors: (Any?) -> Any? = app.mapping.FailureToErrorMapper.FIRST
    val favouriteClassesErrors: (Any?) -> Any? = app.mapping.FailureToErrorMapper.SECOND
}
