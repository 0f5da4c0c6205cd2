/*
 * Tests TrainersScreen under Robolectric. It renders a state with one trainer and a chosen club,
 * then checks the club header, the hidden empty group and the first row. It taps that row and
 * checks the single event it sends, then renders an empty state and expects the empty group to
 * show.
 */
package trainers

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppProviders
import app.support.ApplicationHolder
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.data.ClubItem
import com.talsatro.perfectgym.data.TrainerItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainersScreenTest {

    @Test
    fun trainersOfTheChosenClubAreListedAndATapAsksForThatTrainer() {
        val app = RuntimeEnvironment.getApplication()
        AppProviders.provideApplication = ApplicationHolder(app)
        val screen = TrainersScreen(ContextThemeWrapper(app, R.style.AppTheme))
        val events = mutableListOf<Any>()
        // Collects every event from here on, so the final check compares the whole list and proves
        // that the tap sent exactly one event.
        screen.eventS.subscribe { events.add(it) }

        screen.accept(TrainersState(listOf(TrainerItem(5, "Anna Nowak", null, "Personal trainer", true)), ClubItem(1, "Downtown", false), false))

        assertEquals("Downtown", screen.requireViewById<TextView>(R.id.trainersClubName).text.toString())
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.emptyTrainersGroup).visibility)
        val list = screen.requireViewById<RecyclerView>(R.id.trainersList)
        // A RecyclerView makes its row views only during layout, and nothing has laid this screen
        // out. It is measured and laid out by hand at 1080 by 1920; otherwise
        // findViewHolderForAdapterPosition(0) gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anna Nowak", row.requireViewById<TextView>(R.id.trainerName).text.toString())
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.favouriteIcon).visibility)
        row.performClick()
        // The tap on the row at position 0 sends one event carrying that trainer's id, 5.
        assertEquals(listOf<Any>(ListAction.ClickEvent(ClickEvent(5))), events)

        screen.accept(TrainersState(emptyList(), null, false))
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.emptyTrainersGroup).visibility)
    }
}
