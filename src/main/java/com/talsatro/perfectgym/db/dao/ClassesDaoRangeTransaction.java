/*
 * Captures two long ids, a DbClassesDao_DB_Impl and an Instant range, and on invoke passes them
 * with the incoming argument to one of three static tag-and-club helpers on DbClassesDao_DB_Impl.
 * The variant set at construction chooses the helper, and whatever it returns is returned as is.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;

public final class ClassesDaoRangeTransaction implements b_2 {
    public final int variant;
    public final long firstId;
    public final long secondId;
    public final DbClassesDao_DB_Impl dao;
    public final Instant start;
    public final Instant end;

    /**
     * firstId and secondId reach the helper in this order, so swapping them at construction swaps
     * the values the helper receives.
     */
    public ClassesDaoRangeTransaction(long firstId, long secondId, DbClassesDao_DB_Impl dao, Instant start, Instant end, int variant) {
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
        // Only variants 0 and 1 are matched explicitly; any other value, for example 2, runs
        // queryClassesByTagAndClub.
        switch (i) {
            case 0:
                return DbClassesDao_DB_Impl.queryDaysWithBookedClassesByTagAndClub__wipeUpStatement$lambda__(this.firstId, this.secondId, this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_DB_Impl.queryDaysWithClassesByTagAndClub__wipeUpStatement$lambda__(this.firstId, this.secondId, this.dao, this.start, end, it);
            default:
                return DbClassesDao_DB_Impl.queryClassesByTagAndClub__statementExecutor$lambda__(this.firstId, this.secondId, this.dao, this.start, end, it);
        }
    }
}
