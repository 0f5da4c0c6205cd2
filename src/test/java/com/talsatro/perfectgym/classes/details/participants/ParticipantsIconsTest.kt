/*
 * Checks the participant icons widget on its own inside a bare AppCompatActivity. Each State
 * passed to accept is rendered by the widget's RecyclerView. A row reads as photo unless its count
 * text is visible, in which case it reads as that count.
 */
package com.talsatro.perfectgym.classes.details.participants

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import classes.participants.State
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.ClassParticipant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The class details' participant icons: at most six, anonymous ones fill free slots, the rest counted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantsIconsTest {

    @Test
    fun showsAtMostSixIconsFillsFreeSlotsWithAnonymousOnesAndCountsTheRest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val icons = ParticipantsIcons(activity, null)
        activity.setContentView(icons)
        val recycler = icons.findViewById<RecyclerView>(R.id.participantsIconsRecyclerView)!!
        // Named participants with ids and names 1 to count and no other data; a count of 0 gives
        // an empty list.
        fun participants(count: Int) = (1L..count).map { ClassParticipant(it, "P$it", null, null) }
        fun shown(): List<String> {
            // Runs the main looper's pending work so the adapter's update has reached the rows
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until recycler.adapter!!.itemCount).map { position ->
                val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
                val count = row.findViewById<TextView>(R.id.restOfItems)!!
                if (count.visibility == View.VISIBLE) count.text.toString() else "photo"
            }
        }

        // Eight named participants plus three more make eleven: six icons show and the other five
        // are counted as +5.
        icons.accept(State(participants(8), 3, 20))
        assertEquals(List(6) { "photo" } + "+5", shown())

        // Two named participants fill two slots and four of the ten others fill the rest; 12 - 6
        // leaves +6.
        icons.accept(State(participants(2), 10, 20))
        assertEquals(List(6) { "photo" } + "+6", shown())

        icons.accept(State(emptyList(), 0, 20))
        // With nobody at all, the widget hides itself.
        assertEquals(View.GONE, icons.visibility)
    }
}
