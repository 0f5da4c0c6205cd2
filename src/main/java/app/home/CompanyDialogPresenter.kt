/*
 * Shows or dismisses a themed dialog built around a company-unavailable view, driven by State
 * values passed to accept. On construction it forwards the view's events to the app event hub and
 * accepts null on a close click, which dismisses the dialog.
 */
package app.home

import android.content.Context
import androidx.room.b0_2
import com.perfectgym.perfectgymgo2.oktopus.R
import model.AppInjector
import app.model.EventHub
import app.model.StateEventHub
import rx.DisposableHandler
import util.RxUtils

class CompanyDialogPresenter(
    context: Context
) : StateEventHub<State> {

    val contactListener = CompanyUnavailableView(context)
    val dialog = b0_2(context, R.style.BaseDialogTheme).run {
        val params = Z as g.b_2
        params.m = contactListener
        params.i = false
        params.j = CompanyDialogListener()
        a()
    }

    init {
        val eventHub = (AppInjector.eventHubModule.eventHub as Lazy<*>).value as EventHub
        // Forward the view's events to the app's event hub.
        RxUtils.connect(contactListener.eventS, eventHub.eventS)
        val disposable = contactListener.eventS
            .F(CloseClicked::class.java)
            .J({ accept(null) }, xg.c_2.e, xg.c_2.c)
        DisposableHandler(16).handle(disposable)
    }

    /**
     * A null state hides the dialog, while a State is rendered into the view before the dialog is
     * shown.
     */
    override fun accept(state: State?) {
        if (state == null) dialog.dismiss()
        else {
            contactListener.renderState(state)
            dialog.show()
        }
    }

    /**
     * Exposes the view's own event stream, the same one that is forwarded to the hub.
     */
    override val eventS get() = contactListener.eventS

}
