/*
 * Shows a full-screen list of opening hours. Each state passed to accept rebuilds the weekday rows
 * and the exception rows, and a placeholder appears when both lists are empty. Views are looked up
 * once in bindViews during construction. Close-icon clicks are emitted on eventS as
 * CloseScreenAction, and tapping the scroll control scrolls down to the exceptions section.
 */
package app.clubs.details

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import app.quanovio.update
import events.EventSubject
import app.model.StateEventHub
import app.support.subscribeWith
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.throttledClicks
import app.views.ClubItemViews
import com.talsatro.perfectgym.clubs.details.OpeningHoursActivity
import com.talsatro.perfectgym.data.OpeningHoursExceptionItem
import com.talsatro.perfectgym.data.OpeningHoursItem
import com.perfectgym.perfectgymgo2.oktopus.R

@SuppressLint("ViewConstructor")
class OpeningHoursView(activity: OpeningHoursActivity) : ConstraintLayout(activity, null), StateEventHub {

    override val eventS = EventSubject<Any>()

    /**
     * These keep the lists from the latest state. The visibility checks below read these copies
     * rather than the state object.
     */
    private val openingHoursItems = arrayListOf<OpeningHoursItem>()
    private val exceptionItems = arrayListOf<OpeningHoursExceptionItem>()

    /**
     * Declared before the init block, so the layout is inflated and bound before the close-icon
     * subscription runs.
     */
    private val binding = bindViews()

    init {
        binding.closeIcon
            .throttledClicks()
            .map { CloseScreenAction }
            .subscribeWith(eventS)
    }

    override fun accept(state: Any?) {
        // A null state counts as two empty lists and shows the placeholder. A non-null value of
        // another type throws ClassCastException here.
        val openingHoursState = state as OpeningHoursState?
        openingHoursItems.update(openingHoursState?.openingHours ?: emptyList())
        exceptionItems.update(openingHoursState?.exceptions ?: emptyList())

        val inflater = LayoutInflater.from(context)
        val openingHoursList = binding.openingHoursList
        val exceptionsList = binding.exceptionsList

        // Clearing first keeps repeated accept calls from stacking duplicate rows.
        openingHoursList.removeAllViews()
        // The scroll view and the placeholder are mutually exclusive. For example, zero regular
        // items and one exception show the scroll view and hide the placeholder.
        binding.scrollView.isVisible = openingHoursItems.isNotEmpty() || exceptionItems.isNotEmpty()
        binding.placeholderAndBackground.isVisible = openingHoursItems.isEmpty() && exceptionItems.isEmpty()
        openingHoursItems.forEach { item ->
            val view = inflater.inflate(R.layout.opening_hours_item, openingHoursList, false)
            val hoursView = view.findView<TextView>(R.id.openingHoursItemHours)
            val weekDayView = view.findView<TextView>(R.id.openingHoursItemWeekDay)
            weekDayView.text = item.weekDay
            // Each item holds several hour ranges, shown one per line. The accessibility text is
            // joined the same way so screen readers follow the visible lines.
            hoursView.text = item.hours.joinToString("\n")
            hoursView.contentDescription = item.wcagHours.joinToString("\n")
            openingHoursList.addView(view)
        }

        exceptionsList.removeAllViews()
        exceptionItems.forEach { item ->
            val view = inflater.inflate(R.layout.opening_hours_exceptions_item, exceptionsList, false)
            view.findView<TextView>(R.id.openingHoursExceptionsItemDates).also { it.text = item.dates }
            (view.findView<TextView>(R.id.openingHoursExceptionsItemHours)).also {
                it.text = item.hours
                it.contentDescription = item.wcagHours
            }
            exceptionsList.addView(view)
        }

        // The exceptions section and its scroll shortcut appear only when at least one exception
        // exists.
        binding.exceptionsLayout.isVisible = exceptionItems.isNotEmpty()
        binding.scrollBtn.isVisible = exceptionItems.isNotEmpty()

        // The listener is replaced on every accept. It reads the exceptions layout's top when
        // clicked, so it follows the current layout position.
        binding.scrollBackground.setOnClickListener {
            binding.scrollView.smoothScrollTo(0, binding.exceptionsLayout.top)
        }
    }

    private fun bindViews(): ClubItemViews {
        // This must run before the lookups below, which search this view's children.
        inflate2(R.layout.opening_hours_screen, true)

        // Views without a field are only checked for presence in the layout
        findView<ImageView>(R.id.openingHoursBackground)
        findView<TextView>(R.id.openingHoursBtnTxt)
        val closeIcon = findView<ImageView>(R.id.openingHoursCloseIcon)
        findView<TextView>(R.id.openingHoursContactClubTxt)
        val exceptionsLayout = findView<LinearLayout>(R.id.openingHoursExceptionsLayout)
        val exceptionsList = findView<LinearLayout>(R.id.openingHoursExceptionsList)
        findView<ImageView>(R.id.openingHoursExclamationImg)
        val openingHoursList = findView<LinearLayout>(R.id.openingHoursList)
        findView<TextView>(R.id.openingHoursNoOpeningHoursTxt)
        findView<ImageView>(R.id.openingHoursPlaceholder)
        val placeholderAndBackground = findView<Group>(R.id.openingHoursPlaceholderAndBackground)
        val scrollBackground = findView<View>(R.id.openingHoursScrollBackground)
        val scrollBtn = findView<Group>(R.id.openingHoursScrollBtn)
        val scrollView = findView<ScrollView>(R.id.openingHoursScrollView)
        findView<TextView>(R.id.openingHoursTitle)

        return ClubItemViews(
            closeIcon = closeIcon,
            exceptionsLayout = exceptionsLayout,
            exceptionsList = exceptionsList,
            openingHoursList = openingHoursList,
            placeholderAndBackground = placeholderAndBackground,
            scrollBackground = scrollBackground,
            scrollBtn = scrollBtn,
            scrollView = scrollView,
        )
    }

    /**
     * Throws with the missing ID's resource name instead of returning null, so a layout mismatch
     * fails at construction.
     */
    private fun <T : View> View.findView(id: Int): T =
        ViewFinder.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
