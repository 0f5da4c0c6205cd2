// Out of the build (excluded-sources.txt): the camera-frame member of CheckInOperator (ScreenEvent.kt), moved out
// unchanged: the camera is a device (qrscannerui is a stand-in that hands over decoded codes, no frames), and
// app.camera.CameraFrame/CloseableFrame and app.tasks.CompletionListener/PendingTask exist nowhere; no code calls it.
package app.checkin

import app.camera.CameraFrame
import app.camera.CloseableFrame
import app.tasks.CompletionListener
import app.tasks.PendingTask

class CheckInOperatorRest(val target: Any) : CompletionListener {

    /**
     * Closes the camera frame once the task completes, so target must be a CameraFrame.
     */
    override fun onComplete(task: PendingTask) {
        val frame: CloseableFrame = target as CameraFrame
        frame.close()
    }
}
