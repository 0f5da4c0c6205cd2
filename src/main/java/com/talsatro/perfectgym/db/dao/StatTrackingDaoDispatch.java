/*
 * Selects, by an int fixed at construction, one of thirty static helpers on the DB and NewDB
 * implementations of the timeline activity stat, tracking service activity, tracking service
 * connection, tracking service, trainer club and trainer DAOs. invoke casts its argument once and
 * passes it as the helper's only parameter, returning whatever the helper returns. The variant is
 * the only state, so an instance can be shared and called repeatedly with the same outcome for the
 * same input.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

public final class StatTrackingDaoDispatch implements b_2 {
    /**
     * Set once in the constructor; invoke uses nothing else to pick a helper.
     */
    public final int variant;

    public StatTrackingDaoDispatch(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        // The cast comes before the switch, so an argument of another type fails with
        // ClassCastException for every variant alike.
        m3.a_2 it = (m3.a_2) input;
        switch (i) {
            // Variant 0 is the only stat helper on the DB implementation; variants 1 to 4 use
            // DbTimelineActivityStatDao_NewDB_Impl.
            case 0:
                return DbTimelineActivityStatDao_DB_Impl.deleteDeletedStats__glide$lambda__(it);
            case 1:
                return DbTimelineActivityStatDao_NewDB_Impl.queryAllTimelineActivityStats__concatAdapter$lambda__(it);
            case 2:
                return DbTimelineActivityStatDao_NewDB_Impl.clearAllRows__notifyIcon$lambda__(it);
            case 3:
                return DbTimelineActivityStatDao_NewDB_Impl.queryMaxTimestamp__wipeUpStatement$lambda__(it);
            case 4:
                return DbTimelineActivityStatDao_NewDB_Impl.clearDeletedRows__notifyIcon$lambda__(it);
            // Variants 5 to 7 go to the DB tracking service activity DAO and 8 to 10 to the NewDB
            // one.
            case 5:
                return DbTrackingServiceActivityDao_DB_Impl.queryMaxTimestamp__pruneState$lambda__(it);
            case 6:
                return DbTrackingServiceActivityDao_DB_Impl.clearDeletedRows__contextSupplier$lambda__(it);
            case 7:
                return DbTrackingServiceActivityDao_DB_Impl.clearAllRows__contextSupplier$lambda__(it);
            case 8:
                return DbTrackingServiceActivityDao_NewDB_Impl.clearDeletedRows__customColorFilter$lambda__(it);
            case 9:
                return DbTrackingServiceActivityDao_NewDB_Impl.queryMaxTimestamp__notifyIcon$lambda__(it);
            case 10:
                return DbTrackingServiceActivityDao_NewDB_Impl.clearAllRows__customColorFilter$lambda__(it);
            // Variants 11 to 13 belong to DbTrackingServiceConnectionDao_DB_Impl and 14 to 16 to
            // its NewDB version.
            case 11:
                return DbTrackingServiceConnectionDao_DB_Impl.clearStatement__wipeUpStatement(it);
            case 12:
                return DbTrackingServiceConnectionDao_DB_Impl.clearDeletedStatement__connectionFactory$lambda__(it);
            case 13:
                return DbTrackingServiceConnectionDao_DB_Impl.queryMaxTimestamp__pruneState$lambda__(it);
            case 14:
                return DbTrackingServiceConnectionDao_NewDB_Impl.clearDeletedStatement__overagePolicy$lambda__(it);
            case 15:
                return DbTrackingServiceConnectionDao_NewDB_Impl.clearStatement__overagePolicy$lambda__(it);
            case 16:
                return DbTrackingServiceConnectionDao_NewDB_Impl.queryMaxTimestamp__load$lambda__(it);
            // Variants 17 to 20 use DbTrackingServiceDao_DB_Impl; 21 to 24 use
            // DbTrackingServiceDao_NewDB_Impl.
            case 17:
                return DbTrackingServiceDao_DB_Impl.clearStatement__localPool$lambda__(it);
            case 18:
                return DbTrackingServiceDao_DB_Impl.trackingServicesQuery__connectionFactory$lambda__(it);
            case 19:
                return DbTrackingServiceDao_DB_Impl.clearDeletedStatement__localPool$lambda__(it);
            case 20:
                return DbTrackingServiceDao_DB_Impl.queryMaxTimestamp__notifyIcon$lambda__(it);
            case 21:
                return DbTrackingServiceDao_NewDB_Impl.readTrackingServices__factory$lambda__(it);
            case 22:
                return DbTrackingServiceDao_NewDB_Impl.readMaxTimestamp__wipeUpStatement$lambda__(it);
            case 23:
                return DbTrackingServiceDao_NewDB_Impl.deleteDeletedRows__customColorFilter$lambda__(it);
            case 24:
                return DbTrackingServiceDao_NewDB_Impl.deleteAllRows__customColorFilter$lambda__(it);
            // Variants 25 and 26 target the DB trainer club DAO, and 27 and 28 the NewDB one.
            case 25:
                return DbTrainerClubDao_DB_Impl.deleteAllRows__lastError$lambda__(it);
            case 26:
                return DbTrainerClubDao_DB_Impl.deleteDeletedRows__connectivityManager$lambda__(it);
            case 27:
                return DbTrainerClubDao_NewDB_Impl.runClear__contextSupplier$lambda__(it);
            case 28:
                return DbTrainerClubDao_NewDB_Impl.runClearDeleted__load$lambda__(it);
            // 29 is the last intended variant, but any value outside 0 to 28, for example 30 or
            // -1, also runs DbTrainerDao_DB_Impl.runClear rather than failing.
            default:
                return DbTrainerDao_DB_Impl.runClear__wM$lambda__(it);
        }
    }
}
