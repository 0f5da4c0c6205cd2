/*
 * Persists app settings in Android SharedPreferences, with one preference holder per setting, each
 * built in the constructor from its own factory index, Moshi instance and serializer. Setters
 * encode the value to text through the holder's serializer and save it under a fixed key. Getters
 * read that key from the lazily obtained SharedPreferences and decode it with the serializer's
 * adapter, returning null when nothing was stored. Club ids for shopping and for trainers travel
 * as decimal strings. The clubs id list skips JSON and uses its own bracketed text and parser.
 */
package app.prefs;

import android.content.SharedPreferences;

import android.app.Application;
import com.talsatro.perfectgym.data.NorsaLiaType;
import com.talsatro.perfectgym.data.Units;
import com.talsatro.perfectgym.util.NorsaLiaTypeJsonAdapter;
import com.talsatro.perfectgym.util.UnitSystemJsonAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.List;

import parsing.IdListParser;

public final class PreferencesStore implements AppPreferences {
    public final Application application;
    public final TokenPreference tokenStore;
    public final DeviceTokenRegistrationIdPreference deviceTokenStore;
    public final NorsaLiaPreference norsaLiaStore;
    /**
     * This is the only holder built without a serializer. Its list is written as joined text in
     * setClubsIds and read back by IdListParser.
     */
    public final FactoryPrefsHolder clubsIdsStore;
    public final ProductsClubIdPreference productsClubIdStore;
    public final TrainersClubIdPreference trainersClubIdStore;
    public final ActivityTypesPreference activityTypesStore;
    public final UnitsPreference unitsStore;
    public final FacebookDialogPreference facebookDialogStore;
    public final FirebaseTokenPreference firebaseTokenStore;

    /**
     * Each holder gets a distinct factory index from 0 to 9, and every holder except clubsIdsStore
     * gets its own Moshi instance. Changing a serializer or its adapters changes how text already
     * stored is decoded.
     */
    public PreferencesStore(Application application) {
        this.application = application;
        // The store passes itself while its constructor is still running, so at this point the
        // holder fields below are still null.
        SharedPreferencesFactory tokenFactory = new SharedPreferencesFactory(this, 0);
        Moshi.Builder tokenJsonBuilder = new Moshi.Builder();
        tokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi tokenJson = tokenJsonBuilder.build();
        // Because getToken decodes with fromJson, whatever this serializer writes must be JSON
        // that the same Moshi can read back.
        FilterSerializer tokenSerializer = new FilterSerializer(tokenJson, 5);
        this.tokenStore = new TokenPreference(tokenSerializer, tokenFactory);
        SharedPreferencesFactory deviceTokenFactory = new SharedPreferencesFactory(this, 1);
        Moshi.Builder deviceTokenJsonBuilder = new Moshi.Builder();
        deviceTokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi deviceTokenJson = deviceTokenJsonBuilder.build();
        ValueSerializer deviceTokenSerializer = new ValueSerializer(deviceTokenJson, 5);
        this.deviceTokenStore = new DeviceTokenRegistrationIdPreference(deviceTokenSerializer, deviceTokenFactory);
        SharedPreferencesFactory norsaLiaFactory = new SharedPreferencesFactory(this, 2);
        Moshi.Builder norsaLiaJsonBuilder = new Moshi.Builder();
        // The clubs filter needs its own enum adapter registered before the shared one, so
        // NorsaLiaType can round-trip through JSON.
        norsaLiaJsonBuilder.add(NorsaLiaTypeJsonAdapter.INSTANCE);
        norsaLiaJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi norsaLiaJson = norsaLiaJsonBuilder.build();
        FilterSerializer norsaLiaSerializer = new FilterSerializer(norsaLiaJson, 6);
        this.norsaLiaStore = new NorsaLiaPreference(norsaLiaSerializer, norsaLiaFactory);
        SharedPreferencesFactory clubsIdsFactory = new SharedPreferencesFactory(this, 3);
        this.clubsIdsStore = new FactoryPrefsHolder(clubsIdsFactory);
        SharedPreferencesFactory productsClubIdFactory = new SharedPreferencesFactory(this, 4);
        Moshi.Builder productsClubIdJsonBuilder = new Moshi.Builder();
        productsClubIdJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi productsClubIdJson = productsClubIdJsonBuilder.build();
        ValueSerializer productsClubIdSerializer = new ValueSerializer(productsClubIdJson, 6);
        this.productsClubIdStore = new ProductsClubIdPreference(productsClubIdSerializer, productsClubIdFactory);
        SharedPreferencesFactory trainersClubIdFactory = new SharedPreferencesFactory(this, 5);
        Moshi.Builder trainersClubIdJsonBuilder = new Moshi.Builder();
        trainersClubIdJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi trainersClubIdJson = trainersClubIdJsonBuilder.build();
        FilterSerializer trainersClubIdSerializer = new FilterSerializer(trainersClubIdJson, 7);
        this.trainersClubIdStore = new TrainersClubIdPreference(trainersClubIdSerializer, trainersClubIdFactory);
        SharedPreferencesFactory activityTypesFactory = new SharedPreferencesFactory(this, 6);
        Moshi.Builder activityTypesJsonBuilder = new Moshi.Builder();
        activityTypesJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi activityTypesJson = activityTypesJsonBuilder.build();
        ValueSerializer activityTypesSerializer = new ValueSerializer(activityTypesJson, 7);
        this.activityTypesStore = new ActivityTypesPreference(activityTypesSerializer, activityTypesFactory);
        SharedPreferencesFactory unitsFactory = new SharedPreferencesFactory(this, 7);
        Moshi.Builder unitsJsonBuilder = new Moshi.Builder();
        // As with the NorsaLia builder, the custom adapter is added first, because Moshi consults
        // adapters in the order they were added. UnitSystemJsonAdapter is therefore asked before
        // the reflective factory.
        unitsJsonBuilder.add(UnitSystemJsonAdapter.INSTANCE);
        unitsJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi unitsJson = unitsJsonBuilder.build();
        FilterSerializer unitsSerializer = new FilterSerializer(unitsJson, 8);
        this.unitsStore = new UnitsPreference(unitsSerializer, unitsFactory);
        SharedPreferencesFactory facebookDialogFactory = new SharedPreferencesFactory(this, 8);
        Moshi.Builder facebookDialogJsonBuilder = new Moshi.Builder();
        facebookDialogJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi facebookDialogJson = facebookDialogJsonBuilder.build();
        ValueSerializer facebookDialogSerializer = new ValueSerializer(facebookDialogJson, 8);
        this.facebookDialogStore = new FacebookDialogPreference(facebookDialogSerializer, facebookDialogFactory);
        SharedPreferencesFactory firebaseTokenFactory = new SharedPreferencesFactory(this, 9);
        Moshi.Builder firebaseTokenJsonBuilder = new Moshi.Builder();
        firebaseTokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi firebaseTokenJson = firebaseTokenJsonBuilder.build();
        FilterSerializer firebaseTokenSerializer = new FilterSerializer(firebaseTokenJson, 9);
        this.firebaseTokenStore = new FirebaseTokenPreference(firebaseTokenSerializer, firebaseTokenFactory);
    }

    /**
     * Writes the list as one string under activityTypes. apply() updates memory at once and saves
     * to disk in the background, so no write error reaches the caller.
     */
    @Override
    public final void setActivityTypes(List activityTypes) {
        ActivityTypesPreference activityTypesStore = this.activityTypesStore;
        // Lazy.getValue computes the SharedPreferences on first access and then reuses it, so the
        // first read or write of a setting pays the setup cost.
        kotlin.Lazy preferences = activityTypesStore.preferences;
        kotlin.reflect.KProperty property = ActivityTypesPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("activityTypes", activityTypesStore.serializer.serialize(activityTypes)).apply();
    }

    @Override
    public final void setUnits(Units units) {
        UnitsPreference unitsStore = this.unitsStore;
        kotlin.Lazy preferences = unitsStore.preferences;
        kotlin.reflect.KProperty property = UnitsPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("units", unitsStore.serializer.serialize(units)).apply();
    }

    /**
     * The Boolean is saved as serialized text, not with putBoolean, so
     * getFacebookLoginDisabledDialogShown must decode it through the same holder's adapter.
     */
    @Override
    public final void setFacebookLoginDisabledDialogShown(Boolean facebookLoginDisabledDialogShown) {
        FacebookDialogPreference facebookDialogStore = this.facebookDialogStore;
        kotlin.Lazy preferences = facebookDialogStore.preferences;
        kotlin.reflect.KProperty property = FacebookDialogPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("facebookLoginDisabledDialogShown", facebookDialogStore.serializer.serialize(facebookLoginDisabledDialogShown)).apply();
    }

    /**
     * Returns null when the key was never written. Otherwise the stored text is parsed back with
     * the holder's adapter, which undoes the serialization done in setFirebaseToken.
     */
    @Override
    public final String getFirebaseToken() {
        FirebaseTokenPreference firebaseTokenStore = this.firebaseTokenStore;
        kotlin.Lazy preferences = firebaseTokenStore.preferences;
        kotlin.reflect.KProperty property = FirebaseTokenPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("firebaseToken", null);
        return (String) (string != null ? firebaseTokenStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Stores the ids as bracketed, comma-separated text without JSON. For example, ids 3 and 7
     * become [3,7], and both a null list and an empty list become [].
     */
    @Override
    public final void setClubsIds(List list) {
        kotlin.Lazy preferences = this.clubsIdsStore.preferences;
        kotlin.reflect.KProperty property = FactoryPrefsHolder.properties[0];
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        String clubsIds;
        // A limit of -1 means no truncation, so the ... marker is never appended. The null
        // transform uses each element's toString.
        if (list == null || (clubsIds = kotlin.collections.CollectionsKt.joinToString(list, ",", "[", "]", -1, "...", null)) == null) {
            clubsIds = "[]";
        }
        editor.putString("clubsIds", clubsIds).apply();
    }

    /**
     * Decodes with the Moshi that has NorsaLiaTypeJsonAdapter registered, so text written by
     * setNorsaLia reads back as the same type.
     */
    @Override
    public final NorsaLiaType getNorsaLia() {
        NorsaLiaPreference norsaLiaStore = this.norsaLiaStore;
        kotlin.Lazy preferences = norsaLiaStore.preferences;
        kotlin.reflect.KProperty property = NorsaLiaPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("norsaLia", null);
        return (NorsaLiaType) (string != null ? norsaLiaStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * The id is kept as a string through JSON and turned back into a Long here; for example, a
     * decoded string 42 becomes 42L. A decoded value that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
     */
    @Override
    public final Long getClubIdForPersonalTrainings() {
        TrainersClubIdPreference trainersClubIdStore = this.trainersClubIdStore;
        kotlin.Lazy preferences = trainersClubIdStore.preferences;
        kotlin.reflect.KProperty property = TrainersClubIdPreference.properties[0];
        // The key clubIdForTrainers must match the one in setClubIdForPersonalTrainings exactly,
        // or saved ids are never found.
        String string = ((SharedPreferences) preferences.getValue()).getString("clubIdForTrainers", null);
        String str = (String) (string != null ? trainersClubIdStore.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            return Long.parseLong(str);
        }
        return null;
    }

    /**
     * Decoding runs through the Moshi that carries UnitSystemJsonAdapter, the same one setUnits
     * encodes with.
     */
    @Override
    public final Units getUnits() {
        UnitsPreference unitsStore = this.unitsStore;
        kotlin.Lazy preferences = unitsStore.preferences;
        kotlin.reflect.KProperty property = UnitsPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("units", null);
        return (Units) (string != null ? unitsStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Writes under the key token. getToken reads the same key, so renaming it strands any token
     * saved earlier.
     */
    @Override
    public final void setToken(String token) {
        TokenPreference tokenStore = this.tokenStore;
        kotlin.Lazy preferences = tokenStore.preferences;
        kotlin.reflect.KProperty property = TokenPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("token", tokenStore.serializer.serialize(token)).apply();
    }

    @Override
    public final void setClubIdForPersonalTrainings(Long clubId) {
        // The Long is first converted to its decimal string, so 12345L becomes the string 12345,
        // which the holder's String serializer can store. A null id passes null to the serializer.
        String serialize = clubId != null ? clubId.toString() : null;
        TrainersClubIdPreference trainersClubIdStore = this.trainersClubIdStore;
        kotlin.Lazy preferences = trainersClubIdStore.preferences;
        kotlin.reflect.KProperty property = TrainersClubIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubIdForTrainers", trainersClubIdStore.serializer.serialize(serialize)).apply();
    }

    /**
     * Returns a copy made by toList, so the caller gets a list separate from the decoded one. An
     * absent key gives null, not an empty list.
     */
    @Override
    public final List getActivityTypes() {
        ActivityTypesPreference activityTypesStore = this.activityTypesStore;
        kotlin.Lazy preferences = activityTypesStore.preferences;
        kotlin.reflect.KProperty property = ActivityTypesPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("activityTypes", null);
        List list = (List) (string != null ? activityTypesStore.serializer.adapter.fromJson(string) : null);
        if (list != null) {
            return kotlin.collections.CollectionsKt.toList(list);
        }
        return null;
    }

    /**
     * Returns null, not false, when the dialog flag was never saved, so callers must treat null as
     * its own case.
     */
    @Override
    public final Boolean getFacebookLoginDisabledDialogShown() {
        FacebookDialogPreference facebookDialogStore = this.facebookDialogStore;
        kotlin.Lazy preferences = facebookDialogStore.preferences;
        kotlin.reflect.KProperty property = FacebookDialogPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("facebookLoginDisabledDialogShown", null);
        return (Boolean) (string != null ? facebookDialogStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Reads the text that setClubsIds wrote and hands it to IdListParser, so the parser must
     * accept that bracketed form. An absent key gives null.
     */
    @Override
    public final List getClubsIds() {
        kotlin.Lazy preferences = this.clubsIdsStore.preferences;
        kotlin.reflect.KProperty property = FactoryPrefsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIds", null);
        return (List) (string != null ? IdListParser.INSTANCE.parse(string) : null);
    }

    /**
     * Decodes with the ValueSerializer's adapter, matching the serializer that
     * setDeviceTokenRegistrationId writes with.
     */
    @Override
    public final String getDeviceTokenRegistrationId() {
        DeviceTokenRegistrationIdPreference deviceTokenStore = this.deviceTokenStore;
        kotlin.Lazy preferences = deviceTokenStore.preferences;
        kotlin.reflect.KProperty property = DeviceTokenRegistrationIdPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("deviceTokenRegistrationId", null);
        return (String) (string != null ? deviceTokenStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Decodes the same way as the trainers id, but under the key clubsIdForProducts, which is
     * spelled differently from clubIdForTrainers. The setter below uses the identical key.
     */
    @Override
    public final Long getClubIdForShopping() {
        ProductsClubIdPreference productsClubIdStore = this.productsClubIdStore;
        kotlin.Lazy preferences = productsClubIdStore.preferences;
        kotlin.reflect.KProperty property = ProductsClubIdPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIdForProducts", null);
        String str = (String) (string != null ? productsClubIdStore.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            return Long.parseLong(str);
        }
        return null;
    }

    /**
     * Mirrors setClubIdForPersonalTrainings for the shopping club, writing under
     * clubsIdForProducts.
     */
    @Override
    public final void setClubIdForShopping(Long clubId) {
        String serialize = clubId != null ? clubId.toString() : null;
        ProductsClubIdPreference productsClubIdStore = this.productsClubIdStore;
        kotlin.Lazy preferences = productsClubIdStore.preferences;
        kotlin.reflect.KProperty property = ProductsClubIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubsIdForProducts", productsClubIdStore.serializer.serialize(serialize)).apply();
    }

    /**
     * Serializes with the holder whose Moshi carries NorsaLiaTypeJsonAdapter, the same holder
     * getNorsaLia decodes with.
     */
    @Override
    public final void setNorsaLia(NorsaLiaType filter) {
        NorsaLiaPreference norsaLiaStore = this.norsaLiaStore;
        kotlin.Lazy preferences = norsaLiaStore.preferences;
        kotlin.reflect.KProperty property = NorsaLiaPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("norsaLia", norsaLiaStore.serializer.serialize(filter)).apply();
    }

    /**
     * Stored under deviceTokenRegistrationId, separate from both the token key and the
     * firebaseToken key.
     */
    @Override
    public final void setDeviceTokenRegistrationId(String deviceTokenRegistrationId) {
        DeviceTokenRegistrationIdPreference deviceTokenStore = this.deviceTokenStore;
        kotlin.Lazy preferences = deviceTokenStore.preferences;
        kotlin.reflect.KProperty property = DeviceTokenRegistrationIdPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("deviceTokenRegistrationId", deviceTokenStore.serializer.serialize(deviceTokenRegistrationId)).apply();
    }

    /**
     * Returns null until setToken has written a value. Later calls read and decode the stored text
     * each time instead of caching it.
     */
    @Override
    public final String getToken() {
        TokenPreference tokenStore = this.tokenStore;
        kotlin.Lazy preferences = tokenStore.preferences;
        kotlin.reflect.KProperty property = TokenPreference.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("token", null);
        return (String) (string != null ? tokenStore.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Writes under firebaseToken through the FilterSerializer built with argument 9.
     * getFirebaseToken decodes with that holder's adapter.
     */
    @Override
    public final void setFirebaseToken(String token) {
        FirebaseTokenPreference firebaseTokenStore = this.firebaseTokenStore;
        kotlin.Lazy preferences = firebaseTokenStore.preferences;
        kotlin.reflect.KProperty property = FirebaseTokenPreference.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("firebaseToken", firebaseTokenStore.serializer.serialize(token)).apply();
    }
}
