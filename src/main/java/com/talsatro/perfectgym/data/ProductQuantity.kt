/*
 * Holds a starting and a current quantity and renders them through a localized fraction template.
 * App providers are initialized first, so the fallback application is available when no activity
 * is held.
 */
package com.talsatro.perfectgym.data

import android.content.ContextWrapper
import app.text.StringResources
import app.model.AppProviders
import app.support.ActivityHolder
import com.perfectgym.perfectgymgo2.oktopus.R

data class ProductQuantity(
    val initialQuantity: Int,
    val currentQuantity: Int
) {
    fun getDisplay(): String {
        AppProviders.ensureInitialized()
        // Order matters: the current quantity fills the template's first slot and the initial
        // quantity the second, for example 3 then 10.
        val args = arrayOf<Any>(currentQuantity, initialQuantity)
        // Prefer the held context, fall back to the application
        val context: ContextWrapper = ActivityHolder.currentActivity
            ?: AppProviders.provideApplication.application
        return StringResources.getString(
            args,
            args.size,
            context,
            R.string.android_fraction_template
        )
    }
}
