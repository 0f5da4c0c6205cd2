/*
 * Builds the check-in scan screen from its layout and serves as its StateEventHub. The model
 * pushes states in through accept, which render draws, and the view's taps leave through eventS.
 * Each button's throttled clicks pass through a CheckInOperator and CheckInMapper pair before
 * reaching the shared EventSubject. Attaching the view to a window sends ScannerReady. The torch
 * button is set apart from the state, through setTorchButtonState.
 */
package app.checkin

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.CloseAction
import app.actions.ScreenAction
import app.actions.SettingsAction
import app.model.StateEventHub
import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater
import app.support.subscribeWith
import app.trainer3.inflate2
import app.trainer3.setTitleRes
import app.trainer3.throttledClicks
import com.perfectgym.perfectgymgo2.oktopus.R
import com.talsatro.perfectgym.checkin.qrcode.scanner.TorchButtonState
import events.EventSubject
import qrscannerui.ScannerReady

/**
 * The check-in scan screen: whom the scanned codes are for (the account and its family members), the scan
 * and torch buttons, and the club's answer; its taps go to the model through the check-in mapping groups.
 */
class CheckInScanQrCodeView(context: Context) : LinearLayout(context), StateEventHub {

    private val events = EventSubject<Any>()
    /**
     * Backing list of the horizontal adapter; render updates it in place through ListUpdater, so
     * the adapter always keeps this same list instance.
     */
    val familyMembers: MutableList<HomeState> = mutableListOf()
    val toolbar: Toolbar
    private val familyMembersList: RecyclerView
    private val scanButton: Button
    private val torchButton: Button
    private val resultText: TextView
    private val resultCloseButton: Button
    private val settingsButton: Button

    init {
        orientation = VERTICAL
        inflate2(R.layout.check_in_scan_qr_code_screen, true)
        toolbar = requireViewById(R.id.toolbar)
        familyMembersList = requireViewById(R.id.familyMembersList)
        scanButton = requireViewById(R.id.scanButton)
        torchButton = requireViewById(R.id.torchButton)
        resultText = requireViewById(R.id.resultText)
        resultCloseButton = requireViewById(R.id.resultCloseButton)
        settingsButton = requireViewById(R.id.settingsButton)
        toolbar.setTitleRes(R.string.android_check_in_scan_qr_code_title)
        familyMembersList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter reads familyMembers directly, so changes to the list show only after a
        // notify call, as render makes.
        familyMembersList.adapter = AdapterBuilder.build(familyMembers, false) {
            FamilyMemberViewHolder(this, it.inflate2(R.layout.member_card_family_item, false))
        }
        // Scan clicks go to CheckInOperator as they are, while the other buttons first map each
        // click to an action object.
        scanButton.throttledClicks().map(CheckInOperator(21, CheckInMapper(22))).subscribeWith(events)
        resultCloseButton.throttledClicks().map { CloseAction }.map(CheckInOperator(22, CheckInMapper(23))).subscribeWith(events)
        settingsButton.throttledClicks().map { SettingsAction }.map(CheckInOperator(23, CheckInMapper(24))).subscribeWith(events)
        requireViewById<Button>(R.id.closeButton).throttledClicks().map { ScreenAction }
            .map(CheckInOperator(24, CheckInMapper(25))).subscribeWith(events)
    }

    /** The preview's place is laid out: the scanner can start. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ScannerReady is sent again every time the view is attached to a window.
        events.accept(ScannerReady)
    }

    fun render(state: Any?) {
        // A null state leaves the screen as it was; a non-null state of any other type makes the
        // cast throw.
        val current = state as CheckInScanQrCodeState? ?: return
        ListUpdater.update(familyMembers, current.people)
        // The chooser hides when there are fewer than two people, e.g. an account with no family
        // members lists only itself, size 1.
        familyMembersList.isGone = familyMembers.size < 2
        familyMembersList.adapter?.notifyDataSetChanged()
        toolbar.subtitle = current.selected?.label
        requireViewById<android.view.View>(R.id.loader).isVisible = current.isLoading
        scanButton.setText(if (current.isScanning) R.string.android_check_in_scan_qr_code_pause else R.string.android_check_in_scan_qr_code_resume)
        // Granted and denied results put the server's message into their format strings; Closed or
        // any other result clears the text.
        resultText.text = when (val result = current.result) {
            is AccessGrantedMessage -> context.getString(R.string.android_check_in_scan_qr_code_access_granted, result.message)
            is AccessDeniedMessage -> context.getString(R.string.android_check_in_scan_qr_code_access_denied, result.message)
            else -> null
        }
        resultCloseButton.isVisible = current.result != Closed
        settingsButton.isVisible = current.isErrorVisible
    }

    fun setTorchButtonState(state: TorchButtonState) {
        // INVISIBLE removes the button from the layout, ON marks it selected, and any other state
        // shows it unselected.
        torchButton.isGone = state == TorchButtonState.INVISIBLE
        torchButton.isSelected = state == TorchButtonState.ON
    }

    override fun accept(state: Any?) = render(state)

    override val eventS: EventSubject<Any> get() = events
}
