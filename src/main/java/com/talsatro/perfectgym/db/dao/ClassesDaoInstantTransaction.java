/*
 * Holds a query string, a list, a count, a DbClassesDao_DB_Impl and an Instant range until invoke
 * is called, then forwards all of them plus the invoke argument to one of three static "FromClubs"
 * helpers on DbClassesDao_DB_Impl. The variant chosen at construction picks the helper, and the
 * helper's return value is handed back unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;
import java.util.List;

public final class ClassesDaoInstantTransaction implements b_2 {
    public final int variant;
    public final String query;
    public final List list;
    public final int count;
    public final DbClassesDao_DB_Impl dao;
    public final Instant start;
    public final Instant end;

    /**
     * Variant comes last here but is stored first; the other six arguments reach the helpers in
     * the same order they are given here.
     */
    public ClassesDaoInstantTransaction(String query, List list, int count, DbClassesDao_DB_Impl dao, Instant start, Instant end, int variant) {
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
        // Only 0 and 1 are matched explicitly; 2 or any other value, negative ones included, runs
        // queryDaysWithClassesFromClubs.
        switch (i) {
            case 0:
                return DbClassesDao_DB_Impl.queryDaysWithBookedClassesFromClubs__clear$lambda__(this.query, this.list, this.count, this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_DB_Impl.queryClassesFromClubs__clear$lambda__(this.query, this.list, this.count, this.dao, this.start, end, it);
            default:
                return DbClassesDao_DB_Impl.queryDaysWithClassesFromClubs__clear$lambda__(this.query, this.list, this.count, this.dao, this.start, end, it);
        }
    }
}
