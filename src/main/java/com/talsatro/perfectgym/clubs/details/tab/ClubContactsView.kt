/*
 * Shows a club's contact list, its formatted address and a static map with a pin at the club's
 * location, and turns taps into tab events. Taps on three schedule views are merged and sent to
 * eventS as ClubContactsTabEvent.ScheduleSection, and taps on three route views as
 * ClubContactsTabEvent.Route. accept passes incoming ClubDetails to showClubDetails. The GoogleMap
 * arrives asynchronously, so showClubDetails keeps the latest details and setupMapObject draws
 * them once the map exists. The context must be an Activity whose fragment manager holds a
 * MapFragment with id contactsTabMap.
 */
package com.talsatro.perfectgym.clubs.details.tab

import app.quanovio.AdapterBuilder
import app.quanovio.ListUpdater.update as updateList
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSnapHelper
import clubdetails.ClubContactViewHolder
import com.talsatro.perfectgym.data.ClubDetails
import com.talsatro.perfectgym.data.getFormatted
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.perfectgym.perfectgymgo2.oktopus.R
import com.perfectgym.perfectgymgo2.oktopus.databinding.ClubContactsTabBinding
import io.reactivex.internal.functions.Functions.ON_ERROR_MISSING as onError
import com.jakewharton.rxrelay2.Relay as EventSource
import events.EventSubject
import io.reactivex.Observable
import app.model.StateEventHub
import app.trainer3.inflate
import app.trainer3.setTextIfChanged
import app.trainer3.throttledClicks as throttledClick
import util.mapS
import app.support.subscribeWith as pipeTo
import util.string
import util.toContentDescription

@SuppressLint("ViewConstructor")
class ClubContactsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), StateEventHub {
    private val eventSubject = EventSubject<Any>()
    override val eventS: EventSource<Any>
        get() = eventSubject
    /**
     * Backing list handed to the adapter; showClubDetails replaces its contents and then notifies
     * the adapter.
     */
    val adapterItems = arrayListOf<Any>()
    private val binding: ClubContactsTabBinding
    /**
     * Stays null until setupMapObject runs, so map drawing is skipped until then.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Latest details passed to showClubDetails, kept so they can be drawn on the map once it is
     * ready.
     */
    private var shownDetails: ClubDetails? = null

    init {
        inflate(R.layout.club_contacts_tab, true)
        binding = ClubContactsTabBinding.bind(this)

        Observable.merge(
                binding.clockView.throttledClick(),
                binding.openingHoursClickArea.throttledClick(),
                binding.nextOpeningHoursImageView.throttledClick()
        )
                .map { ClubContactsTabEvent.ScheduleSection }
                .pipeTo(eventS)

        R.string.android_club_details_opening_hours.string().toContentDescription().let { binding.openingHoursClickArea.contentDescription = it }

        binding.contactsView.adapter = AdapterBuilder.build(adapterItems, true) { parent -> ClubContactViewHolder(this, parent.inflate(R.layout.contact_item, false)) }
        // LinearSnapHelper(0) is applied to the contacts list after its adapter is set.
        LinearSnapHelper().attachToRecyclerView(binding.contactsView)

        Observable.merge(
                binding.navigateView.throttledClick(),
                binding.routeClickArea.throttledClick(),
                binding.nextAddressImageView.throttledClick()
        )
                .map { ClubContactsTabEvent.Route }
                .pipeTo(eventS)

        // Throws if the context is not an Activity or the fragment is missing or not a
        // MapFragment.
        val map = (context as Activity)
                .fragmentManager
                .findFragmentById(R.id.contactsTabMap) as MapFragment

        // setupMapObject receives the GoogleMap emitted by mapS; errors go to RxJava's
        // missing-error handler.
        map.mapS().subscribe(::setupMapObject, onError)
        // Makes the map's view non-clickable, so it takes no taps.
        map.getMapAsync { map.view?.isClickable = false }
    }

    override fun accept(value: Any?) {
        // A null value clears the list, address and map; a value that is not ClubDetails throws
        // ClassCastException.
        showClubDetails(value as ClubDetails?)
    }

    private fun setupMapObject(map: GoogleMap) {
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.google_maps_styling))
        // With gestures off and its view non-clickable, the map only shows the club's location.
        map.uiSettings.setAllGesturesEnabled(false)
        googleMap = map
        shownDetails?.let { showClubDetails(it) }
    }

    fun showClubDetails(clubDetails: ClubDetails?) {
        shownDetails = clubDetails
        // Null details or contacts give an empty list, which clears the contacts view.
        updateList(adapterItems, clubDetails?.contacts.orEmpty())
        binding.contactsView.adapter?.notifyDataSetChanged()

        // A missing club, address or formatted result yields an empty string, which also clears
        // the route area's content description.
        val address = clubDetails?.club?.address?.getFormatted().orEmpty()
        binding.addressValue.setTextIfChanged(address)
        binding.routeClickArea.contentDescription = address

        // Details shown before the map is ready are drawn on it once it arrives in setupMapObject.
        googleMap?.let { map ->
            map.clear()
            // Without a club, the map stays cleared and shows no marker or camera move.
            clubDetails?.club?.let { LatLng(it.latitude, it.longitude) }?.let { latLng ->
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16F)
                // Jumps the camera without animation, e.g. to the club's coordinates at zoom 16.
                map.moveCamera(cameraUpdate)

                val marker = MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
                        .position(latLng)

                map.addMarker(marker)
            }
        }
    }
}
