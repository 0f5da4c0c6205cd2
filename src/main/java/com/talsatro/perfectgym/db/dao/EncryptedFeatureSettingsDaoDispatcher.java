/*
 * Binds a DbFeatureSettingsDao_NewDB_Impl instance and an index. On invoke it passes that instance
 * and the given SQLiteConnection to static method b for index 0, or to c for any other index.
 */
package com.talsatro.perfectgym.db.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs one of two feature settings queries of the encrypted DAO, chosen by index.
public final class EncryptedFeatureSettingsDaoDispatcher implements Function1 {
    public final DbFeatureSettingsDao_NewDB_Impl impl;
    public final int index;

    public EncryptedFeatureSettingsDaoDispatcher(DbFeatureSettingsDao_NewDB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.index) {
            case 0:
                return DbFeatureSettingsDao_NewDB_Impl.b(this.impl, (SQLiteConnection)input);
            default:
                // Any index other than 0 lands here, not just 1.
                return DbFeatureSettingsDao_NewDB_Impl.c(this.impl, (SQLiteConnection)input);
        }
    }
}
