/*
 * Hosts the account-removal view and closes the activity as soon as that view reports anything.
 */
package com.talsatro.perfectgym.profile.delete

import android.os.Bundle
import app.model.EdgeToEdgeActivity
import app.support.ActivityUtils
import app.support.subscribeWith
import deleteaccount.DeleteAccountView
import io.reactivex.functions.Consumer

/**
 * Shown after the member confirmed the removal of the account on the profile screen.
 */
class DeleteAccountActivity : EdgeToEdgeActivity() {

    private val view: DeleteAccountView by lazy { DeleteAccountView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContainer(view)
        setSupportActionBar(view.toolbar)
        ActivityUtils.enableBackCallback(this)
        // Any event of the view ends the activity, whatever its type. No hub is bound here, so
        // this is the activity's only reaction to the view.
        view.eventS.subscribeWith(Consumer { finish() })
    }
}
