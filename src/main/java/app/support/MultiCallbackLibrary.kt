package app.support

// Library members of the R8-merged MultiCallback (copies of library code that the real libraries serve),
// moved here unchanged from MultiCallback.kt when its app part came into the build. Not built: see excluded-sources.txt.

import android.media.Image

import app.maps.MapReadyCallback
import com.google.android.gms.maps.MapFragment

class MultiCallbackLibrary(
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

    override fun apply(p0: Any, p1: Any): Any? {
        return (target as (Any?, Any?) -> Any?)(p0, p1)
    }

    override fun b(emitter: fh.a_2) {
        (target as MapFragment).a(MapReadyCallback(2, emitter))
    }
}
