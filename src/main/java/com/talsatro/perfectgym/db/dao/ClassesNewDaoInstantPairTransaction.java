/*
 * Stores a DbClassesDao_NewDB_Impl with a start and end Instant, and on invoke forwards them and
 * the argument to one of three static load helpers on that class. The variant picks the helper,
 * and its result is returned unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;

public final class ClassesNewDaoInstantPairTransaction implements b_2 {
    public final int variant;
    public final DbClassesDao_NewDB_Impl dao;
    public final Instant start;
    public final Instant end;

    public ClassesNewDaoInstantPairTransaction(DbClassesDao_NewDB_Impl dao, Instant start, Instant end, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        Instant end = this.end;
        m3.a_2 it = (m3.a_2) input;
        // Variant 0 runs the booked-days helper and 1 runs the range helper; every other value
        // falls to loadDaysWithClassesQuery.
        switch (i) {
            case 0:
                return DbClassesDao_NewDB_Impl.loadDaysWithBookedClassesQuery$lambda$328(this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_NewDB_Impl.loadRangeQuery$lambda$290(this.dao, this.start, end, it);
            default:
                return DbClassesDao_NewDB_Impl.loadDaysWithClassesQuery$lambda$262(this.dao, this.start, end, it);
        }
    }
}
