/*
 * Builds a user-agent string from the application's label, version and package plus the Android
 * release, first removing accents from the label so it stays ASCII.
 */
package com.talsatro.perfectgym.api

import android.app.Application
import android.os.Build
import java.text.Normalizer
import java.util.regex.Pattern

val Application.userAgentHeader: String
    get() {
        val appName = getString(applicationInfo.labelRes).unaccent()
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // For example, a label of "Café" makes the string start with "Cafe/", followed by
        // versionName, then the package, build:versionCode and the Android release in parentheses.
        return "$appName/" +
                "${packageInfo.versionName} (" +
                "$packageName; " +
                "build:${packageInfo.versionCode}" +
                "; Android ${Build.VERSION.RELEASE})"
    }

// Removes combining diacritical marks, then re-encodes the text as ASCII.
private fun String.unaccent(): String {
    val decomposed = Normalizer.normalize(this, Normalizer.Form.NFD)
    val withoutMarks = Pattern.compile("\\p{Mn}+").matcher(decomposed).replaceAll("")
    // Any character still outside ASCII after the marks are stripped, such as a CJK letter, is
    // replaced by '?' during encoding.
    return String(withoutMarks.toByteArray(Charsets.US_ASCII))
}
