/*
 * Writes one booked training into the four text views of a tile row: name, weekday with start
 * time, trainer and club.
 */
package com.talsatro.perfectgym.home.tiles

import android.view.View
import android.widget.TextView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.BookedTorreRex

/** Fills one row of the upcoming trainings tile (layout/home_upcoming_pt_item.xml). */
fun bindUpcomingPt(view: View, training: BookedTorreRex) {
    // requireViewById throws if the row lacks any of these ids, so the view passed in must be
    // inflated from that row layout.
    view.requireViewById<TextView>(R.id.upcomingPtName).text = training.name
    view.requireViewById<TextView>(R.id.upcomingPtDate).text = training.dayOfWeek() + " " + training.displayStartTime()
    view.requireViewById<TextView>(R.id.upcomingPtTrainer).text = training.trainerName
    view.requireViewById<TextView>(R.id.upcomingPtClub).text = training.clubName
}
