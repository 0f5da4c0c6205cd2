/*
 * A club map view that sets up a map controller through binder transactions on its delegates and
 * draws one marker per club, plus one for the user. It can also move the camera to the size of a
 * circle around a location. setupMapObject has to run before render or moveCameraToRadius can
 * change the map, because both act only once googleMap is set. Until then render still updates the
 * filter button, selectedClubId and myLocation but draws nothing. Camera idles, taps on club
 * markers and the list and filter buttons all become events on eventSubject, which eventS exposes.
 * States arrive through accept, which only renders them.
 */
package com.talsatro.perfectgym.clubs.map

// MapView's members in the form the first commit has them: raw binder transactions on the Maps SDK's internal delegates
// (mapbinder.*, mapinternal.UiSettingsProxy, mapmodel.*, maps.MapController/MarkerClickListenerStub, util.CameraUpdates/
// ImageDescriptor, wrappers.WrappedObject, checks.Checks: none of them exists) on ClubPickerState, which is this version's
// app.clubs.map.State. MapView does the same through the Maps SDK's public API (GoogleMap, UiSettings, CircleOptions,
// MarkerOptions, Marker tags); these are kept here unchanged and are not built (excluded-sources.txt).
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.room.c_2
import checks.Checks
import app.clubs.map.ClubPickerState
import clubsmap.MarkerStyle
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.LatLng
import com.perfectgym.perfectgymgo2.oktopus.R
import errors.ErrorHandlingSupport
import events.EventSource
import events.EventSubject
import mapbinder.BinderProxy
import mapbinder.CircleDelegate
import mapbinder.MarkerDelegateProxy
import mapbinder.ParcelUtils
import mapinternal.UiSettingsProxy
import mapmodel.MapMarker
import mapmodel.MapStyleLoader
import mapmodel.MarkerSettings
import mapmodel.TileOptions
import maps.MapController
import maps.MarkerClickListenerStub
import mapviews.MapButtons
import app.model.StateEventHub
import streams.EventStream
import streams.SingleEvent
import app.support.RxExtensions
import util.CameraUpdates
import util.ImageDescriptor
import util.ViewLookup
import util.inflate2
import util.throttledClicks
import wrappers.WrappedObject

// The first commit's class MapView (render's this@MapView names it), its header and fields; mapButtons, which its init
// (not moved) finds in the inflated map_view, is passed in.
class MapViewRest(context: Context, attrs: AttributeSet?, private val mapButtons: MapButtons) :
        FrameLayout(context, attrs), StateEventHub<ClubPickerState?> {

    /**
     * Every event of this view goes through this subject: the camera idle binding, the marker
     * click handler and the list and filter button bindings all push into it, and eventS returns
     * it.
     */
    private val eventSubject = EventSubject()
    /**
     * Null until the end of setupMapObject; a RemoteException in any earlier call there leaves it
     * null, and the view then draws nothing.
     */
    private var googleMap: MapController? = null
    /**
     * The selected club of the last rendered state; render compares each club with it to choose
     * that club's marker style.
     */
    private var selectedClubId: Long? = null
    /**
     * The user's location from the last state that had one; the location button centres on it and
     * does nothing while it is null.
     */
    private var myLocation: LatLng? = null
    /**
     * Turns true once render has moved the camera to the user's location.
     */
    private var initialCameraSet = false

    // Raw binder transactions on the map and UI settings delegates
    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun setupMapObject(newMap: MapController) {
        newMap.setStyle(MapStyleLoader.load(context))
        val mapDelegate = newMap.delegate
        val uiSettings = newMap.uiSettings().delegate as UiSettingsProxy
        // Each block below writes one int into the parcel that S() returns and passes it to U with
        // a different code. A RemoteException is rethrown wrapped in c_2, so one failing call
        // stops setup before googleMap is assigned.
        try {
            val parcel = uiSettings.S()
            parcel.writeInt(1)
            uiSettings.U(parcel, 2)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        try {
            val parcel = uiSettings.S()
            parcel.writeInt(0)
            uiSettings.U(parcel, 3)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        try {
            val parcel = uiSettings.S()
            parcel.writeInt(0)
            uiSettings.U(parcel, 18)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        try {
            val parcel = mapDelegate.S()
            parcel.writeInt(1)
            mapDelegate.U(parcel, 41)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        try {
            val parcel = mapDelegate.S()
            parcel.writeInt(0)
            mapDelegate.U(parcel, 22)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        // The UI settings are fetched again here instead of reusing uiSettings; the same
        // single-int pattern follows.
        val settings = newMap.uiSettings()
        try {
            val settingsDelegate = settings.delegate as UiSettingsProxy
            val parcel = settingsDelegate.S()
            parcel.writeInt(0)
            settingsDelegate.U(parcel, 7)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        // Each camera idle reads the current camera target and emits it as CameraMoved on eventS.
        RxExtensions.bindTo(
                EventStream.create<Unit> { emitter -> newMap.setOnCameraIdleListener { emitter.onNext(Unit) } }
                        .map { newMap.cameraTarget() }
                        .map { Map.Event.CameraMoved(it) },
                eventS)
        // Marker tags are set to club ids in render; a marker without such a tag, like the user's
        // own, emits no event. Returning true marks the click as handled.
        val onMarkerClick = { marker: MapMarker ->
            (marker.tag as? Long)?.let { eventSubject.onNext(Map.Event.MarkerClicked(it)) }
            true
        }
        // The click lambda is wrapped in MarkerClickListenerStub and written as a strong
        // interface, so marker taps reach onMarkerClick through this transaction.
        try {
            val listener = MarkerClickListenerStub(onMarkerClick)
            val parcel = mapDelegate.S()
            ParcelUtils.writeStrongInterface(parcel, listener)
            mapDelegate.U(parcel, 30)
        } catch (e: RemoteException) {
            throw c_2(15, e)
        }
        // Assigned only after every call above has succeeded; render and moveCameraToRadius leave
        // the map alone until this line has run.
        googleMap = newMap
        // The location button centres the camera on a 500 m radius around the user's last known
        // location; before render has seen a location, a tap does nothing.
        RxExtensions.subscribeWith(mapButtons.location.throttledClicks()) {
            myLocation?.let { moveCameraToRadius(it, 500.0) }
        }
        // The list and filter buttons only emit events; what happens next is up to the subscribers
        // of eventS.
        RxExtensions.bindTo(mapButtons.list.throttledClicks().map { Map.Event.ListClicked }, eventS)
        RxExtensions.bindTo(mapButtons.filter.throttledClicks().map { Map.Event.FilterClicked }, eventS)
    }

    /**
     * States reach the view only through here; a null state renders as no clubs and a hidden
     * filter button.
     */
    override fun accept(state: ClubPickerState?) {
        render(state)
    }

    /**
     * Returns Unit when the camera was moved and null when no map is set yet; render uses this
     * result to record its first camera move. The zoom comes from a circle added to the map with
     * the given centre and radius: its radius is read back, U with code 1 is sent to the circle,
     * and then the camera zooms on loc.
     */
    fun moveCameraToRadius(loc: LatLng, radius: Double): Unit? {
        googleMap?.let {
            val mapDelegate = it.delegate
            val options = TileOptions()
            options.center = LatLng(loc.latitude, loc.longitude)
            options.radius = radius
            var circle: CircleDelegate? = null
            // The circle delegate comes back as a binder in the reply: a local interface is used
            // as it is, otherwise the binder is wrapped in a BinderProxy, and checkNotNull then
            // checks that one was found.
            try {
                val parcel = mapDelegate.S()
                ParcelUtils.writeParcelable(parcel, options)
                val reply = mapDelegate.g(parcel, 35)
                val binder = reply.readStrongBinder()
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate")
                    circle = if (local is CircleDelegate) {
                        local
                    } else {
                        BinderProxy(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 4)
                    }
                }
                reply.recycle()
                Checks.checkNotNull(circle)
            } catch (e: RemoteException) {
                throw c_2(15, e)
            }
            // The zoom uses the radius that the circle reports, not the argument; a reported 2000
            // m gives 16 - log2(4) = 14, and 50000 m gives about 9.36.
            val circleRadius = try {
                val proxy = circle as BinderProxy
                val reply = proxy.g(proxy.S(), 6)
                val value = reply.readDouble()
                reply.recycle()
                value
            } catch (e: RemoteException) {
                throw c_2(15, e)
            }
            // Zoom 16 at 500 m, one level out per doubling of the radius
            val zoomLevel = (16 - Math.log(circleRadius / 500) / Math.log(2.0)).toFloat()
            try {
                val proxy = circle as BinderProxy
                proxy.U(proxy.S(), 1)
            } catch (e: RemoteException) {
                throw c_2(15, e)
            }
            // The update is centred on loc itself at the computed zoom and is sent through the map
            // delegate.
            val cameraUpdate = CameraUpdates.zoomTo(loc, zoomLevel)
            try {
                val wrapper = cameraUpdate.wrapper
                val parcel = mapDelegate.S()
                ParcelUtils.writeStrongInterface(parcel, wrapper)
                mapDelegate.U(parcel, 5)
            } catch (e: RemoteException) {
                throw c_2(15, e)
            }
            return Unit
        }
        return null
    }

    /**
     * When a map is set, each call sends code 14 to the map delegate before adding markers. It
     * then adds one marker per club and, when the state has a user location, one more for the
     * user. Without a map the loop still runs but adds no markers.
     */
    fun render(clubPickerState: ClubPickerState?) {
        // The filter button shows only when the state sets filterEnabled to true; a null state
        // hides it.
        mapButtons.filter.visibility = if (clubPickerState?.filterEnabled == true) View.VISIBLE else View.GONE
        selectedClubId = clubPickerState?.selectedClubId
        // A null state or a null club list draws no club markers.
        val list = clubPickerState?.mapClubItems ?: emptyList()
        googleMap?.let {
            try {
                val mapDelegate = it.delegate
                mapDelegate.U(mapDelegate.S(), 14)
            } catch (e: RemoteException) {
                throw c_2(15, e)
            }
        }
        for (club in list) {
            val anchorX = 0.5F
            // Unselected clubs get the club icon, anchored at its bottom centre, with a z-index of
            // minus the latitude. A club further south therefore draws above one further north
            // (latitude 50 gives -50, which is above -52 at latitude 52). The selected club gets
            // the pin at 1000, above all of them.
            val markerStyle = if (selectedClubId == null || selectedClubId != club.id) {
                MarkerStyle(R.drawable.ic_map_club, Pair(anchorX, 1.0F), -club.location.latitude.toFloat())
            } else {
                // The pin's anchor sits at 73% of its height, the same point the user's marker
                // uses below.
                MarkerStyle(R.drawable.ic_map_pin, Pair(anchorX, 0.73F), 1000.0F)
            }
            val marker = googleMap?.let {
                val options = MarkerSettings()
                options.title = club.name
                options.snippet = club.address
                options.icon = ImageDescriptor.fromResource(markerStyle.icon)
                val anchor = markerStyle.anchor
                options.anchorU = anchor.first
                options.anchorV = anchor.second
                options.zIndex = markerStyle.zIndex
                val location = club.location
                options.position = LatLng(location.latitude, location.longitude)
                it.addMarker(options)
            }
            // The club id goes in through the marker's delegate, wrapped in WrappedObject, under
            // code 29.
            if (marker != null) {
                val id: Long = club.id
                try {
                    val delegate = marker.delegate
                    val tag = WrappedObject(id)
                    val proxy = delegate as MarkerDelegateProxy
                    val parcel = proxy.S()
                    ParcelUtils.writeStrongInterface(parcel, tag)
                    proxy.U(parcel, 29)
                } catch (e: RemoteException) {
                    throw c_2(15, e)
                }
            }
        }
        // The radius is capped at 50 km and defaults to 50 km when missing: 120000 becomes 50000,
        // and 3000 stays 3000.
        val radius = clubPickerState?.radius
                ?.coerceAtMost(50000.0)
                ?: 50000.0
        val location = clubPickerState?.userLocation
        if (location != null) {
            // The camera jumps to the user only on the first state carrying a location, so later
            // states do not undo the user's panning; if the map is not ready then, the jump waits
            // for a later state.
            if (!initialCameraSet) {
                initialCameraSet = moveCameraToRadius(LatLng(location.latitude, location.longitude), radius) != null
            }
            // myLocation is updated on every state that has a location, even when no map is set,
            // so the location button always uses the newest one.
            this@MapView.myLocation = LatLng(location.latitude, location.longitude)
            // The user's marker sits at z-index 2000, above the selected club's 1000, and a new
            // one is added on every render of a state with a location.
            googleMap?.let {
                val options = MarkerSettings()
                options.icon = ImageDescriptor.fromResource(R.drawable.ic_map_my_location)
                options.anchorU = 0.5F
                options.anchorV = 0.73F
                options.zIndex = 2000.0F
                options.position = LatLng(location.latitude, location.longitude)
                it.addMarker(options)
            }
        }
    }

    /**
     * Every read returns the same subject, so all subscribers share one event stream.
     */
    override val eventS: EventSource
        get() = eventSubject
}
