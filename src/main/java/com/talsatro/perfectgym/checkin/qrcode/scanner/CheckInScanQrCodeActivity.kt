/*
 * Runs the camera QR scanner for check-in, handling the camera permission and passing scanned
 * codes to the model. Subscriptions live only from onResume to onPause: model states render into
 * the view, and view events re-run the permission check. Torch changes update the torch button,
 * and scanned codes are mapped and piped into the model's event stream. checkCameraPermission
 * starts the scanner only when the camera permission is held; otherwise it reports a rationale or
 * asks the system, whose answer comes back through permissionRequested.
 */
package com.talsatro.perfectgym.checkin.qrcode.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.model.EdgeToEdgeActivity as BindableActivity
import app.model.AppProviders as Providers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.checkin.CheckInScanQrCodeView
import qrscannerui.CheckInScanner
import qrscannerui.PermissionDenied
import qrscannerui.PermissionGranted
import qrscannerui.PermissionRationale
import app.checkin.QrCodeScanned
import qrscannerui.ScannerReady
import qrscannerui.TorchStateChanged
import app.screen.ScreenBinder
import app.support.ActivityUtils
import util.RxUtils

class CheckInScanQrCodeActivity : BindableActivity() {
    private val disposables = CompositeDisposable()
    private val viewModel by lazy { Providers.checkInScanQrCode.model.value }
    private val binding by lazy { CheckInScanQrCodeView(this) }
    private val checkInScanner by lazy { CheckInScanner(this) }
    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity is started.
     */
    private val cameraRequestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::permissionRequested)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding)
        ScreenBinder.bindModel(this, viewModel, binding)
        setSupportActionBar(binding.toolbar)
        ActivityUtils.setUpActionBar(this)
    }

    override fun onPause() {
        super.onPause()
        // clear, not dispose, keeps the container usable so onResume can add fresh subscriptions.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        checkCameraPermission()
        disposables.addAll(
            viewModel.states().subscribe { binding.render(it) },
            Observable.merge(
                binding.eventS.ofType(ScannerReady::class.java),
                binding.eventS.ofType(PermissionGranted::class.java)
            ).subscribe { checkCameraPermission() },
            checkInScanner.events.ofType(TorchStateChanged::class.java)
                .map { it.torchButtonState }
                .subscribe { binding.setTorchButtonState(it) }
        )
        disposables.add(RxUtils.pipeTo(
            checkInScanner.events.ofType(QrCodeScanned::class.java).map { it.toModelEvent() },
            viewModel.eventS
        ))
    }

    /**
     * Reports the result to the model without starting the scanner; that happens in
     * checkCameraPermission, which runs again on onResume.
     */
    private fun permissionRequested(isPermissionGranted: Boolean) {
        if (isPermissionGranted) RxUtils.emit(viewModel.eventS, PermissionGranted)
        else RxUtils.emit(viewModel.eventS, PermissionDenied)
    }

    private fun checkCameraPermission() {
        // Example: a permission already held gives PermissionGranted and a started scanner; a
        // denial for which a rationale should be shown gives PermissionRationale; otherwise the
        // system dialog is launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            RxUtils.emit(viewModel.eventS, PermissionGranted)
            checkInScanner.start()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        ) RxUtils.emit(viewModel.eventS, PermissionRationale)
        else cameraRequestPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
