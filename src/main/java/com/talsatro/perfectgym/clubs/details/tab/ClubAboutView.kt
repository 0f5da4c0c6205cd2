/*
 * Renders a club's About tab: a description that folds with read more and read less, URL icons, an
 * equipment list with its title, and a people-in-club count. The constructor inflates the tab,
 * finds each child view (throwing if one is missing), groups them in a binding and builds two
 * adapters over private lists. State arrives through accept, which casts it and calls bindState.
 * bindState refills both lists in place and refreshes the adapters. The fold handlers are set up
 * once and only change maxLines and which toggle is visible.
 */
package com.talsatro.perfectgym.clubs.details.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.perfectgym.perfectgymgo2.oktopus.R
import app.binding.ClubAboutBinding as ScreenBinding
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableFilter
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater.update as updateList
import app.trainer3.inflate
import clubtabs.EquipmentHolder
import clubtabs.UrlIconHolder
import app.trainer3.ViewFinder
import app.trainer3.inflate2
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import io.reactivex.rxkotlin.subscribeBy as subscribeEach
import clubdetails.AboutTabState
import clubdetails.PeopleCountState
import app.model.StateEventHub

class ClubAboutView : FrameLayout, StateEventHub {
    /**
     * Backs eventS.
     */
    private val eventSubject = EventSubject<Any>()
    /**
     * The two adapters are built over these lists, and bindState refills them in place so the
     * adapters keep reading the current items.
     */
    private val equipmentItems = ArrayList<Any>()
    private val urlItems = ArrayList<Any>()

    val binding: ScreenBinding

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate2(R.layout.club_about_tab, true)

        val clubDescriptionText = ViewFinder.findChildView<TextView>(this, R.id.clubDescriptionText)
                ?: throw missingViewError(R.id.clubDescriptionText)
        val clubDescriptionTitle = ViewFinder.findChildView<TextView>(this, R.id.clubDescriptionTitle)
                ?: throw missingViewError(R.id.clubDescriptionTitle)
        val equipmentTitle = ViewFinder.findChildView<TextView>(this, R.id.equipmentTitle)
                ?: throw missingViewError(R.id.equipmentTitle)
        val equipmentView = ViewFinder.findChildView<RecyclerView>(this, R.id.equipmentView)
                ?: throw missingViewError(R.id.equipmentView)
        val peopleInClubView = ViewFinder.findChildView<PeopleInClubCountView>(this, R.id.peopleInClubView)
                ?: throw missingViewError(R.id.peopleInClubView)
        val readLessView = ViewFinder.findChildView<TextView>(this, R.id.readLessView)
                ?: throw missingViewError(R.id.readLessView)
        val readMoreView = ViewFinder.findChildView<TextView>(this, R.id.readMoreView)
                ?: throw missingViewError(R.id.readMoreView)
        val urlsIconsView = ViewFinder.findChildView<RecyclerView>(this, R.id.urlsIconsView)
                ?: throw missingViewError(R.id.urlsIconsView)

        // Groups the children so that bindState and the click handlers reach them without further
        // lookups.
        binding =
                ScreenBinding(
                        clubDescriptionText,
                        clubDescriptionTitle,
                        equipmentTitle,
                        equipmentView,
                        peopleInClubView,
                        readLessView,
                        readMoreView,
                        urlsIconsView
                )

        // Each adapter is tied to its own backing list. URL holders also receive this view, while
        // equipment holders do not.
        equipmentView.adapter = AdapterBuilder.build(equipmentItems, true) { parent -> EquipmentHolder(parent.inflate(R.layout.equipment_item, false)) }
        urlsIconsView.adapter = AdapterBuilder.build(urlItems, true) { parent -> UrlIconHolder(this, parent.inflate(R.layout.url_icon_item, false)) }

        // Expanding removes the line limit entirely and swaps which toggle is shown.
        readMoreView.throttledClicks().subscribeEach {
            binding.clubDescriptionText.maxLines = Int.MAX_VALUE
            binding.readMoreView.visibility = View.GONE
            binding.readLessView.visibility = View.VISIBLE
        }

        // The collapsed limit comes from resources, so it can differ per configuration.
        val maxLines = resources.getInteger(R.integer.descriptionViewMaxLines)
        val readLessClicks = readLessView.throttledClicks()
        // Collapse only when the description is longer than the allowed number of lines
        ObservableFilter(readLessClicks) { binding.clubDescriptionText.lineCount > maxLines }.subscribeEach {
            // Example: with a limit of 4 and an expanded description of 10 lines, a tap sets
            // maxLines back to 4 and shows read more again; with 3 lines the filter drops the tap.
            binding.clubDescriptionText.maxLines = maxLines
            binding.readLessView.visibility = View.GONE
            binding.readMoreView.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the exception the constructor throws for a missing child, naming the resource.
     */
    private fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(t: Any?) {
        // A null state is passed on, and bindState treats it as empty everywhere.
        bindState(t as AboutTabState?)
    }

    fun bindState(state: AboutTabState?) {
        val details = state?.clubDetails
        val descriptionText = binding.clubDescriptionText
        descriptionText.setTextOrHide(details?.club?.description)
        // The fading edge is enabled only when there is non-blank text to fade.
        descriptionText.isVerticalFadingEdgeEnabled = !details?.club?.description.isNullOrBlank()
        // Posted so that lineCount is read after the new text is laid out. Read more shows only
        // when the text exceeds the current maxLines. After an expand, maxLines is Int.MAX_VALUE,
        // so read more stays hidden on later binds.
        descriptionText.post {
            binding.readMoreView.visibility =
                    if (binding.clubDescriptionText.lineCount > binding.clubDescriptionText.maxLines) View.VISIBLE else View.GONE
        }
        // The title follows the same blank check as the fading edge, so it hides together with an
        // empty description.
        binding.clubDescriptionTitle.visibility =
                if (!details?.club?.description.isNullOrBlank()) View.VISIBLE else View.GONE

        // A null state or missing details yield empty lists, which clears the icons and, below,
        // the equipment.
        updateList(urlItems, state?.clubDetails?.urls.orEmpty())
        binding.urlsIconsView.adapter?.notifyDataSetChanged()

        updateList(equipmentItems, state?.clubDetails?.equipment.orEmpty())
        // Decided from the list after it is updated, so an empty equipment list also hides its
        // title.
        binding.equipmentTitle.visibility = if (equipmentItems.isEmpty()) View.GONE else View.VISIBLE
        binding.equipmentView.adapter?.notifyDataSetChanged()

        // Both values may be null when the state or the limit is missing, and they are passed on
        // unchanged.
        binding.peopleInClubView.showPeopleCount(
                PeopleCountState(state?.peopleInClub, state?.clubDetails?.limit?.limit)
        )
    }

    override val eventS: EventSource<Any>
        get() = eventSubject
}
