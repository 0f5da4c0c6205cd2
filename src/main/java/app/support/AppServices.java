/*
 * Turns device location fixes into the app's Location events and starts or stops those updates
 * through the ServiceRegistry calls. register takes the application context, checks the location
 * permissions, then subscribes one listener to each enabled provider. unregister removes that same
 * listener instance. Each fix is pushed into the shared static events subject, which other code
 * reads.
 */
package app.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import app.model.AppProviders;
import com.talsatro.perfectgym.data.Location;
import events.EventSubject;

public final class AppServices implements ServiceRegistry {
    public static Object session;

    public static final EventSubject events = new EventSubject();

    public static ValueConverter converter;

    public static final AppServices INSTANCE = new AppServices();

    /** Each fix of the device's location goes into [events] as the app's Location. */
    private final LocationListener listener = location ->
            events.accept(new Location(location.getLatitude(), location.getLongitude()));

    /** Asks for updates every minute or 100 m; without the location permission nothing is asked. */
    @Override
    public void register() {
        Context context = AppProviders.provideApplication.application;
        // Returns only when both fine and coarse permission are missing; either grant is enough to
        // go on.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Lists only the providers enabled right now; if none is enabled, no request is made.
        for (String provider : manager.getProviders(true)) {
            // Callbacks are delivered on the main thread's looper.
            manager.requestLocationUpdates(provider, 60_000L, 100f, listener, Looper.getMainLooper());
        }
    }

    @Override
    public void unregister() {
        // Uses the same application context as register, so the removal reaches the listener
        // registered there.
        Context context = AppProviders.provideApplication.application;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
    }
}
