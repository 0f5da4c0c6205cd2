/*
 * Holds one DbPendingOrderDao_DB_Impl instance and runs one of its three pending order selects on
 * the connection passed to invoke, with the kind fixed at construction picking which one.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the pending order query selected by kind on the captured DAO.
public final class PendingOrderDaoDispatcher implements functions.Mapper {
    public final DbPendingOrderDao_DB_Impl impl;
    public final int kind;

    public PendingOrderDaoDispatcher(DbPendingOrderDao_DB_Impl dbPendingOrderDao_DB_Impl, int kind) {
        this.kind = kind;
        this.impl = dbPendingOrderDao_DB_Impl;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 picks the all-orders select, 1 the DbPendingOrders select, and 2 or any other
        // value selectPendingOrders; the connection cast throws if a different type is passed.
        switch (this.kind) {
            case 0:
                return DbPendingOrderDao_DB_Impl.selectAllDbPendingOrders(this.impl, (sqlite.SqlConnection) connection);
            case 1:
                return DbPendingOrderDao_DB_Impl.selectDbPendingOrders(this.impl, (sqlite.SqlConnection) connection);
            default:
                return DbPendingOrderDao_DB_Impl.selectPendingOrders(this.impl, (sqlite.SqlConnection) connection);
        }
    }
}
