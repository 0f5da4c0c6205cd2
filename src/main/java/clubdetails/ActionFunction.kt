/*
 * Implements one unary function whose behaviour is chosen by `kind`, with `target` cast to
 * whatever type that branch needs. Kind 0 pairs the trainer item layout with a reference to a
 * trainer view holder constructor. Kind 1 recovers from a corrupted session DataStore by logging
 * the error and returning a fresh record. Kind 2 wraps a club item's id in an event. Kind 3 reads
 * the map's visible region and turns its corners into a LocationArea, and other kinds re-center a
 * MapView. Only kind 1 reads the argument, and a target of the wrong type throws
 * ClassCastException.
 */
package clubdetails

import android.os.RemoteException
import android.util.Log
import androidx.room.c_2
import basics.Pair
import basics.UnitValue
import app.clubs.map.ClubItemHolder
import clubmap.ItemIdEvent
import com.talsatro.perfectgym.clubs.details.tab.ClubTrainersView
import com.talsatro.perfectgym.clubs.map.MapView
import com.talsatro.perfectgym.data.Location
import com.talsatro.perfectgym.data.LocationArea
import com.google.android.gms.internal.measurement.x_2
import com.perfectgym.perfectgymgo2.oktopus.R
import datastore.DataStoreCorruptionException
import mapdelegates.DelegateProxy
import mapmodel.RegionBounds
import maps.ListenerHolder
import references.ConstructorReference
import sessions.SessionRecord
import sessions.SessionStore
import unary.UnaryFunction

class ActionFunction: UnaryFunction {
    /**
     * Chooses the branch in invoke, so it must agree with target's type; for example, kind 2 needs
     * a ClubItemHolder.
     */
    val kind: Int
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val trainersView = target as ClubTrainersView
                // The signature string names the ClubTrainerViewHolder constructor that takes the
                // ClubTrainersView and the inflated item View, paired with R.layout.trainer_item.
                Pair(R.layout.trainer_item, ConstructorReference(1, trainersView, ClubTrainerViewHolder::class.java, "<init>",
                        "<init>(Lcom/talsatro/perfectgym/clubs/details/tab/ClubTrainersView;Landroid/view/View;)V",
                        0, 15))
            }
            1 -> {
                val store = target as SessionStore
                // The argument must be the DataStoreCorruptionException; any other value fails
                // this cast before anything is logged.
                val exception = p0 as DataStoreCorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                // The replacement record takes a new value from the store's factory, called with
                // null, and leaves its other two fields null.
                SessionRecord(store.factory.create(null), null, null)
            }
            2 -> ItemIdEvent((target as ClubItemHolder).itemId)
            3 -> {
                val map = target as ListenerHolder
                // Fetches the projection delegate over the maps binder interface
                val projection: x_2? = try {
                    val delegate = map.delegate
                    val parcel = delegate.g(delegate.S(), 26)
                    val binder = parcel.readStrongBinder()
                    // A null binder gives a null projection, and the projection!! below then
                    // throws NullPointerException.
                    val result = if (binder == null) {
                        null
                    } else {
                        val local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate")
                        // Reuses the local implementation when queryLocalInterface returns a
                        // DelegateProxy; otherwise it wraps the remote binder in a new proxy.
                        if (local is DelegateProxy) local else DelegateProxy(binder, "com.google.android.gms.maps.internal.IProjectionDelegate", 4)
                    }
                    parcel.recycle()
                    result
                } catch (e: RemoteException) {
                    throw c_2(15, e)
                }
                // Reads the projection's visible region
                val region: RegionBounds? = try {
                    val parcel = projection!!.g(projection.S(), 3)
                    // A non-zero leading int marks a RegionBounds in the parcel; zero gives null,
                    // and region!! below then throws.
                    val result = if (parcel.readInt() != 0) RegionBounds.CREATOR.createFromParcel(parcel) else null
                    parcel.recycle()
                    result
                } catch (e: RemoteException) {
                    throw c_2(15, e)
                }
                val bounds = region!!.bounds
                val southwest = bounds.southwest
                // The southwest corner goes first and the northeast corner second; for example,
                // corners (52.1, 20.9) and (52.3, 21.1) give LocationArea(Location(52.1, 20.9),
                // Location(52.3, 21.1)).
                val location = Location(southwest.latitude, southwest.longitude)
                val northeast = bounds.northeast
                val location1 = Location(northeast.latitude, northeast.longitude)
                LocationArea(location, location1)
            }
            else -> {
                val mapView = target as MapView
                val lastLocation = mapView.lastLocation
                // With no known last location the map stays put, but the call still returns
                // UnitValue.INSTANCE.
                if (lastLocation != null) {
                    mapView.centerOn(lastLocation, 50000.0)
                }
                UnitValue.INSTANCE
            }
        }
    }

}
