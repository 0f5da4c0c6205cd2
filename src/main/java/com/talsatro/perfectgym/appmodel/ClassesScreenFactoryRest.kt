/*
 * Holds one AppComponent, created when the object is first accessed.
 */
package com.talsatro.perfectgym.appmodel

import base.AppComponent

object ClassesScreenFactoryRest {

    @JvmField
    val defaultComponent = AppComponent(1)
}
