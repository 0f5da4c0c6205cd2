/*
 * Pairs a query string with a list and, on invoke, passes both plus the argument to one of four
 * static helpers spread over the DB and NewDB implementations of the remote account contract and
 * timeline activity DAOs. No DAO instance is held; the variant alone selects the target class and
 * helper.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

import java.util.List;

public final class ContractTimelineNameListTransaction implements b_2 {
    public final int variant;
    public final String query;
    public final List list;

    /**
     * Unlike the classes transactions, variant is the first constructor parameter here.
     */
    public ContractTimelineNameListTransaction(int variant, String query, List list) {
        this.variant = variant;
        this.query = query;
        this.list = list;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        List list = this.list;
        m3.a_2 it = (m3.a_2) input;
        // Variants 0 and 1 reach the contract helpers and 2 the DB timeline helper; 3 or any other
        // value runs the NewDB timeline helper.
        switch (i) {
            case 0:
                return DbRemoteAccountContractDao_DB_Impl.queryContractsByStatuses__workBundle$lambda__(this.query, list, it);
            case 1:
                return DbRemoteAccountContractDao_NewDB_Impl.queryByStatuses__getWorkBundle$lambda__(this.query, list, it);
            case 2:
                return DbTimelineActivityDao_DB_Impl.timelineActivityDetailsSStatement__getWorkBundle$lambda__(this.query, list, it);
            default:
                return DbTimelineActivityDao_NewDB_Impl.queryActivityDetailsByTypes__workBundle$lambda__(this.query, list, it);
        }
    }
}
