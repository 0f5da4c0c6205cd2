/*
 * Shows a pill with the number of people in a club and its limit, tinted by how full the club is.
 * showPeopleCount hides the view when no count or limit is known. Otherwise it picks one of three
 * texts and one of three colors. The same color is applied to the background, the text and the
 * icon.
 */
package com.talsatro.perfectgym.clubs.details.tab

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import clubdetails.PeopleCountState
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.PeopleInClubViewBinding
import model.Callback
import app.trainer3.colorOf
import app.trainer3.inflate
import util.string

@SuppressLint("ViewConstructor")
class PeopleInClubCountView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Callback<PeopleCountState?> {

    private val peopleInClubBinding: PeopleInClubViewBinding

    init {
        inflate(R.layout.people_in_club_view, true)
        peopleInClubBinding = PeopleInClubViewBinding.bind(this)
        setBackgroundResource(R.drawable.people_in_club_background)
        // SRC_IN makes the tint replace the drawable's colors while keeping its shape.
        backgroundTintMode = PorterDuff.Mode.SRC_IN
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun accept(value: PeopleCountState?) {
        showPeopleCount(value)
    }

    fun showPeopleCount(peopleCount: PeopleCountState?) {
        val count = peopleCount?.peopleCount
        val limit = peopleCount?.peopleLimit

        // Nothing to show when the state is null or it has neither a count nor a limit.
        if ((peopleCount == null) || (count == null && limit == null)) {
            visibility = GONE
        } else {
            visibility = VISIBLE

            peopleInClubBinding.peopleInClubText.text = when {
                // A limit of 0 is treated like no limit for the text, e.g. count 5 shows the
                // people-in-club string with 5. Count null with limit 0 gives an empty text.
                limit == null || limit == 0 -> if (count == null) "" else R.string.android_people_in_club.string(count)
                // Only the limit is known, so the text shows just the limit.
                count == null -> R.string.android_people_in_club_limit.string(limit)
                else -> R.string.android_people_in_club_with_limit.string(
                        minOf(count, limit)
                                .toString()
                                .plus("/${limit}")
                )
            }

            // A missing count or limit gives green. A limit of 0 with a known count gives red,
            // avoiding division by zero.
            val color = if (limit == null || count == null) {
                R.color.colorGreen
            } else if (limit == 0) {
                R.color.colorRed
            } else {
                // Fraction of the limit in use, e.g. 63/100 = 0.63 gives green, 80/100 gives
                // orange and 95/100 gives red. Counts above the limit give a ratio above 1, so
                // they are also red, while the text caps the count, e.g. 120 with limit 100 shows
                // "100/100".
                val ratio = count / limit.toFloat()
                when {
                    ratio < 0.7F -> R.color.colorGreen
                    ratio < 0.9F -> R.color.colorOrange
                    else -> R.color.colorRed
                }
            }.let { colorOf(it) }

            backgroundTintList = ColorStateList.valueOf(color)
            peopleInClubBinding.peopleInClubText.setTextColor(color)
            peopleInClubBinding.peopleInClubIcon.drawable.setTint(color)
        }
    }
}
