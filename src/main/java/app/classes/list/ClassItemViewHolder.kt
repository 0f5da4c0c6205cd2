/*
 * Binds one class entry of the classes list to its row. At construction, a private lookup resolves
 * every child view once and packs them into a binding. After that, `bind` fills texts, colours and
 * visibility from the item's class details and bookings. The three button helpers each decide
 * visibility from the same inputs: whether reservation is required, how full the class is and
 * whether the user already booked. Because of those conditions, at most one of sign-up,
 * waiting-list and cancel is visible at a time. Clicks on the row and on the three buttons are
 * merged into one stream of events for the adapter's `eventHandler`. Spoken descriptions come from
 * companion helpers that fill a translated template.
 */
package app.classes.list

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.ClassesItemBinding
import app.quanovio.DateUtils2
import app.quanovio.formatStartDate
import app.quanovio.isAlmostFull
import app.quanovio.isFullWithStandby
import app.quanovio.isFullyBooked
import app.model.AppProviders
import app.support.Translator
import app.support.joinNames
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.dpToPx
import app.trainer3.loadImage
import app.trainer3.postOnParent
import app.trainer3.throttledClicks
import com.talsatro.perfectgym.data.QuanoVioWithBookings
import com.talsatro.perfectgym.data.FamilyReservationStatus
import com.talsatro.perfectgym.data.label
import com.perfectgym.perfectgymgo2.oktopus.R
import java.time.format.DateTimeFormatter
import java.util.Locale
import io.reactivex.Observable

/**
 * The adapter is kept for its `context` and `eventHandler`. The binding is built once, when the
 * holder is created, and reused on every later `bind` call.
 */
class ClassItemViewHolder(val adapter: ClassesAdapter, view: View) : ListViewHolder(view) {

    /**
     * Built during construction, so a layout missing any required id fails when the holder is
     * created rather than when it is bound.
     */
    val binding = bindViews(view)

    /**
     * Every required id is looked up, even children whose result is thrown away. Those lookups
     * only check that the child exists, and `requireView` throws if it does not. The root cast to
     * `ConstraintLayout` throws if the inflated root has another type.
     */
    private fun bindViews(view: View): ClassesItemBinding {
        val accessibilityReader = view.requireView<View>(R.id.accessibilityReader)
        view.requireView<Barrier>(R.id.bookingButtonBarrier)
        val cancelBookingButton = view.requireView<ImageButton>(R.id.cancelBookingButton)
        val classOpenTxt = view.requireView<AppCompatTextView>(R.id.classOpenTxt)
        val classesDurationView = view.requireView<TextView>(R.id.classesDurationView)
        val classesFullView = view.requireView<AppCompatTextView>(R.id.classesFullView)
        val classesIsFavourite = view.requireView<ImageView>(R.id.classesIsFavourite)
        val classesLastSpotsView = view.requireView<ImageView>(R.id.classesLastSpotsView)
        val classesMainListFullView = view.requireView<ImageView>(R.id.classes_main_list_full_view)
        val classesNameView = view.requireView<TextView>(R.id.classesNameView)
        view.requireView<View>(R.id.classesSignSpacer)
        val classesTimeView = view.requireView<TextView>(R.id.classesTimeView)
        view.requireView<ImageView>(R.id.clubIconView)
        val clubNameView = view.requireView<TextView>(R.id.clubNameView)
        view.requireView<ImageView>(R.id.familyIconView)
        val familyMembersGroup = view.requireView<Group>(R.id.familyMembersGroup)
        val familyMembersView = view.requireView<TextView>(R.id.familyMembersView)
        val signUpForClassButton = view.requireView<ImageButton>(R.id.signUpForClassButton)
        val signUpForWaitingListButton = view.requireView<ImageButton>(R.id.signUpForWaitingListButton)
        view.requireView<Barrier>(R.id.spotsBarrier)
        val trainerIconView = view.requireView<ImageView>(R.id.trainerIconView)
        val trainerNameView = view.requireView<TextView>(R.id.trainerNameView)
        view.requireView<View>(R.id.waitingListBackground)
        val waitingListGroup = view.requireView<Group>(R.id.waitingListGroup)
        view.requireView<ImageView>(R.id.waitingListIcon)
        val waitingListTxt = view.requireView<TextView>(R.id.waitingListTxt)
        return ClassesItemBinding(
            view as ConstraintLayout,
            accessibilityReader = accessibilityReader,
            cancelBookingButton = cancelBookingButton,
            classOpenTxt = classOpenTxt,
            classesDurationView = classesDurationView,
            classesFullView = classesFullView,
            classesIsFavourite = classesIsFavourite,
            classesLastSpotsView = classesLastSpotsView,
            classesMainListFullView = classesMainListFullView,
            classesNameView = classesNameView,
            classesTimeView = classesTimeView,
            clubNameView = clubNameView,
            familyMembersGroup = familyMembersGroup,
            familyMembersView = familyMembersView,
            signUpForClassButton = signUpForClassButton,
            signUpForWaitingListButton = signUpForWaitingListButton,
            trainerIconView = trainerIconView,
            trainerNameView = trainerNameView,
            waitingListGroup = waitingListGroup,
            waitingListTxt = waitingListTxt
        )
    }

    // Fails on the first required child that the layout does not contain.
    private fun <T : View> View.requireView(id: Int): T =
        ViewFinder.findViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Precondition: the item is a `ClassesItem`. The cast below throws otherwise. The adapter only
     * creates this holder for the `classes_item` layout, which it gives to `ClassesItem` entries.
     */
    override fun bind(item: ClassesListItem) {
        item as ClassesItem
        val details = item.detailsWithBookings.details
        val bookings = item.detailsWithBookings.bookings

        val context = adapter.context
        // Any booking, whether the user's or a family member's, turns the row light blue. The same
        // colour is passed to the cancel button so its background matches the row.
        val bgColorRes = if (item.detailsWithBookings.hasBookings())
            R.color.colorLightBlue else R.color.colorPrimary
        val bgColor = context.getColor(bgColorRes)

        binding.root.setBackgroundColor(bgColor)
        binding.clubNameView.text = details.clubName
        bindSignUpButton(item.detailsWithBookings, context)
        bindSignUpForWaitingButton(item.detailsWithBookings, context)
        bindCancelBookingButton(item.detailsWithBookings, bgColor, context)
        // "Open" shows only when no reservation is needed. "Full" shows only when reservation is
        // needed, the class is full with standby, and the user has no booking.
        binding.classOpenTxt.isVisible = !details.isReservationRequired
        binding.classesFullView.isVisible =
            details.isFullWithStandby() && details.isReservationRequired && !item.detailsWithBookings.hasUserBooking()
        binding.classesNameView.text = details.name
        binding.classesTimeView.text =
            DateUtils2.formatTimeHhMm(DateUtils2.parseLocalDateTime(details.startDate))
        binding.classesDurationView.text = DateUtils2.formatDuration(details)
        binding.classesLastSpotsView.isVisible = details.isAlmostFull()
        binding.classesMainListFullView.isVisible = details.isFullWithStandby() || details.isFullyBooked()
        binding.classesIsFavourite.isVisible = details.isFavourite
        // The family line appears when at least one booking has a `relationId`. The names shown
        // are all bookings joined.
        binding.familyMembersGroup.isVisible = bookings.any { it.relationId != null }
        binding.familyMembersView.text = bookings.joinNames()
        binding.trainerIconView.loadImage(details.trainerPhotoUrl,
                                          R.drawable.ic_photo_placeholder,
                                          circleCrop = false,
                                          cornerRadius = context.dpToPx(16))
        // Falls back to a translated placeholder when the class has no trainer name. Every
        // `Translator.translate` call in this file is preceded by
        // `AppProviders.ensureInitialized()`, and new translations should keep that order.
        binding.trainerNameView.text =
                details.trainerName ?: run {
                    AppProviders.ensureInitialized()
                    Translator.translate(R.string.android_classes_details_trainer_name_placeholder, null)
                }

        // This `when` is an expression with no `else`, so a new status subtype needs its own
        // branch here. `AllOnRegularList` gives empty text. Both family-standby cases share one
        // string. `UserStandby` supplies its own label.
        val familyReservationStatus = item.detailsWithBookings.familyReservationsStatus()
        val waitingListText = when (familyReservationStatus) {
            FamilyReservationStatus.AllOnRegularList -> ""
            FamilyReservationStatus.FamilyMemberStandby -> {
                AppProviders.ensureInitialized()
                Translator.translate(R.string.android_classes_family_member_on_waiting_list, null)
            }
            FamilyReservationStatus.UserAndFamilyMemberStandby -> {
                AppProviders.ensureInitialized()
                Translator.translate(R.string.android_classes_family_member_on_waiting_list, null)
            }
            is FamilyReservationStatus.UserStandby -> familyReservationStatus.label
        }
        // `isInvisible` sets `INVISIBLE`, not `GONE`, so the waiting-list area keeps its space
        // when hidden.
        binding.waitingListGroup.isInvisible = familyReservationStatus == FamilyReservationStatus.AllOnRegularList
        binding.waitingListTxt.text = waitingListText
        // One of four templates is chosen from favourite × has-bookings. For example, a favourite
        // class with bookings uses the favourite-with-bookings template plus the joined booking
        // names.
        binding.accessibilityReader.contentDescription = if (item.favourite) {
            if (item.detailsWithBookings.hasBookings())
                describeWithBookings(R.string.android_wcag_favourite_class_item_with_bookings, item)
            else
                describeWithoutBookings(R.string.android_wcag_favourite_class_item, item)
        } else {
            if (item.detailsWithBookings.hasBookings())
                describeWithBookings(R.string.android_wcag_non_favourite_class_item_with_bookings, item)
            else
                describeWithoutBookings(R.string.android_wcag_non_favourite_class_item, item)
        }

        // A new merged subscription is made on each bind. Each click is mapped to an event for
        // this class. For example, a tap on the waiting-list button emits
        // `BookingAction(details.id)` to `adapter.eventHandler`.
        Observable.merge(
            binding.root.throttledClicks().map(DetailsItemFactory(details, DetailsItemFactory.DETAILS)),
            binding.signUpForClassButton.throttledClicks().map(DetailsItemFactory(details, DetailsItemFactory.SIGN_UP_FOR_CLASS)),
            binding.signUpForWaitingListButton.throttledClicks().map(DetailsItemFactory(details, DetailsItemFactory.SIGN_UP_FOR_WAITING_LIST)),
            binding.cancelBookingButton.throttledClicks().map(DetailsItemFactory(details, DetailsItemFactory.CANCEL_BOOKING))
        ).subscribeWith(adapter.eventHandler)
    }

    /**
     * Shown only when reservation is required, the class is neither full with standby nor fully
     * booked, and the user has not booked. When hidden it is `INVISIBLE`, keeping its space, while
     * the other two buttons use `GONE`.
     */
    private fun bindSignUpButton(detailsWithBookings: QuanoVioWithBookings, context: Context) {
        val details = detailsWithBookings.details
        val alreadyBooked = detailsWithBookings.hasUserBooking()

        val isVisible = !details.isFullWithStandby() && !details.isFullyBooked() && details.isReservationRequired && !alreadyBooked

        binding.signUpForClassButton.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        // The content description is set even while the button is hidden. It uses the class name
        // and the localized start time.
        val startTime = DateUtils2.formatLocalizedShortTime(details.startDateTime.toLocalTime())
        AppProviders.ensureInitialized()
        binding.signUpForClassButton.contentDescription = Translator.translate(R.string.android_wcag_sign_up_for_class_button_with_start_time, null,
                details.name,
                startTime)

        // Only a visible button gets `postOnParent` with the root and 4 dp.
        if (isVisible) binding.signUpForClassButton.postOnParent(binding.root, context.dpToPx(4))
    }

    private fun bindSignUpForWaitingButton(detailsWithBookings: QuanoVioWithBookings, context: Context) {
        val details = detailsWithBookings.details
        val alreadyBooked = detailsWithBookings.hasUserBooking()

        // Example: fully booked, not full with standby, reservation required, user not booked.
        // This button is then `VISIBLE` and the sign-up button is `INVISIBLE`.
        val isVisible = !details.isFullWithStandby() && details.isFullyBooked() && details.isReservationRequired && !alreadyBooked

        val startTime = DateUtils2.formatLocalizedShortTime(details.startDateTime.toLocalTime())
        binding.signUpForWaitingListButton.visibility = if (isVisible) View.VISIBLE else View.GONE

        AppProviders.ensureInitialized()
        binding.signUpForWaitingListButton.contentDescription = Translator.translate(R.string.android_wcag_sign_up_for_class_waiting_list_button, null,
                details.name,
                startTime)

        if (isVisible) binding.signUpForWaitingListButton.postOnParent(binding.root, context.dpToPx(4))
    }

    /**
     * Visible only when the user has a booking and reservation is required. This is exactly the
     * opposite of the booked condition that hides the other two buttons.
     */
    private fun bindCancelBookingButton(detailsWithBookings: QuanoVioWithBookings, bgColor: Int, context: Context) {
        val details = detailsWithBookings.details
        val alreadyBooked = detailsWithBookings.hasUserBooking()

        val isVisible = alreadyBooked && details.isReservationRequired

        val startTime = DateUtils2.formatLocalizedShortTime(details.startDateTime.toLocalTime())
        binding.cancelBookingButton.visibility = if (isVisible) View.VISIBLE else View.GONE

        AppProviders.ensureInitialized()
        binding.cancelBookingButton.contentDescription = Translator.translate(R.string.android_wcag_cancel_class_booking_button_with_start_time, null,
                details.name,
                startTime)

        // Uses the row colour chosen in `bind`, so the button background tracks booked and
        // unbooked rows.
        binding.cancelBookingButton.setBackgroundColor(bgColor)

        if (isVisible) binding.cancelBookingButton.postOnParent(binding.root, context.dpToPx(4))
    }

    companion object {
        /**
         * The template must accept seven arguments in this order: name, formatted start date,
         * start time, duration, trainer or placeholder, club name, joined booking names. The time
         * uses pattern "h:mm a" in `Locale.US`, so 18:30 becomes "6:30 PM" whatever the device
         * locale.
         */
        fun describeWithBookings(@StringRes stringRes: Int, item: ClassesItem): String {
            AppProviders.ensureInitialized()
            return Translator.translate(stringRes, null,
                    item.detailsWithBookings.details.name,
                    item.detailsWithBookings.details.formatStartDate(),
                    DateUtils2.parseLocalDateTime(item.detailsWithBookings.details.startDate)
                            .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: "",
                    DateUtils2.formatDuration(item.detailsWithBookings.details),
                    item.detailsWithBookings.details.trainerName ?: run {
                        AppProviders.ensureInitialized()
                        Translator.translate(R.string.android_classes_details_trainer_name_placeholder, null)
                    },
                    item.detailsWithBookings.details.clubName,
                    item.detailsWithBookings.bookings.joinNames())
        }

        /**
         * Same arguments as `describeWithBookings` minus the trailing booking names. The
         * without-bookings templates therefore take six arguments.
         */
        fun describeWithoutBookings(@StringRes stringRes: Int, item: ClassesItem): String {
            AppProviders.ensureInitialized()
            return Translator.translate(stringRes, null,
                    item.detailsWithBookings.details.name,
                    item.detailsWithBookings.details.formatStartDate(),
                    DateUtils2.parseLocalDateTime(item.detailsWithBookings.details.startDate)
                            .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: "",
                    DateUtils2.formatDuration(item.detailsWithBookings.details),
                    item.detailsWithBookings.details.trainerName ?: run {
                        AppProviders.ensureInitialized()
                        Translator.translate(R.string.android_classes_details_trainer_name_placeholder, null)
                    },
                    item.detailsWithBookings.details.clubName)
        }
    }
}
