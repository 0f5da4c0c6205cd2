/*
 * Folds over a context's elements by variant. Variant 11 counts the ThreadContextElement entries,
 * 12 keeps the single element found, and 13 fills a ThreadState's parallel value and element
 * arrays while advancing its index. With an Int count, 2 and an element give 3; a non-Int p1
 * counts as 1, so it and an element give 2.
 */
package app.mapping

import bl.ThreadContextElement
import bl.ThreadState

// StateTransforms' kinds 11 to 13: kotlinx.coroutines' thread-context folds that R8 merged into the app's group
// (ThreadState is internal to the library), moved out unchanged; no app code uses these kinds.
private fun StateTransforms.libraryBranches(p1: Any?, p2: Any?): Any? = when (variant) {
            // A null or non-Int count is treated as 1; a count of 0 yields the element itself,
            // otherwise the count grows by one for each ThreadContextElement seen.
            11 -> if (p2 is ThreadContextElement) if ((p1 as? Int ?: 1) == 0) p2 else (p1 as? Int ?: 1) + 1 else p1
            // The element found so far wins. When p1 is null, p2 is taken if it is a
            // ThreadContextElement, otherwise the result is null.
            12 -> ((p1 as ThreadContextElement?) ?: p2 as? ThreadContextElement)
            13 -> {
                // p1 must be the ThreadState being filled, or the cast throws.
                val state = p1 as ThreadState
                val element = p2
                if (element is ThreadContextElement) {
                    // Values and elements are stored at the same index so they stay paired; the
                    // arrays must have room for every element counted beforehand.
                    state.values[state.index] = element.updateThreadContext(state.context)
                    // Elements other than ThreadContextElement skip this whole block.
                    state.elements[state.index] = element
                    // Only ThreadContextElement entries advance the index; other elements leave
                    // the state unchanged.
                    state.index++
                }
                // The same state object is returned so the fold hands it to the next element.
                state
            }
    else -> null
}
