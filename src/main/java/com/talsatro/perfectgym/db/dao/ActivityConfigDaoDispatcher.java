/*
 * Selects one static statement helper, by a kind fixed at construction, among the activity
 * configuration, app installation identifier, banner, class booking, class reminder and class
 * reminder settings DAOs, then runs it on the connection passed to invoke. Every branch casts the
 * argument to sqlite.SqlConnection, so a wrong type fails with ClassCastException before any
 * statement runs. The instance holds no other state, so one object can be reused for any number of
 * connections.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the DAO statement selected by kind on the given connection.
public final class ActivityConfigDaoDispatcher implements functions.Mapper {
    /**
     * Fixed selector: 0 to 28 map to explicit cases, and all other values share the default
     * branch.
     */
    public final int kind;

    public ActivityConfigDaoDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        // Continues the activity configuration helpers from AccountDaoDispatcher, whose default
        // runs executeClear on DbActivityConfigurationDao_DB_Impl; here 0 and 1 cover that same
        // class's clear-deleted and max timestamp helpers.
        switch (this.kind) {
            case 0:
                return DbActivityConfigurationDao_DB_Impl.executeClearDeleted((sqlite.SqlConnection) connection);
            case 1:
                return DbActivityConfigurationDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 2:
                return DbActivityConfigurationDao_NewDB_Impl.loadMaxTimestampQuery((sqlite.SqlConnection) connection);
            case 3:
                return DbActivityConfigurationDao_NewDB_Impl.deleteAllActivityConfigurations((sqlite.SqlConnection) connection);
            case 4:
                return DbActivityConfigurationDao_NewDB_Impl.deleteDeletedActivityConfigurations((sqlite.SqlConnection) connection);
            case 5:
                return DbAppInstallationIdentifierDao_DB_Impl.queryAppInstallationIdentifierForMigration((sqlite.SqlConnection) connection);
            case 6:
                return DbAppInstallationIdentifierDao_DB_Impl.queryAllAppInstallationIdentifiers((sqlite.SqlConnection) connection);
            case 7:
                return DbAppInstallationIdentifierDao_DB_Impl.loadAllAppInstallationIdentifiers((sqlite.SqlConnection) connection);
            case 8:
                return DbAppInstallationIdentifierDao_NewDB_Impl.queryAppInstallationIdentifierForMigration((sqlite.SqlConnection) connection);
            case 9:
                return DbAppInstallationIdentifierDao_NewDB_Impl.queryAppInstallationIdentifiers((sqlite.SqlConnection) connection);
            // Cases 9 and 10 call two NewDB identifier helpers whose names differ only in the case
            // of the final letter, so check the exact name when changing either.
            case 10:
                return DbAppInstallationIdentifierDao_NewDB_Impl.queryAppInstallationIdentifierS((sqlite.SqlConnection) connection);
            case 11:
                return DbBannerDao_DB_Impl.clearDeletedBanners((sqlite.SqlConnection) connection);
            case 12:
                return DbBannerDao_DB_Impl.clearBanners((sqlite.SqlConnection) connection);
            case 13:
                return DbBannerDao_NewDB_Impl.clearBanners((sqlite.SqlConnection) connection);
            case 14:
                return DbBannerDao_NewDB_Impl.clearDeletedBanners((sqlite.SqlConnection) connection);
            case 15:
                return DbClassBookingDao_DB_Impl.queryActiveBookings((sqlite.SqlConnection) connection);
            case 16:
                return DbClassBookingDao_DB_Impl.deleteAllBookings((sqlite.SqlConnection) connection);
            case 17:
                return DbClassBookingDao_DB_Impl.deleteDeletedBookings((sqlite.SqlConnection) connection);
            case 18:
                return DbClassBookingDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 19:
                return DbClassBookingDao_NewDB_Impl.deleteDeletedBookings((sqlite.SqlConnection) connection);
            case 20:
                return DbClassBookingDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 21:
                return DbClassBookingDao_NewDB_Impl.queryActiveBookings((sqlite.SqlConnection) connection);
            case 22:
                return DbClassBookingDao_NewDB_Impl.deleteAllBookings((sqlite.SqlConnection) connection);
            // The class reminder DAOs contribute only one clear helper per variant, at 23 and 24.
            case 23:
                return DbClassReminderDao_DB_Impl.clearAction((sqlite.SqlConnection) connection);
            case 24:
                return DbClassReminderDao_NewDB_Impl.clearAction((sqlite.SqlConnection) connection);
            case 25:
                return DbClassReminderSettingsDao_DB_Impl.queryDialogSettings((sqlite.SqlConnection) connection);
            case 26:
                return DbClassReminderSettingsDao_DB_Impl.clearSettings((sqlite.SqlConnection) connection);
            case 27:
                return DbClassReminderSettingsDao_DB_Impl.queryAllDialogSettings((sqlite.SqlConnection) connection);
            case 28:
                return DbClassReminderSettingsDao_NewDB_Impl.clearSettings((sqlite.SqlConnection) connection);
            // Runs the NewDB reminder settings dialog query for 29 and for every value outside 0
            // to 28, so an unexpected kind returns query results rather than failing.
            default:
                return DbClassReminderSettingsDao_NewDB_Impl.queryDialogSettings((sqlite.SqlConnection) connection);
        }
    }
}
