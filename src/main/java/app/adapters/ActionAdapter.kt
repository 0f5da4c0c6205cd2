/*
 * Adapts one Kotlin function to several call shapes. apply invokes the wrapper and usually returns
 * its result unchanged, and test invokes it and casts the result to Boolean. The wrapper runs
 * exactly once per call, so its side effects happen whatever value comes back.
 */
package app.adapters

import snackbar.SnackBarResult

/**
 * Wraps a Kotlin function as a mapping and filtering function; [type] selects what a call returns.
 */
class ActionAdapter(@JvmField val wrapper: (Any?) -> Any?, @JvmField val type: Int) :
    vg.l_2<Any, Any?>, vg.m_2<Any>, d0.a_2<Any, Any?>, o.a_2<Any, Any?> {

    override fun apply(input: Any): Any? {
        // Types 0, 24 and 27 run the wrapper only for its effect and discard its result. For
        // example, type 24 with a wrapper returning 42 yields the empty string. Any type not
        // listed here reaches the final return.
        when (type) {
            0 -> {
                wrapper.invoke(input)
                return Unit
            }
            1 -> return wrapper.invoke(input)
            2 -> return wrapper.invoke(input)
            3 -> return wrapper.invoke(input)
            4 -> return wrapper.invoke(input)
            6 -> return wrapper.invoke(input)
            9 -> return wrapper.invoke(input)
            11 -> return wrapper.invoke(input)
            12 -> return wrapper.invoke(input)
            13 -> return wrapper.invoke(input)
            14 -> return wrapper.invoke(input)
            15 -> return wrapper.invoke(input)
            16 -> return wrapper.invoke(input)
            17 -> return wrapper.invoke(input)
            18 -> return wrapper.invoke(input)
            19 -> return wrapper.invoke(input)
            20 -> return wrapper.invoke(input)
            21 -> return wrapper.invoke(input)
            22 -> return wrapper.invoke(input)
            23 -> return wrapper.invoke(input)
            24 -> {
                wrapper.invoke(input)
                return ""
            }
            25 -> return wrapper.invoke(input)
            26 -> return wrapper.invoke(input)
            27 -> {
                wrapper.invoke(input)
                return SnackBarResult
            }
        }
        return wrapper.invoke(input)
    }

    /**
     * Every type casts the wrapper's result to Boolean, so a null or non-Boolean result throws
     * instead of yielding false.
     */
    override fun test(input: Any): Boolean {
        return when (type) {
            5 -> wrapper.invoke(input) as Boolean
            7 -> wrapper.invoke(input) as Boolean
            8 -> wrapper.invoke(input) as Boolean
            else -> wrapper.invoke(input) as Boolean
        }
    }
}
