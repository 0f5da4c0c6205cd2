/*
 * Picks one connection-only static helper, by a kind fixed at construction, across the TorreRex
 * type, product category, product club, product and product payment plan DAOs, then runs it on the
 * connection handed to invoke. Every branch casts that argument to sqlite.SqlConnection. Kinds 0
 * to 28 are explicit, and no state is kept besides kind.
 */
package com.talsatro.perfectgym.db.dao;

// Runs the DAO statement selected by kind on the given connection.
public final class ProductDaoDispatcher implements functions.Mapper {
    /**
     * Read only in invoke; an unmatched value is not rejected but falls through to the default
     * helper.
     */
    public final int kind;

    public ProductDaoDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connection) {
        // Kind 0 runs the DbTorreRexTypeDao_DB_Impl clear helper, while PaymentPlanDaoDispatcher's
        // default runs that class's clear-deleted helper.
        switch (this.kind) {
            case 0:
                return DbTorreRexTypeDao_DB_Impl.clearStatement((sqlite.SqlConnection) connection);
            case 1:
                return DbTorreRexTypeDao_NewDB_Impl.deleteDeletedAction((sqlite.SqlConnection) connection);
            case 2:
                return DbTorreRexTypeDao_NewDB_Impl.deleteAllAction((sqlite.SqlConnection) connection);
            // From 3 to 20, each DAO gets three helpers per variant (clear-all, clear-deleted and
            // max timestamp) in an order that changes from block to block. For example, product
            // categories use 3, 5 and 4 for DB and 7, 6 and 8 for NewDB.
            case 3:
                return DbProductCategoryDao_DB_Impl.deleteAllAction((sqlite.SqlConnection) connection);
            case 4:
                return DbProductCategoryDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 5:
                return DbProductCategoryDao_DB_Impl.deleteDeletedAction((sqlite.SqlConnection) connection);
            case 6:
                return DbProductCategoryDao_NewDB_Impl.deleteDeletedProductCategories((sqlite.SqlConnection) connection);
            case 7:
                return DbProductCategoryDao_NewDB_Impl.deleteAllProductCategories((sqlite.SqlConnection) connection);
            case 8:
                return DbProductCategoryDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 9:
                return DbProductClubDao_DB_Impl.deleteDeletedProductClubs((sqlite.SqlConnection) connection);
            case 10:
                return DbProductClubDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 11:
                return DbProductClubDao_DB_Impl.deleteAllProductClubs((sqlite.SqlConnection) connection);
            case 12:
                return DbProductClubDao_NewDB_Impl.deleteAllProductClubs((sqlite.SqlConnection) connection);
            case 13:
                return DbProductClubDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 14:
                return DbProductClubDao_NewDB_Impl.deleteDeletedProductClubs((sqlite.SqlConnection) connection);
            case 15:
                return DbProductDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 16:
                return DbProductDao_DB_Impl.queryClearDeleted((sqlite.SqlConnection) connection);
            case 17:
                return DbProductDao_DB_Impl.queryClearAll((sqlite.SqlConnection) connection);
            case 18:
                return DbProductDao_NewDB_Impl.queryClearAll((sqlite.SqlConnection) connection);
            case 19:
                return DbProductDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 20:
                return DbProductDao_NewDB_Impl.queryClearDeleted((sqlite.SqlConnection) connection);
            // Product payment plans take four helpers per variant, adding the active payment plans
            // query to the three-helper set.
            case 21:
                return DbProductPaymentPlanDao_DB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 22:
                return DbProductPaymentPlanDao_DB_Impl.queryActivePaymentPlans((sqlite.SqlConnection) connection);
            case 23:
                return DbProductPaymentPlanDao_DB_Impl.runClear((sqlite.SqlConnection) connection);
            case 24:
                return DbProductPaymentPlanDao_DB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 25:
                return DbProductPaymentPlanDao_NewDB_Impl.queryActivePaymentPlans((sqlite.SqlConnection) connection);
            case 26:
                return DbProductPaymentPlanDao_NewDB_Impl.runClearDeleted((sqlite.SqlConnection) connection);
            case 27:
                return DbProductPaymentPlanDao_NewDB_Impl.queryMaxTimestamp((sqlite.SqlConnection) connection);
            case 28:
                return DbProductPaymentPlanDao_NewDB_Impl.runClear((sqlite.SqlConnection) connection);
            // Covers 29 and every other unmatched value with the
            // DbProductProductCategoryDao_DB_Impl clear helper, the only call to that class in
            // this switch.
            default:
                return DbProductProductCategoryDao_DB_Impl.runClear((sqlite.SqlConnection) connection);
        }
    }
}
