package com.talsatro.perfectgym.db.dao;

import database.DbConnection;
import functions.Mapper;

// Runs one argument-less DAO helper, chosen by variant.
public final class DaoTransactionInvoker implements Mapper {
    /**
     * Cases 0 to 28 are explicit. Any other value runs
     * DbReferralsRuleDao_DB_Impl.executeClearDeleted in the default branch, so a bad variant
     * deletes rows rather than failing.
     */
    public final int variant;

    public DaoTransactionInvoker(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a DbConnection. Reads such as max timestamp, unread count and query
        // all share this switch with destructive deletes, so a wrong variant number can clear a
        // table.
        switch (this.variant) {
            case 0:
                return DbProductProductCategoryDao_DB_Impl.runClearDeleted((DbConnection) obj);
            case 1:
                return DbProductProductCategoryDao_DB_Impl.queryMaxTimestamp((DbConnection) obj);
            case 2:
                return DbProductProductCategoryDao_NewDB_Impl.maxTimestampStatement((DbConnection) obj);
            case 3:
                return DbProductProductCategoryDao_NewDB_Impl.deleteAllStatement((DbConnection) obj);
            case 4:
                return DbProductProductCategoryDao_NewDB_Impl.deleteDeletedStatement((DbConnection) obj);
            case 5:
                return DbPushNotificationDao_DB_Impl.maxTimestampStatement((DbConnection) obj);
            case 6:
                return DbPushNotificationDao_DB_Impl.unreadCountStatement((DbConnection) obj);
            case 7:
                return DbPushNotificationDao_DB_Impl.deleteAllStatement((DbConnection) obj);
            case 8:
                return DbPushNotificationDao_DB_Impl.queryAllStatement((DbConnection) obj);
            case 9:
                return DbPushNotificationDao_DB_Impl.markAllReadStatement((DbConnection) obj);
            case 10:
                return DbPushNotificationDao_DB_Impl.deleteDeletedStatement((DbConnection) obj);
            case 11:
                return DbPushNotificationDao_NewDB_Impl.pushNotificationsQuery((DbConnection) obj);
            case 12:
                return DbPushNotificationDao_NewDB_Impl.maxTimestampQuery((DbConnection) obj);
            case 13:
                return DbPushNotificationDao_NewDB_Impl.markAllAsReadQuery((DbConnection) obj);
            case 14:
                return DbPushNotificationDao_NewDB_Impl.countUnreadQuery((DbConnection) obj);
            case 15:
                return DbPushNotificationDao_NewDB_Impl.deleteAllQuery((DbConnection) obj);
            case 16:
                return DbPushNotificationDao_NewDB_Impl.deleteDeletedQuery((DbConnection) obj);
            case 17:
                return DbRateAppPromptSettingsDao_DB_Impl.clearAction((DbConnection) obj);
            case 18:
                return DbRateAppPromptSettingsDao_NewDB_Impl.clearAction((DbConnection) obj);
            case 19:
                return DbReferralsPrizeDao_DB_Impl.executeClearDeleted((DbConnection) obj);
            case 20:
                return DbReferralsPrizeDao_DB_Impl.queryReferralsPrizes((DbConnection) obj);
            case 21:
                return DbReferralsPrizeDao_DB_Impl.executeClear((DbConnection) obj);
            case 22:
                return DbReferralsPrizeDao_DB_Impl.queryMaxTimestamp((DbConnection) obj);
            case 23:
                return DbReferralsPrizeDao_NewDB_Impl.queryReferralsPrizes((DbConnection) obj);
            case 24:
                return DbReferralsPrizeDao_NewDB_Impl.executeClearDeleted((DbConnection) obj);
            case 25:
                return DbReferralsPrizeDao_NewDB_Impl.queryMaxTimestamp((DbConnection) obj);
            case 26:
                return DbReferralsPrizeDao_NewDB_Impl.executeClear((DbConnection) obj);
            case 27:
                return DbReferralsRuleDao_DB_Impl.queryReferralsRules((DbConnection) obj);
            case 28:
                return DbReferralsRuleDao_DB_Impl.executeClear((DbConnection) obj);
            // Reached for 29 and for any unrecognised variant.
            default:
                return DbReferralsRuleDao_DB_Impl.executeClearDeleted((DbConnection) obj);
        }
    }
}
