/*
 * Shows the training slots for one date and turns user actions into events. The constructor
 * inflates the layout, checks required views and wires swipe-to-refresh, the slot list and seven
 * child dialogs so that all their events flow into one event subject. accept takes a
 * TrainingsState or null and redraws the screen from it. It updates the list contents, the
 * empty-state group, the refresh spinner, the toolbar title and its spoken form, and the model or
 * result handed to each dialog. trainingItems is shared between accept, which replaces its
 * contents, and the adapter created in init, which reads it.
 */
package app.booking.state

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.state.TrainingsScreenBinding as ScreenBinding
import app.training.BookingSummary as BookingFailure
import app.classes2.BookingDialogPresenter
import app.quanovio.attachRecyclerListeners
import app.quanovio.createAdapter
import app.quanovio.getDateForToolbar
import app.quanovio.updateList
import app.di.AppInjector
import app.model.StateEventHub
import ui.dialog.DialogState as DialogModel
import dialogs.DetailsController as ConfirmationDialog
import app.model.requests.DataFailure as ServerError
import galridex.dialog.GalriDexDialogController
import app.support.subscribeWith
import app.trainer3.inflateLayout
import app.trainer3.setTitleText
import app.trainer3.throttledRefreshes
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import events.EventSubject as e_2
import io.reactivex.internal.operators.observable.ObservableMap
import androidx.viewbinding.ViewBindings
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

class TrainingsView(context: Context) : ConstraintLayout(context, null), StateEventHub {

    /**
     * Single outlet for everything this screen emits: refresh pulls, SlotClicked from rows, and
     * each dialog's events wrapped in a screen-level event type.
     */
    override val eventS = e_2<Any>()

    val productDialog = GalriDexDialogController(context, 0)
    val productPurchaseDialog = ConfirmationDialog(context, true)
    val productAtClubDialog = ConfirmationDialog(context, true)
    val trainerInfoView = GalriDexDialogController(context, 1)
    val clubInfoView = GalriDexDialogController(context, 2)
    val errorSnackbar = BookingDialogPresenter(context)
    val overlapDialog = ConfirmationDialog(context, true)
    /**
     * Backing list of the recycler adapter; accept swaps its contents and then notifies the
     * adapter.
     */
    val trainingItems = ArrayList<Any>()

    val binding: ScreenBinding

    init {
        inflateLayout(R.layout.trainings_screen, true)
        // The app bar and the empty-state title, image and description are only checked for
        // presence, not kept in the binding.
        ViewBindings.findChildViewById<View>(this, R.id.appBarLayout) as AppBarLayout?
                ?: throw missingView(this, R.id.appBarLayout)
        val bottomNavigation = ViewBindings.findChildViewById<View>(this, R.id.bottomNavigation) as BottomNavigationBar?
                ?: throw missingView(this, R.id.bottomNavigation)
        val toolbar = ViewBindings.findChildViewById<View>(this, R.id.toolbar) as Toolbar?
                ?: throw missingView(this, R.id.toolbar)
        ViewBindings.findChildViewById<View>(this, R.id.trainingsNoTrainingsDescription) as TextView?
                ?: throw missingView(this, R.id.trainingsNoTrainingsDescription)
        val noTrainingsGroup = ViewBindings.findChildViewById<View>(this, R.id.trainingsNoTrainingsGroup) as Group?
                ?: throw missingView(this, R.id.trainingsNoTrainingsGroup)
        ViewBindings.findChildViewById<View>(this, R.id.trainingsNoTrainingsImage) as ImageView?
                ?: throw missingView(this, R.id.trainingsNoTrainingsImage)
        ViewBindings.findChildViewById<View>(this, R.id.trainingsNoTrainingsTitle) as TextView?
                ?: throw missingView(this, R.id.trainingsNoTrainingsTitle)
        val trainingsRecycler = ViewBindings.findChildViewById<View>(this, R.id.trainingsRecycler) as RecyclerView?
                ?: throw missingView(this, R.id.trainingsRecycler)
        val trainingsSwipeToRefresh = ViewBindings.findChildViewById<View>(this, R.id.trainingsSwipeToRefresh) as SwipeRefreshLayout?
                ?: throw missingView(this, R.id.trainingsSwipeToRefresh)
        binding = ScreenBinding(bottomNavigation, toolbar, noTrainingsGroup, trainingsRecycler, trainingsSwipeToRefresh, 21)

        // Throttled pull-to-refresh gestures each become one RefreshPulled event.
        ObservableMap(trainingsSwipeToRefresh.throttledRefreshes(), { RefreshPulled }).subscribeWith(eventS)
        // Every row holder gets this view as its owner, so book taps in rows reach eventS.
        trainingsRecycler.adapter = trainingItems.createAdapter(true) { itemView: View -> TrainingSlotViewHolder(this, itemView) }
        trainingsRecycler.attachRecyclerListeners()

        // Events of the child dialogs are forwarded as events of this screen.
        ObservableMap(productDialog.events, { ProductDialogEvent(it) }).subscribeWith(eventS)
        ObservableMap(clubInfoView.events, { ClubInfoEvent(it) }).subscribeWith(eventS)
        ObservableMap(trainerInfoView.events, { TrainerInfoEvent(it) }).subscribeWith(eventS)
        ObservableMap(overlapDialog.events, { OverlapDialogEvent(it) }).subscribeWith(eventS)
        ObservableMap(errorSnackbar.eventS, { ClassesBookingEvent(it) }).subscribeWith(eventS)
        ObservableMap(productPurchaseDialog.events, { ProductPurchaseDialogEvent(it) }).subscribeWith(eventS)
        ObservableMap(productAtClubDialog.events, { ProductAtClubDialogEvent(it) }).subscribeWith(eventS)
    }

    /**
     * value is cast to TrainingsState; a non-null value of another type throws ClassCastException.
     * With a null state the list becomes empty, the spinner stops, the title is blank and every
     * dialog is given null.
     */
    override fun accept(value: Any?) {
        val state = value as TrainingsState?
        trainingItems.updateList(state?.trainings ?: emptyList())
        val recycler = binding.recycler as RecyclerView
        val swipeToRefresh = binding.swipeRefresh as SwipeRefreshLayout
        // Every row is redrawn after the list swap, since no per-item change is computed.
        recycler.adapter?.notifyDataSetChanged()
        val toolbar = binding.toolbar as Toolbar
        // The list and the empty-state group are never shown together: the list shows only if
        // items remain after the update, the group only if none do, so the pull gesture is gone on
        // an empty screen.
        swipeToRefresh.visibility = if (trainingItems.isNotEmpty()) View.VISIBLE else View.GONE
        // The spinner shows only when isBusy is exactly true; a null state or null flag counts as
        // not busy.
        swipeToRefresh.isRefreshing = state?.isBusy == true
        (binding.noTrainingsGroup as Group).visibility = if (trainingItems.isEmpty()) View.VISIBLE else View.GONE
        // Short weekday in the injected locale, day of month, then getDateForToolbar's text: for
        // Monday the 5th in English the title starts "Mon 5, ".
        toolbar.setTitleText(state?.dateTime?.run {
            "${toLocalDate().dayOfWeek.getDisplayName(TextStyle.SHORT, AppInjector.localeProvider().invoke())} ${toLocalDate().dayOfMonth}, ${getDateForToolbar()}"
        } ?: "")
        // The spoken title uses the full weekday and a fixed US 12-hour clock, so 14:30 on Monday
        // the 5th reads "Monday 5, 2:30 PM" whatever the app's locale.
        val titleDescription = state?.dateTime?.run {
            "${toLocalDate().dayOfWeek.getDisplayName(TextStyle.FULL, AppInjector.localeProvider().invoke())} ${toLocalDate().dayOfMonth}, ${format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: ""}"
        } ?: ""
        // The toolbar's title view is only reachable through reflection.
        val titleText = try {
            // Reads the toolbar's private mTitleTextView field. A missing field or access error is
            // caught and a non-TextView value becomes null, so either way no description is set.
            val mTitleText = toolbar.javaClass.getDeclaredField("mTitleTextView")
            mTitleText.isAccessible = true
            mTitleText.get(toolbar) as? TextView
        } catch (e: Exception) {
            null
        }
        titleText?.contentDescription = titleDescription

        // The clicked club contact and trainer info are passed through as they are, including
        // null.
        clubInfoView.showClubContact(state?.clubContactClicked)
        trainerInfoView.showTrainerInfo(state?.trainerInfoClicked)

        val overlapping = state?.overlappingData
        // A model for the overlap dialog is built only when overlappingData is present; otherwise
        // render gets null.
        val overlapModel = if (overlapping != null) {
            val title = overlapping.title
            val trainingName = overlapping.trainingName
            val message = SpannableStringBuilder(AppInjector.stringProvider()
                    .getString(R.string.android_dialog_pt_overlapping_class_description_1, null)).append(" ")
            // start is taken before the training name is appended, so the bold span begins exactly
            // where the name does.
            val start = message.length
            message.append(trainingName)
            message.setSpan(StyleSpan(Typeface.BOLD), start, message.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            message.append(AppInjector.stringProvider().getString(R.string.android_dialog_pt_overlapping_pt_description_3, null))
            val confirm = AppInjector.stringProvider().getString(R.string.android_dialog_pt_overlapping_pt_button_confirm, null)
            val cancel = AppInjector.stringProvider().getString(R.string.android_dialog_pt_overlapping_pt_button_cancel, null)
            DialogModel(R.drawable.upcoming_classes, null, title, message, cancel, confirm)
        } else {
            null
        }
        overlapDialog.render(overlapModel)
        // The booking-flow state, or null, is forwarded to the booking dialog presenter.
        errorSnackbar.accept(state?.classesBookingFlowState)

        val bookingResult = state?.bookingResult
        val canBuyProduct = state?.canBuyProduct == true
        val icon = R.drawable.ic_no_product
        // An error is read only when the result is a BookingFailure, and a code only when that
        // error is a ServerError; every other case gives null.
        val error = (bookingResult as? BookingFailure)?.result
        val hasNoProduct = (error as? ServerError)?.code == "UserDoesntHaveProductToBookTraining"
        // Only this exact server code leads here. The generic product dialog gets null and exactly
        // one of the two product dialogs gets a model, purchase when canBuyProduct is true and
        // at-club otherwise. The early return skips the generic path below.
        if (hasNoProduct) {
            productDialog.showResult(null)
            val purchaseModel = if (canBuyProduct) {
                val title = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_title, null)
                val description = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_description, null)
                val confirm = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_confirm_button, null)
                val cancel = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_cancel_button, null)
                DialogModel(icon, null, title, description, cancel, confirm)
            } else {
                null
            }
            productPurchaseDialog.render(purchaseModel)
            val atClubModel = if (!canBuyProduct) {
                val title = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_at_club_title, null)
                val description = AppInjector.stringProvider().getString(R.string.android_dialog_pt_buy_product_at_club_description, null)
                val ok = AppInjector.stringProvider().getString(R.string.android_common_dialog_button_ok, null)
                // The at-club dialog has only an OK button; its cancel text is null.
                DialogModel(icon, null, title, description, null, ok)
            } else {
                null
            }
            productAtClubDialog.render(atClubModel)
            return
        }
        // Any other result, including null or a different failure, goes to the generic product
        // dialog while both product-specific dialogs get null.
        productDialog.showResult(bookingResult)
        productPurchaseDialog.render(null)
        productAtClubDialog.render(null)
    }

    /**
     * Both getters cast the stored binding field on each access.
     */
    val bottomNavigation get() = binding.bottomNavigation as BottomNavigationBar

    val toolbar get() = binding.toolbar as Toolbar

    /**
     * An open product dialog is dismissed when the view leaves its window, before the superclass
     * handles the detach.
     */
    override fun onDetachedFromWindow() {
        productDialog.dialog?.dismiss()
        super.onDetachedFromWindow()
    }
}

/**
 * getResourceName turns the numeric ID into its resource name for the exception message.
 */
private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
