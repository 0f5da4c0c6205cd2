/*
 * Dispatches on a stored variant alone to one static no-argument helper of the product category,
 * push notification, rate-app prompt settings, referral prize or referral rule DAOs. It passes the
 * incoming connection through and returns the helper's result as is. No id, list or DAO instance
 * is bound, so each call's effect comes entirely from the variant and the connection's database.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one argument-less DAO helper, chosen by variant.
public final class DaoTransactionInvoker implements Function1 {
    /**
     * Values 0 to 28 are listed. Any other value, negative included, runs the DB referral rule
     * deleted-row clear, so a stray number deletes rather than fails.
     */
    public final int variant;

    public DaoTransactionInvoker(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SQLiteConnection. Reads such as max timestamp, unread count and query
        // all share this switch with destructive deletes, so a wrong variant number can clear a
        // table.
        switch (this.variant) {
            // Product categories have no query-all here. DB gets only the deleted-row clear and
            // the max timestamp, while NewDB adds a clear all at 3.
            case 0:
                return DbProductProductCategoryDao_DB_Impl.runClearDeleted((SQLiteConnection) obj);
            case 1:
                return DbProductProductCategoryDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 2:
                return DbProductProductCategoryDao_NewDB_Impl.maxTimestampStatement((SQLiteConnection) obj);
            case 3:
                return DbProductProductCategoryDao_NewDB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 4:
                return DbProductProductCategoryDao_NewDB_Impl.deleteDeletedStatement((SQLiteConnection) obj);
            // DB push notifications span 5 to 10 and NewDB 11 to 16, six helpers each, listed in
            // different orders. For example, unread count is 6 on DB and 14 on NewDB.
            case 5:
                return DbPushNotificationDao_DB_Impl.maxTimestampStatement((SQLiteConnection) obj);
            case 6:
                return DbPushNotificationDao_DB_Impl.unreadCountStatement((SQLiteConnection) obj);
            case 7:
                return DbPushNotificationDao_DB_Impl.deleteAllStatement((SQLiteConnection) obj);
            case 8:
                return DbPushNotificationDao_DB_Impl.queryAllStatement((SQLiteConnection) obj);
            case 9:
                return DbPushNotificationDao_DB_Impl.markAllReadStatement((SQLiteConnection) obj);
            case 10:
                return DbPushNotificationDao_DB_Impl.deleteDeletedStatement((SQLiteConnection) obj);
            case 11:
                return DbPushNotificationDao_NewDB_Impl.pushNotificationsQuery((SQLiteConnection) obj);
            case 12:
                return DbPushNotificationDao_NewDB_Impl.maxTimestampQuery((SQLiteConnection) obj);
            case 13:
                return DbPushNotificationDao_NewDB_Impl.markAllAsReadQuery((SQLiteConnection) obj);
            case 14:
                return DbPushNotificationDao_NewDB_Impl.countUnreadQuery((SQLiteConnection) obj);
            case 15:
                return DbPushNotificationDao_NewDB_Impl.deleteAllQuery((SQLiteConnection) obj);
            case 16:
                return DbPushNotificationDao_NewDB_Impl.deleteDeletedQuery((SQLiteConnection) obj);
            // Rate-app prompt settings have one clear per implementation, 17 for DB and 18 for
            // NewDB, with no read in this switch.
            case 17:
                return DbRateAppPromptSettingsDao_DB_Impl.clearAction((SQLiteConnection) obj);
            case 18:
                return DbRateAppPromptSettingsDao_NewDB_Impl.clearAction((SQLiteConnection) obj);
            // Referral prizes, at 19 to 26, hold four helpers per side and reorder them. Referral
            // rules exist only for DB, at 27, 28 and the default.
            case 19:
                return DbReferralsPrizeDao_DB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 20:
                return DbReferralsPrizeDao_DB_Impl.queryReferralsPrizes((SQLiteConnection) obj);
            case 21:
                return DbReferralsPrizeDao_DB_Impl.executeClear((SQLiteConnection) obj);
            case 22:
                return DbReferralsPrizeDao_DB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 23:
                return DbReferralsPrizeDao_NewDB_Impl.queryReferralsPrizes((SQLiteConnection) obj);
            case 24:
                return DbReferralsPrizeDao_NewDB_Impl.executeClearDeleted((SQLiteConnection) obj);
            case 25:
                return DbReferralsPrizeDao_NewDB_Impl.queryMaxTimestamp((SQLiteConnection) obj);
            case 26:
                return DbReferralsPrizeDao_NewDB_Impl.executeClear((SQLiteConnection) obj);
            case 27:
                return DbReferralsRuleDao_DB_Impl.queryReferralsRules((SQLiteConnection) obj);
            case 28:
                return DbReferralsRuleDao_DB_Impl.executeClear((SQLiteConnection) obj);
            default:
                return DbReferralsRuleDao_DB_Impl.executeClearDeleted((SQLiteConnection) obj);
        }
    }
}
