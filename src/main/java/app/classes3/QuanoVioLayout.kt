/*
 * Implements a pull-to-refresh class details screen that shows one class, the current user's
 * booking, the trainer, participants and the family members' bookings. The init block inflates the
 * layout, binds the child views into `views`, and merges every input source into the single
 * `eventS` relay. These sources include pull-to-refresh, the box, the trainer box, the snack bar,
 * the dialogs, the participants views and the family button. Each call to `accept` then pushes a
 * `ProductsAction` state down into those views, with null acting as an empty state. The family
 * member rows are resized and rebound on every `accept`, and their click subscriptions are
 * replaced each time. When the view leaves the window, the dialogs are dismissed and the
 * participants view is detached.
 */
package app.classes3

import actions.ViewActions
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.presenter.ListState as BookingSection
import app.presenter.TrainerPresenter as OverlappingPtView
import app.classes2.BookingDialogPresenter
import classesbox.BoxActionClick
import classesbox.BoxCancelClick
import classesbox.BoxClick
import app.classes2.HeaderState as BoxViewState
import app.classes2.ClassDetailsState
import app.quanovio.DateUtils2
import app.quanovio.boxAccentColor
import app.quanovio.fractionText
import app.quanovio.spotsWhenAlmostFull
import app.quanovio.boxTypeOfData
import app.quanovio.freeSpots
import app.quanovio.boxText
import app.quanovio.boxBackgroundRes
import app.quanovio.boxSecondaryIconRes
import app.quanovio.boxIconRes
import app.quanovio.boxStatusText
import app.quanovio.boxTextColor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.classes.QuanoVioBoxView
import com.talsatro.perfectgym.classes.details.QuanoVioTrainerBoxView
import com.talsatro.perfectgym.classes.details.participants.ParticipantsIcons
import com.talsatro.perfectgym.data.BookingState
import com.talsatro.perfectgym.data.FamilyMemberBookingState
import com.talsatro.perfectgym.data.FullQuanoVioWithBookings
import com.talsatro.perfectgym.db.dao.ActionDispatcher
import com.talsatro.perfectgym.views.SnackBarView
import com.talsatro.perfectgym.widget.SignUpInfoView
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import app.support.ActivityHolder
import app.support.TextFormatter
import app.support.Translator
import app.support.subscribeWith as forwardTo
import common.observeWith
import app.binding.DetailsBinding
import app.model.AppProviders
import app.core.ConsumerUx as StateEventHub
import listeners.LayoutListeners
import classes.participants.State as ParticipantsState
import galridex.dialog.GalriDexDialogController
import dialogs.DetailsController as DialogFactoryHolder
import app.dialog.dialogContent
import app.calendar.FamilyMemberState
import signupinfo.SignUpInfoAltAction as SignUpInfoCancelClick
import signupinfo.SignUpInfoAction as SignUpInfoClick
import com.talsatro.perfectgym.views.SnackBarEvents
import app.trainer3.ViewFinder
import app.trainer3.setTextIfChanged as applyText
import com.jakewharton.rxbinding3.view.clicks
import app.trainer3.colorOf as getColorCompat
import app.trainer3.inflateLayout
import app.trainer3.throttledRefreshes as refreshes
import app.trainer3.setTitleRes
import kotlin.math.max
import kotlin.math.min
import com.talsatro.perfectgym.data.ClassParticipant
import events.EventSubject
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable

/**
 * Two-way hub: `accept` takes state in, and `eventS` sends user events out to whoever subscribes
 * to it.
 */
class QuanoVioLayout(context: Context) : SwipeRefreshLayout(context), StateEventHub<ProductsAction?> {

    /**
     * Backing relay for `eventS`. The merged streams built in init and the per-row family member
     * streams all forward into it.
     */
    private val eventSubject = EventSubject<Any>()

    /**
     * Holds only the family member row subscriptions. It is cleared on every `accept` before rows
     * are rebound, so each row has at most one live subscription and no stale member.
     */
    private val memberClickSubscriptions = CompositeDisposable()

    override val eventS: com.jakewharton.rxrelay2.Relay<Any>
        get() = eventSubject

    /**
     * The last class passed in through `accept`, or null before the first state or when the state
     * carries no class. `bookings` reads it.
     */
    var classDetails: FullQuanoVioWithBookings? = null

    /** The class with its bookings that the family members' rows book and cancel on (BookingRelationMapper). */
    val bookings: FullQuanoVioWithBookings? get() = classDetails

    /** The form that the classes-of-one-type details and the screen provider build it in. */
    constructor(context: Context, flags: Int) : this(context)

    /**
     * Its `eventSubject` is merged with the box action clicks in init. Its state comes from
     * `boxDialog`, and its dialog is dismissed on detach.
     */
    val avatarView = BookingDialogPresenter(context)

    /**
     * Receives dialog content from `accept` only while `isReminderDialogVisible` is true, and null
     * otherwise. It is dismissed on detach.
     */
    val reminderDialogView = DialogFactoryHolder(context, true)
    /**
     * Fed from `galriDexDialog` on each `accept`; its events are mapped into `eventS`.
     */
    internal val confirmDialogView = GalriDexDialogController(context, 2)
    /**
     * Fed from `ptCancelDialog` on each `accept`; its events are mapped into `eventS`.
     */
    internal val otherDialogView = GalriDexDialogController(context, 1)
    /**
     * Renders `overlappingBookings` at the end of `accept` and is detached on detach.
     */
    val participantsView = OverlappingPtView(context)

    /**
     * Assigned once in init, right after inflation; the getters below depend on it.
     */
    val views: DetailsBinding

    val bottomNavigationBar: BottomNavigationBar
        get() = views.bottomNavigation

    val toolbar: Toolbar
        get() = views.toolbar

    init {
        // Must run before any lookup below, because the views only exist once this layout is
        // attached to this view.
        inflateLayout(R.layout.classes_details_screen, true)
        // Pull-to-refresh gestures become events on `eventS`.
        ObservableMap(refreshes(), MappingFunction(TrainerBoxFactory(8), 4)).forwardTo(eventS)

        // Binds the inflated layout; fails with the resource name of the first missing view
        views = run binding@{
            // Tracks the id being looked up. When a lookup returns null, `return@lookup` jumps out
            // and the exception below names that id. For example, if `bottomNavigation` is absent,
            // the error reports `bottomNavigation`, not `appBarLayout`.
            var missingId = R.id.appBarLayout
            run lookup@{
                // The app bar, the scroll view and the two not-signed-up children are only checked
                // for presence and are not kept in the binding.
                ViewFinder.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) ?: return@lookup
                missingId = R.id.bottomNavigation
                val bottomNavigation = ViewFinder.findChildViewById<BottomNavigationBar>(this, R.id.bottomNavigation)
                        ?: return@lookup
                missingId = R.id.quanoVioAboutInfo
                val aboutInfo = ViewFinder.findChildViewById<TextView>(this, R.id.quanoVioAboutInfo)
                        ?: return@lookup
                missingId = R.id.quanoVioAboutText
                val aboutText = ViewFinder.findChildViewById<TextView>(this, R.id.quanoVioAboutText)
                        ?: return@lookup
                missingId = R.id.quanoVioBox
                val box = ViewFinder.findChildViewById<QuanoVioBoxView>(this, R.id.quanoVioBox)
                        ?: return@lookup
                missingId = R.id.quanoVioCollapseText
                val collapseText = ViewFinder.findChildViewById<TextView>(this, R.id.quanoVioCollapseText)
                        ?: return@lookup
                missingId = R.id.quanoVioFamilyMembersList
                val familyMembersList = ViewFinder.findChildViewById<LinearLayout>(this,
                        R.id.quanoVioFamilyMembersList) ?: return@lookup
                missingId = R.id.quanoVioImage
                val image = ViewFinder.findChildViewById<ImageView>(this, R.id.quanoVioImage)
                        ?: return@lookup
                missingId = R.id.quanoVioParticipantsInfo
                val participantsInfo = ViewFinder.findChildViewById<TextView>(this, R.id.quanoVioParticipantsInfo)
                        ?: return@lookup
                missingId = R.id.quanoVioReadMoreText
                val readMoreText = ViewFinder.findChildViewById<TextView>(this, R.id.quanoVioReadMoreText)
                        ?: return@lookup
                missingId = R.id.quanoVioScroll
                ViewFinder.findChildViewById<ScrollView>(this, R.id.quanoVioScroll) ?: return@lookup
                missingId = R.id.quanoVioSignUpFamilyButton
                val signUpFamilyButton = ViewFinder.findChildViewById<LinearLayout>(this,
                        R.id.quanoVioSignUpFamilyButton) ?: return@lookup
                missingId = R.id.quanoVioSignedUpFamilyMembersInfo
                val signedUpFamilyMembersInfo = ViewFinder.findChildViewById<TextView>(this,
                        R.id.quanoVioSignedUpFamilyMembersInfo) ?: return@lookup
                missingId = R.id.quanoVioSnackBar
                val snackBar = ViewFinder.findChildViewById<SnackBarView>(this, R.id.quanoVioSnackBar)
                        ?: return@lookup
                missingId = R.id.quanoVioTrainerBox
                val trainerBox = ViewFinder.findChildViewById<QuanoVioTrainerBoxView>(this,
                        R.id.quanoVioTrainerBox) ?: return@lookup
                missingId = R.id.participantsIcons
                val participantsIcons = ViewFinder.findChildViewById<ParticipantsIcons>(this, R.id.participantsIcons)
                        ?: return@lookup
                missingId = R.id.toolbar
                val toolbarView = ViewFinder.findChildViewById<Toolbar>(this, R.id.toolbar) ?: return@lookup
                missingId = R.id.userNotSignedUp
                val userNotSignedUp = ViewFinder.findChildViewById<Group>(this, R.id.userNotSignedUp)
                        ?: return@lookup
                missingId = R.id.userNotSignedUpIcon
                ViewFinder.findChildViewById<ImageView>(this, R.id.userNotSignedUpIcon) ?: return@lookup
                missingId = R.id.userNotSignedUpText
                ViewFinder.findChildViewById<TextView>(this, R.id.userNotSignedUpText) ?: return@lookup
                // Returning from `binding` here skips the throw, so the throw is reached only when
                // some lookup failed.
                return@binding DetailsBinding(bottomNavigation, aboutInfo, aboutText, box, collapseText,
                        familyMembersList, image, participantsInfo, readMoreText, signUpFamilyButton,
                        signedUpFamilyMembersInfo, snackBar, trainerBox, participantsIcons, toolbarView,
                        userNotSignedUp)
            }
            // `missingId` still holds the id of the failed lookup, so the message names the first
            // view missing in this order.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The title is set once here, not on each `accept`.
        views.toolbar.setTitleRes(R.string.android_class_details_title)

        // Each child stream is filtered by event type and mapped before being merged into `eventS`
        // below.
        val snackBarClicks = ObservableMap(views.quanoVioSnackBar.eventS.ofType(SnackBarEvents.ButtonTapped::class.java),
                MappingFunction(TrainerBoxFactory(13), 9))
        val trainerBoxClicks = ObservableMap(views.quanoVioTrainerBox.eventS.ofType(TrainerBoxClick::class.java),
                MappingFunction(TrainerBoxFactory(14), 10))
        val bookingDialogEvents = ObservableMap(avatarView.eventSubject, MappingFunction(TrainerBoxFactory(15), 11))
        val boxClicks = ObservableMap(views.quanoVioBox.eventS.ofType(BoxClick::class.java),
                MappingFunction(TrainerBoxFactory(16), 12))
        // Box action clicks are mapped once here, merged with the booking dialog events, and
        // mapped again on the next line.
        val boxActionClicks = ObservableMap(views.quanoVioBox.eventS.ofType(BoxActionClick::class.java),
                MappingFunction(ViewActions(20, this), 13))
        val boxActions = ObservableMap(Observable.merge<Any>(boxActionClicks, bookingDialogEvents),
                MappingFunction(TrainerBoxFactory(19), 18))
        val boxCancelClicks = ObservableMap(views.quanoVioBox.eventS.ofType(BoxCancelClick::class.java),
                MappingFunction(TrainerBoxFactory(20), 19))
        val reminderDialogEvents = ObservableMap(reminderDialogView.events,
                MappingFunction(TrainerBoxFactory(21), 20))
        val confirmDialogEvents = ObservableMap(confirmDialogView.eventS,
                MappingFunction(TrainerBoxFactory(22), 3))
        val participantsViewEvents = ObservableMap(participantsView.eventS,
                MappingFunction(TrainerBoxFactory(9), 5))
        val otherDialogEvents = ObservableMap(otherDialogView.eventS,
                MappingFunction(TrainerBoxFactory(10), 6))
        // Taps on the participant icons and taps on the participants info text go through the same
        // mapping.
        val participantsClicks = ObservableMap(Observable.merge<Any>(views.participantsIcons.eventS as Observable<Any>,
                views.quanoVioParticipantsInfo.clicks()), MappingFunction(TrainerBoxFactory(11), 7))
        val signUpFamilyClicks = ObservableMap(views.quanoVioSignUpFamilyButton.clicks(),
                MappingFunction(TrainerBoxFactory(12), 8))
        // One merged subscription, set up once in init, forwards all the mapped streams except the
        // family rows, which are subscribed per state.
        Observable.mergeArray<Any>(boxActions, boxCancelClicks, participantsClicks, trainerBoxClicks, participantsViewEvents,
                boxClicks, snackBarClicks, confirmDialogEvents, otherDialogEvents, reminderDialogEvents,
                signUpFamilyClicks).forwardTo(eventS)
        // Read-more and collapse taps act on `views` directly and are not forwarded to `eventS`.
        views.quanoVioReadMoreText.clicks().observeWith(ViewActions(21, views))
        views.quanoVioCollapseText.clicks().observeWith(ActionDispatcher(11, views, this))
    }

    /**
     * Renders the whole screen from one state. A null state turns refreshing off, hides the snack
     * bar and the optional sections, and renders the box with null. An argument that is not a
     * `ProductsAction` throws on the cast.
     */
    override fun accept(t: Any?) {
        val productsAction = t as ProductsAction?

        isRefreshing = productsAction != null && productsAction.isRefreshing

        val snackBar = views.quanoVioSnackBar
        val participantsIcons = views.participantsIcons
        val aboutText = views.quanoVioAboutText
        val isProfileHiddenInfoVisible = productsAction != null && productsAction.isProfileHiddenInfoVisible
        AppProviders.checkInitialized()
        // Uses the current activity for the string when there is one, and otherwise the
        // application context.
        val profileHiddenContext: Context = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        val profileHiddenText = TextFormatter.format(
                profileHiddenContext.getString(R.string.android_profile_is_hidden, *arrayOf<Any>()))
        // The colour and label are reapplied on every call; only the visibility depends on the
        // state.
        snackBar.setBackgroundColor(snackBar.getColorCompat(R.color.colorRegular))
        snackBar.findViewById<TextView>(R.id.snackBarLabel)?.text = profileHiddenText
        snackBar.visibility = if (isProfileHiddenInfoVisible) View.VISIBLE else View.GONE

        // Stored first so that `bookings` and the later reads through `this.classDetails` see this
        // state's class.
        val classDetails = productsAction?.quanoVio
        this.classDetails = classDetails
        val image = views.quanoVioImage
        val photoUrl = classDetails?.details?.photoUrl
        val screenWidth = context.resources.displayMetrics.widthPixels
        val requestManager = Glide.with(image)
        // Asks for an image as wide as the screen. A URL with no query on a 1080-pixel screen
        // gains `?width=1080`. A null URL stays null and Glide shows the fallback drawable.
        val sizedPhotoUrl = photoUrl?.let {
            Uri.parse(it).buildUpon().appendQueryParameter("width", screenWidth.toString()).build().toString()
        }
        val requestBuilder = requestManager.load(sizedPhotoUrl)
                .apply(RequestOptions().centerCrop())
                .error(R.drawable.classes_details_image)
                .fallback(R.drawable.classes_details_image)
                .transition(DrawableTransitionOptions.withCrossFade())

        // Spinner shown while the class photo loads, sized to the image view
        val progressDrawable = CircularProgressDrawable(image.context)
        // Converts pixels to dp. Before the first layout both sizes are 0, which gives a centre
        // radius of 0 and a stroke of 6.
        val widthDp = (image.width / image.context.resources.displayMetrics.density).toInt()
        val heightDp = (image.height / image.context.resources.displayMetrics.density).toInt()
        // For a 360×200 dp image, the radius is 200/6 ≈ 33.3 and the stroke is max(4.2, 6) = 6.
        // For 480×480, the radius is 80 and the stroke is 10.
        val centerRadius = min(widthDp, heightDp).toFloat() / 6
        val strokeWidth = max(centerRadius / 8, 6.0f)
        progressDrawable.strokeWidth = strokeWidth
        progressDrawable.centerRadius = centerRadius
        progressDrawable.setColorSchemeColors(image.context.getColor(R.color.colorAccent))
        progressDrawable.start()
        // The spinner is set as the placeholder, so it shows until the photo, error or fallback
        // drawable replaces it.
        requestBuilder.placeholder(progressDrawable).into(image)

        val description = this.classDetails?.details?.description
        // A missing description is written as empty text rather than left unchanged.
        aboutText.applyText(description ?: "")
        // The about section hides when the description is null or empty, and is checked separately
        // from the text written above.
        views.quanoVioAboutInfo.visibility =
                if (this.classDetails?.details?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        aboutText.viewTreeObserver.addOnGlobalLayoutListener(LayoutListeners(3, views))

        val fullQuanoVioWithBookings = this.classDetails
        val boxState = if (fullQuanoVioWithBookings != null) {
            val expanded = productsAction != null && productsAction.isBoxExpanded

            // The current user's booking is the one with no `relationId`; bookings with a
            // `relationId` belong to family members. These two flags are always opposites.
            val isCurrentUserNotBooked = (fullQuanoVioWithBookings.bookings ?: emptyList())
                    .none { it.relationId == null }

            val isCurrentUserBooked = (fullQuanoVioWithBookings.bookings ?: emptyList())
                    .any { it.relationId == null }

            // When no box type can be derived, the whole box state is null and the box renders
            // empty.
            val boxType = fullQuanoVioWithBookings.boxTypeOfData()

            if (boxType != null) {
                val boxDetails = fullQuanoVioWithBookings.details
                val currentUserBooking = fullQuanoVioWithBookings.bookings.firstOrNull { it.relationId == null }
                val standbyPosition = currentUserBooking?.standbyPosition

                // Null spot counts default to 0 before the status and counter texts are built.
                val warningText = boxStatusText(boxType,
                        boxDetails.spotsWhenAlmostFull() ?: 0,
                        boxDetails.fractionText(),
                        standbyPosition)
                val counterText = boxText(boxType,
                        boxDetails.spotsWhenAlmostFull() ?: 0,
                        boxDetails.freeSpots() ?: 0,
                        boxDetails.attendeesLimit ?: 0,
                        standbyPosition)
                val statusTitle = boxTextColor(boxType)
                val statusIcon = boxIconRes(boxType)
                val boxDetailsState = BoxViewState(warningText, counterText, statusTitle, statusIcon,
                        boxSecondaryIconRes(boxType), boxAccentColor(boxType))
                // The header is dropped only when both the warning text and the status icon are
                // null.
                val boxViewState = if (warningText == null && statusIcon == null) null else boxDetailsState

                val title = boxDetails.name
                val organizerName = boxDetails.clubName
                val date = DateUtils2.formatDate(DateUtils2.parseDate(boxDetails.startDate))
                val averageRating = boxDetails.rating
                val markCount = boxDetails.ratingsCount
                val duration = DateUtils2.formatDuration(boxDetails)
                val time = DateUtils2.formatTimeHhMm(DateUtils2.parseLocalDateTime(boxDetails.startDate))
                // A missing trainer name becomes the placeholder string, resolved with the same
                // context fallback as above.
                val trainerName = boxDetails.trainerName ?: run {
                    AppProviders.checkInitialized()
                    val placeholderContext: Context =
                            ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                    placeholderContext.getString(R.string.android_classes_details_trainer_name_placeholder,
                            *arrayOf<Any>())
                }
                val trainerPhotoUrl = boxDetails.trainerPhotoUrl
                // `isClassOpen` is true exactly when the class needs no reservation.
                val isInfoVisible = !boxDetails.isReservationRequired
                val clubZone = boxDetails.clubZone
                val isFavourite = boxDetails.isFavourite

                // This version's box state: a class that needs no reservation shows as open, without buttons.
                ClassDetailsState(header = boxViewState, name = title, clubName = organizerName, time = time,
                        duration = duration, date = date, trainerName = trainerName, rating = averageRating,
                        ratingsCount = markCount, ratingVisible = expanded, isClassOpen = isInfoVisible,
                        trainerImageUrl = trainerPhotoUrl, isSignUpVisible = isCurrentUserNotBooked,
                        isCancelVisible = isCurrentUserBooked, background = boxBackgroundRes(boxType), clubZone = clubZone,
                        standbyPosition = standbyPosition, isFavourite = isFavourite, isIsFavouriteClickable = false,
                        bookings = fullQuanoVioWithBookings.bookings, isFooterVisible = true)
            } else null
        } else null
        // Called on every `accept`, including with null when there is no class or box type.
        views.quanoVioBox.render(boxState)

        val trainer = productsAction?.trainer
        // A null trainer clears the trainer box, and a missing photo is passed on as an empty
        // string.
        views.quanoVioTrainerBox.bindTrainer(trainer?.let {
            TrainerState(it.displayName, it.photoUrl ?: "", it.position, it.isFavourite)
        })
        // The family sign-up button needs both family members and a logged-in user.
        views.quanoVioSignUpFamilyButton.visibility =
                if (productsAction != null && productsAction.hasFamilyMembers && productsAction.isUserLoggedIn) View.VISIBLE
                else View.GONE

        val stateBookings = productsAction?.quanoVio?.bookings ?: emptyList()
        // The group shows only when the user has no own booking, the class requires a reservation
        // and the user is logged in. For example, a logged-in user with only a family member
        // booked on a reservation class sees it.
        views.userNotSignedUp.visibility = if (stateBookings.any { it.relationId == null }) {
            View.GONE
        } else if (productsAction != null
                && productsAction.quanoVio?.details?.isReservationRequired == true
                && productsAction.isUserLoggedIn) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null dialog state is passed through as is.
        avatarView.updateState(productsAction?.boxDialog)

        val attendeesLimit = this.classDetails?.details?.attendeesLimit
        // With participants hidden the list is empty, so every attendee counts as hidden in the
        // next step.
        val participants = if (productsAction != null && productsAction.areParticipantsVisible) {
            productsAction.participants
        } else {
            emptyList<Any>()
        }
        val attendeesCount = this.classDetails?.details?.attendeesCount ?: 0
        // For example, 12 attendees with 5 listed gives 7 hidden. If more are listed than counted,
        // the result is clamped to 0.
        val hiddenParticipantsCount = max(0, attendeesCount - participants.size)
        // Only `ClassParticipant` entries are shown, but the hidden count above used the full list
        // size.
        participantsIcons.bindParticipants(ParticipantsState(participants.filterIsInstance<ClassParticipant>(), hiddenParticipantsCount, attendeesLimit))
        // The info text follows whatever visibility the icons have after they are bound.
        views.quanoVioParticipantsInfo.visibility =
                if (participantsIcons.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Each translation is preceded by an initialization check; all three strings are built
        // only when the dialog should show.
        val reminderDialog = if (productsAction != null && productsAction.isReminderDialogVisible) {
            AppProviders.checkInitialized()
            val title = Translator.translate(R.string.android_class_reminders_dialog_title, null)
            AppProviders.checkInitialized()
            val negativeText = Translator.translate(R.string.glossary_no, null)
            AppProviders.checkInitialized()
            dialogContent(title = title, buttonNo = negativeText,
                    buttonYes = Translator.translate(R.string.glossary_yes, null))
        } else null
        // Receives null whenever the reminder dialog should not show.
        reminderDialogView.setDialog(reminderDialog)
        confirmDialogView.applyOverlappingPtState(productsAction?.galriDexDialog)
        otherDialogView.applyCancelState(productsAction?.ptCancelDialog)

        val familyDetails = productsAction?.quanoVio
        val isUserLoggedIn = productsAction != null && productsAction.isUserLoggedIn
        // Family members' bookings are exactly those with a `relationId`.
        val familyMembersWithReservation = (familyDetails?.bookings ?: emptyList()).filter {
            it.relationId != null
        }
        // This info and the list below use the same rule: at least one family booking and a
        // logged-in user.
        views.quanoVioSignedUpFamilyMembersInfo.visibility =
                if (familyMembersWithReservation.isNotEmpty() && isUserLoggedIn) View.VISIBLE else View.GONE
        val className = familyDetails?.details?.name ?: ""
        views.quanoVioFamilyMembersList.apply {
            visibility = if (familyMembersWithReservation.isNotEmpty() && isUserLoggedIn) View.VISIBLE else View.GONE
            // Existing rows are reused, and rows are added or removed until the count matches the
            // bookings. Three rows with one booking removes two from the front; one row with three
            // bookings adds two.
            val missingViews = familyMembersWithReservation.size - childCount
            if (missingViews > 0) {
                for (index in 0 until missingViews) {
                    addView(SignUpInfoView(context))
                }
            } else if (missingViews < 0) {
                removeViews(0, -missingViews)
            }

            // Old row subscriptions are dropped before the loop, so removed rows stop emitting and
            // reused rows do not keep the previous member.
            memberClickSubscriptions.clear()
            for (index in 0 until childCount) {
                val signUpInfoView = getChildAt(index) as SignUpInfoView
                // Safe to index, because `childCount` now equals the number of family bookings.
                val familyMember = familyMembersWithReservation[index]
                // The name joins only the non-null parts, so a first name with a null last name
                // shows just the first name. Standby bookings show as waiting list.
                signUpInfoView.showBooking(FamilyMemberState(FamilyMemberBookingState(
                        arrayOf(familyMember.firstName, familyMember.lastName).filterNotNull().joinToString(" "),
                        familyMember.photoUrl,
                        if (familyMember.isStandby) BookingState.ON_WAITING_LIST else BookingState.SIGNED_UP,
                        familyMember.relationId,
                        familyMember.classesId,
                        familyMember.bookingId,
                        familyMember.standbyPosition), className))

                // A sign-up tap is first paired with this row's member, then mapped again before
                // it reaches `eventS`; cancel taps follow the same path below.
                val memberClicks = ObservableMap(ObservableMap(signUpInfoView.eventS.ofType(SignUpInfoClick::class.java),
                        MappingFunction(BookingRelationMapper(this@QuanoVioLayout, familyMember, 0), 14)),
                        MappingFunction(TrainerBoxFactory(17), 15))
                val memberCancelClicks = ObservableMap(ObservableMap(signUpInfoView.eventS.ofType(SignUpInfoCancelClick::class.java),
                        MappingFunction(BookingRelationMapper(this@QuanoVioLayout, familyMember, 1), 16)),
                        MappingFunction(TrainerBoxFactory(18), 17))
                memberClickSubscriptions.add(Observable.merge<Any>(memberClicks, memberCancelClicks).forwardTo(eventS))
            }
        }
        // A missing list of overlapping bookings renders as empty.
        participantsView.render(BookingSection(productsAction?.overlappingBookings ?: emptyList<Any>()))
    }

    /**
     * Dismisses the open dialogs and detaches the participants view before the framework's own
     * detach runs.
     */
    override fun onDetachedFromWindow() {
        avatarView.dialog?.dismiss()
        reminderDialogView.dismiss()
        participantsView.detach()
        super.onDetachedFromWindow()
    }
}
