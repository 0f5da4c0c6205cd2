package app.mapping

import com.perfectgym.perfectgymgo2.oktopus.R

/** Why the camera is asked for, shown after the member once refused it (edit profile photo). */
object CameraRationale : ShowDialog(R.string.android_camera_permission_rationale_title, R.string.android_camera_permission_rationale_message)
