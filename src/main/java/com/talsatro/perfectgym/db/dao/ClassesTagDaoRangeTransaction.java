/*
 * Holds a DbClassesTagDao, an Instant range and a long id, and on invoke forwards them with the
 * argument to the period query of one of two DAO implementations. The variant must agree with the
 * concrete class of the stored DAO, because each branch downcasts it before calling that class's
 * static helper.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;

public final class ClassesTagDaoRangeTransaction implements b_2 {
    public final int variant;
    public final DbClassesTagDao dao;
    public final Instant start;
    public final Instant end;
    public final long id;

    public ClassesTagDaoRangeTransaction(DbClassesTagDao dao, Instant start, Instant end, long id, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.start = start;
        this.end = end;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        Instant end = this.end;
        m3.a_2 it = (m3.a_2) input;
        switch (i) {
            case 0:
                // Variant 0 requires a DbClassesTagDao_DB_Impl; storing a
                // DbClassesTagDao_NewDB_Impl with variant 0 throws ClassCastException here.
                DbClassesTagDao_DB_Impl dao = (DbClassesTagDao_DB_Impl) this.dao;
                return DbClassesTagDao_DB_Impl.queryClassesTagsForPeriod__connectionFactory$lambda$100(dao, this.start, end, this.id, it);
            default:
                // Any variant other than 0, such as 1, requires a DbClassesTagDao_NewDB_Impl, so
                // the opposite mismatch fails here in the same way.
                DbClassesTagDao_NewDB_Impl newDao = (DbClassesTagDao_NewDB_Impl) this.dao;
                return DbClassesTagDao_NewDB_Impl.queryClassesTagsForPeriod$lambda$49(newDao, this.start, end, this.id, it);
        }
    }
}
