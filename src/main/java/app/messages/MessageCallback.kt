/*
 * Handles Android Handler messages by variant. Variant 0 calls recycle on the ResourceReference
 * carried by a what == 1 message and reports it handled, and any other variant throws for what 0
 * or 1. All remaining messages return false, leaving them to the handler.
 */
package app.messages

import android.os.Handler
import android.os.Message
import kotlin.jvm.internal.CastFailures

class MessageCallback(
    val variant: Int,
) : Handler.Callback {
    override fun handleMessage(p1: Message): Boolean {
        when (variant) {
            0 -> {
                if (p1.what == 1) {
                    (p1.obj as ResourceReference).recycle()
                    return true
                }
                return false
            }

            else -> {
                // Messages 0 and 1 always end in a failure built from their payload.
                if (p1.what == 0 || p1.what == 1) {
                    throw CastFailures.of(p1.obj)
                }
                return false
            }
        }
    }
}
