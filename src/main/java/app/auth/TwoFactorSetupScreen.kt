/*
 * Shows the two-factor setup screen. It inflates its layout, collects the child views into a
 * binding, and pushes user input as events into a relay that other code reads through eventS.
 * Confirm clicks and the keyboard's done action are merged into one stream, debounced, and turned
 * into a CodeProvidedAction that holds the current code text; skip clicks become SkipClicked.
 * State comes in through accept, which sets the progress, error, secret text and skip button.
 * accept re-encodes the QR code only when the otpauth URI differs from the one it last drew.
 */
package app.auth

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import com.talsatro.perfectgym.appmodel.AppEvent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.perfectgym.perfectgymgo2.oktopus.R

import app.loader.LoaderBinding

import app.auth.TwoFactorSetupBinding as ScreenBinding
import app.qrcode.QrCodeEncoder
import app.model.StateEventHub
import app.loader.view
import app.support.subscribeTo
import app.trainer3.inflate2
import app.trainer3.setTitleRes

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class TwoFactorSetupScreen(context: Context) : ConstraintLayout(context, null, 0), StateEventHub {

    private val eventSubject: PublishRelay<Any> = PublishRelay.create<Any>()
    private val binding: ScreenBinding
    /**
     * Starts as null, so a first state whose URI is null draws no QR image.
     */
    private var lastOtpAuthUri: String? = null
    /**
     * The bitmap currently shown; it is recycled before a new one replaces it.
     */
    private var qrBitmap: Bitmap? = null

    init {
        inflate2(R.layout.two_factor_setup_screen, true)
        // Views that are looked up but not kept still make init throw if the layout lacks them.
        requireView<AppBarLayout>(R.id.appbar)
        val loader = requireView<FrameLayout>(R.id.loader)
        requireView<NestedScrollView>(R.id.nestedScrollView)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        val codeInput = requireView<TextInputEditText>(R.id.twoFactorCodeInput)
        val codeLayout = requireView<TextInputLayout>(R.id.twoFactorCodeLayout)
        val confirmButton = requireView<Button>(R.id.twoFactorConfirmButton)
        val manualKey = requireView<TextView>(R.id.twoFactorManualKey)
        requireView<TextView>(R.id.twoFactorManualKeyLabel)
        val qrCode = requireView<ImageView>(R.id.twoFactorQrCode)
        val skipButton = requireView<Button>(R.id.twoFactorSkipButton)
        requireView<TextView>(R.id.twoFactorSubtitle)
        binding = ScreenBinding(
            loader = LoaderBinding(loader),
            toolbar = toolbar,
            codeInput = codeInput,
            codeLayout = codeLayout,
            confirmButton = confirmButton,
            manualKey = manualKey,
            qrCode = qrCode,
            skipButton = skipButton,
        )
        binding.toolbar.setTitleRes(R.string.android_two_factor_setup_title)
        // Debounce reduces a burst of presses within 300 ms to one event. It emits on a background
        // scheduler, so the stream moves to the main thread before reading the input text.
        Observable.merge(
            binding.confirmButton.clicks(),
            binding.codeInput.editorActions { it == EditorInfo.IME_ACTION_DONE }
                .map { Unit }
        )
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { CodeProvidedAction(binding.codeInput.text.toString()) }
            .subscribeTo(eventS)
        // Skip clicks stay off the main thread because they emit only a constant and touch no
        // view.
        binding.skipButton.clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .map { SkipClicked }
            .subscribeTo(eventS)
    }

    // Finds a child view of the inflated layout or throws when it is missing.
    private fun <T : View> requireView(@IdRes id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    fun getToolbar(): Toolbar = binding.toolbar

    /**
     * A null message hides the loader and the skip button, clears the secret and the error, and
     * enables the inputs. Any message that is not a TwoFactorSetupState throws ClassCastException.
     */
    override fun accept(message: Any?) {
        val state = message as TwoFactorSetupState?
        val inProgress = state?.isInProgress == true
        binding.loader.view.visibility = when {
            inProgress -> View.VISIBLE
            else -> View.GONE
        }
        binding.confirmButton.isEnabled = !inProgress
        binding.codeInput.isEnabled = !inProgress
        binding.manualKey.text = state?.secret
        binding.codeLayout.error = state?.codeError
        binding.skipButton.visibility = when {
            state?.isSkippable == true -> View.VISIBLE
            else -> View.GONE
        }
        binding.skipButton.isEnabled = !inProgress
        val otpAuthUri = state?.otpAuthUri

        // Skips encoding when the URI is unchanged, so repeated progress updates with the same URI
        // reuse the current image.
        if (otpAuthUri == lastOtpAuthUri) {
            return
        }
        lastOtpAuthUri = otpAuthUri

        // The old bitmap is released first. A null URI then leaves the image view empty.
        qrBitmap?.recycle()
        qrBitmap = otpAuthUri?.let {
            val size = resources.getDimension(R.dimen.qr_code_size).toInt()
            val encoder = QrCodeEncoder(it)
            encoder.width = size
            encoder.height = size
            // Level H is the highest QR error correction level, so the code can still be scanned
            // when part of it is hidden or damaged.
            encoder.hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            encoder.bitmap()
        }
        binding.qrCode.setImageBitmap(qrBitmap)
    }

    /**
     * Returns the same relay each time, so every subscriber sees one shared event stream.
     */
    override val eventS: Relay<Any>
        get() = eventSubject

}
