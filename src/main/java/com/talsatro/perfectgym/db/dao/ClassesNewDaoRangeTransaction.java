/*
 * Keeps two long ids, a DbClassesDao_NewDB_Impl and an Instant range, and on invoke passes them
 * with the argument to one of three static tag-based helpers on DbClassesDao_NewDB_Impl. The
 * variant decides which helper runs, and its result is returned as is.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;

public final class ClassesNewDaoRangeTransaction implements b_2 {
    public final int variant;
    public final long firstId;
    public final long secondId;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    /**
     * The two ids are forwarded in this order, first then second, so the caller must match the
     * order each helper expects.
     */
    public ClassesNewDaoRangeTransaction(long firstId, long secondId, DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int variant) {
        this.variant = variant;
        this.firstId = firstId;
        this.secondId = secondId;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        Instant end = this.end;
        m3.a_2 it = (m3.a_2) input;
        // Only 0 and 1 are matched explicitly; any other value runs loadDaysWithClassesByTagQuery.
        switch (i) {
            case 0:
                return DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesByTagQuery$lambda$32(this.firstId, this.secondId, this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_NewDB_Impl.loadByTagAndClubQuery$lambda$1(this.firstId, this.secondId, this.dao, this.start, end, it);
            default:
                return DbClassesDao_NewDB_Impl.loadDaysWithClassesByTagQuery$lambda$22(this.firstId, this.secondId, this.dao, this.start, end, it);
        }
    }
}
