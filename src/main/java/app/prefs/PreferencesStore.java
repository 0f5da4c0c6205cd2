package app.prefs;

import android.content.SharedPreferences;

import android.app.Application;
import com.talsatro.perfectgym.data.NorsaLiaType;
import com.talsatro.perfectgym.data.Units;
import com.talsatro.perfectgym.util.NorsaLiaTypeJsonAdapter;
import com.talsatro.perfectgym.util.UnitSystemJsonAdapter;

import fg.h0_2;
import fg.k0_2;

import java.util.List;

import app.support.n8_2;

/**
 * Preferences backed by SharedPreferences. Each key is stored as a JSON string, and a missing key
 * reads back as null.
 */
public final class PreferencesStore implements AppPreferences {
    public final Application application;
    public final TokenPreference tokenStore;
    public final DeviceTokenRegistrationIdPreference deviceTokenStore;
    public final NorsaLiaPreference norsaLiaStore;
    public final FactoryPrefsHolder clubsIdsStore;
    public final ProductsClubIdPreference productsClubIdStore;
    public final TrainersClubIdPreference trainersClubIdStore;
    public final ActivityTypesPreference activityTypesStore;
    public final UnitsPreference unitsStore;
    public final FacebookDialogPreference facebookDialogStore;
    public final FirebaseTokenPreference firebaseTokenStore;

    /**
     * Each store gets its own factory index 0 to 9, the order SwitchingProvider's cases follow.
     * The serializer number passed alongside differs per store and is not that index.
     */
    public PreferencesStore(Application application) {
        this.application = application;
        SharedPreferencesFactory tokenFactory = new SharedPreferencesFactory(this, 0);
        h0_2 tokenJsonBuilder = new h0_2(0);
        tokenJsonBuilder.b(new fg.f_2(6));
        k0_2 tokenJson = new k0_2(tokenJsonBuilder);
        FilterSerializer tokenSerializer = new FilterSerializer(tokenJson, 5);
        this.tokenStore = new TokenPreference(tokenSerializer, tokenFactory);
        SharedPreferencesFactory deviceTokenFactory = new SharedPreferencesFactory(this, 1);
        h0_2 deviceTokenJsonBuilder = new h0_2(0);
        deviceTokenJsonBuilder.b(new fg.f_2(6));
        k0_2 deviceTokenJson = new k0_2(deviceTokenJsonBuilder);
        ValueSerializer deviceTokenSerializer = new ValueSerializer(deviceTokenJson, 5);
        this.deviceTokenStore = new DeviceTokenRegistrationIdPreference(deviceTokenSerializer, deviceTokenFactory);
        SharedPreferencesFactory norsaLiaFactory = new SharedPreferencesFactory(this, 2);
        h0_2 norsaLiaJsonBuilder = new h0_2(0);
        // The clubs filter needs its own enum adapter registered before the shared one, so
        // NorsaLiaType can round-trip through JSON.
        norsaLiaJsonBuilder.a(NorsaLiaTypeJsonAdapter.INSTANCE);
        norsaLiaJsonBuilder.b(new fg.f_2(6));
        k0_2 norsaLiaJson = new k0_2(norsaLiaJsonBuilder);
        FilterSerializer norsaLiaSerializer = new FilterSerializer(norsaLiaJson, 6);
        this.norsaLiaStore = new NorsaLiaPreference(norsaLiaSerializer, norsaLiaFactory);
        SharedPreferencesFactory clubsIdsFactory = new SharedPreferencesFactory(this, 3);
        // Club ids have no JSON serializer; they are written as a bracketed comma-joined string
        // and parsed back by n8_2.Z.
        this.clubsIdsStore = new FactoryPrefsHolder(clubsIdsFactory);
        SharedPreferencesFactory productsClubIdFactory = new SharedPreferencesFactory(this, 4);
        h0_2 productsClubIdJsonBuilder = new h0_2(0);
        productsClubIdJsonBuilder.b(new fg.f_2(6));
        k0_2 productsClubIdJson = new k0_2(productsClubIdJsonBuilder);
        ValueSerializer productsClubIdSerializer = new ValueSerializer(productsClubIdJson, 6);
        this.productsClubIdStore = new ProductsClubIdPreference(productsClubIdSerializer, productsClubIdFactory);
        SharedPreferencesFactory trainersClubIdFactory = new SharedPreferencesFactory(this, 5);
        h0_2 trainersClubIdJsonBuilder = new h0_2(0);
        trainersClubIdJsonBuilder.b(new fg.f_2(6));
        k0_2 trainersClubIdJson = new k0_2(trainersClubIdJsonBuilder);
        FilterSerializer trainersClubIdSerializer = new FilterSerializer(trainersClubIdJson, 7);
        this.trainersClubIdStore = new TrainersClubIdPreference(trainersClubIdSerializer, trainersClubIdFactory);
        SharedPreferencesFactory activityTypesFactory = new SharedPreferencesFactory(this, 6);
        h0_2 activityTypesJsonBuilder = new h0_2(0);
        activityTypesJsonBuilder.b(new fg.f_2(6));
        k0_2 activityTypesJson = new k0_2(activityTypesJsonBuilder);
        ValueSerializer activityTypesSerializer = new ValueSerializer(activityTypesJson, 7);
        this.activityTypesStore = new ActivityTypesPreference(activityTypesSerializer, activityTypesFactory);
        SharedPreferencesFactory unitsFactory = new SharedPreferencesFactory(this, 7);
        h0_2 unitsJsonBuilder = new h0_2(0);
        // Units, like the clubs filter, register their adapter before the shared one so the enum
        // converts to and from JSON.
        unitsJsonBuilder.a(UnitSystemJsonAdapter.INSTANCE);
        unitsJsonBuilder.b(new fg.f_2(6));
        k0_2 unitsJson = new k0_2(unitsJsonBuilder);
        FilterSerializer unitsSerializer = new FilterSerializer(unitsJson, 8);
        this.unitsStore = new UnitsPreference(unitsSerializer, unitsFactory);
        SharedPreferencesFactory facebookDialogFactory = new SharedPreferencesFactory(this, 8);
        h0_2 facebookDialogJsonBuilder = new h0_2(0);
        facebookDialogJsonBuilder.b(new fg.f_2(6));
        k0_2 facebookDialogJson = new k0_2(facebookDialogJsonBuilder);
        ValueSerializer facebookDialogSerializer = new ValueSerializer(facebookDialogJson, 8);
        this.facebookDialogStore = new FacebookDialogPreference(facebookDialogSerializer, facebookDialogFactory);
        SharedPreferencesFactory firebaseTokenFactory = new SharedPreferencesFactory(this, 9);
        h0_2 firebaseTokenJsonBuilder = new h0_2(0);
        firebaseTokenJsonBuilder.b(new fg.f_2(6));
        k0_2 firebaseTokenJson = new k0_2(firebaseTokenJsonBuilder);
        FilterSerializer firebaseTokenSerializer = new FilterSerializer(firebaseTokenJson, 9);
        this.firebaseTokenStore = new FirebaseTokenPreference(firebaseTokenSerializer, firebaseTokenFactory);
    }

    @Override
    public final void setActivityTypes(List activityTypes) {
        ActivityTypesPreference activityTypesStore = this.activityTypesStore;
        rh.l_2 preferences = activityTypesStore.preferences;
        // Property lookups in these accessors are unused locals; only the preferences value is
        // read.
        ki.v_2 property = ActivityTypesPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("activityTypes", activityTypesStore.serializer.serialize(activityTypes)).apply();
    }

    @Override
    public final void setUnits(Units units) {
        UnitsPreference unitsStore = this.unitsStore;
        rh.l_2 preferences = unitsStore.preferences;
        ki.v_2 property = UnitsPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("units", unitsStore.serializer.serialize(units)).apply();
    }

    @Override
    public final void setFacebookLoginDisabledDialogShown(Boolean facebookLoginDisabledDialogShown) {
        FacebookDialogPreference facebookDialogStore = this.facebookDialogStore;
        rh.l_2 preferences = facebookDialogStore.preferences;
        ki.v_2 property = FacebookDialogPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("facebookLoginDisabledDialogShown", facebookDialogStore.serializer.serialize(facebookLoginDisabledDialogShown)).apply();
    }

    @Override
    public final String getFirebaseToken() {
        FirebaseTokenPreference firebaseTokenStore = this.firebaseTokenStore;
        rh.l_2 preferences = firebaseTokenStore.preferences;
        ki.v_2 property = FirebaseTokenPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("firebaseToken", null);
        // The stored string is JSON; a missing key returns null without calling the adapter.
        return (String) (string != null ? firebaseTokenStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final void setClubsIds(List list) {
        rh.l_2 preferences = this.clubsIdsStore.preferences;
        ki.v_2 property = FactoryPrefsHolder.properties[0];
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        String clubsIds;
        // A null list is stored as "[]", so after this write the getter returns an empty list, not
        // null.
        if (list == null || (clubsIds = sh.k_2.C(list, ",", "[", "]", null, 56)) == null) {
            clubsIds = "[]";
        }
        editor.putString("clubsIds", clubsIds).apply();
    }

    @Override
    public final NorsaLiaType getNorsaLia() {
        NorsaLiaPreference norsaLiaStore = this.norsaLiaStore;
        rh.l_2 preferences = norsaLiaStore.preferences;
        ki.v_2 property = NorsaLiaPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("norsaLia", null);
        return (NorsaLiaType) (string != null ? norsaLiaStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final Long getClubIdForPersonalTrainings() {
        TrainersClubIdPreference trainersClubIdStore = this.trainersClubIdStore;
        rh.l_2 preferences = trainersClubIdStore.preferences;
        ki.v_2 property = TrainersClubIdPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubIdForTrainers", null);
        String str = (String) (string != null ? trainersClubIdStore.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            // The stored value is the id's decimal text, so 42 round-trips as "42"; text that is
            // not a number makes parseLong throw NumberFormatException.
            return Long.parseLong(str);
        }
        return null;
    }

    @Override
    public final Units getUnits() {
        UnitsPreference unitsStore = this.unitsStore;
        rh.l_2 preferences = unitsStore.preferences;
        ki.v_2 property = UnitsPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("units", null);
        return (Units) (string != null ? unitsStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final void setToken(String token) {
        TokenPreference tokenStore = this.tokenStore;
        rh.l_2 preferences = tokenStore.preferences;
        ki.v_2 property = TokenPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("token", tokenStore.serializer.serialize(token)).apply();
    }

    @Override
    public final void setClubIdForPersonalTrainings(Long clubId) {
        // The id is stored as text, not a JSON number, so the getter parses it with
        // Long.parseLong; a null id serializes to null.
        String serialize = clubId != null ? clubId.toString() : null;
        TrainersClubIdPreference trainersClubIdStore = this.trainersClubIdStore;
        rh.l_2 preferences = trainersClubIdStore.preferences;
        ki.v_2 property = TrainersClubIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubIdForTrainers", trainersClubIdStore.serializer.serialize(serialize)).apply();
    }

    @Override
    public final List getActivityTypes() {
        ActivityTypesPreference activityTypesStore = this.activityTypesStore;
        rh.l_2 preferences = activityTypesStore.preferences;
        ki.v_2 property = ActivityTypesPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("activityTypes", null);
        List list = (List) (string != null ? activityTypesStore.serializer.adapter.fromJson(string) : null);
        if (list != null) {
            // The parsed list is passed through sh.k_2.U before being returned; a missing key
            // returns null.
            return sh.k_2.U(list);
        }
        return null;
    }

    @Override
    public final Boolean getFacebookLoginDisabledDialogShown() {
        FacebookDialogPreference facebookDialogStore = this.facebookDialogStore;
        rh.l_2 preferences = facebookDialogStore.preferences;
        ki.v_2 property = FacebookDialogPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("facebookLoginDisabledDialogShown", null);
        return (Boolean) (string != null ? facebookDialogStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final List getClubsIds() {
        rh.l_2 preferences = this.clubsIdsStore.preferences;
        ki.v_2 property = FactoryPrefsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIds", null);
        // Read with the same parser that matches the "[a,b]" format the setter writes, e.g. ids 3
        // and 7 are stored as "[3,7]".
        return (List) (string != null ? n8_2.Z.a(string) : null);
    }

    @Override
    public final String getDeviceTokenRegistrationId() {
        DeviceTokenRegistrationIdPreference deviceTokenStore = this.deviceTokenStore;
        rh.l_2 preferences = deviceTokenStore.preferences;
        ki.v_2 property = DeviceTokenRegistrationIdPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("deviceTokenRegistrationId", null);
        return (String) (string != null ? deviceTokenStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final Long getClubIdForShopping() {
        ProductsClubIdPreference productsClubIdStore = this.productsClubIdStore;
        rh.l_2 preferences = productsClubIdStore.preferences;
        ki.v_2 property = ProductsClubIdPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIdForProducts", null);
        String str = (String) (string != null ? productsClubIdStore.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            // Decimal text from the setter, e.g. "15" gives 15L; non-numeric text makes parseLong
            // throw.
            return Long.parseLong(str);
        }
        return null;
    }

    @Override
    public final void setClubIdForShopping(Long clubId) {
        // Key "clubsIdForProducts" differs from the trainers key "clubIdForTrainers"; the two club
        // choices are stored independently.
        String serialize = clubId != null ? clubId.toString() : null;
        ProductsClubIdPreference productsClubIdStore = this.productsClubIdStore;
        rh.l_2 preferences = productsClubIdStore.preferences;
        ki.v_2 property = ProductsClubIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubsIdForProducts", productsClubIdStore.serializer.serialize(serialize)).apply();
    }

    @Override
    public final void setNorsaLia(NorsaLiaType filter) {
        NorsaLiaPreference norsaLiaStore = this.norsaLiaStore;
        rh.l_2 preferences = norsaLiaStore.preferences;
        ki.v_2 property = NorsaLiaPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("norsaLia", norsaLiaStore.serializer.serialize(filter)).apply();
    }

    @Override
    public final void setDeviceTokenRegistrationId(String deviceTokenRegistrationId) {
        DeviceTokenRegistrationIdPreference deviceTokenStore = this.deviceTokenStore;
        rh.l_2 preferences = deviceTokenStore.preferences;
        ki.v_2 property = DeviceTokenRegistrationIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("deviceTokenRegistrationId", deviceTokenStore.serializer.serialize(deviceTokenRegistrationId)).apply();
    }

    @Override
    public final String getToken() {
        TokenPreference tokenStore = this.tokenStore;
        rh.l_2 preferences = tokenStore.preferences;
        ki.v_2 property = TokenPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("token", null);
        return (String) (string != null ? tokenStore.serializer.adapter.fromJson(string) : null);
    }

    @Override
    public final void setFirebaseToken(String token) {
        FirebaseTokenPreference firebaseTokenStore = this.firebaseTokenStore;
        rh.l_2 preferences = firebaseTokenStore.preferences;
        ki.v_2 property = FirebaseTokenPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("firebaseToken", firebaseTokenStore.serializer.serialize(token)).apply();
    }
}
