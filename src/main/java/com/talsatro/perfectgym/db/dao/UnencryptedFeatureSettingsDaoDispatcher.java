/*
 * Binds a DbFeatureSettingsDao_DB_Impl instance and an index. On invoke it passes that instance
 * and the given SQLiteConnection to static method c for index 0, or to b for any other index.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one of two feature settings queries of the unencrypted DAO, chosen by index.
public final class UnencryptedFeatureSettingsDaoDispatcher implements Function1 {
    public final DbFeatureSettingsDao_DB_Impl impl;
    public final int index;

    public UnencryptedFeatureSettingsDaoDispatcher(DbFeatureSettingsDao_DB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.index) {
            case 0:
                return DbFeatureSettingsDao_DB_Impl.c(this.impl, (SQLiteConnection)input);
            default:
                // Any index other than 0 lands here, not just 1.
                return DbFeatureSettingsDao_DB_Impl.b(this.impl, (SQLiteConnection)input);
        }
    }
}
