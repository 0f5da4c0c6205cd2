/*
 * Inflates the goal wizard's details layout into itself and redraws it from each State passed to
 * bind. The unit label follows the goal type and the unit system. The service rows are rebuilt for
 * that type, with the chosen one selected. The error flags set or clear the field errors. Row taps
 * leave through eventS.
 */
package com.talsatro.perfectgym.profile.goal.wizard

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.goal2.GoalUtils
import app.goal2.State
import app.goal2.TrackingServiceEvent
import app.trainer3.inflate2
import com.talsatro.perfectgym.data.GoalType
import com.talsatro.perfectgym.data.UnitSystem
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject

/**
 * The goal wizard's details step: the goal's name, its target in the member's units and the
 * tracking service that counts it (a tapped service row sends its TrackingServiceEvent); the input
 * errors of the last "set goal" tap are shown on their fields.
 */
class GoalDetailsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Typed Any, so listeners filter the events by type; row taps put TrackingServiceEvent values
     * on it.
     */
    val eventS = EventSubject<Any>()
    val nameInput: EditText
    val targetInput: EditText
    private val targetUnit: TextView
    private val trackingServices: LinearLayout
    private val trackingServiceError: TextView

    init {
        orientation = VERTICAL
        // Must run before the lookups below. Each lookup uses !!, so an id missing from the layout
        // throws while the view is being constructed.
        inflate2(R.layout.goal_details_view, true)
        nameInput = findViewById<EditText>(R.id.goalNameInput)!!
        targetInput = findViewById<EditText>(R.id.goalTargetInput)!!
        targetUnit = findViewById<TextView>(R.id.goalTargetUnit)!!
        trackingServices = findViewById<LinearLayout>(R.id.goalTrackingServices)!!
        trackingServiceError = findViewById<TextView>(R.id.goalTrackingServiceError)!!
    }

    fun bind(state: State?) {
        // A null state, missing goal data or a missing type returns at once and leaves the view
        // unchanged.
        val type = state?.goalData?.type ?: return
        // Non-distance goals show their type's own name. A distance goal shows miles when the
        // length units are IMPERIAL and kilometres otherwise; for example, DISTANCE with metric
        // units shows kilometres.
        targetUnit.setText(when {
            type != GoalType.DISTANCE -> type.nameRes
            state.units.length == UnitSystem.IMPERIAL -> R.string.glossary_miles
            else -> R.string.glossary_kilometers
        })
        // Clears the old rows first, so repeated binds rebuild the list instead of piling up
        // duplicate rows.
        trackingServices.removeAllViews()
        GoalUtils.servicesForGoalType(state.trackingServices, type).mapNotNull { it.trackingService }.forEach { service ->
            val row = trackingServices.inflate2(R.layout.tracking_service_item, false)
            row.findViewById<TextView>(R.id.trackingServiceName)!!.text = service.type
            // Only the row whose id equals the goal's trackingServiceId is marked selected.
            row.isSelected = service.id == state.goalData.trackingServiceId
            row.setOnClickListener { eventS.accept(TrackingServiceEvent(service.id)) }
            trackingServices.addView(row)
        }
        val errors = state.errors
        // Each flag both sets and clears its message, so a field that has been corrected loses its
        // old error on the next bind.
        nameInput.error = if (errors.isNameMissing) context.getString(R.string.android_goal_wizard_name_error) else null
        targetInput.error = if (errors.isTargetMissing) context.getString(R.string.android_goal_wizard_target_error) else null
        trackingServiceError.visibility = if (errors.isTrackingServiceMissing) VISIBLE else GONE
    }
}
