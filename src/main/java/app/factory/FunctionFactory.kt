package app.factory

import com.talsatro.perfectgym.data.DynamicFeature
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import app.support.FamilyBookingFilter

/**
 * Multi-purpose implementation whose behaviour is selected by [kind].
 */
class FunctionFactory(@JvmField val kind: Int) : BiFunction<Any, Any, Any>, Function<Any, Any> {

    /**
     * Only kind 1 has a two-argument branch; for kind 1, t1 must be a Boolean and t2 a
     * DynamicFeature list, or the casts throw ClassCastException.
     */
    override fun apply(t1: Any, t2: Any): Any {
        when (this.kind) {
            1 -> {
                val dynamicFeatures = t2 as List<DynamicFeature>
                // The || short-circuits, so when t1 is true the feature list is never searched.
                return (t1 as Boolean) || FamilyBookingFilter.hasFeature(dynamicFeatures, DynamicFeature.GOALS)
            }
        }
        throw IllegalArgumentException("FunctionFactory kind $kind is not in the build")
    }

    /**
     * The single-argument form returns its input unchanged for every kind.
     */
    override fun apply(value: Any): Any {
        return value
    }

}
