/*
 * Captures a long id and a DAO instance so invoke can run an id-filtered query on the connection
 * it receives. Kinds 0 and 1 query activity configurations by tracking service id, and the others
 * query available products; impl must be the class named in the chosen branch.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the DAO query selected by kind with a captured DAO and id.
public final class LongKeyDaoDispatcher implements functions.Mapper {
    public final Object impl;
    public final long key;
    public final int kind;

    public LongKeyDaoDispatcher(int kind, long key, Object impl) {
        this.kind = kind;
        this.key = key;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object connection) {
        // Only 0, 1 and 2 are explicit; 3 and every other value take the NewDB product query,
        // casting impl to DbProductDao_NewDB_Impl.
        switch (this.kind) {
            case 0:
                return DbActivityConfigurationDao_DB_Impl.queryActivitiesForTrackingService(this.key, (DbActivityConfigurationDao_DB_Impl) this.impl, (sqlite.SqlConnection) connection);
            case 1:
                return DbActivityConfigurationDao_NewDB_Impl.queryActivityConfigurationsForTrackingServiceId(this.key, (DbActivityConfigurationDao_NewDB_Impl) this.impl, (sqlite.SqlConnection) connection);
            case 2:
                return DbProductDao_DB_Impl.queryAvailableProducts(this.key, (DbProductDao_DB_Impl) this.impl, (sqlite.SqlConnection) connection);
            default:
                return DbProductDao_NewDB_Impl.queryAvailableProducts(this.key, (DbProductDao_NewDB_Impl) this.impl, (sqlite.SqlConnection) connection);
        }
    }
}
