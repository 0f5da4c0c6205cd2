/*
 * Shows a check-in screen with the user's own QR code, a snapping list of family members and a
 * bottom sheet holding one family member's QR code. accept(state) redraws every part from the
 * state on each call. Taps on the QR images and on the sheet's close button are throttled, mapped
 * through ActionMapper and pushed into the events subject, which is exposed as eventS. Each
 * encoded QR bitmap is kept in a field, so the next accept call can recycle it before drawing
 * again.
 */
package app.checkin.family

import android.content.Context
import android.graphics.Bitmap
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.goal2.ActionMapper
import app.goal2.RowFactory
import app.quanovio.AdapterBuilder
import app.quanovio.DateUtils2
import app.quanovio.ListUpdater
import app.model.AppProviders
import app.model.StateEventHub
import app.support.ActivityHolder
import app.support.RxExtensions
import app.support.TextFormatter
import app.trainer3.clearGlide
import app.trainer3.dpToPx
import app.trainer3.inflate2
import app.trainer3.loadImage
import app.trainer3.resetImage
import app.trainer3.setCustomAccessibility
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import app.text.StringResources
import androidx.recyclerview.widget.LinearSnapHelper
import com.talsatro.perfectgym.data.FamilyMemberQRCodeData
import com.talsatro.perfectgym.data.FamilyMember
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.j_2
import com.perfectgym.perfectgymgo2.oktopus.R
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import fb.SheetCallback
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import com.perfectgym.perfectgymgo2.oktopus.databinding.CheckInQrCodeGeneratorScreenBinding as GoalWizardBinding
import wd.ClubItemViews
import app.checkin.family.State as CheckInQrState
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import qrcode.QrCodeEncoder

class CheckInQrCodeView(context: Context) : CoordinatorLayout(context, null, 0), StateEventHub {

  /**
   * Every click stream set up in init feeds this subject, and eventS exposes it.
   */
  private val events = EventSubject<Any>()
  /**
   * The adapter keeps this exact list instance, so accept changes its contents in place through
   * ListUpdater and never swaps in a new list.
   */
  val familyMembers: MutableList<FamilyMember> = mutableListOf()
  private val binding: GoalWizardBinding
  /**
   * Holds the last encoded user QR bitmap, so the next accept call can recycle it.
   */
  private var qrBitmap: Bitmap? = null
  /**
   * Plays the same role as qrBitmap, but for the family member sheet.
   */
  private var memberQrBitmap: Bitmap? = null
  /**
   * Assigned at the end of init, and afterwards only accept changes its state.
   */
  private lateinit var behavior: BottomSheetBehavior<LinearLayout>

  init {
    // Inflating has to come first, because bind looks up child views that the layout adds to this
    // view.
    inflate2(R.layout.check_in_qr_code_generator_screen, true)
    binding = GoalWizardBinding.bind(this)
    binding.toolbar.setTitleRes(R.string.android_check_in_qr_code_title)
    // throttledClicks drops rapid repeat taps, so one tap sends one mapped action into eventS.
    RxExtensions.subscribeWith(binding.qrContent.qrCodeImage.throttledClicks().map(ActionMapper(17)), eventS)

    binding.familyMembersList.adapter = AdapterBuilder.adapter(familyMembers, false, RowFactory(3, this))
    binding.familyMembersList.addItemDecoration(j_2())
    // Makes the list settle on a single item after a fling.
    LinearSnapHelper().attachToRecyclerView(binding.familyMembersList)
    // When a row is recycled, its photo load is cleared so that a reused row does not keep showing
    // the previous member's photo.
    binding.familyMembersList.setRecyclerListener { it.hideFamilyMemberPhoto() }

    RxExtensions.subscribeWith(binding.familyMemberQrCodeLay.closeBtn.throttledClicks().map(ActionMapper(18)), eventS)
    binding.familyMemberQrCodeLay.closeBtn.setCustomAccessibility(
      focusResId = R.string.android_common_dialog_button_close,
      descriptionResId = R.string.android_common_dialog_button_close
    )

    RxExtensions.subscribeWith(
      binding.familyMemberQrCodeLay.qrCodeContent.qrCodeImage.throttledClicks().map(ActionMapper(19)),
      eventS
    )

    // The sheet starts hidden and only opens once a state carries familyMemberQrCodeData.
    behavior = BottomSheetBehavior.from<LinearLayout>(binding.familyMemberQrCodeLay.root).apply {
      state = BottomSheetBehavior.STATE_HIDDEN
      addBottomSheetCallback(SheetCallback(this@CheckInQrCodeView, 1))
    }
  }

  /**
   * A null state still redraws everything: no loader, the fallback title, a placeholder QR, an
   * empty list and a hidden sheet. The loader shows only for a non-null state whose isInProgress
   * is true.
   */
  override fun accept(state: Any?) {
    val currentState = state as CheckInQrState?
    binding.loader.root.isGone = !(currentState != null && currentState.isInProgress)
    // With no club name, the default title string is resolved from the current activity, or from
    // the application context if there is no activity.
    binding.toolbar.title = currentState?.clubName ?: run {
      AppProviders.ensureInitialized()
      val args = arrayOf<Any>()
      val appContext = ActivityHolder.currentActivity ?: AppProviders.provideApplication.application
      StringResources.getString(args, args.size, appContext, R.string.android_check_in_qr_code_title)
    }
    binding.qrContent.bindValidity(currentState?.userQrCodeData?.endOfValidity, currentState?.userQrCodeData?.emergency)
    binding.qrContent.bindMember(currentState?.name ?: "", currentState?.photoUrl ?: "")
    val userQrCodeData = currentState?.userQrCodeData
    // The previous bitmap is recycled on every call, whether or not a new code follows.
    qrBitmap?.recycle()
    // The label hides only when the QR data object itself is missing. Data that is present but has
    // a null code shows the placeholder with the label still visible.
    binding.qrContent.codeLabel.isGone = userQrCodeData == null
    val code = userQrCodeData?.code
    if (code == null) {
      binding.qrContent.qrCodeImage.apply {
        resetImage()
        setImageResource(R.drawable.ic_qr_code_placeholder)
        setCustomAccessibility(
          focusResId = R.string.android_wcag_check_in_qr_code_action,
          descriptionResId = R.string.android_wcag_check_in_qr_code_invalid_code_image_description
        )
      }
    } else {
      // getDimension returns pixels, and toInt truncates them, so 240.7px becomes 240.
      val qrCodeSize = resources.getDimension(R.dimen.qr_code_size).toInt()
      val qrCode = QrCodeEncoder(code)
      qrCode.width = qrCodeSize
      qrCode.height = qrCodeSize
      // Level H is the highest ZXing error correction level, so the code can still be scanned when
      // part of it is damaged.
      qrCode.hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
      qrBitmap = qrCode.encode()
      binding.qrContent.qrCodeImage.apply {
        setImageBitmap(qrBitmap)
        setCustomAccessibility(
          focusResId = R.string.android_wcag_check_in_qr_code_action,
          descriptionResId = R.string.android_wcag_check_in_qr_code_valid_code_image_description
        )
      }
    }
    // After the in-place update, the list hides when empty and the whole adapter is refreshed.
    ListUpdater.update(familyMembers, currentState?.familyMembers ?: emptyList())
    binding.familyMembersList.isGone = familyMembers.isEmpty()
    binding.familyMembersList.adapter?.notifyDataSetChanged()
    val familyMemberQrCodeData = currentState?.familyMemberQrCodeData
    // Whether this data is present alone decides if the sheet is expanded or hidden.
    if (familyMemberQrCodeData != null) {
      with(binding.familyMemberQrCodeLay.qrCodeContent) {
        bindMember(familyMemberQrCodeData.fullName, familyMemberQrCodeData.photoUrl)
        bindValidity(familyMemberQrCodeData.qrCodeData?.endOfValidity, familyMemberQrCodeData.qrCodeData?.emergency)
        val familyMemberQr = familyMemberQrCodeData.qrCodeData?.code
        memberQrBitmap?.recycle()
        codeLabel.isGone = familyMemberQr == null
        if (familyMemberQr == null) {
          qrCodeImage.resetImage()
          qrCodeImage.setImageResource(R.drawable.ic_qr_code_placeholder)
          qrCodeImage.setCustomAccessibility(
            focusResId = R.string.android_wcag_check_in_qr_code_action,
            descriptionResId = R.string.android_wcag_check_in_qr_code_invalid_code_image_description
          )
        } else {
          val qrCodeSize = resources.getDimension(R.dimen.qr_code_size).toInt()
          val qrCode = QrCodeEncoder(familyMemberQr)
          qrCode.width = qrCodeSize
          qrCode.height = qrCodeSize
          qrCode.hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
          memberQrBitmap = qrCode.encode()
          qrCodeImage.setImageBitmap(memberQrBitmap)
          qrCodeImage.setCustomAccessibility(
            focusResId = R.string.android_wcag_check_in_qr_code_action,
            descriptionResId = R.string.android_wcag_check_in_qr_code_valid_code_image_description
          )
        }
      }
      behavior.apply { this.state = BottomSheetBehavior.STATE_EXPANDED }
    } else {
      behavior.apply { this.state = BottomSheetBehavior.STATE_HIDDEN }
    }
  }

  /**
   * Assumes that every holder in this list is a FamilyMemberViewHolder; any other holder type
   * would throw ClassCastException here.
   */
  private fun RecyclerView.ViewHolder.hideFamilyMemberPhoto() {
    (this as FamilyMemberViewHolder).binding.photoView.clearGlide()
  }

  private fun ClubItemViews.bindMember(name: String, photoUrl: String?) {
    nameText.text = name
    // Loads the photo at 40dp converted to pixels, and uses the participant placeholder when there
    // is no URL.
    photo.loadImage(
      photoUrl,
      R.drawable.ic_classes_participant_placeholder,
      size = context.dpToPx(40)
    )
  }

  private fun ClubItemViews.bindValidity(endOfValidity: Instant?, isEmergency: Boolean?) {
    // Formats the end time as HH:mm:ss in the user's time zone, using the US locale for digits. A
    // null end time sets the text to null.
    validUntilText.text = endOfValidity
      ?.let { TextFormatter.timeFormatToUserMsg(DateUtils2.toUserTimeZone(it).format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US))) }
    // The group shows only when isEmergency is exactly false. With an end time set and isEmergency
    // null, the text is still set but stays hidden.
    validityGroup.isVisible = isEmergency == false && endOfValidity != null
  }

  override val eventS: EventSource<Any> get() = events

  /**
   * Exposes the toolbar whose title accept keeps updated.
   */
  val toolbar: Toolbar
    get() = binding.toolbar
}
