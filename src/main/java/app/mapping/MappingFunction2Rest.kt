// MappingFunction2's variants 0, 3, 4, 5, 11, 26, 27 and else of another version, moved here unchanged:
// no caller uses them, and ActivityIdProperty and the *Mapper objects they call exist nowhere.
package app.mapping

import com.talsatro.perfectgym.appmodel.ActivityIdProperty
import io.reactivex.functions.Function

class MappingFunction2Rest(val variant: Int) : Function<Any, Any>
{
    override fun apply(value: Any): Any = when (variant)
    {
        // Variant 0 reads the activity id property and requires it to be a Long.
        0 -> ActivityIdProperty.get(value) as Long
        3 -> StateUpdateMapper.invoke(value) as StateUpdate
        4 -> ModelCommandMapper.invoke(value) as ModelCommand
        5 -> ItemResultMapper.invoke(value) as ItemResult
        11 -> ItemResultListMapper.invoke(value) as ItemResult
        26 -> ScreenOutputMapper.invoke(value) as ScreenOutput
        27 -> RouteOutputMapper.invoke(value) as RouteOutput
        else -> ToastOutputMapper.invoke(value) as ToastOutput
    }
}
