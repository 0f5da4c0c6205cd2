/*
 * Holds a property reference to the id of a ChooseIntegration event.
 */
package com.talsatro.perfectgym.appmodel

object ChooseIntegrationIdProperty {
    val ID = AppEvent.User.Integrations.ChooseIntegration::id
}
