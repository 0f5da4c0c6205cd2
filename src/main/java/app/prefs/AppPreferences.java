/*
 * Declares the stored app settings as matching get/set pairs, each pair sharing one value type:
 * units, auth token, NorsaLia type, club ids, device and Firebase tokens, activity types and a
 * dialog-shown flag.
 */
package app.prefs;

import com.talsatro.perfectgym.data.NorsaLiaType;
import com.talsatro.perfectgym.data.Units;

import java.util.List;

public interface AppPreferences {
    Units getUnits();

    void setUnits(Units units);

    String getToken();

    void setToken(String str);

    void setNorsaLia(NorsaLiaType norsaLiaType);

    NorsaLiaType getNorsaLia();

    void setClubIdForPersonalTrainings(Long l);

    Long getClubIdForPersonalTrainings();

    /**
     * The list is raw. The implementation in this document writes it as bracketed, comma-separated
     * text and reads it back with IdListParser.
     */
    void setClubsIds(List list);

    List getClubsIds();

    void setClubIdForShopping(Long l);

    Long getClubIdForShopping();

    void setDeviceTokenRegistrationId(String str);

    String getDeviceTokenRegistrationId();

    void setActivityTypes(List list);

    List getActivityTypes();

    void setFirebaseToken(String str);

    String getFirebaseToken();

    void setFacebookLoginDisabledDialogShown(Boolean bool);

    Boolean getFacebookLoginDisabledDialogShown();
}
