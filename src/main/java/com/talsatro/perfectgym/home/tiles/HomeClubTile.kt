/*
 * A home tile describing the member's home club: whether it is open, today's or tomorrow's opening
 * hours, its name and how many people are inside. The init block inflates the layout, collects the
 * views into a ContractViews holder and forwards clicks on the whole tile into eventS. bindInfo,
 * reached through accept, hides the tile for null info. Otherwise it sets visibilities, then
 * colors, then texts.
 */
package com.talsatro.perfectgym.home.tiles

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talsatro.perfectgym.data.HomeClubInfo
import com.perfectgym.perfectgymgo2.oktopus.R
import app.support.subscribeWith
import app.binding.ContractViews
import app.model.AppProviders
import core.BindableView
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import helpers.hasOpeningHours
import views.ViewFinder
import app.trainer3.colorOf
import app.trainer3.inflate as inflateLayout
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks

class HomeClubTile(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0), BindableView {

    private val eventSubject = EventSubject<Any>()
    override val eventS: EventSource<Any> get() = eventSubject
    private val binding: ContractViews

    init {
        inflateLayout(R.layout.home_club_tile, true)
        val closedTomorrowText = findRequiredView<TextView>(R.id.closedTomorrowText)
        val clubOpenText = findRequiredView<TextView>(R.id.clubOpenText)
        val homeClubIcon = findRequiredView<ImageView>(R.id.homeClubIcon)
        val homeClubName = findRequiredView<TextView>(R.id.homeClubName)
        val openingHoursLay = findRequiredView<LinearLayout>(R.id.openingHoursLay)
        val openingHoursTitle = findRequiredView<TextView>(R.id.openingHoursTitle)
        val openingHoursValue = findRequiredView<TextView>(R.id.openingHoursValue)
        // This view is looked up only to check that the layout contains it.
        findRequiredView<TextView>(R.id.peopleDescription)
        val peopleInClubLay = findRequiredView<LinearLayout>(R.id.peopleInClubLay)
        val peopleValue = findRequiredView<TextView>(R.id.peopleValue)
        binding = ContractViews().also {
            it.closedTomorrowText = closedTomorrowText
            it.clubOpenText = clubOpenText
            it.homeClubIcon = homeClubIcon
            it.homeClubName = homeClubName
            it.openingHoursLay = openingHoursLay
            it.openingHoursTitle = openingHoursTitle
            it.openingHoursValue = openingHoursValue
            it.peopleInClubLay = peopleInClubLay
            it.peopleValue = peopleValue
        }

        // Clicks anywhere on the tile are emitted as they come, with no mapping to a tile event.
        throttledClicks().subscribeWith(eventS)
    }

    private fun <T : View> findRequiredView(id: Int): T =
        ViewFinder.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun bindInfo(info: HomeClubInfo?) {
        info?.run {
            visibility = VISIBLE
            setVisibilities(this)
            setColors(info.isOpenNow)

            binding.run {
                clubOpenText.text = AppProviders.strings.format(
                    if (info.isOpenNow) R.string.android_home_club_open
                    else R.string.android_home_club_closed, null)

                // Once today's hours have ended, the tile shows tomorrow's hours instead. Each
                // list is joined one entry per line, and an empty list joins to an empty string.
                if (info.isAfterOpeningHours) {
                    openingHoursTitle.text = AppProviders.strings.format(R.string.android_home_club_opening_hours_tomorrow, null)
                    openingHoursValue.setTextOrHide(info.openingHoursTomorrow.joinToString("\n"))
                } else {
                    openingHoursTitle.text = AppProviders.strings.format(R.string.android_home_club_opening_hours_today, null)
                    openingHoursValue.setTextOrHide(info.openingHoursToday.joinToString("\n"))
                }

                homeClubName.text = info.name

                // A missing count is shown as 0. With a club limit, the plural form is chosen by
                // the count while the text shows a fraction: 12 people and a limit of 50 pass 12
                // to the plural and format 12 and 50 into the fraction template.
                val peopleCount = info.peopleInTheClub ?: 0
                val clubLimit = info.clubLimit
                peopleValue.text =
                    if (clubLimit == null)
                        AppProviders.strings.format(R.plurals.android_home_club_people_count, peopleCount, peopleCount)
                    else AppProviders.strings.format(R.plurals.android_home_club_people_count_with_limit, peopleCount,
                        AppProviders.strings.format(R.string.android_fraction_template, null, peopleCount, clubLimit))
            }
        } ?: run {
            visibility = GONE
        }
    }

    private fun setVisibilities(item: HomeClubInfo) {
        binding.run {
            // The people row and the open/closed text are mutually exclusive. An open club with a
            // known count shows the row, while a closed club or an unknown count shows the text
            // instead.
            peopleInClubLay.visibility =
                if (item.peopleInTheClub != null && item.isOpenNow) VISIBLE else GONE
            clubOpenText.visibility =
                if (item.isOpenNow && item.peopleInTheClub != null) GONE else VISIBLE
            openingHoursLay.visibility =
                if (item.hasOpeningHours) VISIBLE else GONE
            // Without opening hours, the closed-tomorrow text replaces the hours block.
            closedTomorrowText.visibility =
                if (item.hasOpeningHours) GONE else VISIBLE
        }
    }

    private fun setColors(openNow: Boolean) {
        // An open club gets the accent color on both icon and name, and a closed one gets the
        // dimmed text color.
        val color = colorOf(if (openNow) R.color.colorAccent else R.color.colorDimmedText)
        binding.run {
            homeClubIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            homeClubName.setTextColor(color)
        }
    }

    /**
     * The cast is unchecked, so a non-null item of another type throws ClassCastException.
     */
    override fun accept(item: Any?) = bindInfo(item as HomeClubInfo?)

}
