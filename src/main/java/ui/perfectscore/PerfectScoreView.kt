/*
 * Shows the perfect score screen, with two tabs, pull-to-refresh, a check-awards button and two
 * dialogs. init inflates the layout, requires its children and forwards each user action into
 * eventS. Refreshes, award clicks, level clicks and dialog events each pass through a
 * MappedObservable built from a CallbackAdapter and a mapper, while the points tab's own events
 * pass through unchanged. accept redraws everything from one PerfectScoreState2 and rebuilds each
 * dialog from its flag on every call. onDetachedFromWindow releases both dialog controllers.
 */
package ui.perfectscore

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.ActionMapper
import app.booking.CallbackAdapter
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import app.model.AppProviders
import app.model.StateEventHub
import io.reactivex.Observable as Observable2
import app.rx.operators.MappedObservable
import app.support.Translator
import app.support.subscribeWith as compose2
import app.trainer3.ViewLookup
import app.trainer3.colorOf
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.setupTabs
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes
import app.views.ViewSet
import com.talsatro.perfectgym.profile.perfectscore.tab.PerfectScoreLevelsView
import com.talsatro.perfectgym.profile.perfectscore.tab.PerfectScoreYourPointsView
import com.talsatro.perfectgym.widget.OneOfLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import ui.dialog.BookingDialogContent
import ui.dialog.ContractKindA
import ui.dialog.ContractKindB
import dialogs.DetailsController
import dialogs.DialogFactory
import ui.perfectscore.levels.LevelClick

class PerfectScoreView(context: Context) : CoordinatorLayout(context, null), StateEventHub {

    override val eventS: EventSource<Any> = EventSubject()
    /**
     * There is one controller per dialog: accept gives each its content or null, and init listens
     * to each one's events separately.
     */
    val explanationDialogView = DetailsController(context, true)
    val calculationDialogView = DetailsController(context, true)

    val viewHolder: ViewSet

    init {
        inflate2(R.layout.perfect_score_screen, true)
        // The result is unused; the call only makes construction fail when the app bar is missing.
        requireView<AppBarLayout>(R.id.appBarLayout)
        val checkAwardsButton = requireView<TextView>(R.id.checkAwardsBtn)
        val oneOfLayout = requireView<OneOfLayout>(R.id.oneOfLayout)
        val perfectScoreLevelsView = requireView<PerfectScoreLevelsView>(R.id.perfectScoreLevelsView)
        val yourPointsView = requireView<PerfectScoreYourPointsView>(R.id.perfectScoreYourPointsView)
        val swipeToRefresh = requireView<SwipeRefreshLayout>(R.id.swipeToRefresh)
        val tabLayout = requireView<TabLayout>(R.id.tabLayout)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        viewHolder = ViewSet(
            checkAwardsButton,
            oneOfLayout,
            yourPointsView,
            swipeToRefresh,
            tabLayout,
            perfectScoreLevelsView,
            toolbar
        )

        toolbar.setTitleRes(R.string.android_perfect_score_title)
        tabLayout.setupTabs(
            oneOfLayout,
            R.string.android_perfect_score_your_points,
            R.string.android_perfect_score_levels
        )

        MappedObservable(swipeToRefresh.throttledRefreshes(), CallbackAdapter(21, ActionMapper(28)), 3)
            .compose2(eventS)
        // Mapper case 1 expects Unit for each click and yields PerfectScoreList.PerfectScoreInfo;
        // any other click value would throw ClassCastException.
        MappedObservable(checkAwardsButton.throttledClicks(), CallbackAdapter(22, PerfectScoreMapper(1)), 3)
            .compose2(eventS)
        // The points tab already emits screen events, so they are forwarded as they are.
        yourPointsView.eventS
            .compose2(eventS)
        // ofType drops every levels-tab event that is not a LevelClick before mapping.
        val levelClicks = perfectScoreLevelsView.eventS.ofType(LevelClick::class.java)
        MappedObservable(levelClicks, CallbackAdapter(23, PerfectScoreMapper(2)), 3)
            .compose2(eventS)
        // Only ContractKindB events from the explanation dialog count, and mapper case 3 turns
        // each one into GoalCalculationDetailsInfoPopupActions.Ok.
        val explanationConfirms = explanationDialogView.events.ofType(ContractKindB::class.java)
        MappedObservable(explanationConfirms, CallbackAdapter(24, PerfectScoreMapper(3)), 3)
            .compose2(eventS)
        // The calculation dialog's events are split by type. ContractKindB goes through
        // ActionMapper(29), and ContractKindA goes through mapper case 0, which yields
        // GoalCalculationDetailsInfoPopupActions.Details; the two results are then merged.
        val calculationDialogEvents = calculationDialogView.events
        val okClicks = MappedObservable(
            calculationDialogEvents.ofType(ContractKindB::class.java),
            CallbackAdapter(19, ActionMapper(29)),
            3
        )
        val detailsClicks = MappedObservable(
            calculationDialogEvents.ofType(ContractKindA::class.java),
            CallbackAdapter(20, PerfectScoreMapper(0)),
            3
        )
        Observable2.merge(okClicks, detailsClicks)
            .compose2(eventS)
    }

    // Looks up a child of the inflated layout and fails with its resource name when it is absent.
    private fun <T : View> requireView(id: Int): T =
        ViewLookup.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun accept(state: Any?) {
        // A null state is allowed: the points tab still receives null, refreshing stops, the
        // awards button hides and both dialogs are cleared, while the tab colours keep their last
        // values.
        val value = state as PerfectScoreState2?
        val translator = Translator
        val viewHolder = this.viewHolder
        (viewHolder.primaryView as PerfectScoreYourPointsView).bindPoints(value)
        (viewHolder.secondaryView as SwipeRefreshLayout).isRefreshing = value != null && value.isBusy
        if (value != null) {
            val levelColor = colorOf(value.currentLevel.color)
            val colorRegular = colorOf(R.color.colorRegular)
            val tabLayout = viewHolder.tertiaryView as TabLayout
            // The selected tab's indicator and text take the current level's colour, and
            // unselected tab text uses colorRegular.
            tabLayout.setSelectedTabIndicatorColor(levelColor)
            tabLayout.setTabTextColors(colorRegular, levelColor)
        }
        (viewHolder.topView as TextView).visibility =
            if (value != null && value.isCheckAwardsButtonVisible) View.VISIBLE else View.GONE
        // The dialog is rebuilt on every accept while the flag is set. When the flag is off or the
        // state is null, setDialog receives null.
        val dialog: BookingDialogContent? = if (value != null && value.showPointsExplanation) {
            // checkInitialized runs before each Translator lookup below.
            AppProviders.checkInitialized()
            val title = translator.getFormattedString(
                R.string.android_perfect_score_explanation_dialog_title,
                null
            )
            AppProviders.checkInitialized()
            val description = translator.getFormattedString(
                R.string.android_perfect_score_explanation_dialog_description,
                null
            )
            AppProviders.checkInitialized()
            DialogFactory.infoDialog(
                title,
                description,
                details = null,
                positiveButton = translator.getFormattedString(
                    R.string.android_perfect_score_explanation_dialog_confirm,
                    null
                )
            )
        } else {
            null
        }
        explanationDialogView.setDialog(dialog)
        // The same pattern builds the calculation change dialog, a warning dialog with an OK label
        // and a details label.
        val dialog2: BookingDialogContent? = if (value != null && value.showCalculationChangeDialog) {
            AppProviders.checkInitialized()
            val title = translator.getFormattedString(
                R.string.android_perfect_score_calculation_logic_changed_title,
                null
            )
            AppProviders.checkInitialized()
            val description = translator.getFormattedString(
                R.string.android_perfect_score_calculation_logic_changed_message,
                null
            )
            AppProviders.checkInitialized()
            val positiveButton = translator.getFormattedString(
                R.string.android_common_dialog_button_ok,
                null
            )
            AppProviders.checkInitialized()
            DialogFactory.warningDialog(
                title,
                description,
                R.drawable.ic_warning,
                positiveButton,
                translator.getFormattedString(R.string.android_common_dialog_button_details, null)
            )
        } else {
            null
        }
        calculationDialogView.setDialog(dialog2)
    }

    val toolbar: Toolbar get() = viewHolder.toolbar as Toolbar

    /**
     * Both controllers are released before the superclass detaches the view.
     */
    public override fun onDetachedFromWindow() {
        explanationDialogView.release()
        calculationDialogView.release()
        super.onDetachedFromWindow()
    }
}
