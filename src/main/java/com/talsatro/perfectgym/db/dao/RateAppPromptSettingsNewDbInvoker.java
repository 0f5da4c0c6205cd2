/*
 * Holds a NewDB rate-app prompt settings DAO and a variant. Given a connection, it calls one of
 * the DAO's two static read helpers with both and returns the result unchanged.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class RateAppPromptSettingsNewDbInvoker implements Function1 {
    public final DbRateAppPromptSettingsDao_NewDB_Impl dao;
    public final int variant;

    public RateAppPromptSettingsNewDbInvoker(DbRateAppPromptSettingsDao_NewDB_Impl dbRateAppPromptSettingsDao_NewDB_Impl, int i) {
        this.variant = i;
        this.dao = dbRateAppPromptSettingsDao_NewDB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        DbRateAppPromptSettingsDao_NewDB_Impl dbRateAppPromptSettingsDao_NewDB_Impl = this.dao;
        // The argument must be a SQLiteConnection.
        switch (i) {
            // Here 0 queries all settings and any other value loads them, so the same number picks
            // different helpers in the DB and NewDB invokers.
            case 0:
                return DbRateAppPromptSettingsDao_NewDB_Impl.queryAllSettings(dbRateAppPromptSettingsDao_NewDB_Impl, (SQLiteConnection) obj);
            default:
                return DbRateAppPromptSettingsDao_NewDB_Impl.loadSettings(dbRateAppPromptSettingsDao_NewDB_Impl, (SQLiteConnection) obj);
        }
    }
}
