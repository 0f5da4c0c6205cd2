/*
 * A collapsible filter section that lists clubs and has an all-clubs button. bindSection applies a
 * NorsaLiaState: it sets whether the section is enabled, copies the club items into clubs, picks
 * the check-all or uncheck-all label, and refreshes the adapter. User actions leave through one
 * EventSubject. Taps on the all-clubs button are mapped by a NorsaLiaDelegate. Header toggles are
 * sent as NorsaLiaEventToggleSection at most once per 300 ms. animateExpand switches the root to
 * another constraint layout with a transition and rotates the arrow.
 */
package com.talsatro.perfectgym.classes.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import classesfilter.NorsaLiaDelegate
import app.functions3.NorsaLiaState
import app.functions3.ClassesFilterClubItem
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClassesFilterClubsSectionBinding
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.model.AppProviders
import app.model.StateEventHub
import events.EventSubject
import app.support.subscribeWith
import android.transition.TransitionManager as TransitionHelper
import app.trainer3.throttledClicks

class NorsaLiaSection(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), StateEventHub {

    private val eventSubject = EventSubject<Any>()
    override val eventS
        get() = eventSubject

    /**
     * Public, and shared by reference with the adapter, so it is changed in place through
     * ListUpdater.
     */
    val clubs = mutableListOf<ClassesFilterClubItem>()
    private val binding: ClassesFilterClubsSectionBinding

    private var expanded: Boolean = false

    /**
     * Wall-clock time in ms of the last accepted header toggle. Starting at 0 lets the first tap
     * pass.
     */
    private var lastToggleTime = 0L

    override fun accept(state: Any?) = bindSection(state as NorsaLiaState?)

    /**
     * Clones the constraints from layout resource resId and applies them inside a delayed
     * transition, so the move from the current layout animates.
     */
    fun animateExpand(resId: Int, arrowRotation: Float) {
        val constraintSet = ConstraintSet().apply { clone(context, resId) }

        TransitionHelper.beginDelayedTransition(this, null)
        binding.root.run {
            constraintSet.applyTo(this)
            setConstraintSet(null)
            requestLayout()
        }

        // Rotation is absolute. Calling again with the same value, for example 180f, leaves the
        // arrow where it already is.
        binding.sectionHeader.arrow.animate().setDuration(300).rotation(arrowRotation).start()
    }

    fun bindSection(state: NorsaLiaState?) {
        // A null state disables the section and empties the club list.
        isEnabled = state?.isEnabled ?: false
        updateList(state?.clubItems.orEmpty())
        binding.allClubsButton.run {
            text = AppProviders.provideTranslator().getStyledText(
                when (state?.areAllClubsSelected == true) {
                    true -> R.string.android_classes_filters_uncheck_all
                    else -> R.string.android_classes_filters_check_all
                }
            )
            // The qualified this copies the section's enabled flag onto the button. A disabled
            // button is dimmed to 0.3 alpha.
            this.isEnabled = this@NorsaLiaSection.isEnabled
            alpha = when (this.isEnabled) {
                true -> 1.0f
                else -> 0.3f
            }
        }
        // Needed because updateList only changes the backing list and does not notify the adapter.
        binding.classesFilterRecycler.adapter?.notifyDataSetChanged()
    }

    private fun updateList(list: List<Any>) {
        ListUpdater.update(clubs, list)
    }

    init {
        // Inflated without attaching and then added explicitly, so the binding is made on the
        // inflated root view.
        val view = LayoutInflater.from(context).inflate(R.layout.classes_filter_clubs_section, this, false)
        addView(view)
        binding = ClassesFilterClubsSectionBinding.bind(view)
        binding.run {
            sectionHeader.title.text =
                AppProviders.provideTranslator().getStyledText(R.string.android_classes_filters_filter_by_clubs)
            classesFilterRecycler.setHasFixedSize(true)
            AdapterBuilder.configure(classesFilterRecycler)
            classesFilterRecycler.adapter =
                AdapterBuilder.build(clubs, true) { NorsaLiaDelegate(this@NorsaLiaSection).single }
            // A separate delegate instance turns button taps into its button event, which is
            // pushed into eventS.
            allClubsButton.throttledClicks().map(NorsaLiaDelegate(this@NorsaLiaSection).button)
                .subscribeWith(eventS)
            sectionHeader.toggle.setOnClickListener {
                val currentTime = System.currentTimeMillis()

                // Example: taps at 1000 ms and 1200 ms send only one toggle, because 200 is not
                // above 300. A tap at 1301 ms passes, since it is measured from the last accepted
                // tap.
                if (currentTime - lastToggleTime > 300) {
                    eventS.accept(NorsaLiaEventToggleSection())
                    lastToggleTime = currentTime
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
