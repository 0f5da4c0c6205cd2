/*
 * Six lifecycle callback kinds: create, start, pause, resume, stop, destroy.
 */
package com.talsatro.perfectgym.util

enum class LifecycleCallbackType {
    CREATE, START, PAUSE, RESUME, STOP, DESTROY
}
