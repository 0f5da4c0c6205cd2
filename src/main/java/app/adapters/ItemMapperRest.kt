// Kinds of ItemMapper (an R8 lambda group of all areas' list rows and clicks) whose rows, views or events are not in the build
// yet (each is in excluded-sources.txt with its reason), moved here unchanged; a kind goes back when its class builds.
package app.adapters

import android.view.View
import com.perfectgym.perfectgymgo2.oktopus.R
import clubdetails.ClubContactViewHolder
import com.talsatro.perfectgym.clubs.details.tab.ClubContactsView
import app.calendar.CalendarItem
import app.calendar.CalendarItemViewHolder
import app.calendar.SelectDay
import app.classes.rating.ClassListItem
import classrating.ClassRateHolder
import classrating.DayHolder
import classrating.DayListItem
import classrating.RateClassSelected
import classrating.RateListItem
import app.clubs.details.ChooseClubClasses
import clubdetails.ClubDetailsScreen
import app.clubs.details.ClubPhotoHolder
import app.clubs.details.ShowClubUrlAction
import app.clubs.ClubEvent
import app.clubs.ClubItemViewHolder
import clubtabs.UrlIconHolder
import app.auth.CodeProvided
import codeevents.EmailSubmitted
import codeform.CodeFormBinding
import com.talsatro.perfectgym.classes.rating.RateClassList
import com.talsatro.perfectgym.clubs.ClubListView
import com.talsatro.perfectgym.clubs.details.ClubDetailsActivity
import com.talsatro.perfectgym.clubs.details.tab.ClubAboutView
import com.talsatro.perfectgym.data.DbClassReminder
import com.talsatro.perfectgym.data.ViewClassTag
import com.talsatro.perfectgym.profile.products.ProductsActivity
import com.talsatro.perfectgym.widget.CalendarView
import databinding.ClubDetailsBinding
import app.binding.ScreenBinding
import emailform.EmailProvided as EmailFormProvided
import forms.ComponentContainer
import app.findmembership.CompanyViewHolder
import app.findmembership.FindMembershipCompaniesScreen
import overlappingsessions.OverlappingSessionHolder
import overlappingsessions.OverlappingSessionsDialog
import app.products.State
import app.reminder.ReminderTask
import app.support.ValueHolder
import app.trainer3.getTextString
import app.onboarding.JoinOnline
import app.onboarding.WelcomeView

/**
 * Each instance does one job chosen by type, which is fixed at construction, and wrapper is the
 * object that job reads or changes. invoke casts wrapper and input to what that job expects, so a
 * mismatched pair fails with ClassCastException on the first call.
 */
class ItemMapperRest(@JvmField val type: Int, @JvmField val wrapper: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Every branch returns instead of leaving the when. Only a type with no branch here (for
        // example 0, 2 or 29) reaches the club contacts row at the end.
        when (type) {
            1 -> {
                (wrapper as ProductsActivity).isFirstStart = (input as State).isTopCategory
                return Unit
            }
            // The code field's text is read at the moment of the call, so anything typed later is
            // not in the event.
            3 -> { return CodeProvided((wrapper as CodeFormBinding).code.getTextString()) }
            4 -> { return EmailSubmitted((wrapper as ScreenBinding).email.getTextString()) }
            5 -> {
                val dialog = wrapper as OverlappingSessionsDialog
                // Row kinds like this one pair a layout resource with a function that turns the
                // inflated row view into its holder, and that holder is handed the dialog.
                return R.layout.overlapping_session_item to { itemView: View -> OverlappingSessionHolder(dialog, itemView) }
            }
            6 -> {
                val list = wrapper as RateClassList
                // input is the row position, and a position outside items throws. The when below
                // has no else, so day and class rows must cover every RateListItem: a day row gets
                // day_item and a class row gets class_rate_item_view.
                val item: RateListItem = list.items[input as Int]
                return when (item) {
                    is DayListItem -> R.layout.day_item to { itemView: View -> DayHolder(list, itemView) }
                    is ClassListItem -> R.layout.class_rate_item_view to { itemView: View -> ClassRateHolder(list, itemView) }
                }
            }
            7 -> { return RateClassSelected((wrapper as ClassListItem).id) }
            // When the element being printed is the wrapper itself, a marker is returned instead
            // of calling its toString. This keeps a collection that holds itself from recursing
            // without end.
            8 -> { return if (input === wrapper) "(this Collection)" else input.toString() }
            9 -> { return ah.b_2(2, ReminderTask(wrapper as ValueHolder, input as DbClassReminder)) }
            10 -> {
                val screen = wrapper as FindMembershipCompaniesScreen
                return R.layout.find_membership_company_item to { itemView: View -> CompanyViewHolder(screen, itemView) }
            }
            // wrapper is a function of no arguments, and input is ignored. The function's result
            // is passed on, and it is called anew on each invoke.
            11 -> { return (wrapper as () -> Any?).invoke() }
            12 -> {
                val listView = wrapper as ClubListView
                return R.layout.club_item_selectable to { itemView: View -> ClubItemViewHolder(listView, itemView) }
            }
            13 -> { return ClubEvent((wrapper as ClubItemViewHolder).clubId) }
            14 -> { return EmailFormProvided((wrapper as ComponentContainer).email.getTextString()) }
            17 -> { return JoinOnline((wrapper as WelcomeView).displayedText) }
            18 -> {
                (wrapper as ClubDetailsActivity).invalidateOptionsMenu()
                return Unit
            }
            19 -> {
                (wrapper as ClubDetailsBinding).appBar.setExpanded((input as yb.g_2).b == 0)
                return Unit
            }
            20 -> {
                val screen = wrapper as ClubDetailsScreen
                return R.layout.photo_item to { itemView: View -> ClubPhotoHolder(screen, itemView) }
            }
            22 -> {
                val calendarView = wrapper as CalendarView
                return R.layout.calendar_item to { itemView: View -> CalendarItemViewHolder(calendarView, itemView) }
            }
            // input is ignored, and the same wrapper object is returned every time.
            24 -> { return wrapper }
            25 -> {
                val aboutView = wrapper as ClubAboutView
                return R.layout.url_icon_item to { itemView: View -> UrlIconHolder(aboutView, itemView) }
            }
            26 -> {
                val binding = wrapper as ScreenBinding
                val aboutText = binding.aboutText
                // maxLines is set to the text's current lineCount, and the read-more link gives
                // way to read-less. lineCount is 0 before the text has a layout, so this relies on
                // the text already being laid out.
                aboutText.maxLines = aboutText.lineCount
                binding.readMoreView.visibility = View.GONE
                binding.readLessView.visibility = View.VISIBLE
                return Unit
            }
            27 -> { return ShowClubUrlAction((wrapper as UrlIconHolder).url) }
            // input is the id passed to ChooseClubClasses, and an input that is not a Long fails
            // the cast.
            28 -> { return ChooseClubClasses(input as Long, (wrapper as ViewClassTag)) }
        }
        // Every type without a branch ends here, so wrapper must be a ClubContactsView or the cast
        // throws.
        val contactsView = wrapper as ClubContactsView
        return R.layout.contact_item to { itemView: View -> ClubContactViewHolder(contactsView, itemView) }
    }
}
