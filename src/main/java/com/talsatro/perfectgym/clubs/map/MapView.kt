/*
 * Draws club markers and the user's position on a Google map and turns map and button actions into
 * screen events. The map arrives asynchronously from the activity's map fragment. setupMapObject
 * configures it, stores it in googleMap and wires camera-idle events, marker clicks and button
 * clicks to the subject exposed as eventS. Each state passed to accept redraws every marker;
 * nothing is drawn until the map is ready. The first state that carries a user location moves the
 * camera, and myLocation is kept for the location button.
 */
package com.talsatro.perfectgym.clubs.map

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import app.clubs.map.State as ClubPickerState
import app.clubs.map.Map
import clubsmap.MarkerStyle
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.LatLng
import com.perfectgym.perfectgymgo2.oktopus.R
import io.reactivex.internal.functions.Functions as ErrorHandlingSupport
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap as MapController
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker as MapMarker
import com.google.android.gms.maps.model.MarkerOptions
import mapviews.MapButtons
import app.model.StateEventHub
import io.reactivex.Observable as EventStream
import io.reactivex.Single as SingleEvent
import app.support.RxExtensions
import com.google.android.gms.maps.model.BitmapDescriptorFactory as ImageDescriptor
import util.ViewLookup
import app.trainer3.inflate2
import app.trainer3.throttledClicks

class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StateEventHub {

    private val mapButtons: MapButtons
    private val eventSubject = EventSubject<Any>()
    /**
     * Stays null until getMapAsync delivers the map; until then render and moveCameraToRadius draw
     * nothing.
     */
    private var googleMap: MapController? = null
    private var selectedClubId: Long? = null
    /**
     * The last known user location; the location button does nothing while it is null.
     */
    private var myLocation: LatLng? = null
    /**
     * Becomes true only once a camera move has actually been started.
     */
    private var initialCameraSet = false

    init {
        inflate2(R.layout.map_view, true)
        val filterButton = ViewLookup.findChildViewById(this, R.id.filterButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.filterButton))
        val listButton = ViewLookup.findChildViewById(this, R.id.listButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.listButton))
        val myLocationButton = ViewLookup.findChildViewById(this, R.id.myLocationButton) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.myLocationButton))
        mapButtons = MapButtons(
                filter = filterButton,
                list = listButton,
                location = myLocationButton)
        // The context must be an Activity whose fragment manager holds R.id.mapFragment, otherwise
        // one of the casts throws.
        val mapFragment = (context as Activity).fragmentManager.findFragmentById(R.id.mapFragment) as MapFragment
        // The buttons and listeners are wired only when the map arrives; errors are dropped by the
        // empty consumer.
        SingleEvent.create<MapController> { emitter -> mapFragment.getMapAsync { emitter.onSuccess(it) } }
                .subscribe(::setupMapObject, ErrorHandlingSupport.emptyConsumer())
        // A second callback makes the fragment's view visible once the map is ready.
        mapFragment.getMapAsync { mapFragment.view?.visibility = View.VISIBLE }
    }


    // The compass and buildings on; the my-location layer, its button, the map toolbar and rotation off
    @SuppressLint("MissingPermission", "PotentialBehaviorOverride")
    private fun setupMapObject(newMap: MapController) {
        newMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_maps_styling))
        newMap.uiSettings.isCompassEnabled = true
        newMap.uiSettings.isMyLocationButtonEnabled = false
        newMap.uiSettings.isMapToolbarEnabled = false
        newMap.isBuildingsEnabled = true
        newMap.isMyLocationEnabled = false
        newMap.uiSettings.isRotateGesturesEnabled = false
        // Each time the camera comes to rest, its center target is sent as a CameraMoved event.
        RxExtensions.subscribeWith(
                EventStream.create<Unit> { emitter -> newMap.setOnCameraIdleListener { emitter.onNext(Unit) } }
                        .map { newMap.cameraPosition.target }
                        .map { Map.Event.CameraMoved(it) },
                eventS)
        // Marker tags are set to club ids in render; a marker without such a tag, like the user's
        // own, emits no event. Returning true marks the click as handled.
        val onMarkerClick = { marker: MapMarker ->
            (marker.tag as? Long)?.let { eventSubject.accept(Map.Event.MarkerClicked(it)) }
            true
        }
        newMap.setOnMarkerClickListener(onMarkerClick)
        googleMap = newMap
        // Recenters the camera on the user with a 500 m radius, which gives zoom 16.
        RxExtensions.subscribeWith(mapButtons.location.throttledClicks()) {
            myLocation?.let { moveCameraToRadius(it, 500.0) }
        }
        // Clicks are throttled before they become ListClicked and FilterClicked events.
        RxExtensions.subscribeWith(mapButtons.list.throttledClicks().map { Map.Event.ListClicked }, eventS)
        RxExtensions.subscribeWith(mapButtons.filter.throttledClicks().map { Map.Event.FilterClicked }, eventS)
    }

    override fun accept(state: Any?) {
        render(state as ClubPickerState?)
    }

    /**
     * Returns Unit when the camera was animated and null when there is no map yet; render uses
     * this to tell whether the first camera move happened.
     */
    fun moveCameraToRadius(loc: LatLng, radius: Double): Unit? {
        googleMap?.let {
            // A temporary circle is added only to read its radius back, then removed before the
            // camera moves.
            val circle = it.addCircle(CircleOptions().center(LatLng(loc.latitude, loc.longitude)).radius(radius))
            val circleRadius = circle.radius
            // Zoom 16 at 500 m, one level out per doubling of the radius
            val zoomLevel = (16 - Math.log(circleRadius / 500) / Math.log(2.0)).toFloat()
            circle.remove()
            // For example, the 50000 m cap gives 16 − log2(100) ≈ 9.36, and 2000 m gives zoom 14.
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(loc, zoomLevel))
            return Unit
        }
        return null
    }

    fun render(clubPickerState: ClubPickerState?) {
        // The filter button shows only when isFilterEnabled is true; a null state hides it.
        mapButtons.filter.visibility = if (clubPickerState?.isFilterEnabled == true) View.VISIBLE else View.GONE
        selectedClubId = clubPickerState?.selectedClubId
        val list = clubPickerState?.mapClubItems ?: emptyList()
        // Clearing removes every marker, including the user's, so all of them are redrawn below.
        googleMap?.clear()
        for (club in list) {
            val anchorX = 0.5F
            // Unselected clubs get a bottom-anchored icon with z-index equal to minus their
            // latitude, so a club at 50° (z −50) draws over one at 52° (z −52). The selected pin
            // uses z 1000, which is above every club and below the user marker at 2000.
            val markerStyle = if (selectedClubId == null || selectedClubId != club.id) {
                MarkerStyle(R.drawable.ic_map_club, Pair(anchorX, 1.0F), -club.location.latitude.toFloat())
            } else {
                MarkerStyle(R.drawable.ic_map_pin, Pair(anchorX, 0.73F), 1000.0F)
            }
            val marker = googleMap?.let {
                val options = MarkerOptions().title(club.name).snippet(club.address)
                        .icon(ImageDescriptor.fromResource(markerStyle.icon))
                val anchor = markerStyle.anchor
                options.anchor(anchor.first, anchor.second)
                options.zIndex(markerStyle.zIndex)
                val location = club.location
                options.position(LatLng(location.latitude, location.longitude))
                it.addMarker(options)
            }
            if (marker != null) {
                val id: Long = club.id
                // The tag carries the club id that the marker click listener sends as
                // MarkerClicked.
                marker.tag = id
            }
        }
        // The state's scale, capped at 50000 m; a scale of 80000 becomes 50000, and a missing
        // scale also gives 50000.
        val radius = clubPickerState?.scale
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
            // Stored even before the map is ready, so the location button can use it later.
            this@MapView.myLocation = LatLng(location.latitude, location.longitude)
            googleMap?.let {
                val options = MarkerOptions()
                options.icon(ImageDescriptor.fromResource(R.drawable.ic_map_my_location))
                options.anchor(0.5F, 0.73F)
                options.zIndex(2000.0F)
                options.position(LatLng(location.latitude, location.longitude))
                it.addMarker(options)
            }
        }
    }

    override val eventS: EventSource<Any>
        get() = eventSubject

    companion object {
        const val NONE = 0
    }
}
