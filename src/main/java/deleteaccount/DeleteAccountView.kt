/*
 * A screen view that inflates its layout into itself, titles its toolbar and turns clicks on the
 * close button into events on eventS for the screen's model. It takes no state, because accept
 * ignores whatever it is given.
 */
package deleteaccount

import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject

/**
 * Tells the member that the deletion of the account was requested; the button closes the screen.
 */
class DeleteAccountView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {
    override val eventS = EventSubject<Any>()

    init {
        // Must run before the toolbar and button lookups below, which find children by id and
        // would otherwise get null and throw at the !!.
        inflate2(R.layout.delete_account_screen, true)
        toolbar.setTitleRes(R.string.android_delete_account_title)
        // Throttled clicks go straight into eventS, so the model sees each click that passes the
        // throttle as one event.
        ViewFinder.findChildViewById<Button>(this, R.id.deleteAccountCloseButton)!!.throttledClicks().subscribeWith(eventS)
    }

    /**
     * This is a getter rather than a stored field, so init can use it before its declaration. Each
     * read searches the children again.
     */
    val toolbar: Toolbar get() = ViewFinder.findChildViewById(this, R.id.toolbar)!!

    override fun accept(message: Any?) {}
}
