/*
 * Each function forwards to the app.support function of the same name, imported under an alias so
 * that the call does not resolve back to itself.
 */
package support

import androidx.appcompat.app.AppCompatActivity
import app.support.enableBackCallback as showBackButton
import app.support.enableEdgeToEdge as fitEdgeToEdge

/**
 * The activity helpers of app.support, for the activities that import them from this package.
 */
fun AppCompatActivity.enableBackCallback() = showBackButton()

fun AppCompatActivity.enableEdgeToEdge() = fitEdgeToEdge()
