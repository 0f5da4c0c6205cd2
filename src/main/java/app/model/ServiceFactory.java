/*
 * Produces one application-wide object per variant, on demand, for code that calls invoke through
 * the Function0 interface. Every case works from the PerfectGymApplication passed to the
 * constructor. Most wrap it in a new helper object, and some fetch a library instance or a
 * configuration value. Case 13 returns the application itself, and the default deletes a database.
 * Nothing is cached here, so repeated invokes of an allocating case yield new objects unless the
 * caller keeps the result.
 */
package app.model;

import com.talsatro.perfectgym.PerfectGymApplication;
import com.talsatro.perfectgym.api.UserAgentHeaderKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks.ApplicationCallback;
import app.factories.ApplicationFactory;
import app.goal2.ApplicationAction;
import app.prefs.SharedPreferencesStore;
import app.providers.ApplicationProvider;
import app.support.ApplicationHolder;
import app.support.InstallTimeRecorder;
import app.services.LazyImpl;
import app.support.PushNotificationSender;
import app.support.ScreenActivityMap;

public final class ServiceFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke. Only 0 to 15 produce objects; any other value runs the
     * database deletion in the default case.
     */
    public final int variant;
    public final PerfectGymApplication application;

    public ServiceFactory(PerfectGymApplication application, int variant) {
        this.variant = variant;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new LazyImpl(app);
            }
            case 1: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // Glide is given the application context, so the returned RequestManager follows
                // the application's lifecycle rather than any screen's.
                return com.bumptech.glide.Glide.with(app.getApplicationContext());
            }
            case 2: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return FirebaseAnalytics.getInstance(app);
            }
            case 3: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // Cases 3 and 9 both build an ApplicationHandler and differ only in the integer
                // passed: 2 here, 1 in case 9.
                return new ApplicationHandler(app, 2);
            }
            case 4: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new SharedPreferencesStore(app);
            }
            case 5: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // Takes the first locale from the configuration current at call time;
                // Configuration.getLocales needs API level 24 or later.
                return app.getResources().getConfiguration().getLocales().get(0);
            }
            case 6: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // touching the field makes sure ScreenActivityMap is initialized
                Object activityMap = ScreenActivityMap.INSTANCE;
                return new ApplicationCallback(2, app);
            }
            case 7: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // touching the field makes sure ScreenActivityMap is initialized
                Object activityMap = ScreenActivityMap.INSTANCE;
                return new ApplicationAction(23, app);
            }
            case 8: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new ApplicationProvider(3, app);
            }
            case 9: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new ApplicationHandler(app, 1);
            }
            case 10: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new InstallTimeRecorder(app);
            }
            case 11: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // Returns the result of UserAgentHeaderKt.getUserAgentHeader for this application
                // directly, with no wrapper object.
                return UserAgentHeaderKt.getUserAgentHeader(app);
            }
            case 12: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new ApplicationHolder(app);
            }
            case 13: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // Returns the stored application unchanged.
                return app;
            }
            case 14: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new PushNotificationSender(app);
            }
            case 15: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                return new ApplicationFactory(4, app);
            }
            default: {
                PerfectGymApplication app = this.application;
                int marker = PerfectGymApplication.initMarker;
                // A side effect rather than a product: the named database is removed, its boolean
                // result is ignored, and Unit is returned so callers still get an Object. An
                // unknown variant passed by mistake lands here.
                app.deleteDatabase("perfect-gym-db");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
