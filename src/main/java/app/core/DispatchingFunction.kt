package app.core

import com.talsatro.perfectgym.data.Account
import app.support.ValueHolder
import io.reactivex.functions.Function8
import app.navigation.ScreenState as SettingsState

class DispatchingFunction(
    @JvmField val kind: Int,
    ): Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any): Any {
        val b1 = t8 as Boolean
        val b2 = t7 as Boolean
        val selectedId = t6 as ValueHolder<*>
        val b3 = t5 as Boolean
        val b4 = t4 as Boolean
        val account = t3 as ValueHolder<*>
        val second = t2 as Boolean
        val first = t1 as Boolean
        return SettingsState(first, second, account.value as Account?, b4, b3, selectedId.value as Long?, b2, b1)
    }
}
