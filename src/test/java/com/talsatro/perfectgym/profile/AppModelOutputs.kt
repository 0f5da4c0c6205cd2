/*
 * Builds an AppModelOutput for tests by reflection, filling every primary-constructor parameter of
 * it and of its nested types. A stream comes from the map when its dotted path is a key there;
 * otherwise it never emits. Booleans are false, and any other type is built recursively, with the
 * path extended by the parameter's name and a dot.
 */
package com.talsatro.perfectgym.profile

import app.mapping.AppModelOutput
import io.reactivex.Observable
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * An AppModelOutput whose streams never emit, except the ones given by path ("settings.featureSettingsS").
 */
fun appModelOutput(streams: Map<String, Observable<*>>): AppModelOutput = build(AppModelOutput::class, "", streams)

private fun <T : Any> build(type: KClass<T>, prefix: String, streams: Map<String, Observable<*>>): T {
    val constructor = type.primaryConstructor!!
    val args = constructor.parameters.map { parameter ->
        val path = prefix + parameter.name
        // Only a parameter whose type is a class can be handled, since the classifier is cast to
        // KClass.
        val parameterType = parameter.type.classifier as KClass<*>
        when {
            Observable::class.java.isAssignableFrom(parameterType.java) -> streams[path] ?: Observable.never<Any>()
            parameterType == Boolean::class -> false
            else -> build(parameterType, "$path.", streams)
        }
    }
    return constructor.call(*args.toTypedArray())
}
