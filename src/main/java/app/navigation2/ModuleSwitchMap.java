/*
 * Builds a table once, at class load, that maps each listed Module constant's ordinal to a fixed
 * case number from 1 to 6. A switch over Module can then branch on the table entry rather than on
 * the ordinal itself. Each store sits in its own try, so a constant missing at run time is skipped
 * and its slot keeps 0, which no case matches.
 */
package app.navigation2;

// Lookup table from navigation Module ordinals to switch case labels.
public abstract class ModuleSwitchMap {
    public static final int[] $SwitchMap$com$talsatro$perfectgym$appmodel$navigation$Module;

    static {
        // The table is sized from values(), so every ordinal has a slot. A constant not listed
        // below reads 0.
        int[] cases = new int[com.talsatro.perfectgym.appmodel.navigation.Module.values().length];
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.CLASSES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.DISCOVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.HOME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.PERSONAL_TRAININGS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.PROFILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cases[com.talsatro.perfectgym.appmodel.navigation.Module.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talsatro$perfectgym$appmodel$navigation$Module = cases;
    }
}
