package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.talsatro.perfectgym.data.NorsaLiaType;
import com.talsatro.perfectgym.data.Units;
import com.talsatro.perfectgym.util.NorsaLiaTypeJsonAdapter;
import com.talsatro.perfectgym.util.UnitSystemJsonAdapter;

import fg.h0_2;
import fg.k0_2;

import java.util.List;

import parsing.IdListParser;

/**
 * Implements AppPreferences over one SharedPreferences file, with one holder per key; every value
 * except clubsIds is stored as a JSON string and read back through the same holder's serializer.
 */
public final class SharedPreferencesStore implements AppPreferences {
    public final l3.b_2 preferencesProvider;
    public final DeviceTokenHolder deviceTokenHolder;
    public final FacebookDialogHolder facebookDialogHolder;
    public final FirebaseTokenHolder firebaseTokenHolder;
    public final ClubIdsHolder clubIdsHolder;
    public final ActivityTypesHolder activityTypesHolder;
    public final ClubIdForShoppingHolder clubIdForShoppingHolder;
    public final ClubIdForPersonalTrainingsHolder clubIdForPersonalTrainingsHolder;
    public final NorsaLiaHolder norsaLiaHolder;
    public final ClubsIdsHolder clubsIdsHolder;
    public final TokenHolder tokenHolder;
    public final UnitsHolder unitsHolder;

    public SharedPreferencesStore(Context context) {
        super();
        // All holders read this single provider, so every key lives in the same preferences file;
        // renaming the file name makes earlier stored values unreachable.
        this.preferencesProvider = l3.b_2.a(context, "wevgebvre", l3.c_2.a(l3.c_2.a));
        // Every preference gets its own lazily opened preferences and its own JSON setup.
        PreferencesSupplier deviceTokenPrefs = new PreferencesSupplier(this, 0);
        h0_2 deviceTokenJsonBuilder = new h0_2(0);
        deviceTokenJsonBuilder.b(new fg.f_2(6));
        k0_2 deviceTokenJson = new k0_2(deviceTokenJsonBuilder);
        ValueSerializer deviceTokenSerializer = new ValueSerializer(deviceTokenJson, 0);
        this.deviceTokenHolder = new DeviceTokenHolder(deviceTokenSerializer, deviceTokenPrefs);
        PreferencesSupplier facebookDialogPrefs = new PreferencesSupplier(this, 3);
        h0_2 facebookDialogJsonBuilder = new h0_2(0);
        facebookDialogJsonBuilder.b(new fg.f_2(6));
        k0_2 facebookDialogJson = new k0_2(facebookDialogJsonBuilder);
        // The second argument picks a serializer variant, and ValueSerializer and FilterSerializer
        // number theirs separately, so ValueSerializer 0 and FilterSerializer 0 are different
        // setups.
        FilterSerializer facebookDialogSerializer = new FilterSerializer(facebookDialogJson, 1);
        this.facebookDialogHolder = new FacebookDialogHolder(facebookDialogSerializer, facebookDialogPrefs);
        PreferencesSupplier firebaseTokenPrefs = new PreferencesSupplier(this, 4);
        h0_2 firebaseTokenJsonBuilder = new h0_2(0);
        firebaseTokenJsonBuilder.b(new fg.f_2(6));
        k0_2 firebaseTokenJson = new k0_2(firebaseTokenJsonBuilder);
        ValueSerializer firebaseTokenSerializer = new ValueSerializer(firebaseTokenJson, 1);
        this.firebaseTokenHolder = new FirebaseTokenHolder(firebaseTokenSerializer, firebaseTokenPrefs);
        PreferencesSupplier clubIdsPrefs = new PreferencesSupplier(this, 5);
        h0_2 clubIdsJsonBuilder = new h0_2(0);
        clubIdsJsonBuilder.b(new fg.f_2(6));
        k0_2 clubIdsJson = new k0_2(clubIdsJsonBuilder);
        FilterSerializer clubIdsSerializer = new FilterSerializer(clubIdsJson, 2);
        this.clubIdsHolder = new ClubIdsHolder(clubIdsSerializer, clubIdsPrefs);
        PreferencesSupplier activityTypesPrefs = new PreferencesSupplier(this, 6);
        h0_2 activityTypesJsonBuilder = new h0_2(0);
        activityTypesJsonBuilder.b(new fg.f_2(6));
        k0_2 activityTypesJson = new k0_2(activityTypesJsonBuilder);
        ValueSerializer activityTypesSerializer = new ValueSerializer(activityTypesJson, 2);
        this.activityTypesHolder = new ActivityTypesHolder(activityTypesSerializer, activityTypesPrefs);
        PreferencesSupplier clubIdForShoppingPrefs = new PreferencesSupplier(this, 7);
        h0_2 clubIdForShoppingJsonBuilder = new h0_2(0);
        clubIdForShoppingJsonBuilder.b(new fg.f_2(6));
        k0_2 clubIdForShoppingJson = new k0_2(clubIdForShoppingJsonBuilder);
        FilterSerializer clubIdForShoppingSerializer = new FilterSerializer(clubIdForShoppingJson, 3);
        this.clubIdForShoppingHolder = new ClubIdForShoppingHolder(clubIdForShoppingSerializer, clubIdForShoppingPrefs);
        PreferencesSupplier clubIdForPersonalTrainingsPrefs = new PreferencesSupplier(this, 8);
        h0_2 clubIdForPersonalTrainingsJsonBuilder = new h0_2(0);
        clubIdForPersonalTrainingsJsonBuilder.b(new fg.f_2(6));
        k0_2 clubIdForPersonalTrainingsJson = new k0_2(clubIdForPersonalTrainingsJsonBuilder);
        ValueSerializer clubIdForPersonalTrainingsSerializer = new ValueSerializer(clubIdForPersonalTrainingsJson, 3);
        this.clubIdForPersonalTrainingsHolder = new ClubIdForPersonalTrainingsHolder(clubIdForPersonalTrainingsSerializer, clubIdForPersonalTrainingsPrefs);
        PreferencesSupplier norsaLiaPrefs = new PreferencesSupplier(this, 9);
        h0_2 norsaLiaJsonBuilder = new h0_2(0);
        // The clubs filter JSON needs its own adapter registered before the builder is turned into
        // a k0_2; other keys register none.
        norsaLiaJsonBuilder.a(NorsaLiaTypeJsonAdapter.INSTANCE);
        norsaLiaJsonBuilder.b(new fg.f_2(6));
        k0_2 norsaLiaJson = new k0_2(norsaLiaJsonBuilder);
        FilterSerializer norsaLiaSerializer = new FilterSerializer(norsaLiaJson, 4);
        this.norsaLiaHolder = new NorsaLiaHolder(norsaLiaSerializer, norsaLiaPrefs);
        PreferencesSupplier clubsIdsPrefs = new PreferencesSupplier(this, 10);
        // No JSON setup here because clubsIds is written as plain text and read with IdListParser.
        this.clubsIdsHolder = new ClubsIdsHolder(clubsIdsPrefs);
        PreferencesSupplier tokenPrefs = new PreferencesSupplier(this, 1);
        h0_2 tokenJsonBuilder = new h0_2(0);
        tokenJsonBuilder.b(new fg.f_2(6));
        k0_2 tokenJson = new k0_2(tokenJsonBuilder);
        ValueSerializer tokenSerializer = new ValueSerializer(tokenJson, 4);
        this.tokenHolder = new TokenHolder(tokenSerializer, tokenPrefs);
        PreferencesSupplier unitsPrefs = new PreferencesSupplier(this, 2);
        h0_2 unitsJsonBuilder = new h0_2(0);
        // Units also need their own adapter, registered before the build like the clubs filter
        // one.
        unitsJsonBuilder.a(UnitSystemJsonAdapter.INSTANCE);
        unitsJsonBuilder.b(new fg.f_2(6));
        k0_2 unitsJson = new k0_2(unitsJsonBuilder);
        FilterSerializer unitsSerializer = new FilterSerializer(unitsJson, 0);
        this.unitsHolder = new UnitsHolder(unitsSerializer, unitsPrefs);
    }

    @Override // app.prefs.AppPreferences
    public final Boolean getFacebookLoginDisabledDialogShown() {
        FacebookDialogHolder holder = facebookDialogHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = FacebookDialogHolder.properties[0];
        // A missing key reads as null and is returned as null without calling the JSON adapter.
        String string = ((SharedPreferences) preferences.getValue()).getString("facebookLoginDisabledDialogShown", null);
        return (Boolean) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getFirebaseToken() {
        FirebaseTokenHolder holder = firebaseTokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = FirebaseTokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("firebaseToken", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final List getActivityTypes() {
        ActivityTypesHolder holder = activityTypesHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ActivityTypesHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("activityTypes", null);
        List list = (List) (string != null ? holder.serializer.adapter.fromJson(string) : null);
        if (list != null) {
            // A stored list is passed through sh.k_2.U before it is returned; a missing value
            // stays null.
            return sh.k_2.U(list);
        } else {
            return null;
        }
    }

    @Override // app.prefs.AppPreferences
    public final Long getClubIdForPersonalTrainings() {
        ClubIdForPersonalTrainingsHolder holder = clubIdForPersonalTrainingsHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ClubIdForPersonalTrainingsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubIdForPersonalTrainings", null);
        // The club id is stored as a JSON string and not a number, so it goes through String first
        // and is then parsed.
        String str = (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            // Long.parseLong throws NumberFormatException if the stored text is not a whole number
            // in the long range.
            return Long.parseLong(str);
        } else {
            return null;
        }
    }

    @Override // app.prefs.AppPreferences
    public final List getClubsIds() {
        rh.l_2 preferences = clubsIdsHolder.preferences;
        ki.v_2 property = ClubsIdsHolder.properties[0];
        // This key is read as raw text, so values written by a JSON serializer under this name
        // would not parse the same way.
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIds", null);
        return (List) (string != null ? IdListParser.INSTANCE.parse(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final Long getClubIdForShopping() {
        ClubIdForShoppingHolder holder = clubIdForShoppingHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ClubIdForShoppingHolder.properties[0];
        // The key is "clubsIdForShopping", which differs from the method name; the setter writes
        // the same key, and changing only one side loses the stored value.
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIdForShopping", null);
        String str = (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            return Long.parseLong(str);
        } else {
            return null;
        }
    }

    @Override // app.prefs.AppPreferences
    public final NorsaLiaType getNorsaLia() {
        NorsaLiaHolder holder = this.norsaLiaHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = NorsaLiaHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("norsaLia", null);
        // Decoding relies on the NorsaLiaTypeJsonAdapter registered in the constructor.
        return (NorsaLiaType) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getDeviceTokenRegistrationId() {
        DeviceTokenHolder holder = this.deviceTokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = DeviceTokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("deviceTokenRegistrationId", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getToken() {
        TokenHolder holder = tokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = TokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("token", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final Units getUnits() {
        UnitsHolder holder = unitsHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = UnitsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("units", null);
        // Decoding relies on the UnitSystemJsonAdapter registered in the constructor.
        return (Units) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final void setFacebookLoginDisabledDialogShown(Boolean bool) {
        FacebookDialogHolder holder = facebookDialogHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = FacebookDialogHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("facebookLoginDisabledDialogShown", holder.serializer.serialize(bool)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setFirebaseToken(String str) {
        FirebaseTokenHolder holder = firebaseTokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = FirebaseTokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("firebaseToken", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setActivityTypes(List list) {
        ActivityTypesHolder holder = activityTypesHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ActivityTypesHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("activityTypes", holder.serializer.serialize(list)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubIdForPersonalTrainings(Long l) {
        // The id is written as its decimal text, for example 42L becomes "42", which matches the
        // Long.parseLong in the getter.
        String str = l != null ? l.toString() : null;
        ClubIdForPersonalTrainingsHolder holder = clubIdForPersonalTrainingsHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ClubIdForPersonalTrainingsHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubIdForPersonalTrainings", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubsIds(List list) {
        rh.l_2 preferences = clubsIdsHolder.preferences;
        ki.v_2 property = ClubsIdsHolder.properties[0];
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        // Stored as a bracketed, comma separated list; a missing list is stored as empty.
        String ids;
        // For example the ids 3 and 7 are stored as "[3,7]". A null list is stored as "[]", so
        // reading it back gives whatever IdListParser makes of an empty list, not null.
        if (list == null || (ids = sh.k_2.C(list, ",", "[", "]", null, 56)) == null) {
            ids = "[]";
        }
        editor.putString("clubsIds", ids).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubIdForShopping(Long l) {
        String str = l != null ? l.toString() : null;
        ClubIdForShoppingHolder holder = clubIdForShoppingHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = ClubIdForShoppingHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubsIdForShopping", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setNorsaLia(NorsaLiaType norsaLiaType) {
        NorsaLiaHolder holder = this.norsaLiaHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = NorsaLiaHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("norsaLia", holder.serializer.serialize(norsaLiaType)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setDeviceTokenRegistrationId(String str) {
        DeviceTokenHolder holder = this.deviceTokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = DeviceTokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("deviceTokenRegistrationId", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setToken(String str) {
        TokenHolder holder = tokenHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = TokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("token", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setUnits(Units units) {
        UnitsHolder holder = unitsHolder;
        rh.l_2 preferences = holder.preferences;
        ki.v_2 property = UnitsHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("units", holder.serializer.serialize(units)).apply();
    }
}
