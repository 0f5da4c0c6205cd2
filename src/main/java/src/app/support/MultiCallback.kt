package app.support

import android.media.Image
import app.classes.EmptyEvent
import app.maps.MapReadyCallback
import com.google.android.gms.maps.MapFragment

@Suppress("UNCHECKED_CAST")
class MultiCallback(
    val kind: Int,
    val target: Any,
) : vg.b_2, vg.m_2, vg.l_2, vg.e_2, qg.r_2, a0.i1_2 {
    /**
     * Runs under the writer's lock, so a writer marked with d is never fed a new image.
     */
    override fun a(reader: a0.j1_2) {
        val writer = target as p0.a_2
        synchronized(writer.a) {
            if (!writer.d) {
                val imageProxy: y.t0_2? = reader.w0()
                if (imageProxy != null) {
                    val image: Image? = imageProxy.Z()
                    if (image != null) {
                        if (writer.g) {
                            val timestamp = writer.h
                            // The value -1 means no timestamp is set, so the image keeps its own
                            // timestamp.
                            if (timestamp != -1L) {
                                image.timestamp = timestamp
                            }
                        }
                        writer.b.queueInputImage(image)
                    }
                }
            }
        }
    }

    override fun accept(p0: Any?) {
        when (kind) {
            8,
            12,
                -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            // Kind 2 discards the result and returns Unit, and kind 28 returns EmptyEvent.
            2 -> (target as (Any?) -> Any?)(p0).let { Unit }
            14,
            17,
                -> (target as (Any?) -> Any?)(p0)

            11 -> (target as (Any?) -> Any?)(p0)
            15 -> (target as (Any?) -> Any?)(p0)
            16 -> (target as (Any?) -> Any?)(p0)
            27 -> (target as (Any?) -> Any?)(p0)
            28 -> (target as (Any?) -> Any?)(p0).let { EmptyEvent }
            18 -> (target as (Any?) -> Any?)(p0)
            25 -> (target as (Any?) -> Any?)(p0)
            24 -> (target as (Any?) -> Any?)(p0)
            5 -> (target as (Any?) -> Any?)(p0)
            20 -> (target as (Any?) -> Any?)(p0)
            3 -> (target as (Any?) -> Any?)(p0)
            else -> (target as (Any?) -> Any?)(p0)
        }
    }

    override fun test(p0: Any): Boolean {
        return when (kind) {
            1 -> (target as (Any?) -> Any?)(p0) as Boolean
            else -> (target as (Any?) -> Any?)(p0) as Boolean
        }
    }

    /**
     * target must be a two-argument function; any other type throws when this is called.
     */
    override fun apply(p0: Any, p1: Any): Any? {
        return (target as (Any?, Any?) -> Any?)(p0, p1)
    }

    override fun b(emitter: fh.a_2) {
        (target as MapFragment).a(MapReadyCallback(2, emitter))
    }
}
