/*
 * Wraps a value and a kind number and acts as either a stream source or a mapper. As a source,
 * subscribe treats the wrapped value as a ListenerHolder and registers, through its delegate, a
 * kind-7 MapCallback holding the emitter. As a mapper, apply casts the wrapped value to a function
 * type chosen by kind and calls it with the input. It then either returns that result cast to the
 * expected type, or drops it and returns a fixed event object.
 */
package app.clubs.map

import clubdetails.ActionFunction
import android.os.RemoteException
import com.talsatro.perfectgym.appmodel.AppEvent
import com.talsatro.perfectgym.data.LocationArea
import maps.ListenerHolder
import maps.ListenerWrapper
import navigation.NavigationEvent
import parcels.ParcelWriter
import privacy.CheckableToggle
import privacy.PrivacyAction
import privacy.PrivacySettingsMapper
import app.profile.ChangePasswordEventMapper
import reactive.StreamSource
import streams.Emitter
import app.support.ValueHolder
import transforms.ValueMapper

/**
 * The runtime type of `object` must match what kind expects, or the cast in apply or subscribe
 * throws ClassCastException.
 */
class MapCallback(val kind: Int, val `object`: Any?) : ValueMapper, StreamSource {

    // Registers a listener on the map delegate that forwards to the emitter
    override fun subscribe(emitter: Emitter?) {
        val holder = `object` as ListenerHolder
        val listener = MapCallback(7, emitter)
        val delegate = holder.delegate
        // A RemoteException from these parcel steps is not passed on as is; the catch below wraps
        // it and throws the wrapper instead.
        try {
            val wrapper = ListenerWrapper(listener, 0.toByte())
            val parcel = delegate.S()
            ParcelWriter.writeBinder(parcel, wrapper)
            delegate.U(parcel, 99)
        } catch (e: RemoteException) {
            throw androidx.room.c_2(15, e)
        }
    }

    override fun apply(input: Any): Any {
        return when (kind) {
            0 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input) as ValueHolder
            }
            1 -> {
                `object` as ActionFunction
                `object`.invoke(input) as LocationArea
            }
            2 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input) as FilterEvent
            }
            // For kinds 4, 5 and 9 the mapper's result is dropped, so only its side effects count,
            // and a fixed object is returned.
            4 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input)
                OverlappingEvent
            }
            5 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input)
                MapInteractionEvent
            }
            8 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input) as AppEvent.User.ChooseScreen
            }
            9 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input)
                NavigationEvent
            }
            10 -> {
                `object` as ChangePasswordEventMapper
                `object`.invoke(input) as Boolean
            }
            11 -> {
                `object` as PrivacySettingsMapper
                `object`.invoke(input) as Boolean
            }
            12 -> {
                `object` as PrivacySettingsMapper
                `object`.invoke(input) as AppEvent.User.Settings.UpdatePrivacy
            }
            13 -> {
                `object` as CheckableToggle
                `object`.invoke(input) as ValueHolder
            }
            14 -> {
                `object` as CheckableToggle
                `object`.invoke(input) as ValueHolder
            }
            else -> {
                // Kinds without their own branch, such as 3 and 6, land here and need a
                // PrivacySettingsMapper.
                `object` as PrivacySettingsMapper
                `object`.invoke(input) as PrivacyAction
            }
        }
    }
}
