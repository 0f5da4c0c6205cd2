/*
 * Builds a ParticipantsScreen inside a bare Robolectric activity, hands it one participants state,
 * and checks both the rows it renders and the event that a row's tap emits. The application and
 * activity holders are filled before the screen is constructed, so that it can be built against
 * them. The main looper is idled after accept so that the list's pending updates reach the
 * RecyclerView before any row is read.
 */
package classes.participants

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.support.ActivityHolder
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.ClassParticipant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** The participants screen's view: named rows, then one row for those not shown; a valid Instagram link can be opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParticipantsScreenTest {

    @Test
    fun showsParticipantsThenTheAnonymousCountAndSendsTheInstagramProfileTapped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppProviders.provideApplication = ApplicationHolder(activity.application)
        ActivityHolder.currentActivity = activity
        val screen = ParticipantsScreen(activity)
        activity.setContentView(screen)
        // test() subscribes a TestObserver before any input arrives, so the click at the end is
        // recorded and nothing before it is.
        val events = screen.eventS.test()

        // With the first argument 2 and two named participants, the adapter is expected to hold
        // three rows: the two names, then a count row reading "2 more participants".
        screen.accept(ClassParticipants(2, listOf(
            ClassParticipant(1, "Ann", null, "https://instagram.com/ann"),
            ClassParticipant(2, "Bob", null, "not a link")
        ), false))
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = screen.findViewById<RecyclerView>(R.id.classesParticipantsRecycler)!!
        fun row(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        fun name(position: Int) = row(position).findViewById<TextView>(R.id.classesParticipantName)!!.text.toString()
        fun instagram(position: Int) = row(position).findViewById<View>(R.id.instagramButton)!!
        assertEquals(3, recycler.adapter!!.itemCount)
        assertEquals(listOf("Ann", "Bob", "2 more participants"), (0..2).map { name(it) })
        // Only Ann's value is a valid URL, so Bob's row and the count row both keep the Instagram
        // button gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), (0..2).map { instagram(it).visibility })

        instagram(0).performClick()
        events.assertValue(ShowInstagramProfile("https://instagram.com/ann"))
    }
}
