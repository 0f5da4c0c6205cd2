/*
 * Implements AppPreferences by storing each setting as a string under a fixed key. The constructor
 * builds one holder per setting, and each holder pairs a lazily resolved SharedPreferences from a
 * SwitchingProvider with its own Moshi-based serializer. Getters read the key and return null when
 * it is absent; otherwise they decode the text through the holder's adapter. Setters serialize the
 * value and write it with apply(). Club ids are kept as text: a list is joined into "[a,b]" by
 * hand, and single Long ids pass through their decimal string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.talsatro.perfectgym.data.NorsaLiaType;
import com.talsatro.perfectgym.data.Units;
import com.talsatro.perfectgym.util.NorsaLiaTypeJsonAdapter;
import com.talsatro.perfectgym.util.UnitSystemJsonAdapter;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.List;

import parsing.IdListParser;

public final class SharedPreferencesStore implements AppPreferences {
    /**
     * Opened in the constructor with AES256-SIV encryption for keys and AES256-GCM for values,
     * under a master key from MasterKeys.
     */
    public final SharedPreferences preferencesProvider;
    public final DeviceTokenHolder deviceTokenHolder;
    public final FacebookDialogHolder facebookDialogHolder;
    public final FirebaseTokenHolder firebaseTokenHolder;
    /**
     * Besides clubIds, this holder also backs the isMigrated flag read and written at the end of
     * the class.
     */
    public final ClubIdsHolder clubIdsHolder;
    public final ActivityTypesHolder activityTypesHolder;
    public final ClubIdForShoppingHolder clubIdForShoppingHolder;
    public final ClubIdForPersonalTrainingsHolder clubIdForPersonalTrainingsHolder;
    public final NorsaLiaHolder norsaLiaHolder;
    /**
     * Has no serializer, because clubsIds is encoded by hand in setClubsIds and parsed by
     * IdListParser.
     */
    public final ClubsIdsHolder clubsIdsHolder;
    public final TokenHolder tokenHolder;
    public final UnitsHolder unitsHolder;

    /**
     * Throws GeneralSecurityException or IOException when the master key or the encrypted
     * preferences cannot be created, so no store exists in that case.
     */
    public SharedPreferencesStore(Context context) throws java.security.GeneralSecurityException, java.io.IOException {
        super();
        // MasterKeys.getOrCreate returns the alias of the AES256-GCM master key and creates the
        // key only if it does not yet exist.
        this.preferencesProvider = EncryptedSharedPreferences.create("wevgebvre", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        // Every preference gets its own lazily opened preferences and its own JSON setup.
        SwitchingProvider deviceTokenPrefs = new SwitchingProvider(this, 0);
        Moshi.Builder deviceTokenJsonBuilder = new Moshi.Builder();
        deviceTokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi deviceTokenJson = deviceTokenJsonBuilder.build();
        // ValueSerializer and FilterSerializer each take an index from 0 to 4 that is unique
        // within its own class; five settings use each class.
        ValueSerializer deviceTokenSerializer = new ValueSerializer(deviceTokenJson, 0);
        this.deviceTokenHolder = new DeviceTokenHolder(deviceTokenSerializer, deviceTokenPrefs);
        SwitchingProvider facebookDialogPrefs = new SwitchingProvider(this, 3);
        Moshi.Builder facebookDialogJsonBuilder = new Moshi.Builder();
        facebookDialogJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi facebookDialogJson = facebookDialogJsonBuilder.build();
        FilterSerializer facebookDialogSerializer = new FilterSerializer(facebookDialogJson, 1);
        this.facebookDialogHolder = new FacebookDialogHolder(facebookDialogSerializer, facebookDialogPrefs);
        SwitchingProvider firebaseTokenPrefs = new SwitchingProvider(this, 4);
        Moshi.Builder firebaseTokenJsonBuilder = new Moshi.Builder();
        firebaseTokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi firebaseTokenJson = firebaseTokenJsonBuilder.build();
        ValueSerializer firebaseTokenSerializer = new ValueSerializer(firebaseTokenJson, 1);
        this.firebaseTokenHolder = new FirebaseTokenHolder(firebaseTokenSerializer, firebaseTokenPrefs);
        SwitchingProvider clubIdsPrefs = new SwitchingProvider(this, 5);
        Moshi.Builder clubIdsJsonBuilder = new Moshi.Builder();
        clubIdsJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi clubIdsJson = clubIdsJsonBuilder.build();
        // This same serializer also encodes and decodes the isMigrated value in getIsMigrated and
        // setIsMigrated.
        FilterSerializer clubIdsSerializer = new FilterSerializer(clubIdsJson, 2);
        this.clubIdsHolder = new ClubIdsHolder(clubIdsSerializer, clubIdsPrefs);
        SwitchingProvider activityTypesPrefs = new SwitchingProvider(this, 6);
        Moshi.Builder activityTypesJsonBuilder = new Moshi.Builder();
        activityTypesJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi activityTypesJson = activityTypesJsonBuilder.build();
        ValueSerializer activityTypesSerializer = new ValueSerializer(activityTypesJson, 2);
        this.activityTypesHolder = new ActivityTypesHolder(activityTypesSerializer, activityTypesPrefs);
        SwitchingProvider clubIdForShoppingPrefs = new SwitchingProvider(this, 7);
        Moshi.Builder clubIdForShoppingJsonBuilder = new Moshi.Builder();
        clubIdForShoppingJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi clubIdForShoppingJson = clubIdForShoppingJsonBuilder.build();
        // The shopping club id uses a FilterSerializer while the personal-trainings club id below
        // uses a ValueSerializer. Both store the id as decimal text.
        FilterSerializer clubIdForShoppingSerializer = new FilterSerializer(clubIdForShoppingJson, 3);
        this.clubIdForShoppingHolder = new ClubIdForShoppingHolder(clubIdForShoppingSerializer, clubIdForShoppingPrefs);
        SwitchingProvider clubIdForPersonalTrainingsPrefs = new SwitchingProvider(this, 8);
        Moshi.Builder clubIdForPersonalTrainingsJsonBuilder = new Moshi.Builder();
        clubIdForPersonalTrainingsJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi clubIdForPersonalTrainingsJson = clubIdForPersonalTrainingsJsonBuilder.build();
        ValueSerializer clubIdForPersonalTrainingsSerializer = new ValueSerializer(clubIdForPersonalTrainingsJson, 3);
        this.clubIdForPersonalTrainingsHolder = new ClubIdForPersonalTrainingsHolder(clubIdForPersonalTrainingsSerializer, clubIdForPersonalTrainingsPrefs);
        SwitchingProvider norsaLiaPrefs = new SwitchingProvider(this, 9);
        Moshi.Builder norsaLiaJsonBuilder = new Moshi.Builder();
        // Moshi consults adapters in the order they were added, so this NorsaLiaType adapter is
        // tried before the reflection-based factory.
        norsaLiaJsonBuilder.add(NorsaLiaTypeJsonAdapter.INSTANCE);
        norsaLiaJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi norsaLiaJson = norsaLiaJsonBuilder.build();
        FilterSerializer norsaLiaSerializer = new FilterSerializer(norsaLiaJson, 4);
        this.norsaLiaHolder = new NorsaLiaHolder(norsaLiaSerializer, norsaLiaPrefs);
        SwitchingProvider clubsIdsPrefs = new SwitchingProvider(this, 10);
        // Only this holder is given the provider alone, with no JSON setup.
        this.clubsIdsHolder = new ClubsIdsHolder(clubsIdsPrefs);
        // Provider indices do not follow construction order: token takes 1 and units takes 2,
        // after indices up to 10 have been used above.
        SwitchingProvider tokenPrefs = new SwitchingProvider(this, 1);
        Moshi.Builder tokenJsonBuilder = new Moshi.Builder();
        tokenJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi tokenJson = tokenJsonBuilder.build();
        ValueSerializer tokenSerializer = new ValueSerializer(tokenJson, 4);
        this.tokenHolder = new TokenHolder(tokenSerializer, tokenPrefs);
        SwitchingProvider unitsPrefs = new SwitchingProvider(this, 2);
        Moshi.Builder unitsJsonBuilder = new Moshi.Builder();
        // Added before the reflection factory for the same reason as the NorsaLiaType adapter, so
        // Units values go through UnitSystemJsonAdapter.
        unitsJsonBuilder.add(UnitSystemJsonAdapter.INSTANCE);
        unitsJsonBuilder.add(new KotlinJsonAdapterFactory());
        Moshi unitsJson = unitsJsonBuilder.build();
        FilterSerializer unitsSerializer = new FilterSerializer(unitsJson, 0);
        this.unitsHolder = new UnitsHolder(unitsSerializer, unitsPrefs);
    }

    @Override // app.prefs.AppPreferences
    public final Boolean getFacebookLoginDisabledDialogShown() {
        FacebookDialogHolder holder = facebookDialogHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = FacebookDialogHolder.properties[0];
        // getValue() resolves the lazy preferences on first use, and every later call returns the
        // same instance.
        String string = ((SharedPreferences) preferences.getValue()).getString("facebookLoginDisabledDialogShown", null);
        return (Boolean) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getFirebaseToken() {
        FirebaseTokenHolder holder = firebaseTokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = FirebaseTokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("firebaseToken", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final List getActivityTypes() {
        ActivityTypesHolder holder = activityTypesHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ActivityTypesHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("activityTypes", null);
        List list = (List) (string != null ? holder.serializer.adapter.fromJson(string) : null);
        if (list != null) {
            // toList gives the caller a separate read-only list instead of the one the adapter
            // produced.
            return kotlin.collections.CollectionsKt.toList(list);
        } else {
            return null;
        }
    }

    @Override // app.prefs.AppPreferences
    public final Long getClubIdForPersonalTrainings() {
        ClubIdForPersonalTrainingsHolder holder = clubIdForPersonalTrainingsHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ClubIdForPersonalTrainingsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubIdForPersonalTrainings", null);
        String str = (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
        if (str != null) {
            // parseLong throws NumberFormatException if the decoded text is not a decimal long.
            return Long.parseLong(str);
        } else {
            return null;
        }
    }

    @Override // app.prefs.AppPreferences
    public final List getClubsIds() {
        kotlin.Lazy preferences = clubsIdsHolder.preferences;
        kotlin.reflect.KProperty property = ClubsIdsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("clubsIds", null);
        return (List) (string != null ? IdListParser.INSTANCE.parse(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final Long getClubIdForShopping() {
        ClubIdForShoppingHolder holder = clubIdForShoppingHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ClubIdForShoppingHolder.properties[0];
        // The key is clubsIdForShopping, with an s. setClubIdForShopping writes the same key, so
        // changing one side alone would lose stored values.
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
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = NorsaLiaHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("norsaLia", null);
        // Decoding relies on the NorsaLiaTypeJsonAdapter registered in the constructor.
        return (NorsaLiaType) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getDeviceTokenRegistrationId() {
        DeviceTokenHolder holder = this.deviceTokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = DeviceTokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("deviceTokenRegistrationId", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final String getToken() {
        TokenHolder holder = tokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = TokenHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("token", null);
        return (String) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final Units getUnits() {
        UnitsHolder holder = unitsHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = UnitsHolder.properties[0];
        String string = ((SharedPreferences) preferences.getValue()).getString("units", null);
        return (Units) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    @Override // app.prefs.AppPreferences
    public final void setFacebookLoginDisabledDialogShown(Boolean bool) {
        FacebookDialogHolder holder = facebookDialogHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = FacebookDialogHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("facebookLoginDisabledDialogShown", holder.serializer.serialize(bool)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setFirebaseToken(String str) {
        FirebaseTokenHolder holder = firebaseTokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = FirebaseTokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("firebaseToken", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setActivityTypes(List list) {
        ActivityTypesHolder holder = activityTypesHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ActivityTypesHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("activityTypes", holder.serializer.serialize(list)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubIdForPersonalTrainings(Long l) {
        // The id becomes decimal text first, so 42L becomes "42". A null id stays null and is
        // still passed to serialize.
        String str = l != null ? l.toString() : null;
        ClubIdForPersonalTrainingsHolder holder = clubIdForPersonalTrainingsHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ClubIdForPersonalTrainingsHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubIdForPersonalTrainings", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubsIds(List list) {
        kotlin.Lazy preferences = clubsIdsHolder.preferences;
        kotlin.reflect.KProperty property = ClubsIdsHolder.properties[0];
        SharedPreferences.Editor editor = ((SharedPreferences) preferences.getValue()).edit();
        // Stored as a bracketed, comma separated list; a missing list is stored as empty.
        String ids;
        // A limit of -1 joins every element, so the "..." marker never appears. A list of 3 and 7
        // becomes "[3,7]", and an empty list becomes "[]", the same text stored for null.
        if (list == null || (ids = kotlin.collections.CollectionsKt.joinToString(list, ",", "[", "]", -1, "...", null)) == null) {
            ids = "[]";
        }
        editor.putString("clubsIds", ids).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setClubIdForShopping(Long l) {
        String str = l != null ? l.toString() : null;
        ClubIdForShoppingHolder holder = clubIdForShoppingHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = ClubIdForShoppingHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("clubsIdForShopping", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setNorsaLia(NorsaLiaType norsaLiaType) {
        NorsaLiaHolder holder = this.norsaLiaHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = NorsaLiaHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("norsaLia", holder.serializer.serialize(norsaLiaType)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setDeviceTokenRegistrationId(String str) {
        DeviceTokenHolder holder = this.deviceTokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = DeviceTokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("deviceTokenRegistrationId", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setToken(String str) {
        TokenHolder holder = tokenHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = TokenHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("token", holder.serializer.serialize(str)).apply();
    }

    @Override // app.prefs.AppPreferences
    public final void setUnits(Units units) {
        UnitsHolder holder = unitsHolder;
        kotlin.Lazy preferences = holder.preferences;
        kotlin.reflect.KProperty property = UnitsHolder.properties[0];
        ((SharedPreferences) preferences.getValue()).edit().putString("units", holder.serializer.serialize(units)).apply();
    }

    /**
     * Whether the values of the old plain preferences (PreferencesStore) have been copied here;
     * null until the copy has run once.
     */
    public final Boolean getIsMigrated() {
        // Unlike the interface getters, this reads the isMigrated key from the club-ids holder's
        // preferences and decodes it with that holder's serializer.
        ClubIdsHolder holder = clubIdsHolder;
        String string = ((SharedPreferences) holder.preferences.getValue()).getString("isMigrated", null);
        return (Boolean) (string != null ? holder.serializer.adapter.fromJson(string) : null);
    }

    /**
     * Must use the same holder as getIsMigrated, because the flag is looked up only in the
     * preferences that holder resolves.
     */
    public final void setIsMigrated(Boolean migrated) {
        ClubIdsHolder holder = clubIdsHolder;
        ((SharedPreferences) holder.preferences.getValue()).edit().putString("isMigrated", holder.serializer.serialize(migrated)).apply();
    }
}
