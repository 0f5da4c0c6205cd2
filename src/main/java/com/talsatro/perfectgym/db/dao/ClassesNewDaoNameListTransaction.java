/*
 * Carries a query string, a list, a count, a DbClassesDao_NewDB_Impl and an Instant range into
 * invoke, which hands them with the incoming argument to one of three static club-filtered helpers
 * on DbClassesDao_NewDB_Impl. The variant fixed at construction selects the helper, and its return
 * value passes straight back to the caller.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;
import java.util.List;

public final class ClassesNewDaoNameListTransaction implements b_2 {
    public final int variant;
    public final String query;
    public final List list;
    public final int count;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    /**
     * Arguments are kept exactly as given, so the list reference is shared with the caller and any
     * later change to that list is seen when invoke runs.
     */
    public ClassesNewDaoNameListTransaction(String query, List list, int count, DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int variant) {
        this.variant = variant;
        this.query = query;
        this.list = list;
        this.count = count;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        Instant end = this.end;
        m3.a_2 it = (m3.a_2) input;
        // Variants 0 and 1 are matched explicitly; 2 or any other value goes to
        // loadDaysWithClassesFromClubsQuery.
        switch (i) {
            case 0:
                return DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesFromClubsQuery$lambda$360(this.query, this.list, this.count, this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_NewDB_Impl.loadFromClubsQuery$lambda$3(this.query, this.list, this.count, this.dao, this.start, end, it);
            default:
                return DbClassesDao_NewDB_Impl.loadDaysWithClassesFromClubsQuery$lambda$340(this.query, this.list, this.count, this.dao, this.start, end, it);
        }
    }
}
