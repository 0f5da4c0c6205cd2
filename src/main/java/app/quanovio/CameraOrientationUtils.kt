package app.quanovio

import android.view.Surface
import common.CameraLog

/**
 * Utility methods for relating physical orientations of the camera with the screen and the final
 * image.
 */
object CameraOrientationUtils {
    /**
     * Gets the number of degrees of rotation for a surface rotation value.
     *
     * @param surfaceOrientation Orientation of the surface being rotated.
     */
    fun getSurfaceRotationDegrees(surfaceOrientation: Int) =
        when (surfaceOrientation) {
            // Only the four Surface constants are accepted. Any other value throws instead of
            // defaulting to 0.
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            Surface.ROTATION_0 -> 0
            else -> throw IllegalArgumentException(
                "Unsupported surface rotation: $surfaceOrientation"
            )
        }

    /**
     * Produces the relative rotation to go from a destination rotation to the same rotation
     * specified by the source.
     *
     * @param destRotationDegrees The relative rotation of the destination, in degrees.
     * @param sourceRotationDegrees The relative rotation of the image source, in degrees.
     * @param isOppositeFacing True if the image destination is facing a different direction than
     * the image source.
     */
    fun getRelativeImageRotation(
        destRotationDegrees: Int,
        sourceRotationDegrees: Int,
        isOppositeFacing: Boolean
    ): Int {
        // For opposite facing, adding 360 keeps the result non-negative for inputs in 0..359:
        // source 90 and destination 270 give 180. For the same facing the sum wraps, so 270 plus
        // 180 gives 90.
        val result = if (isOppositeFacing) {
            (sourceRotationDegrees - destRotationDegrees + 360) % 360
        } else {
            (sourceRotationDegrees + destRotationDegrees) % 360
        }

        // The message is built only when level 2 is loggable for this tag, so it costs nothing
        // otherwise.
        if (CameraLog.isLoggable(2, "CameraOrientationUtil")) {
            CameraLog.debug("CameraOrientationUtil", "getRelativeImageRotation: " +
                "destRotationDegrees=$destRotationDegrees, sourceRotationDegrees=$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, result=$result")
        }

        return result
    }
}
