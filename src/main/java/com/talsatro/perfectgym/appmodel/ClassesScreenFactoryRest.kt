package com.talsatro.perfectgym.appmodel

import base.AppComponent

object ClassesScreenFactory {

    @JvmField
    val defaultComponent = AppComponent(1)
}
