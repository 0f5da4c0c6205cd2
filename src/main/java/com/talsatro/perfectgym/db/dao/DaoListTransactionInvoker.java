/*
 * Binds a variant, a DAO object and one payload into a function. Given a connection, it calls a
 * static write helper of the matching DAO implementation and returns its result. Target and
 * argument are stored as Object and cast only inside invoke, so the constructor accepts any pair,
 * and a mismatch surfaces as a ClassCastException when the function runs. Even variants up to 28
 * address DB implementations, and odd ones, plus every unlisted value, address their NewDB
 * counterparts.
 */
package com.talsatro.perfectgym.db.dao;

import com.talsatro.perfectgym.data.DbRateAppPromptSettings;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import java.util.List;

// Runs one DAO write helper, chosen by variant, with the bound DAO and its argument.
public final class DaoListTransactionInvoker implements Function1 {
    /**
     * Picks the helper. Values 0 to 28 are listed, and every other value, negative included, runs
     * the NewDB trainer club insert.
     */
    public final int variant;
    /**
     * The DAO instance the helper writes through. It must be the exact implementation class the
     * variant names, since invoke casts it to that class.
     */
    public final Object target;
    /**
     * The payload is a List of rows for every variant except 8 and 9, which take a single
     * DbRateAppPromptSettings.
     */
    public final Object argument;

    /**
     * The variant is the first parameter here, while the id, DAO and query invokers take it last,
     * so argument order matters when building one.
     */
    public DaoListTransactionInvoker(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Casting to a raw List checks only that the payload is a list. The element type is not
        // verified here and is left to the helper.
        switch (this.variant) {
            case 0:
                return DbProductDao_DB_Impl.insertAllProducts((DbProductDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 1:
                return DbProductDao_NewDB_Impl.insertAllProducts((DbProductDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 2:
                return DbProductPaymentPlanDao_DB_Impl.runInsertAll((DbProductPaymentPlanDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 3:
                return DbProductPaymentPlanDao_NewDB_Impl.runInsertAll((DbProductPaymentPlanDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 4:
                return DbProductProductCategoryDao_DB_Impl.runInsertAll((DbProductProductCategoryDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 5:
                return DbProductProductCategoryDao_NewDB_Impl.insertAllStatement((DbProductProductCategoryDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 6:
                return DbPushNotificationDao_DB_Impl.insertAllStatement((DbPushNotificationDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 7:
                return DbPushNotificationDao_NewDB_Impl.insertAllAction((DbPushNotificationDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            // Variants 8 and 9 write through the rate-app prompt settings insert action, so a list
            // passed with them fails the cast.
            case 8:
                return DbRateAppPromptSettingsDao_DB_Impl.insertAction((DbRateAppPromptSettingsDao_DB_Impl) this.target, (DbRateAppPromptSettings) this.argument, (SQLiteConnection) obj);
            case 9:
                return DbRateAppPromptSettingsDao_NewDB_Impl.insertAction((DbRateAppPromptSettingsDao_NewDB_Impl) this.target, (DbRateAppPromptSettings) this.argument, (SQLiteConnection) obj);
            case 10:
                return DbReferralsPrizeDao_DB_Impl.executeInsertAll((DbReferralsPrizeDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 11:
                return DbReferralsPrizeDao_NewDB_Impl.executeInsertAll((DbReferralsPrizeDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            // Helper names vary between paired implementations, as with executeInsertAll at 12 and
            // insertAllRules at 13. Match each case by class and method, not by a name pattern.
            case 12:
                return DbReferralsRuleDao_DB_Impl.executeInsertAll((DbReferralsRuleDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 13:
                return DbReferralsRuleDao_NewDB_Impl.insertAllRules((DbReferralsRuleDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 14:
                return DbRemoteAccountContractDao_DB_Impl.insertAllContracts((DbRemoteAccountContractDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 15:
                return DbRemoteAccountContractDao_NewDB_Impl.insertAllConnection((DbRemoteAccountContractDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 16:
                return DbRemoteAccountDao_DB_Impl.insertAllConnection((DbRemoteAccountDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 17:
                return DbRemoteAccountDao_NewDB_Impl.insertAllStatement((DbRemoteAccountDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 18:
                return DbTimelineActivityDao_DB_Impl.insertAllStatement((DbTimelineActivityDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 19:
                return DbTimelineActivityDao_NewDB_Impl.insertActivities((DbTimelineActivityDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 20:
                return DbTimelineActivityStatDao_DB_Impl.insertStats((DbTimelineActivityStatDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 21:
                return DbTimelineActivityStatDao_NewDB_Impl.insertAllWithConnection((DbTimelineActivityStatDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 22:
                return DbTrackingServiceActivityDao_DB_Impl.insertAllWithConnection((DbTrackingServiceActivityDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 23:
                return DbTrackingServiceActivityDao_NewDB_Impl.insertAllWithConnection((DbTrackingServiceActivityDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 24:
                return DbTrackingServiceConnectionDao_DB_Impl.insertAllInTransaction((DbTrackingServiceConnectionDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 25:
                return DbTrackingServiceConnectionDao_NewDB_Impl.insertAllInTransaction((DbTrackingServiceConnectionDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 26:
                return DbTrackingServiceDao_DB_Impl.insertAllInTransaction((DbTrackingServiceDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 27:
                return DbTrackingServiceDao_NewDB_Impl.insertAllWith((DbTrackingServiceDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            case 28:
                return DbTrainerClubDao_DB_Impl.insertAllWith((DbTrainerClubDao_DB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
            // An unlisted variant reaches here and casts target to the NewDB trainer club DAO.
            // With any other target, it throws ClassCastException before the helper runs.
            default:
                return DbTrainerClubDao_NewDB_Impl.insertAllWith((DbTrainerClubDao_NewDB_Impl) this.target, (List) this.argument, (SQLiteConnection) obj);
        }
    }
}
