/*
 * Renders a member card screen from a FamilyMembersState pushed into accept, and reports user
 * actions back through eventS. The init block inflates the layout, checks that each needed child
 * view exists, collects them into a MemberCardHolder, turns close clicks and pull-to-refresh into
 * CloseUi and RefreshUi events on eventS, and builds the family list adapter over the
 * familyMembers list. Each accept call rebinds every field from the state, redraws the QR code
 * from the business number, and replaces the family list contents. A null state stops the refresh
 * spinner, shows the no-contract text and hides the labels, QR code and family list.
 */
package app.membercard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.MemberCardHolder
import com.google.android.material.datepicker.j_2
import com.google.android.material.imageview.ShapeableImageView
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import listeners.BindingLayoutListener
import model.AppInjector
import app.model.StateEventHub
import qrcode.QrCodeEncoder
import app.text.StringResources
import app.support.ActivityHolder
import app.support.subscribeWith as subscribeWeak
import app.quanovio.AdapterBuilder
import app.quanovio.DateUtils2
import app.quanovio.ListUpdater
import views.ViewFinder
import app.trainer3.clearGlide
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.resetImage
import app.trainer3.setTextOrHide
import app.trainer3.throttledClicks
import app.trainer3.throttledRefreshes

@SuppressLint("ViewConstructor")
class MemberCardView(context: Context) : LinearLayout(context, null), StateEventHub {

    /**
     * Outgoing event stream: the init block publishes CloseUi and RefreshUi here, and callers read
     * it through StateEventHub.
     */
    override val eventS: EventSource<Any> = EventSubject()
    /**
     * Bitmap from the last QR encode, kept so the next accept call can recycle it before drawing a
     * new one.
     */
    private var qrCodeBitmap: Bitmap? = null

    /**
     * Backing list handed to the family adapter in init; accept refills it and then notifies the
     * adapter.
     */
    val familyMembers = mutableListOf<Any>()

    private val binding: MemberCardHolder

    init {
        inflate2(R.layout.member_card_screen, attachToRoot = true)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.blue_gradient_background_vertical)

        val businessNumber = requireChild<TextView>(R.id.businessNumber)
        val closeButton = requireChild<ImageView>(R.id.closeButton)
        val companyPhotoView = requireChild<ShapeableImageView>(R.id.companyPhotoView)
        val expiration = requireChild<TextView>(R.id.expiration)
        val expirationTxt = requireChild<TextView>(R.id.expirationTxt)
        val familyLabel = requireChild<TextView>(R.id.familyLabel)
        val familyMembersList = requireChild<RecyclerView>(R.id.familyMembersList)
        val homeClub = requireChild<TextView>(R.id.homeClub)
        val homeClubTxt = requireChild<TextView>(R.id.homeClubTxt)
        // The result is not kept: this call only makes inflation fail early if the view is
        // missing.
        requireChild<ConstraintLayout>(R.id.memberDataPart)
        val memberFirstName = requireChild<TextView>(R.id.memberFirstName)
        val memberLastName = requireChild<TextView>(R.id.memberLastName)
        val memberPhotoView = requireChild<ShapeableImageView>(R.id.memberPhotoView)
        val membership = requireChild<TextView>(R.id.membership)
        requireChild<TextView>(R.id.membershipTxt)
        val qrCode = requireChild<ImageView>(R.id.qrCode)
        val qrCodeLayout = requireChild<ConstraintLayout>(R.id.qrCodeLayout)
        val scrollView = requireChild<ScrollView>(R.id.scrollView)
        val swipeToRefresh = requireChild<SwipeRefreshLayout>(R.id.swipeToRefresh)

        binding = MemberCardHolder(
            businessNumber = businessNumber,
            closeButton = closeButton,
            companyPhotoView = companyPhotoView,
            expiration = expiration,
            expirationTxt = expirationTxt,
            familyLabel = familyLabel,
            familyMembersList = familyMembersList,
            homeClub = homeClub,
            homeClubTxt = homeClubTxt,
            memberFirstName = memberFirstName,
            memberLastName = memberLastName,
            memberPhotoView = memberPhotoView,
            membership = membership,
            qrCode = qrCode,
            qrCodeLayout = qrCodeLayout,
            scrollView = scrollView,
            swipeToRefresh = swipeToRefresh
        )

        // Close clicks are throttled and sent as CloseUi, so listeners never see the raw click
        // objects.
        closeButton
            .throttledClicks()
            .map { CloseUi }
            .subscribeWeak(eventS)

        swipeToRefresh
            .throttledRefreshes()
            .map { RefreshUi }
            .subscribeWeak(eventS)
        // The item factory only ever builds MemberCardViewHolder, which makes the cast in the
        // recycler listener hold for every row.
        familyMembersList.run {
            adapter = AdapterBuilder.createAdapter(
                familyMembers,
                asHorizontalList = false,
                adapterOf = { MemberCardViewHolder(this@MemberCardView, it.inflate2(R.layout.member_card_family_item, false)) }
            )
            addItemDecoration(j_2())
            // Runs when the RecyclerView recycles a row, so a reused row's photo view is cleared
            // before it is bound to another member.
            setRecyclerListener {
                bindFamilyMemberHolder(it as MemberCardViewHolder)
            }
        }
    }

    // Fails with the resource name of the first view missing from the inflated layout.
    private inline fun <reified T : View> requireChild(id: Int): T =
        ViewFinder.findChildView(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun bindFamilyMemberHolder(holder: MemberCardViewHolder) {
        with(holder.binding) {
            photoView.clearGlide()
        }
    }

    /**
     * Any event type other than FamilyMembersState or null throws ClassCastException at the cast.
     */
    override fun accept(event: Any?) {
        val state = event as FamilyMembersState?
        val card = state?.memberCard
        // The same participant placeholder is used for both the member photo and the company logo.
        val icon = R.drawable.ic_classes_participant_placeholder

        with(binding) {
            // The spinner stops when the state is null or not in progress, which also ends a
            // pull-to-refresh started by the user.
            swipeToRefresh.isRefreshing = state?.isInProgress ?: false

            memberFirstName.setTextOrHide(card?.firstName)
            memberLastName.setTextOrHide(card?.lastName)
            // Images are requested at fixed sizes converted from dp: 80 for the member photo and
            // 40 for the company logo.
            memberPhotoView.loadImage(
                imageUrl = card?.photoUrl,
                defaultImageResource = icon,
                size = context.dpToPx(80)
            )
            businessNumber.setTextOrHide(card?.businessNumber)
            companyPhotoView.loadImage(
                imageUrl = card?.companyLogoUrl,
                defaultImageResource = icon,
                size = context.dpToPx(40)
            )
            // The family label is shown only for cards that carry a relationId.
            familyLabel.isVisible = card?.relationId != null
            val expirationDate = card?.contractExpirationDate
            // Without a contract name, a localized no-active-contract string is shown. It is
            // resolved against the current activity if one is held, otherwise the application, and
            // ensureInitialized runs before provideApplication is read.
            membership.text = card?.contractName ?: run {
                AppInjector.ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val stringContext = ActivityHolder.currentActivity ?: AppInjector.provideApplication.application
                StringResources.getString(
                    formatArgs,
                    formatArgs.size,
                    stringContext,
                    R.string.android_profile_membership_no_active_contract
                )
            }
            // The raw expiration value is parsed and then reformatted for display. A null date
            // hides both the value and its caption on the next line.
            expiration.setTextOrHide(expirationDate?.let { date -> DateUtils2.formatDate(DateUtils2.parseDate(date)) })
            expirationTxt.isVisible = expirationDate != null
            val homeClubName = card?.homeClubName
            homeClub.setTextOrHide(homeClubName)
            homeClubTxt.isVisible = homeClubName != null

            val qrContent = card?.businessNumber
            // The old bitmap is recycled on every call, even when no new code will be drawn.
            qrCodeBitmap?.recycle()
            // A blank value such as "  " counts as no content, the same as null.
            val hasNoQrContent = qrContent == null || qrContent.isBlank()
            qrCode.resetImage()
            // isInvisible keeps the QR area's layout space while hiding it, so the rest of the
            // card does not shift when there is no business number.
            qrCodeLayout.isInvisible = hasNoQrContent
            if (!hasNoQrContent) {
                // The dimension is read in pixels and truncated to Int, and the same value sets
                // both width and height so the code is square.
                val size = resources.getDimension(R.dimen.qr_code_size)
                    .toInt()
                val encoder = QrCodeEncoder(qrContent!!)
                encoder.width = size
                encoder.height = size
                // Level H is the highest QR error correction level, so the code can still be
                // scanned when part of it is damaged.
                encoder.hints[com.google.zxing.EncodeHintType.ERROR_CORRECTION] = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H
                qrCodeBitmap = encoder.encode()
                qrCode.setImageBitmap(qrCodeBitmap)
            }
        }
        ListUpdater.replaceContents(familyMembers, state?.familyMembersCards ?: listOf())
        binding.familyMembersList.run {
            // The list is shown only with two or more cards. For example, a single card, or an
            // empty list from a null state, hides it.
            isVisible = familyMembers.size > 1
            adapter?.notifyDataSetChanged()
        }
        // A new listener is added to the scroll view's tree observer on every accept call.
        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(BindingLayoutListener(2, binding))
    }
}
