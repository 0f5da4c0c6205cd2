/*
 * Builds a table at class load from each VerifyEmailGoApiDto.Action ordinal to a case number from
 * 1 to 4, for switches over that enum. Every store is wrapped in a try, so a constant absent at
 * run time leaves its slot at 0, a value no case matches.
 */
package app.navigation2;

import com.talsatro.perfectgym.entitiesendpoint.responses.VerifyEmailGoApiDto;

// Lookup table from VerifyEmailGoApiDto.Action ordinals to switch case labels.
public abstract class VerifyEmailActionSwitchMap {
    public static final int[] $SwitchMap$com$talsatro$perfectgym$entitiesendpoint$responses$VerifyEmailGoApiDto$Action;

    static {
        int[] cases = new int[VerifyEmailGoApiDto.Action.values().length];
        try {
            cases[VerifyEmailGoApiDto.Action.LOG_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VerifyEmailGoApiDto.Action.PASSWORD_FB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VerifyEmailGoApiDto.Action.SIGN_UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[VerifyEmailGoApiDto.Action.ON_LINE_JOIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$perfectgym$entitiesendpoint$responses$VerifyEmailGoApiDto$Action = cases;
    }
}
