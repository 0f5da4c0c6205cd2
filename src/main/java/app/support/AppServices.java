package app.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import androidx.core.content.ContextCompat;
import app.model.AppProviders;
import com.talsatro.perfectgym.data.Location;
import events.EventSubject;
import app.session.UserSession;

public final class AppServices implements ServiceRegistry {
    /**
     * Session and converter are mutable statics that stay null until assigned.
     */
    public static UserSession session;

    public static final EventSubject events = new EventSubject();

    public static ValueConverter converter;

    public static final AppServices INSTANCE = new AppServices();

    /** Each fix goes to events, which the Application turns into AppEvent.System.LocationUpdate. */
    private final LocationListener listener = location -> events.accept(new Location(location.getLatitude(), location.getLongitude()));

    private LocationManager locationManager() {
        return (LocationManager) AppProviders.provideApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Without a granted location permission nothing is started; the screens then show no distances. */
    @Override
    public void register() {
        Context context = AppProviders.provideApplication.getApplication();
        LocationManager manager = locationManager();
        if (manager == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, 60_000L, 50f, listener, Looper.getMainLooper());
        }
    }

    @Override
    public void unregister() {
        LocationManager manager = locationManager();
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }
}
