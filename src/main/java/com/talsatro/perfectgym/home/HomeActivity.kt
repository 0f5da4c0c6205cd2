/*
 * Hosts the home screen: it builds the view, binds it to a shared view model, and wires event
 * logging and bottom navigation. It also feeds lifecycle and in-app update outcomes into the view
 * model's event subject. In onCreate it subscribes a one-shot chain that reacts to the first state
 * asking for an in-app update, hands each stage to HomeActionMapper, and sends errors there too.
 * That subscription lives in compositeDisposable until onDestroy. Update results arrive back
 * through onActivityResult, where they are logged to Firebase Analytics.
 */
package com.talsatro.perfectgym.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.homeDependencies
import app.provideAppUpdateProvider
import app.model.AppProviders.provideEventLogger
import app.model.AppProviders.provideFirebaseAnalytics
import app.support.AnalyticsLogger as EventLogger
import com.talsatro.perfectgym.util.subjectLog
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.quanovio.logWith as logEvents
import mapping.HomeEventMapper
import home.HomeActionMapper
import home.State
import home.HomeScreenView as HomeView
import navigation.ActivityBackPressedCallback
import app.screen.bindScreen as bindViewModel
import app.screen.setUpBottomNavigation

class HomeActivity : BaseActivity() {
    /**
     * Confirmed and cancelled updates are only logged. A failed update is logged and also reported
     * to the view model. Any other request code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // request code of the in-app update flow
            666 ->
                when (resultCode) {
                    Activity.RESULT_OK -> analytics.logEvent("in_app_update_user_confirmed", null)
                    Activity.RESULT_CANCELED -> analytics.logEvent("in_app_update_user_canceled", null)
                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        analytics.logEvent("in_app_update_failed", null)
                        // This is the only result that reaches the view model, so it can react to
                        // the failed update.
                        viewModel.eventS.subjectLog(Home.Event.Activity.AppUpdateFailed)
                    }
                }
            else -> Unit
        }
    }

    /**
     * Created lazily, so the view is first built when setContentView reads it in onCreate, not
     * while the activity is being constructed.
     */
    private val binding by lazy { HomeView(this) }

    /**
     * Read from homeDependencies during construction, so the model exists before onCreate binds
     * it.
     */
    internal val viewModel = homeDependencies.viewModel.value
    // throws if the update provider has not been set up yet
    internal val appUpdateProvider = provideAppUpdateProvider
    private val eventMapper = HomeEventMapper

    /**
     * Holds the update-flow subscription made in onCreate, so it can be cleared when the activity
     * is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()
    private val analytics: FirebaseAnalytics = provideFirebaseAnalytics()
    /**
     * Added to the back-pressed dispatcher in onCreate with this activity as lifecycle owner, so
     * it follows the activity's lifecycle.
     */
    private val backCallback = ActivityBackPressedCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to binding here triggers its lazy creation; the bindings that follow all
        // use this same view.
        setContentView(binding)
        bindViewModel(this, viewModel, binding)
        logEvents(this, binding, provideEventLogger(this), EventLogger.Companion::toLogEvent)
        setUpBottomNavigation(this, binding.bottomNavigation)
        // Sent after binding and logging are wired. The chain below takes only the first State
        // with shouldStartInAppUpdateFlow set, so later such states start no second flow.
        viewModel.eventS.subjectLog(Home.Event.Activity.CreateHomeActivity)
        // Once the model asks for an update check, Play's answer decides whether the update flow starts over home;
        // a failed check or flow tells the model.
        (viewModel.events as Observable<*>).ofType(State::class.java).filter { it.shouldStartInAppUpdateFlow }.take(1)
            .flatMapSingle { HomeActionMapper(this, 0)(it) as Single<*> }
            .flatMapCompletable { HomeActionMapper(this, 1)(it) as Completable }
            .subscribe({}, { HomeActionMapper(this, 2)(it) })
            .let(compositeDisposable::add)
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onDestroy() {
        // clear disposes the update chain but keeps the container usable; it runs before super so
        // the subscription ends first.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, so it repeats each time the activity returns to the foreground,
        // unlike the one-time creation event.
        viewModel.eventS.subjectLog(Home.Event.Activity.StartHomeActivity)
    }

    companion object {
        const val NO_RESULT = 0
    }
}
