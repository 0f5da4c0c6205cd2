/*
 * Keeps a model hub and a view hub connected for as long as a lifecycle owner lives. The
 * three-argument bind is the only function here that subscribes; every other function passes its
 * arguments to it. The bottom-bar and membership-bar forms do not take a model from the caller:
 * they read it from AppProviders at the moment they are called. All subscriptions are disposed
 * together on ON_DESTROY, so call bind once per view from setup code that runs before the owner is
 * destroyed.
 */
package app.screen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.model.AppProviders
import app.model.EventHub
import app.model.StateEventHub
import com.talsatro.perfectgym.bottombar.BottomNavigationBar
import com.talsatro.perfectgym.membershipbar.MembershipBarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Joins a screen's view to its model for the life of the activity: the model's states are shown on
 * the view (on the main thread) and the view's events go into the model, until the activity is
 * destroyed.
 */
object ScreenBinder {

    @JvmStatic
    fun bind(activity: LifecycleOwner, model: EventHub, view: StateEventHub) {
        // Model output is moved to the main thread because view.accept touches views. View events
        // go into model.eventS on whatever thread the view emits them. One CompositeDisposable
        // holds both subscriptions, so one dispose ends both.
        val disposables = CompositeDisposable(
            model.events.observeOn(AndroidSchedulers.mainThread()).subscribe { view.accept(it) },
            view.eventS.subscribe(model.eventS)
        )
        // Disposing on ON_DESTROY stops the model from updating a destroyed view, and lets the
        // view's subject release the model.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposables.dispose()
        })
    }

    /**
     * Alias of bind under another name for callers that use it.
     */
    @JvmStatic
    fun bindModel(activity: LifecycleOwner, model: EventHub, view: StateEventHub) = bind(activity, model, view)

    /** The bar shows the chosen module and sends module choices to the app model. */
    @JvmStatic
    fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: BottomNavigationBar) =
        bind(activity, AppProviders.bottomNavigationModel.model.value, bottomNavigation)

    /**
     * Overload that lets callers bind a bottom bar with the plain bind name.
     */
    @JvmStatic
    fun bind(activity: LifecycleOwner, bottomNavigation: BottomNavigationBar) = bindBottomNavigation(activity, bottomNavigation)

    /**
     * Takes the membership bar's model from AppProviders when called, like bindBottomNavigation.
     */
    @JvmStatic
    fun bindMembershipBar(activity: LifecycleOwner, membershipBar: MembershipBarView) =
        bind(activity, AppProviders.membershipBarModel.model.value, membershipBar)

    /**
     * Overload that lets callers bind a membership bar with the plain bind name.
     */
    @JvmStatic
    fun bind(activity: LifecycleOwner, membershipBar: MembershipBarView) = bindMembershipBar(activity, membershipBar)
}

@JvmName("bindScreenOf")
fun LifecycleOwner.bindScreen(model: EventHub, view: StateEventHub) = ScreenBinder.bind(this, model, view)

/**
 * Non-extension form of the same bind call.
 */
fun bindScreen(activity: LifecycleOwner, model: EventHub, view: StateEventHub) = ScreenBinder.bind(activity, model, view)


/**
 * Extension form that binds the receiver's lifecycle to the bottom bar.
 */
fun LifecycleOwner.bindBottomNavigation(bottomNavigation: BottomNavigationBar) = ScreenBinder.bindBottomNavigation(this, bottomNavigation)

/**
 * Non-extension form of bindBottomNavigation.
 */
fun setUpBottomNavigation(activity: LifecycleOwner, bottomNavigation: BottomNavigationBar) = ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
