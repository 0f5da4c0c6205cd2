/*
 * Hands out one value per variant, chosen when the factory is invoked through the Function0
 * interface. The variant is fixed in the constructor, and invoke switches on it. Most cases return
 * a value already held in a static field. Case 9 asks ZoneId for the system default at call time,
 * and case 13 builds a fresh AlertCommandHandler. Results come back as Object, so each caller
 * casts to what its variant yields.
 */
package app.model;

import com.talsatro.perfectgym.PerfectGymApplication;
import com.talsatro.perfectgym.api.MapRequestTimestampsCache;

import java.time.ZoneId;

import app.actions.ActionProvider;
import app.integrations.OpenAuthUrlAction;
import app.network.NetworkStateCallback;
import app.support.AlertCommandHandler;
import app.support.AppServices;
import app.support.ContactActionHandler;
import app.support.MapIntentAction;
import app.support.PermissionRequester;
import app.support.SharedInstanceHolder;
import app.support.SystemSettingsAction;
import app.support.ValueConverter;

public final class ConstantFactory implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Chooses the branch in invoke. Values 0 to 14 have their own branches, and every other value,
     * negative ones included, falls to the default.
     */
    public final int variant;

    public ConstantFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        Object value;
        // Example: variant 7 returns SystemSettingsAction.EXACT_ALARM, while 15 and -1 both return
        // SystemSettingsAction.APP_DETAILS.
        switch (this.variant) {
            case 0: {
                int marker = PerfectGymApplication.initMarker;
                // Static-field cases return whatever the field holds at the moment of the call; no
                // copy or new object is made.
                value = ContactActionHandler.emailAction;
                return value;
            }
            case 1: {
                int marker = PerfectGymApplication.initMarker;
                value = OpenAuthUrlAction.INSTANCE;
                return value;
            }
            case 2: {
                int marker = PerfectGymApplication.initMarker;
                value = AppServices.INSTANCE;
                return value;
            }
            case 3: {
                int marker = PerfectGymApplication.initMarker;
                value = MapIntentAction.logger;
                return value;
            }
            case 4: {
                int marker = PerfectGymApplication.initMarker;
                value = MapIntentAction.mapOpener;
                return value;
            }
            case 5: {
                int marker = PerfectGymApplication.initMarker;
                value = NetworkStateCallback.instance;
                return value;
            }
            case 6: {
                int marker = PerfectGymApplication.initMarker;
                value = SharedInstanceHolder.instance;
                return value;
            }
            case 7: {
                int marker = PerfectGymApplication.initMarker;
                value = SystemSettingsAction.EXACT_ALARM;
                return value;
            }
            case 8: {
                int marker = PerfectGymApplication.initMarker;
                value = PermissionRequester.instance;
                return value;
            }
            case 9: {
                int marker = PerfectGymApplication.initMarker;
                // Read on every invoke, so a change to the JVM default time zone shows up in the
                // next result.
                value = ZoneId.systemDefault();
                return value;
            }
            case 10: {
                int marker = PerfectGymApplication.initMarker;
                value = ValueConverter.orMerger;
                return value;
            }
            case 11: {
                int marker = PerfectGymApplication.initMarker;
                value = ValueConverter.listConverter;
                return value;
            }
            case 12: {
                int marker = PerfectGymApplication.initMarker;
                value = MapRequestTimestampsCache.INSTANCE;
                return value;
            }
            case 13: {
                int marker = PerfectGymApplication.initMarker;
                // The only allocating case: each invoke yields a separate handler.
                value = new AlertCommandHandler();
                return value;
            }
            case 14: {
                int marker = PerfectGymApplication.initMarker;
                value = ActionProvider.instance;
                return value;
            }
            default: {
                int marker = PerfectGymApplication.initMarker;
                value = SystemSettingsAction.APP_DETAILS;
                return value;
            }
        }
    }
}
