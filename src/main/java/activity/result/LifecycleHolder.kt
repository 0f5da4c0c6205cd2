package activity.result

import androidx.lifecycle.u_2
import java.util.ArrayList

/**
 * Holds a lifecycle together with a list that starts out empty.
 */
class LifecycleHolder(
    @JvmField val lifecycle: u_2
) {
    /**
     * Starts empty for every new holder; nothing is added here.
     */
    @JvmField
    val observers = ArrayList<Any?>()
}
