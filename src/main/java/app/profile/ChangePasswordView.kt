/*
 * Inflates the reset-password layout and renders each State passed to accept. It publishes submit
 * clicks and dialog events on one subject, exposed as eventS. Through the event mapper, submit
 * clicks become ChangePasswordClicked and dialog events become ConfirmationDialogClosed. The
 * dialog controller is disposed when the view is detached from the window, before the superclass
 * handles the detach.
 */
package app.profile

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.model.AppProviders
import app.model.StateEventHub
import app.support.Translations
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import databinding.ChangePasswordBinding
import dialogs.DetailsController
import dialogs.DialogFactory
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject

class ChangePasswordView(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

	private val eventFlow = EventSubject<Any>()
	private val dialogs = DetailsController(context, true)
	private val binding: ChangePasswordBinding

	init {
		inflate2(R.layout.reset_password_screen, true)
		binding = ChangePasswordBinding.bind(this)
		binding.toolbar.setTitleRes(R.string.android_change_password_title)
		binding.submitButton.throttledClicks().map(ChangePasswordEventMapper(2)::invoke).subscribeWith(eventFlow)
		dialogs.events.map(ChangePasswordEventMapper(3)::invoke).subscribeWith(eventFlow)
	}

	override fun accept(value: Any?) {
		// A null state clears the email and hides the loader, because each field falls back to
		// empty or false.
		val state = value as State?
		binding.emailInput.setText(state?.email.orEmpty())
		binding.loader.root.isVisible = state?.isBusy == true

		// The dialog is built only when showConfirmationDialog is true; otherwise showDialog
		// receives null.
		dialogs.showDialog(if (state?.showConfirmationDialog == true) {
			AppProviders.ensureInitialized()
			val title = Translations.translate(R.string.android_dialog_change_password_title, null)
			AppProviders.ensureInitialized()
			DialogFactory.create(
				title,
				null,
				R.drawable.ic_email_sent,
				null,
				Translations.translate(R.string.android_common_dialog_button_ok, null),
				2
			)
		} else {
			null
		})
	}

	override val eventS: EventSource<Any> get() = eventFlow

	val toolbar: Toolbar get() = binding.toolbar

	override fun onDetachedFromWindow() {
		dialogs.dispose()
		super.onDetachedFromWindow()
	}
}
