/*
 * Screen that shows a trainer's details and availability in two tabs and merges their user actions
 * into a single event stream. Construction inflates the layout, binds its views, sets the toolbar
 * title and tabs, and then subscribes to the availability tab and the presenter. Their actions are
 * turned into trainer events and published on eventS. accept pushes each State to the toolbar,
 * both tabs and the presenter, and detaching from the window detaches the presenter.
 */
package app.trainer

import android.content.Context
import android.content.ContextWrapper
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import app.trainer3.colorOf
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.setTitleText
import app.trainer3.setupTabs
import app.support.ActivityHolder
import app.support.subscribeTo

import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.perfectgym.perfectgymgo2.oktopus.R

import events.EventSubject

import torrerex.ClassesAction
import torrerex.SelectDayEvent
import torrerex.SelectSlotEvent
import torrerex.SelectDayAction
import torrerex.SlotSelectionAction
import torrerex.TrainingScreenState

import app.databinding.ChangePasswordBinding

import app.presenter.ListState
import app.presenter.TrainerPresenter

import app.details.TrainerDetailsState

import app.model.AppProviders
import app.model.StateEventHub


class TrainerView(context: Context) : LinearLayout(context, null), StateEventHub {

  override val eventS: EventSubject<Any?> = EventSubject()

  private val presenter = TrainerPresenter(context)

  init {
    inflate2(this, R.layout.trainer_screen, true)
    orientation = VERTICAL
  }

  /**
   * Declared after the first init block because initializers run in order, and binding needs the
   * layout already inflated into this view.
   */
  private val views = ChangePasswordBinding.bind(this)

  init {
    views.let {
      setBackgroundColor(colorOf(this, R.color.windowBackground))
      setTitleRes(it.toolbar, R.string.trainer_details_title)
      setupTabs(it.tabLayout, it.oneOfLayout,
          R.string.android_trainers_availability_tab_title,
          R.string.android_trainers_details_tab_title)
      // Each tab action type is mapped to its own event, with the slot start time or date copied
      // across. Subscribers to eventS therefore see only these events, never the raw tab actions.
      it.trainerAvailabilityTab.eventS.ofType(ClassesAction::class.java)
          .map { TrainingsAction }
          .subscribeTo(eventS)
      it.trainerAvailabilityTab.eventS.ofType(SlotSelectionAction::class.java)
          .map { SelectSlot(it.startDateTime) }
          .subscribeTo(eventS)
      it.trainerAvailabilityTab.eventS.ofType(SelectDayAction::class.java)
          .map { SelectDay(it.date) }
          .subscribeTo(eventS)
      // Every presenter event, whatever it carries, becomes BookingRequest.
      presenter.eventS
          .map { BookingRequest }
          .subscribeTo(eventS)
    }
  }

  val bottomNavigation: BottomNavigationBar
    get() = views.bottomNavigation

  val toolbar: Toolbar
    get() = views.toolbar

  /**
   * A null state reaches both tabs as null and reaches the presenter as an empty list.
   */
  override fun accept(message: Any?) {
    val state = message as State?
    // Without a trainer name the default title is shown, resolved from the current activity or the application.
    val title = state?.displayName ?: run {
      AppProviders.ensureInitialized()
      val context: ContextWrapper = ActivityHolder.currentActivity ?: AppProviders.provideApplication()
      context.getString(R.string.trainer_details_title, *emptyArray<Any>())
    }
    views.toolbar.setTitleText(title)
    views.trainerDetailsTab.render(state?.let { TrainerDetailsState(it.photoUrl, it.displayName, it.position, it.description) })
    views.trainerAvailabilityTab.render(state?.let { TrainingScreenState(it.today, it.isBusy, it.freeSlots, it.trainerAvailability) })
    presenter.render(ListState(state?.classOverlappingInfo ?: emptyList<Any>()))
  }

  override fun onDetachedFromWindow() {
    // The presenter is detached before the view itself leaves the window.
    presenter.detach()
    super.onDetachedFromWindow()
  }
}
