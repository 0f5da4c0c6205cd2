/*
 * Maps a fixed integer, set once at construction, to one static query method of the
 * DbFavouritesSettings, DbFeatureSettings, DbGoal, DbGoalProgress, DbOpeningHours,
 * DbOpeningHoursExceptions or DbPaymentPlan DAO implementation classes, and runs it on the
 * SQLiteConnection passed to invoke. Callers build one instance per query and pass it around as a
 * Kotlin Function1, so the query is chosen when the object is built and only the connection is
 * supplied later. The result comes back as a plain Object that the caller must cast.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one of several DAO queries on a connection, chosen by index.
public final class ClassHeader implements Function1 {
    /**
     * Never changes after the constructor, so one instance always runs the same query. Values 0 to
     * 28 each pick their own case, and every other value, negative ones included, goes to the
     * default branch.
     */
    public final int index;

    public ClassHeader(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object input) {
        int index = this.index;
        // The cast runs before the switch, so an argument that is not an SQLiteConnection throws
        // ClassCastException whatever the index. A null argument passes the cast and is handed on
        // as null.
        SQLiteConnection connection = (SQLiteConnection) input;
        switch(index) {
            case 0:
                return DbFavouritesSettingsDao_NewDB_Impl.b(connection);
            case 1:
                return DbFeatureSettingsDao_DB_Impl.e(connection);
            case 2:
                return DbFeatureSettingsDao_DB_Impl.d(connection);
            case 3:
                return DbFeatureSettingsDao_NewDB_Impl.a(connection);
            case 4:
                return DbFeatureSettingsDao_NewDB_Impl.d(connection);
            case 5:
                return DbGoalDao_DB_Impl.d(connection);
            case 6:
                return DbGoalDao_DB_Impl.b(connection);
            case 7:
                return DbGoalDao_DB_Impl.e(connection);
            case 8:
                return DbGoalDao_NewDB_Impl.d(connection);
            case 9:
                return DbGoalDao_NewDB_Impl.e(connection);
            case 10:
                return DbGoalDao_NewDB_Impl.c(connection);
            case 11:
                return DbGoalProgressDao_DB_Impl.c(connection);
            case 12:
                // Example of the mapping: new ClassHeader(12).invoke(connection) returns whatever
                // DbGoalProgressDao_DB_Impl.a(connection) returns.
                return DbGoalProgressDao_DB_Impl.a(connection);
            case 13:
                return DbGoalProgressDao_DB_Impl.b(connection);
            case 14:
                return DbGoalProgressDao_DB_Impl.e(connection);
            case 15:
                return DbGoalProgressDao_NewDB_Impl.a(connection);
            case 16:
                return DbGoalProgressDao_NewDB_Impl.d(connection);
            case 17:
                return DbGoalProgressDao_NewDB_Impl.c(connection);
            case 18:
                return DbGoalProgressDao_NewDB_Impl.e(connection);
            case 19:
                return DbOpeningHoursDao_DB_Impl.b(connection);
            case 20:
                return DbOpeningHoursDao_DB_Impl.c(connection);
            case 21:
                return DbOpeningHoursDao_NewDB_Impl.e(connection);
            case 22:
                return DbOpeningHoursDao_NewDB_Impl.c(connection);
            case 23:
                return DbOpeningHoursExceptionsDao_DB_Impl.e(connection);
            case 24:
                return DbOpeningHoursExceptionsDao_DB_Impl.c(connection);
            case 25:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.d(connection);
            case 26:
                return DbOpeningHoursExceptionsDao_NewDB_Impl.a(connection);
            case 27:
                return DbPaymentPlanDao_DB_Impl.d(connection);
            case 28:
                return DbPaymentPlanDao_DB_Impl.b(connection);
            default:
                // Index 29 and any value outside 0 to 28, for example 42 or -1, land here, so such
                // an index still runs this query rather than throwing.
                return DbPaymentPlanDao_DB_Impl.c(connection);
        }
    }
}
