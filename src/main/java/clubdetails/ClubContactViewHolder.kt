/*
 * Shows one club contact card with name, phone and email. Taps on the email and phone texts become
 * SendEmailAction and Dial events on the contacts view's stream. The click pipelines are built
 * once in init and read the email and phoneNumber fields through ContactFieldMapper at tap time.
 * Each bind therefore only refreshes those fields, and a recycled holder acts on the contact it
 * currently shows. binding is declared before init, so it is resolved before the pipelines use it.
 */
package clubdetails

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThreeTextBinding
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsView
import com.talsatro.perfectgym.data.ClubContact
import com.perfectgym.perfectgymgo2.oktopus.R
import app.clubs.details.Dial
import app.clubs.details.SendEmailAction
import app.support.ValueHolder
import app.support.BindableViewHolder
import app.support.Translator
import app.support.RxExtensions
import app.trainer3.ViewExtensions
import viewutils.ViewFinder

class ClubContactViewHolder(val clubContactsView: ClubContactsView, view: View) : BindableViewHolder(view) {

    /**
     * Null until the first bind; taps made earlier map to a null value and are filtered out.
     */
    var email: String? = null
    var phoneNumber: String? = null

    // Binds the item views, failing with the id of the first missing one
    val binding: ThreeTextBinding = run {
        // Each lookup records its id first, so the exception names the first view not found, for
        // example contactName when only the email text exists.
        var missingId = R.id.contactEmail
        val firstText = ViewFinder.findChildViewById(view, R.id.contactEmail) as TextView?
        if (firstText != null) {
            missingId = R.id.contactName
            val secondText = ViewFinder.findChildViewById(view, R.id.contactName) as TextView?
            if (secondText != null) {
                missingId = R.id.contactPhone
                val thirdText = ViewFinder.findChildViewById(view, R.id.contactPhone) as TextView?
                if (thirdText != null) {
                    missingId = R.id.divider
                    // The divider is only checked for presence; the binding does not keep it.
                    if (ViewFinder.findChildViewById<View>(view, R.id.divider) != null) {
                        return@run ThreeTextBinding(view as ConstraintLayout, firstText, secondText, thirdText)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        binding.apply {
            // ContactFieldMapper kind 0 reads the email field; the phone pipeline below uses kind
            // 1 for phoneNumber.
            val emailClicks = RxExtensions.throttled(ViewExtensions.throttledClicks(firstText).map { ContactFieldMapper(this@ClubContactViewHolder, 0).invoke(it) as ValueHolder<*> })
            // Drops taps while the field is null, so no empty email or dial event is sent.
            val emailFiltered = emailClicks.filter { it.value != null }
            RxExtensions.subscribeWith(emailFiltered.map { SendEmailAction(it.value as String) }, clubContactsView.eventS)
            val phoneClicks = RxExtensions.throttled(ViewExtensions.throttledClicks(thirdText).map { ContactFieldMapper(this@ClubContactViewHolder, 1).invoke(it) as ValueHolder<*> })
            val phoneFiltered = phoneClicks.filter { it.value != null }
            RxExtensions.subscribeWith(phoneFiltered.map { Dial(it.value as String) }, clubContactsView.eventS)
        }
    }

    override fun bind(item: Any) {
        val contact = item as ClubContact
        binding.apply {
            root.layoutParams.width =
                    when (clubContactsView.adapterItems.size) {
                        1 -> MATCH_PARENT
                        else -> clubContactsView.resources.getDimension(R.dimen.card_item_width).toInt()
                    }
        }
        // Stored for the click pipelines built in init, which read these fields at tap time.
        email = contact.email
        phoneNumber = contact.phoneNumber
        val secondText = binding.secondText
        val firstText = binding.firstText
        val thirdText = binding.thirdText

        ViewExtensions.setTextIfChanged(secondText, contact.name)
        ViewExtensions.setTextIfChanged(thirdText, contact.phoneNumber)
        ViewExtensions.setTextIfChanged(firstText, contact.email)
        // joinToString uses its default ", " separator, so "123" becomes "1, 2, 3" and the
        // description lists each digit separately.
        val spokenPhone = contact.phoneNumber.toCharArray().joinToString { it.toString() }
        val localizer = Translator
        // For example, the translated phone label followed by ": 1, 2, 3".
        val phoneDescription = localizer.getString(R.string.android_edit_profile_phone_number, null) + ": " + spokenPhone
        val emailDescription = localizer.getString(R.string.glossary_email, null) + ": " + contact.email
        // Each tappable text gets its action string together with the composed label and value.
        ViewExtensions.setContentDescriptionDelegate(thirdText, R.string.android_wcag_club_details_contacts_dial_up, phoneDescription)
        ViewExtensions.setContentDescriptionDelegate(firstText, R.string.android_wcag_club_details_contacts_send_email, emailDescription)
    }
}
