/*
 * Bundles a DbClassesDao_DB_Impl with a start and end Instant so a later call to invoke can pass
 * them, together with the argument it receives, to one of three static helpers on that DAO. The
 * int variant chosen at construction decides which helper runs, and the helper's result is
 * returned unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.time.Instant;

public final class ClassesDaoInstantPairTransaction implements b_2 {
    public final int variant;
    public final DbClassesDao_DB_Impl dao;
    public final Instant start;
    public final Instant end;

    public ClassesDaoInstantPairTransaction(DbClassesDao_DB_Impl dao, Instant start, Instant end, int variant) {
        this.variant = variant;
        this.dao = dao;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object input) {
        // Only 0 and 1 are matched explicitly; any other value, such as 2 or -1, takes the default
        // branch to queryDaysWithBookedClasses.
        int i = this.variant;
        Instant end = this.end;
        // The cast runs before the switch, so an argument of another type throws
        // ClassCastException whatever the variant.
        m3.a_2 it = (m3.a_2) input;
        switch (i) {
            case 0:
                return DbClassesDao_DB_Impl.queryDaysWithClasses__localPool$lambda__(this.dao, this.start, end, it);
            case 1:
                return DbClassesDao_DB_Impl.queryClassesBetween__connectivityManager$lambda__(this.dao, this.start, end, it);
            default:
                return DbClassesDao_DB_Impl.queryDaysWithBookedClasses__localPool$lambda__(this.dao, this.start, end, it);
        }
    }
}
