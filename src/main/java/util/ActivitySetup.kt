package util

import androidx.appcompat.app.AppCompatActivity
import app.support.enableBackCallback

/**
 * Called once the screen's toolbar is the action bar: shows its home button as up, which the
 * activities route to back in onOptionsItemSelected.
 */
fun AppCompatActivity.setup() = enableBackCallback()
