/*
 * Defers a class lookup until a connection is available. The constructor stores the query text, a
 * DAO, a start and an end instant and a list of ids. invoke then passes them with the connection
 * to the static query helper of one of two DAO implementations and returns the helper's result
 * unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.time.Instant;
import java.util.List;

// Runs the classes query on either DAO implementation; the DAO is cast to the one chosen by variant.
public final class ClassesQueryInvoker implements Function1 {
    public final DbClassesDao dao;
    public final Instant start;
    public final Instant end;
    public final List ids;
    public final String query;
    public final int variant;

    /**
     * The DAO is held as its interface type, and nothing here checks that its concrete class fits
     * the variant.
     */
    public ClassesQueryInvoker(String str, DbClassesDao dbClassesDao, Instant instant, Instant instant2, List list, int i) {
        this.variant = i;
        this.query = str;
        this.dao = dbClassesDao;
        this.start = instant;
        this.end = instant2;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variant 0 needs dao to be a DbClassesDao_DB_Impl, and any other value needs a
            // DbClassesDao_NewDB_Impl. A mismatch throws ClassCastException when invoke runs, not
            // when the object is built.
            case 0:
                return DbClassesDao_DB_Impl.queryClassesByIds(this.query, (DbClassesDao_DB_Impl) this.dao, this.start, this.end, this.ids, (SQLiteConnection) obj);
            default:
                DbClassesDao_NewDB_Impl dbClassesDao_NewDB_Impl = (DbClassesDao_NewDB_Impl) this.dao;
                List list = this.ids;
                return DbClassesDao_NewDB_Impl.loadByIdsQuery(this.query, dbClassesDao_NewDB_Impl, this.start, this.end, list, (SQLiteConnection) obj);
        }
    }
}
