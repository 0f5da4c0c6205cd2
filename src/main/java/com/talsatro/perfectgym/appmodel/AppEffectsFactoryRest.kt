package com.talsatro.perfectgym.appmodel

import app.mapping.EffectTransformer

// Moved unchanged out of AppEffectsFactory (excluded): EffectTransformer exists nowhere and nothing reads this field.
object AppEffectsFactoryRest {

    @JvmField
    val transformer = EffectTransformer()
}
