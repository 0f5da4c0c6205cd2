/*
 * Builds the privacy settings binding in bind by finding each view from the root with the require
 * helper, then passing them to the constructor in parameter order. The nested LoaderBinding keeps
 * only roundLoader, searched from the screen's root like the other views.
 */
package com.perfectgym.perfectgymgo2.oktopus.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.trainer3.ViewFinder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.widget.ItemCheckable

/**
 * The views of privacy_settings_screen: two toggles, the save button, the settings block and the
 * loader.
 */
class PrivacySettingsScreenBinding(
    val root: View,
    val loader: LoaderBinding,
    val privacySettingsClassBookings: ItemCheckable,
    val privacySettingsPerfectScore: ItemCheckable,
    val privacySettingsSaveButton: Button,
    val privacySettingsView: View,
    val toolbar: Toolbar
) {
    /**
     * The included loader: its roundLoader is shown while settings are saved.
     */
    class LoaderBinding(val roundLoader: View)

    companion object {
        /**
         * T is inferred from the constructor parameter each call fills, so the found view is cast
         * to that type when passed; a null result becomes a NullPointerException naming the id's
         * full resource name.
         */
        private fun <T : View> View.require(id: Int): T = ViewFinder.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        /**
         * Lookups run in argument order, so when several ids are missing the exception names the
         * first one in this list.
         */
        fun bind(root: View) = PrivacySettingsScreenBinding(
            root,
            LoaderBinding(root.require(R.id.roundLoader)),
            root.require(R.id.privacySettingsClassBookings),
            root.require(R.id.privacySettingsPerfectScore),
            root.require(R.id.privacySettingsSaveButton),
            root.require(R.id.privacySettingsView),
            root.require(R.id.toolbar)
        )
    }
}
