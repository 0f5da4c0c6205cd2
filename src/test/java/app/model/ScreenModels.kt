/*
 * Gives screen tests a reflective AppModelOutput and a way to route screen models to it. build
 * calls each primary constructor, taking every Observable parameter from the map by its name.
 * Every other parameter is built the same way in turn, so one flat map of names also reaches the
 * streams of nested outputs.
 */
package app.model

import app.mapping.AppModelOutput
import app.mapping.ScreenModelHolder
import app.support.BuyContractOutput
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import support.ProviderFactory
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * The app model's outputs for a screen test while the app model itself is out of the build: every
 * stream is silent except the ones [streams] gives by parameter name (for example "currentFilterS").
 */
fun appModelOutput(streams: Map<String, Observable<*>>): AppModelOutput = build(AppModelOutput::class, streams)

private fun <T : Any> build(type: KClass<T>, streams: Map<String, Observable<*>>): T {
    // Every non-Observable parameter must be a class with a primary constructor, or the !! throws.
    val constructor = type.primaryConstructor!!
    return constructor.callBy(constructor.parameters.associateWith { parameter ->
        val kind = parameter.type.classifier as KClass<*>
        if (kind == Observable::class) streams[parameter.name] ?: Observable.never<Any>() else build(kind, streams)
    })
}

/** Joins screen models to [output] the way the Application does (ProviderFactory.hubOf); app events land in [appEvents]. */
fun useAppModelOutput(output: AppModelOutput, appEvents: MutableList<Any>) {
    val appModel = object : ScreenModelHolder {
        val states: Relay<Any> = PublishRelay.create()
        val input: Relay<Any> = PublishRelay.create<Any>().also { it.subscribe { event -> appEvents.add(event) } }
        override fun getScreenModel() = output
        override fun getEvents() = states
        override fun getEventS() = input
        override fun close() {}
    }
    // hubOf is global, so it stays set for later tests until it is replaced.
    ProviderFactory.hubOf = { BuyContractOutput(it, appModel) }
}
