/*
 * Shows the member card and keeps it out of captures. onCreate sets FLAG_SECURE before adding the
 * screen, binds the model and sends BookingRequest(null) to the model's event stream. On Android
 * 14 and up, a ScreenCaptureListener is registered in onStart and unregistered in onStop.
 */
package com.talsatro.perfectgym.profile.membercard

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.screen.bindScreen as bind
import capture.ScreenCaptureListener
import app.model.AppProviders
import app.model.EdgeToEdgeActivity
import membercard.BookingRequest
import app.membercard.CloseUi
import app.membercard.MemberCardView
import app.support.acceptValue as emit

class MemberCardActivity : EdgeToEdgeActivity() {

    private val viewModel = AppProviders.memberCard.model.value
    private val binding: MemberCardView by lazy { MemberCardView(this) }

    private lateinit var screenCaptureCallback: ScreenCaptureListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing FLAG_SECURE as both value and mask changes only that bit, which keeps the window
        // out of screenshots and the recent apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        addToContainer(binding)

        bind(viewModel, binding)
        // The close button leaves the card (the model has no event for it).
        binding.eventS.ofType(CloseUi::class.java).subscribe { finish() }
        viewModel.eventS.emit(BookingRequest(null))
    }

    override fun onStart() {
        super.onStart()
        // Below UPSIDE_DOWN_CAKE both onStart and onStop return early, so the lateinit listener is
        // never read before it is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return
        }
        // A new listener is made on each start, and onStop unregisters that same instance.
        screenCaptureCallback = ScreenCaptureListener(this, 1)
        registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return
        }
        unregisterScreenCaptureCallback(screenCaptureCallback)
    }
}
