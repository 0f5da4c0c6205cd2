/*
 * Runs a screen model once, at construction, on the app model output and the input relay. It
 * exposes the model's states and that input through the EventHub methods, and records the model's
 * app events in sent, in order.
 */
package com.talsatro.perfectgym.profile

import app.mapping.AppModelOutput
import app.model.EventHub
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import support.ProviderFactory

/**
 * Does the Application's part for a screen: its hub runs the screen model on an app model output
 * and keeps the app events the model sends.
 */
class ScreenHub(model: (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>, appModel: AppModelOutput) : EventHub {
    private val input = PublishRelay.create<Any>()
    /**
     * A BehaviorRelay replays the latest state, so a view that subscribes after the model's first
     * emission still renders it.
     */
    private val states = BehaviorRelay.create<Any>()
    val sent = mutableListOf<Any>()

    init {
        val (stateS, appEventS) = model(appModel, input)
        stateS.subscribe { states.accept(it!!) }
        appEventS.subscribe { sent.add(it!!) }
    }

    override fun getEvents(): Relay<Any> = states
    override fun getEventS(): Relay<Any> = input
    override fun close() {}

    val factory get() = ProviderFactory { this }
}
