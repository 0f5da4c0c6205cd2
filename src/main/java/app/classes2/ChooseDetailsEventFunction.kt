/*
 * Turns a chosen-details screen event into the app event for the given module. Both branches pass
 * on the details id.
 */
package app.classes2

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.appmodel.navigation.Module

fun ChooseDetailsEvent.createChooseDetailsAppEvent(module: Module): AppEvent = details.let {
    if (module == Module.CLASSES) AppEvent.User.Classes.ChooseQuanoVio(it.id)
    else AppEvent.User.Classes.ChooseClassesOfTypeDetails(it.id)
}
