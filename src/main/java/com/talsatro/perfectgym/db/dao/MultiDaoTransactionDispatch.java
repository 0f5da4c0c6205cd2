/*
 * Maps an int chosen at construction to one of thirty static helpers across the referrals rule,
 * remote account contract, remote account, timeline activity and timeline activity stat DAO
 * implementations. invoke casts its argument and passes it as the only parameter to the selected
 * helper, returning that helper's result unchanged. Because the instance holds nothing but the
 * variant, one object per variant can be reused for any number of calls.
 */
package com.talsatro.perfectgym.db.dao;

import fi.b_2;

public final class MultiDaoTransactionDispatch implements b_2 {
    /**
     * Fixed at construction; it is the only state invoke reads.
     */
    public final int variant;

    public MultiDaoTransactionDispatch(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object input) {
        int i = this.variant;
        // The cast happens before the switch, so every variant needs the same argument type and a
        // mismatch throws ClassCastException before any helper runs.
        m3.a_2 it = (m3.a_2) input;
        switch (i) {
            // Variant 0 is the only referrals rule helper on the DB implementation; variants 1 to
            // 4 go to the NewDB one.
            case 0:
                return DbReferralsRuleDao_DB_Impl.queryMaxTimestamp__workBundle$lambda__(it);
            case 1:
                return DbReferralsRuleDao_NewDB_Impl.queryReferralsRules__persistedList$lambda__(it);
            case 2:
                return DbReferralsRuleDao_NewDB_Impl.deleteDeletedRules__clear$lambda__(it);
            case 3:
                return DbReferralsRuleDao_NewDB_Impl.queryMaxTimestamp__workBundle$lambda__(it);
            case 4:
                return DbReferralsRuleDao_NewDB_Impl.deleteAllRules__clear$lambda__(it);
            // Variants 5 to 7 target DbRemoteAccountContractDao_DB_Impl and 8 to 10 its NewDB
            // counterpart.
            case 5:
                return DbRemoteAccountContractDao_DB_Impl.queryMaxContractTimestamp__workBundle$lambda__(it);
            case 6:
                return DbRemoteAccountContractDao_DB_Impl.deleteDeletedContracts__clear$lambda__(it);
            case 7:
                return DbRemoteAccountContractDao_DB_Impl.deleteAllContracts__clear$lambda__(it);
            case 8:
                return DbRemoteAccountContractDao_NewDB_Impl.deleteAll__clear$lambda__(it);
            case 9:
                return DbRemoteAccountContractDao_NewDB_Impl.queryMaxTimestamp__workBundle$lambda__(it);
            case 10:
                return DbRemoteAccountContractDao_NewDB_Impl.purgeDeleted__clear$lambda__(it);
            // Variants 11 to 15 target DbRemoteAccountDao_DB_Impl; the NewDB remote account
            // helpers follow at 16 to 20.
            case 11:
                return DbRemoteAccountDao_DB_Impl.purgeDeleted__clear$lambda__(it);
            case 12:
                return DbRemoteAccountDao_DB_Impl.queryMaxTimestamp__workBundle$lambda__(it);
            case 13:
                return DbRemoteAccountDao_DB_Impl.deleteAll__clear$lambda__(it);
            case 14:
                return DbRemoteAccountDao_DB_Impl.queryRemoteAccountDetails__workBundle$lambda__(it);
            case 15:
                return DbRemoteAccountDao_DB_Impl.queryDbRemoteAccounts__workBundle$lambda__(it);
            case 16:
                return DbRemoteAccountDao_NewDB_Impl.remoteAccountsDetailsSStatement__getWorkBundle$lambda__(it);
            case 17:
                return DbRemoteAccountDao_NewDB_Impl.clearStatement__wipeUp$lambda__(it);
            case 18:
                return DbRemoteAccountDao_NewDB_Impl.loadDbRemoteAccountsStatement__arnDAtaBase$lambda__(it);
            case 19:
                return DbRemoteAccountDao_NewDB_Impl.clearDeletedStatement__wipeUp$lambda__(it);
            case 20:
                return DbRemoteAccountDao_NewDB_Impl.loadMaxTimestampStatement__arnDAtaBase$lambda__(it);
            // Variants 21 to 23 target the DB timeline activity DAO and 24 to 26 the NewDB one.
            case 21:
                return DbTimelineActivityDao_DB_Impl.clearStatement__wipeUpStatement$lambda__(it);
            case 22:
                return DbTimelineActivityDao_DB_Impl.loadMaxTimestampStatement__wDAUnitOfWork$lambda__(it);
            case 23:
                return DbTimelineActivityDao_DB_Impl.clearDeletedStatement__wipeUpStatement$lambda__(it);
            case 24:
                return DbTimelineActivityDao_NewDB_Impl.queryMaxActivityTimestamp__statementExecutor$lambda__(it);
            case 25:
                return DbTimelineActivityDao_NewDB_Impl.deleteDeletedActivities__exhaust$lambda__(it);
            case 26:
                return DbTimelineActivityDao_NewDB_Impl.deleteAllActivities__exhaust$lambda__(it);
            // Variants 27 and 28 and the default belong to DbTimelineActivityStatDao_DB_Impl.
            case 27:
                return DbTimelineActivityStatDao_DB_Impl.deleteAllStats__exhaust$lambda__(it);
            case 28:
                return DbTimelineActivityStatDao_DB_Impl.queryMaxStatTimestamp__statementExecutor$lambda__(it);
            // 29 is the last intended variant, but any value outside 0 to 28, including negatives,
            // also lands here and runs queryActiveStats rather than failing.
            default:
                return DbTimelineActivityStatDao_DB_Impl.queryActiveStats__statementExecutor$lambda__(it);
        }
    }
}
