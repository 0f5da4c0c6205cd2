/*
 * Builds the find-membership-by-email screen, which both sends events and shows state. During init
 * the layout is inflated, its children are gathered into a ComponentContainer, and submit triggers
 * are wired into eventS. accept then draws a State onto those same children. A submit comes from
 * the button or any keyboard editor action, is debounced for two seconds, and then reads the email
 * field's current text. The children must be found before binding is built, because both the event
 * pipeline and accept reach the views only through binding.
 */
package app.membership.email

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.trainer3.ChildViews
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.support.TextFormatter.fromHtml as formattedText
import app.support.Translator.getString
import app.support.subscribeWith
import app.model.StateEventHub
import io.reactivex.Observable.merge
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.schedulers.Schedulers as SchedulerPool
import events.EventSubject
import app.trainer3.ViewExtensions as ViewClicks
import app.ui.mapping.ComponentContainer
import app.loader.LoaderBinding
import java.util.concurrent.TimeUnit

class FindMembershipEmailView(context: Context) : LinearLayout(context, null, 0), StateEventHub {

    /**
     * Outgoing event stream for the screen; in this class only EmailProvided values are pushed
     * into it.
     */
    override val eventS = EventSubject<Any>()

    val binding: ComponentContainer

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        // Must run before the lookups below, which search this view's subtree for the inflated
        // children.
        inflate2(R.layout.find_membership_email_screen, true)
        requireChild(R.id.appBarLayout) as AppBarLayout
        val email = requireChild(R.id.emailEditText) as TextInputEditText
        val emailLayout = requireChild(R.id.emailLayout) as TextInputLayout
        val description = requireChild(R.id.findMembershipEmailDescription) as TextView
        val button = requireChild(R.id.findMembershipFindMembershipButton) as Button
        val loader = LoaderBinding(requireChild(R.id.loader) as FrameLayout)
        val companyName = requireChild(R.id.selectedCompanyName) as TextView
        requireChild(R.id.selectedCompanyTitle) as TextView
        val toolbar = requireChild(R.id.toolbar) as Toolbar
        // Keeps the found children so that accept and the submit mapping can reach them after init
        // returns.
        binding = ComponentContainer().apply {
            this.email = email
            this.emailLayout = emailLayout
            this.description = description
            this.loader = loader
            this.companyName = companyName
            this.toolbar = toolbar
        }
        orientation = VERTICAL
        toolbar.setTitleRes(R.string.android_find_membership_email_title)
        // Button clicks and every editor action are merged into one trigger; the editor handler
        // returns true, so each action is reported as handled. debounce waits for 2000 ms with no
        // new trigger, so three taps within one second emit once, about two seconds after the last
        // tap. debounce runs on the computation scheduler, so observeOn returns to the main thread
        // before the EditText text is read.
        merge(
                ViewClicks.clicks(button),
                email.editorActions { true }.map { Unit }
        )
                .debounce(2000L, TimeUnit.MILLISECONDS, SchedulerPool.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map { EmailProvided(binding.email.text.toString()) }
                .subscribeWith(eventS)
    }

    /**
     * Finds a descendant by id and throws with the resource name if it is absent, so a layout
     * missing a view fails while the screen is being built.
     */
    private fun requireChild(id: Int): View =
            ChildViews.find(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * A null message clears the screen: the loader is hidden, the email and company name are
     * emptied, the error is removed, and the description is formatted with an empty company name.
     * A non-null message that is not a State fails the cast.
     */
    override fun accept(message: Any?) {
        val uiModel = message as State?
        binding.run {
            loader.root.visibility = if (uiModel?.isBusy == true) View.VISIBLE else View.GONE

            email.run {
                setText(uiModel?.email)
                setSelection(uiModel?.email?.length ?: 0)
            }
            companyName.text = uiModel?.companyName
            emailLayout.error = uiModel?.error
            // The company name is inserted into the translated template, and the result is then
            // parsed as HTML.
            description.text = formattedText(getString(R.string.android_find_membership_email_add_membership_description, uiModel?.companyName.orEmpty()))
        }
    }
}
