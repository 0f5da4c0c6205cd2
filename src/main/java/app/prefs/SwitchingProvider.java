/*
 * Supplies a SharedPreferences from its owning SharedPreferencesStore each time invoke() is
 * called. The index fixed at construction selects the switch branch.
 */
package app.prefs;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;

public final class SwitchingProvider implements Function0<SharedPreferences> {
    public final int switchIndex;
    public final SharedPreferencesStore owner;

    // Every index currently resolves to the same owner field.
    @Override
    public final SharedPreferences invoke() {
        // Nothing is cached: each call reads owner.preferencesProvider afresh, so the next call
        // sees any later change to that field.
        int index = this.switchIndex;
        SharedPreferencesStore owner = this.owner;
        switch (index) {
            case 0:
                return owner.preferencesProvider;
            case 1:
                return owner.preferencesProvider;
            case 2:
                return owner.preferencesProvider;
            case 3:
                return owner.preferencesProvider;
            case 4:
                return owner.preferencesProvider;
            case 5:
                return owner.preferencesProvider;
            case 6:
                return owner.preferencesProvider;
            case 7:
                return owner.preferencesProvider;
            case 8:
                return owner.preferencesProvider;
            case 9:
                return owner.preferencesProvider;
            // Indices outside 0 to 9, such as -1 or 10, also land here rather than throwing.
            default:
                return owner.preferencesProvider;
        }
    }

    /**
     * Takes the owner first and the index second. The index is not range-checked.
     */
    public SwitchingProvider(SharedPreferencesStore owner, int switchIndex) {
        this.switchIndex = switchIndex;
        this.owner = owner;
    }
}
