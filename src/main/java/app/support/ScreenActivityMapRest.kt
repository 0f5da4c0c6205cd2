package app.support

// The entries of ScreenActivityMap.activityScreens whose activities are not in the build yet (each is in
// excluded-sources.txt with its reason), moved out unchanged; an entry goes back when its activity builds.

import com.talsatro.perfectgym.classes.signup.ClassSignupActivity

private val screensOutOfTheBuild = mapOf(
            Screen.CLASSES_SIGNUP to ClassSignupActivity::class,
)
