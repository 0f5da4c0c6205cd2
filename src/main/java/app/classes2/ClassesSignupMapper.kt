/*
 * Maps an item that has a classes id to a choose-for-signup classes app event.
 */
package app.classes2

import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.WithClassesId

object ClassesSignupMapper : (Any) -> Any {
    override fun invoke(p1: Any): Any = AppEvent.User.Classes.ChooseClassesForSignup((p1 as WithClassesId).classesId)
}
