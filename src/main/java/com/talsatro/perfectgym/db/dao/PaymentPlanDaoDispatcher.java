/*
 * Selects one connection-only static helper, by a kind fixed at construction, across the payment
 * plan, pending order, perfect score, perfect score level, perfect score settings and TorreRex
 * booking DAOs, then runs it on the connection given to invoke. Every branch casts the argument to
 * sqlite.SqlConnection, so only that type may be passed. The dispatcher keeps no state apart from
 * kind, so one instance may be invoked repeatedly, and each call runs the same helper on the
 * connection it receives.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the DAO statement selected by kind on the given connection.
public final class PaymentPlanDaoDispatcher implements functions.Mapper {
    /**
     * Chosen once in the constructor and never changed; it alone decides which helper runs.
     */
    public final int kind;

    public PaymentPlanDaoDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        // The default branch catches every kind outside 0 to 28, so an unexpected value silently
        // runs the DbTorreRexTypeDao_DB_Impl clear statement instead of failing.
        switch (this.kind) {
            // Payment plans appear only as NewDB helpers, in 0 to 2, while pending orders have one
            // clear helper per variant, at 3 and 4.
            case 0:
                return DbPaymentPlanDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 1:
                return DbPaymentPlanDao_NewDB_Impl.deleteAll((sqlite.SqlConnection) connection);
            case 2:
                return DbPaymentPlanDao_NewDB_Impl.deleteDeleted((sqlite.SqlConnection) connection);
            case 3:
                return DbPendingOrderDao_DB_Impl.deleteAll((sqlite.SqlConnection) connection);
            case 4:
                return DbPendingOrderDao_NewDB_Impl.clearPendingOrdersStatement((sqlite.SqlConnection) connection);
            case 5:
                return DbPerfectScoreDao_DB_Impl.clearPerfectScoresStatement((sqlite.SqlConnection) connection);
            case 6:
                return DbPerfectScoreDao_DB_Impl.selectAllPerfectScores((sqlite.SqlConnection) connection);
            case 7:
                return DbPerfectScoreDao_NewDB_Impl.clearPerfectScoresStatement((sqlite.SqlConnection) connection);
            case 8:
                return DbPerfectScoreDao_NewDB_Impl.selectAllPerfectScores((sqlite.SqlConnection) connection);
            // Perfect score levels and settings each take a block of six kinds, DB variant first,
            // but the order inside a block differs between variants. For example, 11 and 13 are
            // the two level max timestamp queries, and 16, 17, 19 and 20 are the settings loads.
            case 9:
                return DbPerfectScoreLevelDao_DB_Impl.deleteAllRows((sqlite.SqlConnection) connection);
            case 10:
                return DbPerfectScoreLevelDao_DB_Impl.deleteDeletedRows((sqlite.SqlConnection) connection);
            case 11:
                return DbPerfectScoreLevelDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 12:
                return DbPerfectScoreLevelDao_NewDB_Impl.deleteDeletedRows((sqlite.SqlConnection) connection);
            case 13:
                return DbPerfectScoreLevelDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 14:
                return DbPerfectScoreLevelDao_NewDB_Impl.deleteAllRows((sqlite.SqlConnection) connection);
            case 15:
                return DbPerfectScoreSettingsDao_DB_Impl.deleteAllRows((sqlite.SqlConnection) connection);
            case 16:
                return DbPerfectScoreSettingsDao_DB_Impl.queryAllSettings((sqlite.SqlConnection) connection);
            case 17:
                return DbPerfectScoreSettingsDao_DB_Impl.queryLoadSettings((sqlite.SqlConnection) connection);
            case 18:
                return DbPerfectScoreSettingsDao_NewDB_Impl.clearPerfectScoreSettingsTable((sqlite.SqlConnection) connection);
            case 19:
                return DbPerfectScoreSettingsDao_NewDB_Impl.queryPerfectScoreSettings((sqlite.SqlConnection) connection);
            case 20:
                return DbPerfectScoreSettingsDao_NewDB_Impl.queryPerfectScoreSettingsAll((sqlite.SqlConnection) connection);
            // TorreRex booking helpers fill 21 to 28, four per variant, with the max timestamp
            // query first for DB and last for NewDB.
            case 21:
                return DbTorreRexBookingDao_DB_Impl.queryMaxTorreRexTimestamp((sqlite.SqlConnection) connection);
            case 22:
                return DbTorreRexBookingDao_DB_Impl.deleteAllPersonalTrainings((sqlite.SqlConnection) connection);
            case 23:
                return DbTorreRexBookingDao_DB_Impl.deleteDeletedPersonalTrainings((sqlite.SqlConnection) connection);
            case 24:
                return DbTorreRexBookingDao_DB_Impl.queryActivePersonalTrainings((sqlite.SqlConnection) connection);
            case 25:
                return DbTorreRexBookingDao_NewDB_Impl.clearDeletedStatement((sqlite.SqlConnection) connection);
            case 26:
                return DbTorreRexBookingDao_NewDB_Impl.clearStatement((sqlite.SqlConnection) connection);
            case 27:
                return DbTorreRexBookingDao_NewDB_Impl.personalTrainingsStatement((sqlite.SqlConnection) connection);
            case 28:
                return DbTorreRexBookingDao_NewDB_Impl.loadMaxTimestampStatement((sqlite.SqlConnection) connection);
            default:
                return DbTorreRexTypeDao_DB_Impl.clearDeletedStatement((sqlite.SqlConnection) connection);
        }
    }
}
