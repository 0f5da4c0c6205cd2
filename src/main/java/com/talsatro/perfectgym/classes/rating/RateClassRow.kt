/*
 * Renders one rating list item into a shared layout that holds both a day header and the class
 * views, and shows one or the other by the item's type. A class row pushes rating and skip events
 * into the relay it was given.
 */
package com.talsatro.perfectgym.classes.rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import app.classes.rating.ClassDateHeader
import app.classes.rating.ClassListItem
import app.classes.rating.RateClassMapper
import app.classes.rating.RateClassRequest
import app.quanovio.DateUtils2
import app.quanovio.formatTimeHhMm
import app.support.BindableViewHolder
import com.jakewharton.rxrelay2.Relay
import com.perfectgym.perfectgymgo2.oktopus.R

/** What the rating list's rows send: a rating (RateClassRequest) or a dismissal (RateClassMapper). */
typealias RateClassListEvent = Any

/**
 * A row of the rating list: a day header, or a visited class with its stars and a skip button; a rated class
 * shows its thank-you instead.
 */
internal class RateClassRow(parent: ViewGroup, private val events: Relay<RateClassListEvent>) :
    BindableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.class_rate_item, parent, false)) {

    /**
     * All views are looked up once, when the row is built, and the !! makes a layout that lacks
     * any of these ids fail at that point.
     */
    private val header = itemView.findViewById<TextView>(R.id.rateClassDate)!!
    private val classViews = itemView.findViewById<View>(R.id.rateClassItem)!!
    private val title = itemView.findViewById<TextView>(R.id.rateClassTitle)!!
    private val details = itemView.findViewById<TextView>(R.id.rateClassDetails)!!
    private val ratingBar = itemView.findViewById<RatingBar>(R.id.rateClassRatingBar)!!
    private val skip = itemView.findViewById<View>(R.id.rateClassSkip)!!
    private val thankYou = itemView.findViewById<View>(R.id.rateClassThankYou)!!

    override fun bind(obj: Any) {
        header.visibility = if (obj is ClassDateHeader) View.VISIBLE else View.GONE
        classViews.visibility = if (obj is ClassListItem) View.VISIBLE else View.GONE
        if (obj is ClassDateHeader) header.text = DateUtils2.formatDate(obj.date)
        // A header row stops here, so the hidden class views keep whatever texts and listeners an
        // earlier bind left on them.
        if (obj !is ClassListItem) return
        title.text = obj.title
        details.text = "${DateUtils2.toDateTime(obj.startDate).formatTimeHhMm()}, ${obj.clubName}"
        // The old listener is cleared before the stored rating is applied, so restoring a recycled
        // row's rating cannot reach the previous item's listener.
        ratingBar.onRatingBarChangeListener = null
        // position becomes the star count as a float, so a position of 4 shows four stars.
        ratingBar.rating = obj.position.toFloat()
        // The stars are sent when the member lets go of them (a half star counts as the lower whole one).
        ratingBar.setOnRatingBarChangeListener { bar, rating, fromUser ->
            if (fromUser) events.accept(RateClassRequest(obj.id, rating.toInt()))
        }
        skip.setOnClickListener { events.accept(RateClassMapper(obj.id)) }
        // standby picks the thank-you state: the stars and skip hide and the thank-you shows, and
        // otherwise it is the reverse.
        ratingBar.visibility = if (obj.standby) View.GONE else View.VISIBLE
        skip.visibility = if (obj.standby) View.GONE else View.VISIBLE
        thankYou.visibility = if (obj.standby) View.VISIBLE else View.GONE
    }
}
