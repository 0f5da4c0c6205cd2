/*
 * Binds a DB rate-app prompt settings DAO and a variant. On invoke, it passes the DAO and the
 * received connection to one of the DAO's two static read helpers and returns that helper's
 * result.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class RateAppPromptSettingsDbInvoker implements Function1 {
    public final int variant;
    public final DbRateAppPromptSettingsDao_DB_Impl dao;

    public RateAppPromptSettingsDbInvoker(DbRateAppPromptSettingsDao_DB_Impl dbRateAppPromptSettingsDao_DB_Impl, int i) {
        this.variant = i;
        this.dao = dbRateAppPromptSettingsDao_DB_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        DbRateAppPromptSettingsDao_DB_Impl dbRateAppPromptSettingsDao_DB_Impl = this.dao;
        // The argument must be a SQLiteConnection. The NewDB counterpart maps 0 and the default the
        // other way round.
        switch (i) {
            // Variant 0 loads the settings, and every other value, not only 1, queries all
            // settings.
            case 0:
                return DbRateAppPromptSettingsDao_DB_Impl.loadSettings(dbRateAppPromptSettingsDao_DB_Impl, (SQLiteConnection) obj);
            default:
                return DbRateAppPromptSettingsDao_DB_Impl.queryAllSettings(dbRateAppPromptSettingsDao_DB_Impl, (SQLiteConnection) obj);
        }
    }
}
