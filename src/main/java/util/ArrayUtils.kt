package util

object ArrayUtils {

    val EMPTY_INTS = IntArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    // Binary search over the first [size] elements; returns the index of key or the inverted insertion point
    fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // Precedence makes this (lo + hi) ushr 1; the unsigned shift keeps mid non-negative
            // even if lo + hi overflows Int.
            val mid = lo + hi ushr 1
            val midVal = array[mid]

            if (midVal < key) {
                lo = mid + 1
            } else {
                if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
        }
        // Inverted insertion point, e.g. key 5 in [1,3,7] gives lo = 2, returned as -3; callers
        // recover it with inv().
        return lo.inv()
    }

    // Binary search over the first [size] elements; returns the index of key or the inverted insertion point
    fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
        var lo = 0
        var hi = size - 1

        while (lo <= hi) {
            // Same overflow-safe midpoint as the int search: (lo + hi) ushr 1.
            val mid = lo + hi ushr 1
            val midVal = array[mid]

            if (midVal < key) {
                lo = mid + 1
            } else {
                if (midVal > key) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
        }
        // A negative result means absent; inv() of it is where the key would be inserted to keep
        // the order.
        return lo.inv()
    }
}
