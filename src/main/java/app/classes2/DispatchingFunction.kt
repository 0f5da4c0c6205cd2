/*
 * Adapts one wrapped function object to both a mapper interface and a predicate interface. The
 * kind fixed at construction chooses which concrete type target is cast to, and whether its result
 * is returned, discarded or replaced by a constant.
 */
package app.classes2

// Exposes a wrapped function object as a mapper and as a predicate; kind selects the call.
class DispatchingFunction(val target: fi.b_2, val kind: Int) : vg.l_2, vg.m_2 {
    /**
     * Kinds 0, 2–8 and 14 return the ClassActionFunction result. Kinds 13 and 18 return Unit, 15
     * and 21 return false, and 16, 22 and 23 return true after calling HomeState. All other kinds
     * return HomeState's result. A target of the wrong type throws ClassCastException.
     */
    override fun apply_2(t: Any): Any? = when (kind) {
        0 -> (target as ClassActionFunction).invoke(t)
        2 -> (target as ClassActionFunction).invoke(t)
        3 -> (target as ClassActionFunction).invoke(t)
        4 -> (target as ClassActionFunction).invoke(t)
        5 -> (target as ClassActionFunction).invoke(t)
        6 -> (target as ClassActionFunction).invoke(t)
        7 -> (target as ClassActionFunction).invoke(t)
        8 -> (target as ClassActionFunction).invoke(t)
        13 -> {
            (target as HomeState).invoke(t)
            Unit
        }
        14 -> (target as ClassActionFunction).invoke(t)
        15 -> {
            (target as HomeState).invoke(t)
            false
        }
        16 -> {
            (target as HomeState).invoke(t)
            true
        }
        18 -> {
            (target as HomeState).invoke(t)
            Unit
        }
        19 -> (target as HomeState).invoke(t)
        20 -> (target as HomeState).invoke(t)
        21 -> {
            (target as HomeState).invoke(t)
            false
        }
        22 -> {
            (target as HomeState).invoke(t)
            true
        }
        23 -> {
            (target as HomeState).invoke(t)
            true
        }
        25 -> (target as HomeState).invoke(t)
        26 -> (target as HomeState).invoke(t)
        27 -> (target as HomeState).invoke(t)
        28 -> (target as HomeState).invoke(t)
        else -> (target as HomeState).invoke(t)
    }

    /**
     * Kinds 1 and 9 call ClassActionFunction and every other kind calls HomeState. The result must
     * be a Boolean, otherwise the cast throws.
     */
    override fun test(t: Any): Boolean = when (kind) {
        1 -> (target as ClassActionFunction).invoke(t) as Boolean
        9 -> (target as ClassActionFunction).invoke(t) as Boolean
        10 -> (target as HomeState).invoke(t) as Boolean
        11 -> (target as HomeState).invoke(t) as Boolean
        12 -> (target as HomeState).invoke(t) as Boolean
        17 -> (target as HomeState).invoke(t) as Boolean
        else -> (target as HomeState).invoke(t) as Boolean
    }
}
