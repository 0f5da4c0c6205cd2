/*
 * Builds the profile screen as a coordinator layout whose inflated child views are bound into a
 * HomeState, and funnels their clicks and section events into one event subject that outside code
 * reads through eventS. At construction it merges each source stream, each tagged through its own
 * Filter number, and also pipes the presenter's dialog events into the same subject. Outside code
 * then pushes ScreenState values in through accept, which fills in the titles and photo, shows or
 * hides sections, sets the account id label and hands the remove-account dialog content to the
 * presenter. The presenter is disposed when the view leaves the window.
 */
package app.navigation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.binding.HomeState
import app.model.AppProviders as ServiceFactory
import app.model.StateEventHub
import app.support.ActivityHolder
import app.support.Translator
import app.support.subscribeWith
import app.trainer3.bindToolbarTitle
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.setCustomAccessibility
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import ui.dialog.BookingDialogContent
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.membershipbar.MembershipBarView
import com.google.android.material.appbar.AppBarLayout
import com.perfectgym.perfectgymgo2.oktopus.R
import dialogs.DetailsController
import dialogs.DialogFactory
import events.EventSubject
import io.reactivex.Observable as Observable2

class ProfileView(context: Context) : CoordinatorLayout(context, null), StateEventHub {

    /**
     * Single outlet for every user event of this screen; the two getters below both return this
     * same subject.
     */
    private val eventSource = EventSubject<Any>()
    @JvmName("eventSource") fun getEventS() = eventSource
    override val eventS get() = eventSource

    /**
     * Declared before views, so the presenter exists before the layout is inflated and before the
     * init block subscribes to its dialog events.
     */
    private val presenter = DetailsController(context, isProfile = true)

    /**
     * Inflation must happen before HomeState.bind, because binding looks up children that only
     * exist once the layout has been inflated into this view.
     */
    private val views: HomeState = run {
        inflate2(R.layout.profile_screen, true)
        HomeState.bind(this)
    }

    /**
     * Property initializers run first, so views and presenter are ready here.
     */
    init {
        // Each source stream is mapped through its own Filter number, so subscribers of the merged
        // stream can tell where an event came from; merged clicks pass through throttledClicks
        // first.
        Observable2.mergeArray(
            views.activitiesSection.eventS.map(Filter(6)),
            views.editAccountButton.throttledClicks().map(Filter(9)),
            views.goalSection.eventS.map(Filter(10)),
            views.gymMembershipsSection.eventS.map(Filter(12)),
            views.integrationsSection.eventS.map(Filter(13)),
            views.logoutButton.throttledClicks().map(Filter(11)),
            views.memberCardButton.throttledClicks().map(Filter(14)),
            views.privacySection.eventS.map(Filter(15)),
            views.productsAndServicesSection.eventS.map(Filter(16)),
            views.removeAccountBtn.eventS.map(Filter(17)),
            views.settingsSection.eventS.map(Filter(7)),
        ).subscribeWith(getEventS())

        views.appVersionText.text = context.getString(R.string.android_profile_app_version, "1.28.6.3")
        views.toolbar.bindToolbarTitle()
        // The listener gets the bound views so it can react to how far the app bar has scrolled.
        views.appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(0, views))

        // Dialog events from the presenter join the same event subject, under their own Filter
        // number.
        presenter.dialogEvents.map(Filter(8)).subscribeWith(getEventS())

        views.activitiesSection.setCustomAccessibility(
            R.string.android_wcag_profile_my_activities_action,
            R.string.android_profile_my_activities
        )
        views.goalSection.setCustomAccessibility(
            R.string.android_wcag_profile_my_goal_action,
            R.string.android_goal_title
        )
        views.gymMembershipsSection.setCustomAccessibility(
            R.string.android_wcag_profile_gym_memberships_action,
            R.string.android_profile_gym_memberships
        )
        views.productsAndServicesSection.setCustomAccessibility(
            R.string.android_wcag_profile_products_and_services_action,
            R.string.android_profile_products_and_services
        )
        views.settingsSection.setCustomAccessibility(
            R.string.android_wcag_profile_settings_action,
            R.string.android_profile_settings
        )
        views.integrationsSection.setCustomAccessibility(
            R.string.android_wcag_profile_integrations_action,
            R.string.android_integrations_title
        )
        views.privacySection.setCustomAccessibility(
            R.string.android_wcag_profile_terms_of_use_and_privacy_policy_action,
            R.string.android_profile_terms_of_use_and_privacy_policy
        )
        views.logoutButton.setCustomAccessibility(
            R.string.android_wcag_profile_logout_action,
            R.string.android_profile_logout
        )
        views.removeAccountBtn.setCustomAccessibility(
            R.string.android_wcag_profile_remove_account_action,
            R.string.android_profile_remove_account
        )
    }

    val bottomNavigation: BottomNavigationBar
        get() = views.bottomNavigation

    val toolbar: Toolbar
        get() = views.toolbar

    val profileMembershipBar: MembershipBarView
        get() = views.profileMembershipBar

    /**
     * A null state counts as "nothing to show": every condition below is false, so all of these
     * sections are hidden. Guests lose the header, activities and memberships, but the goal
     * section and member card button depend only on their own flags, so a guest can still see
     * them.
     */
    private fun setSectionsVisibilities(state: ScreenState?) {
        val exceptSettings = listOf<View>(
            views.profileHeaderGeneral,
            views.activitiesSection,
            views.gymMembershipsSection
        )
        exceptSettings.forEach { it.isVisible = state != null && !state.isGuest }
        views.productsAndServicesSection.isVisible =
            state != null && !state.isGuest && state.isProductsAndServicesAvailable
        views.goalSection.isVisible = state != null && state.isGoalsAvailable
        views.memberCardButton.isVisible = state != null && state.isDigitalMemberCardEnabled
    }

    /**
     * The as cast accepts null but throws for any non-null value that is not a ScreenState.
     */
    override fun accept(o: Any?) {
        val state = o as ScreenState?
        var removeAccountDialogContent: BookingDialogContent? = null
        val ua = state?.userAccount
        views.run {
            // Without an account, the existing titles and photo are left as they are, while
            // visibility, the id label and the dialog are still updated.
            if (ua != null) {
                // Example: firstName "Ann" and lastName null give "Ann"; both null give "", which
                // is blank, so the email becomes the title with no heading line.
                val fullName = listOfNotNull(ua.firstName, ua.lastName).joinToString(" ")
                if (fullName.isBlank()) {
                    setTitles(ua.email, null)
                } else {
                    setTitles(fullName, ua.email)
                }
                accountPhotoView.loadImage(
                    data = ua.photoUrl,
                    iconRes = R.drawable.ic_classes_participant_placeholder,
                    isCircular = true,
                    heightPx = dpToPx(context, 50)
                )
            }
            setSectionsVisibilities(state)

            // When the account id is fully visible inside the scroll view, the toolbar collapses on exit and snaps
            val visibleRect = Rect()
            profileScrollView.getDrawingRect(visibleRect)
            val idTop = accountIdText.y
            val idBottom = accountIdText.height + idTop
            if (visibleRect.top < idTop && visibleRect.bottom > idBottom) {
                // The layout params are written back after they change, so the new flags reach the
                // collapsing toolbar.
                val params = collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                collapsingToolbar.layoutParams = params
            }

            // A null account id gives a null label, which goes to setTextOrHide. The string is
            // taken from the current activity when there is one, and from the application context
            // otherwise.
            val accountIdLabel = state?.remoteAccountId?.let {
                val accountId = it.toLong()
                ServiceFactory.ensureInitialized()
                val labelContext = ActivityHolder.currentActivity
                    ?: ServiceFactory.provideApplication.application
                labelContext.getString(R.string.android_profile_account_id, accountId)
            }
            accountIdText.setTextOrHide(accountIdLabel)

            // The dialog content is rebuilt on every state that asks for it and stays null
            // otherwise, so the call to setDialog below passes null whenever the flag is off.
            if (state?.showRemoveAccountDialog == true) {
                ServiceFactory.ensureInitialized()
                val title = Translator.string(R.string.android_delete_account_dialog_title, null)
                ServiceFactory.ensureInitialized()
                val message = Translator.string(R.string.android_delete_account_dialog_message, null)
                ServiceFactory.ensureInitialized()
                val confirm =
                    Translator.string(R.string.android_delete_account_dialog_confirm_button, null)
                removeAccountDialogContent = DialogFactory.createDialog(
                    title = title,
                    message = message,
                    iconRes = R.drawable.ic_warning,
                    confirmText = confirm
                )
            }
            presenter.setDialog(removeAccountDialogContent)
        }
    }

    fun setTitles(title: String, heading: String?) {
        val noHeading = heading == null
        views.apply {
            collapsingToolbar.apply {
                this.title = title
                setExpandedTitleTextAppearance(
                    if (noHeading) R.style.AppExpandedTextAppearance_Small else R.style.AppExpandedTextAppearance
                )
                setExpandedTitleMarginBottom(
                    resources.getDimensionPixelSize(
                        if (noHeading) R.dimen.profile_expanded_title_margin_bottom_small
                        else R.dimen.profile_expanded_title_margin_bottom
                    )
                )
                contentDescription = if (noHeading) title else "$title, $heading"
            }
            expandedTitleView.setHeight(
                resources.getDimensionPixelSize(
                    if (noHeading) R.dimen.profile_toolbar_height_small
                    else R.dimen.profile_toolbar_height
                )
            )
            subtitleView.text = heading
        }
    }

    /**
     * The presenter is disposed before the superclass handles the detach.
     */
    override fun onDetachedFromWindow() {
        presenter.dispose()
        super.onDetachedFromWindow()
    }
}
