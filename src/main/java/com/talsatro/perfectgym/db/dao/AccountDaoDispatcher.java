/*
 * Maps a fixed int kind to one static statement helper across the account, notification settings,
 * privacy settings and product DAO implementations, so a single class can stand in for many
 * distinct one-argument functions of a connection. The kind is set at construction. invoke casts
 * its argument to sqlite.SqlConnection before every call, so callers must pass that type or get a
 * ClassCastException. The helper's return value is handed back unchanged as Object.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the DAO statement selected by kind on the given connection.
public final class AccountDaoDispatcher implements functions.Mapper {
    /**
     * Selector read only by invoke: values 0 to 28 each name one helper, and anything else reaches
     * the default branch.
     */
    public final int kind;

    public AccountDaoDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        // Cases are grouped per DAO, with the _DB_Impl helpers first and the _NewDB_Impl helpers
        // after, but the order inside a group differs between variants. A kind number therefore
        // cannot be derived from a helper name; for example, 1 and 3 both load a max timestamp,
        // one from each account variant.
        switch (this.kind) {
            case 0:
                return DbAccountDao_DB_Impl.selectUserAccountsList((sqlite.SqlConnection) connection);
            case 1:
                return DbAccountDao_DB_Impl.selectMaxTimestamp((sqlite.SqlConnection) connection);
            case 2:
                return DbAccountDao_NewDB_Impl.runClear((sqlite.SqlConnection) connection);
            case 3:
                return DbAccountDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 4:
                return DbAccountDao_NewDB_Impl.queryUserAccounts((sqlite.SqlConnection) connection);
            case 5:
                return DbAccountDao_NewDB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 6:
                return DbAccountDao_NewDB_Impl.queryLoadUserAccounts((sqlite.SqlConnection) connection);
            case 7:
                return DbAccountNotificationsSettingsDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 8:
                return DbAccountNotificationsSettingsDao_DB_Impl.queryAccountNotificationSettings((sqlite.SqlConnection) connection);
            case 9:
                return DbAccountNotificationsSettingsDao_DB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 10:
                return DbAccountNotificationsSettingsDao_DB_Impl.runClear((sqlite.SqlConnection) connection);
            case 11:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 12:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 13:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.runClear((sqlite.SqlConnection) connection);
            case 14:
                return DbAccountNotificationsSettingsDao_NewDB_Impl.selectAllSettings((sqlite.SqlConnection) connection);
            case 15:
                return DbAccountPrivacySettingsDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 16:
                return DbAccountPrivacySettingsDao_DB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 17:
                return DbAccountPrivacySettingsDao_DB_Impl.runClear((sqlite.SqlConnection) connection);
            case 18:
                return DbAccountPrivacySettingsDao_DB_Impl.selectPrivacySettings((sqlite.SqlConnection) connection);
            case 19:
                return DbAccountPrivacySettingsDao_NewDB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 20:
                return DbAccountPrivacySettingsDao_NewDB_Impl.queryPrivacySettings((sqlite.SqlConnection) connection);
            case 21:
                return DbAccountPrivacySettingsDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 22:
                return DbAccountPrivacySettingsDao_NewDB_Impl.runClear((sqlite.SqlConnection) connection);
            case 23:
                return DbAccountProductDao_DB_Impl.runProductClearDeleted((sqlite.SqlConnection) connection);
            case 24:
                return DbAccountProductDao_DB_Impl.queryProductMaxTimestamp((sqlite.SqlConnection) connection);
            case 25:
                return DbAccountProductDao_DB_Impl.runProductClear((sqlite.SqlConnection) connection);
            case 26:
                return DbAccountProductDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 27:
                return DbAccountProductDao_NewDB_Impl.executeClear((sqlite.SqlConnection) connection);
            case 28:
                return DbAccountProductDao_NewDB_Impl.executeClearDeleted((sqlite.SqlConnection) connection);
            // Catches 29 and every value outside 0 to 28 by running the
            // DbActivityConfigurationDao_DB_Impl clear helper, the only activity configuration
            // entry in this switch; the other helpers of that class are reached through
            // ActivityConfigDaoDispatcher.
            default:
                return DbActivityConfigurationDao_DB_Impl.executeClear((sqlite.SqlConnection) connection);
        }
    }
}
