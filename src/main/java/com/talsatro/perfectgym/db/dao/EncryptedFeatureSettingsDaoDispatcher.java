package com.talsatro.perfectgym.db.dao;

import database.Connection;
import functions.Mapper;

// Runs one of two feature settings queries of the encrypted DAO, chosen by index.
public final class EncryptedFeatureSettingsDaoDispatcher implements Mapper {
    /**
     * This is the encrypted DAO instance that both queries receive alongside the connection.
     */
    public final DbFeatureSettingsDao_NewDB_Impl impl;
    public final int index;

    public EncryptedFeatureSettingsDaoDispatcher(DbFeatureSettingsDao_NewDB_Impl impl, int index) {
        this.index = index;
        this.impl = impl;
    }

    @Override
    public final Object invoke(Object input) {
        // Only index 0 picks b. Every other value, including negative ones, runs c.
        switch(this.index) {
            case 0:
                return DbFeatureSettingsDao_NewDB_Impl.b(this.impl, (Connection)input);
            default:
                return DbFeatureSettingsDao_NewDB_Impl.c(this.impl, (Connection)input);
        }
    }
}
